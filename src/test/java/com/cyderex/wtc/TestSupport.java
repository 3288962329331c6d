package com.cyderex.wtc;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the tests: stored settings and the started screen. */
final class TestSupport {

	private TestSupport() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Saves a game-play setting as SettingsActivity does. */
	static void setting(String key, String value) {
		context().getSharedPreferences("GameSettings_Settings", 0).edit().putString(key, value).commit();
	}
}
