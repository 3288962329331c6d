package com.cyderex.wtc;

import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens the main menu and finishes.
 */
public class WorldTriviaFrontActivity extends WorldTriviaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MenuActivity.class));
		// Finishing keeps Back from the menu off this screen.
		finish();
	}
}
