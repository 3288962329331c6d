package com.cyderex.wtc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The main menu: start game, resume game, practice, scores, settings and help, each opening its
 * screen. A new game starts with the rules walkthrough when animations are on.
 */
public class MenuActivity extends WorldTriviaActivity {

	/**
	 * loadGameSettings runs before any click, and the listener reads SETTINGS_ANIMATIONS at click
	 * time, so a saved OFF takes effect on this menu.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		loadGameSettings();

		ListView menuList = (ListView) findViewById(R.id.ListView_Menu);
		String[] items = { getString(R.string.start_game), getString(R.string.resume_game),
				getString(R.string.practice_str), getString(R.string.scores_title),
				getString(R.string.settings_title), getString(R.string.help_title) };
		// The screens are in the order of the items above
		final Class<?>[] screens = { StartGameActivity.class, LoadGameActivity.class,
				PracticeSettingsActivity.class, ScoresActivity.class, SettingsActivity.class,
				HelpActivity.class };
		// Positions here index the screens array, so items and screens must keep the same length
		// and order. Otherwise a click opens the wrong screen or throws
		// ArrayIndexOutOfBoundsException.
		menuList.setAdapter(new ArrayAdapter<String>(this, R.layout.menu_item, items));
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position,
					long id) {
				Class<?> screen = screens[position];
				// Only Start Game is redirected. The walkthrough itself leads on to
				// StartGameActivity.
				if (position == 0 && SETTINGS_ANIMATIONS) {
					screen = RulesAnimActivity.class;
				}
				startActivity(new Intent(MenuActivity.this, screen));
			}
		});
	}
}
