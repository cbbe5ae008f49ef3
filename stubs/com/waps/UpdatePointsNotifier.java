package com.waps;

/**
 * Stand-in for the offer-wall service's callback: told the points balance, or why it is unknown.
 */
public interface UpdatePointsNotifier {

	void getUpdatePoints(String currencyName, int points);

	void getUpdatePointsFailed(String error);
}
