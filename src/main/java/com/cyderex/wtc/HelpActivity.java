/*
 * Shows the help layout as a screen built on WorldTriviaActivity.
 */
package com.cyderex.wtc;

import android.os.Bundle;

public class HelpActivity extends WorldTriviaActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.help);
	}
	
}
