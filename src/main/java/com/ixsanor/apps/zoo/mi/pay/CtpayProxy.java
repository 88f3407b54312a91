/*
 * Forwards a payment by product id to UPAYProxy.pay, which handles login and purchase.
 */
package com.ixsanor.apps.zoo.mi.pay;

public class CtpayProxy {
	public static void pay(String productId) {
		UPAYProxy.pay(productId);
	}
}
