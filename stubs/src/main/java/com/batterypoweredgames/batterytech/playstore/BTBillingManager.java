// Stand-in for the engine's Play Store billing manager. It answers unpaid: nothing is bought or
// restored, and no key is made or checked.
package com.batterypoweredgames.batterytech.playstore;

import android.app.Activity;
import android.util.Log;

public class BTBillingManager {
	private static final String TAG = "BTBillingManager";

	public BTBillingManager(Activity activity) {
	}

	public void onStart() {
		Log.i(TAG, "Billing service connected");
	}

	public void onStop() {
		Log.i(TAG, "Billing service disconnected");
	}

	public void requestPurchase(String productId) {
		Log.i(TAG, "Purchase of " + productId + " not made: unpaid");
	}

	public void restorePurchases() {
		Log.i(TAG, "No purchases to restore");
	}
}
