// Stand-in for the Tapjoy SDK's spend points notifier.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointsSpent);

	void getSpendPointsResponseFailed(String error);
}
