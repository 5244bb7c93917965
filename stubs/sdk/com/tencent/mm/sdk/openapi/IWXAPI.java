// Stand-in for the WeChat open SDK: what the app asks of the WeChat app on the phone.
package com.tencent.mm.sdk.openapi;

/**
 * Two of the SDK's methods only; the real IWXAPI also has registerApp, sendReq and handleIntent.
 */
public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();
}
