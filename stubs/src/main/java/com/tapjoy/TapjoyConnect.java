// Stand-in for the Tapjoy SDK's connection, with no network: the point balance is kept in memory
// and starts at 0, a banner is a plain solid-coloured view, and each answer comes on the main
// thread after the call returns.
package com.tapjoy;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class TapjoyConnect {
	private static final String TAG = "TapjoyConnect";
	private static final String CURRENCY = "points";
	private static TapjoyConnect instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int points;
	private int bannerWidth;
	private int bannerHeight;

	private TapjoyConnect(Context context) {
		this.context = context;
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect(context);
		Log.i(TAG, "Connected as " + appId);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	/** Raises the balance; only a test calls it. */
	public void awardTapPoints(int amount) {
		points += amount;
	}

	public void getTapPoints(final TapjoyNotifier notifier) {
		handler.post(() -> notifier.getUpdatePoints(CURRENCY, points));
	}

	public void spendTapPoints(final int amount, final TapjoySpendPointsNotifier notifier) {
		handler.post(() -> {
			if (amount > points) {
				notifier.getSpendPointsResponseFailed("Balance of " + points + " is short of " + amount);
				return;
			}
			points -= amount;
			notifier.getSpendPointsResponse(CURRENCY, amount);
		});
	}

	public void setBannerAdSize(String size) {
		String[] sides = size.split("x");
		bannerWidth = Integer.parseInt(sides[0]);
		bannerHeight = Integer.parseInt(sides[1]);
	}

	public void getDisplayAd(final TapjoyDisplayAdNotifier notifier) {
		handler.post(() -> {
			View banner = new View(context);
			banner.setBackgroundColor(Color.YELLOW);
			banner.setMinimumWidth(bannerWidth);
			banner.setMinimumHeight(bannerHeight);
			notifier.getDisplayAdResponse(banner);
		});
	}

	public void enableBannerAdAutoRefresh(boolean enable) {
		Log.i(TAG, "Banner auto refresh " + (enable ? "on" : "off"));
	}

	public void showOffers() {
		Log.i(TAG, "Offer wall would open here");
	}
}
