/*
 * Shows three toggles read from the shared "Settings" preferences file, where a missing key counts
 * as on and only a stored "OFF" (in any letter case) unchecks a toggle. The save button writes
 * each toggle back as "ON" or "OFF", copies it into the matching inherited static flag, commits,
 * then opens MenuActivity and finishes. The options-menu key also goes back to MenuActivity, but
 * without saving.
 */
package com.cyderex.wtc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

public class SettingsActivity extends WorldTriviaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		final ToggleButton googleChartsTB = (ToggleButton)findViewById(R.id.Settings_Chart_Toggle);
		final ToggleButton answerLinksTB = (ToggleButton)findViewById(R.id.Settings_Links_Toggle);
		final ToggleButton animationsTB = (ToggleButton)findViewById(R.id.Settings_Anim_Toggle);
		final SharedPreferences gamePlaySettings = getSharedPreferences(GAME_SETTINGS_STRING + "Settings", MODE_PRIVATE);
		// The default "ON" means a first run with no stored values leaves every toggle in the
		// state the layout gives it.
		if (gamePlaySettings.getString("SETTINGS_GOOGLE_CHARTS", "ON").equalsIgnoreCase("OFF"))
			googleChartsTB.setChecked(false);
		if (gamePlaySettings.getString("SETTINGS_ANSWER_LINKS", "ON").equalsIgnoreCase("OFF"))
			answerLinksTB.setChecked(false);
		if (gamePlaySettings.getString("SETTINGS_ANIMATIONS", "ON").equalsIgnoreCase("OFF"))
			animationsTB.setChecked(false);
		Button b =(Button)findViewById(R.id.Settings_Button);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = gamePlaySettings.edit();
				// The stored string and the in-memory flag are set together, so the running
				// session and later loads agree.
				if (googleChartsTB.isChecked()) {
					editor.putString("SETTINGS_GOOGLE_CHARTS", "ON");
					SETTINGS_GOOGLE_CHARTS = true;
				}
				else {
					editor.putString("SETTINGS_GOOGLE_CHARTS", "OFF");
					SETTINGS_GOOGLE_CHARTS = false;
				}
				if (answerLinksTB.isChecked()) {
					editor.putString("SETTINGS_ANSWER_LINKS", "ON");
					SETTINGS_ANSWER_LINKS = true;
				}
				else {
					editor.putString("SETTINGS_ANSWER_LINKS", "OFF");
					SETTINGS_ANSWER_LINKS = false;
				}
				
				if (animationsTB.isChecked()) {
					editor.putString("SETTINGS_ANIMATIONS", "ON");
					SETTINGS_ANIMATIONS = true;
				}
				else {
					editor.putString("SETTINGS_ANIMATIONS", "OFF");
					SETTINGS_ANIMATIONS = false;
				}
				
				// commit writes synchronously, so the values are stored before this screen is
				// left.
				editor.commit();
				startActivity(new Intent(SettingsActivity.this, MenuActivity.class));
				finish();
			}
		});
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Toggle changes are not saved on this path; they are lost when the activity finishes.
		startActivity(new Intent(SettingsActivity.this, MenuActivity.class));
		finish();
		return true;
	
	}
	
}
