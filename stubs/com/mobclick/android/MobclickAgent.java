package com.mobclick.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics and app-update service: it sends nothing and checks for no update,
 * it only logs what it is told under the tag "MobclickAgent".
 */
public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onError(Context context) {
		Log.i(TAG, "onError " + context.getClass().getSimpleName());
	}

	public static void update(Context context) {
		Log.i(TAG, "update " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	/**
	 * The onEvent overloads drop the context, which the real agent uses to record each event for
	 * the app.
	 */
	public static void onEvent(Context context, String event) {
		Log.i(TAG, "onEvent " + event);
	}

	public static void onEvent(Context context, String event, int count) {
		Log.i(TAG, "onEvent " + event + " " + count);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.i(TAG, "onEvent " + event + " " + label);
	}
}
