/*
 * Event identifiers passed to MTAProxy.trackCustomEvent, one for each tracked action: social share
 * buttons, the recharge request, sign-check and order-check steps, and per-carrier successes.
 */
package com.ixsanor.apps.zoo.mi.mta;

public class MTAId {
	public final static String SOCIAL_QQ_INVITE_CLICK = "social_qq_invite_click";
	public final static String SOCIAL_QQ_STROY_CLICK = "social_qq_stroy_click";
	public final static String SOCIAL_WX_SESSION_CLICK = "social_wx_session_click";
	public final static String SOCIAL_WX_TIMELINE_CLICK = "social_wx_timeline_click";
	public final static String SOCIAL_SMS_CLICK = "social_sms_click";
	public final static String RECHARGE_REQUEST_ORDER = "recharge_request_order";
	public final static String RECHARGE_VERIFY_SIGN = "recharge_verify_sign";
	public final static String RECHARGE_CHECK_ORDER = "recharge_check_order";
	/**
	 * The cm, cu and ct prefixes match the Cmpay, Cupay and Ctpay proxies and their check-order
	 * endpoints in APIConfig.
	 */
	public final static String CMPAY_CHECK_ORDER_SUCCESS = "cmpay_check_order_success";
	public final static String CUPAY_CHECK_ORDER_SUCCESS = "cupay_check_order_success";
	public final static String CTPAY_CHECK_ORDER_SUCCESS = "ctpay_check_order_success";
	public final static String RECHARGE_PAY = "recharge_pay";
	public final static String CMPAY_PURCHASE_SUCCESS = "cmpay_purchase_success";
	public final static String CUPAY_PURCHASE_SUCCESS = "cupay_purchase_success";
	public final static String CTPAY_PURCHASE_SUCCESS = "ctpay_purchase_success";
}
