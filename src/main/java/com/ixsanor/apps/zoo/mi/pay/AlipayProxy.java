/*
 * Forwards a payment by product id to UPAYProxy.pay, which handles login and purchase.
 */
package com.ixsanor.apps.zoo.mi.pay;

public class AlipayProxy {
	public static void pay(String productId, String signParam) {
		UPAYProxy.pay(productId);
	}
}
