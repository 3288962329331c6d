/*
 * Lets a player pick a saved profile and continue with it. Names come from the keys of the
 * GAME_SETTINGS_USERNAMES preferences, sorted case-insensitively into a list. A tap sets USER_NAME
 * and LATEST_TOTAL_SCORE from the SCORES_STRING+"Users" file, points mGameSettings at that user's
 * own settings file and opens SelectorActivity.
 */
package com.cyderex.wtc;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class LoadGameActivity extends WorldTriviaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_game);
		
		ListView menuList = (ListView)findViewById(R.id.LoadGame_Listview);
		
		mGameSettings = getSharedPreferences(GAME_SETTINGS_USERNAMES, MODE_PRIVATE);

		// Only the keys serve as user names; the values stored under them are not read here.
		Map<String,?> userNameList = mGameSettings.getAll();
        ArrayList<String> userNamesArrayList = new ArrayList<String>();
		for(String username : userNameList.keySet()) {
			userNamesArrayList.add(username);
		}
		// CASE_INSENSITIVE_ORDER puts "alice" before "Bob", whereas natural String order would put
		// "Bob" first.
		Collections.sort(userNamesArrayList, String.CASE_INSENSITIVE_ORDER);
        String[] items = new String[userNamesArrayList.size()];
        String[] items1 = userNamesArrayList.toArray(items);
        
		
		ArrayAdapter<String> adapt = new ArrayAdapter<String>(this, R.layout.menu_item, items1);
		menuList.setAdapter(adapt);
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position,
					long id) {
				// The cast holds because an ArrayAdapter built with a layout id inflates that
				// layout as a TextView for each row.
				TextView textView = (TextView) itemClicked;
				String userNameStr = textView.getText().toString();
				
				//Load the selected USER_NAME and its SCORE from SharedPreferences
				USER_NAME = userNameStr;
				mGameSettings = getSharedPreferences(SCORES_STRING+"Users", MODE_PRIVATE);
				if(mGameSettings.getString(USER_NAME, "false") == "false"){
					LATEST_TOTAL_SCORE = 0;
				} else {
					// Scores are stored as strings, so a stored value that is not a whole number
					// makes parseInt throw NumberFormatException.
					LATEST_TOTAL_SCORE = Integer.parseInt(mGameSettings.getString(USER_NAME, "0"));
				}
				
				mGameSettings = getSharedPreferences(GAME_SETTINGS_STRING+USER_NAME, MODE_PRIVATE);
				startActivity(new Intent(LoadGameActivity.this, SelectorActivity.class));
			}
		
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		//opening the options menu returns to the main menu
		startActivity(new Intent(this, MenuActivity.class));
		// No menu is shown, so the next press comes here again
		return false;
	}

}
