/*
 * Handles the Play Store install-referrer broadcast, URL-decoding the referrer string and saving
 * any click_id value and any parameter ending in _req_id into private SharedPreferences under
 * GROW_MOBILE_INSTALL_RECEIVER. Broadcasts with another action, an empty referrer or neither key
 * are ignored. Every exception, including missing extras or a null action, is caught and logged
 * instead of crashing the receiver.
 */
package com.zalvovan.nemous.growmobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.net.URLDecoder;

public class GrowMobileInstallReceiver extends BroadcastReceiver {
	
	public static final String GROW_MOBILE_INSTALL_RECEIVER = "grow_mobile_install_receiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			
			if (!intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
				return;
			}
			
			Bundle bundle = intent.getExtras();
			String referrer = bundle.getString("referrer");
			
			if (referrer == null || referrer.equals("")) {
				return;
			}
			
			// A quick check on the still-encoded string before the cost of decoding and splitting.
			if (!referrer.contains("click_id") && !referrer.contains("_req_id")) {
				return;
			}
			
			// Decoding before splitting turns encoded separators into real ones; for example
			// "click_id%3Dabc%26x_req_id%3D7" becomes "click_id=abc&x_req_id=7", giving clickId
			// "abc" and optPartnerReqId "x_req_id:7".
			referrer = URLDecoder.decode(referrer, "UTF-8");
			String[] referrerSplit = referrer.split("&");
			
			String clickId = null;
			String optPartnerReqId = null;
			
			for (String param : referrerSplit) {
				String[] pair = param.split("=");
				
				// Parameters without exactly one '=', such as "flag" or "a=b=c", are skipped.
				if (pair.length != 2) {
					continue;
				}
				
				if (pair[0].equals("click_id")) {
					clickId = pair[1];
				}
				else if (pair[0].endsWith("_req_id")) {
					// The parameter name is kept with its value; if several match, the last one
					// wins.
					optPartnerReqId = String.format("%s:%s", pair[0], pair[1]);
				}
			}
			
			if (clickId == null && optPartnerReqId == null) {
				return;
			}
			
			saveReferrer(context, clickId, optPartnerReqId);
			
		}
		catch (Exception e) {
			GrowMobileSDK.GrowMobileLog.e("Error in install receiver: " + e.toString());
		}
	}
	
	private void saveReferrer(Context context, String clickId, String optPartnerReqId) {
		
		SharedPreferences referrerPref = context.getSharedPreferences(GROW_MOBILE_INSTALL_RECEIVER, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = referrerPref.edit();
		
		if (clickId != null) {
			editor.putString("click_id", clickId);
		}
		
		if (optPartnerReqId != null) {
			editor.putString("partner_req_id", optPartnerReqId);
		}
		
		// commit writes to storage synchronously before the receiver returns.
		editor.commit();
	}
}
