package com.waps;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the offer-wall ad service: it shows no offers and earns nothing, so the balance is 0
 * points. Only a test's own call to setPoints gives it a balance.
 */
public class AppConnect {

	private static AppConnect instance = null;
	private int points = 0;

	public static AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	/** For tests only: the balance that the service would report. */
	public void setPoints(int points) {
		this.points = points;
	}

	/**
	 * Calls back at once with the stored balance, where the real service answers after a network
	 * request.
	 */
	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("points", points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		points -= amount;
		notifier.getUpdatePoints("points", points);
	}

	public void showOffers(Context context) {
		Log.i("AppConnect", "showOffers " + context.getClass().getSimpleName());
	}

	/** Releases the service; the next getInstance starts anew. */
	@Override
	public void finalize() {
		if (instance == this)
			instance = null;
	}
}
