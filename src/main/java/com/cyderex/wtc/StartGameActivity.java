/*
 * Asks for a user name, limiting input to letters, digits and spaces up to a maximum length. On
 * save, the trimmed and uppercased name becomes the shared USER_NAME, that user's preference files
 * are seeded if new, SelectorActivity starts and this screen finishes. Blank input instead shows a
 * modal alert built by onCreateDialog.
 */
package com.cyderex.wtc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class StartGameActivity extends WorldTriviaActivity {

	final static int USER_NAME_DIALOG_ID = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_game);
		
		final EditText userNameEditText = (EditText)findViewById(R.id.login_editText);
		// An insertion is rejected whole if any character is not a letter, digit or space:
		// returning "" drops it and null accepts it unchanged, so pasting "ab-c" adds nothing.
		InputFilter filter1 = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i)))
						return "";
				}
				return null;
			}
		};
		// The length filter runs after filter1 and caps the name at MAX_USER_NAME_LENGTH
		// characters.
		InputFilter filter2 = new InputFilter.LengthFilter(MAX_USER_NAME_LENGTH);
		userNameEditText.setFilters(new InputFilter[]{filter1, filter2});
		final Button saveButton = (Button)findViewById(R.id.saveLogin_Button);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EditText userName =(EditText)findViewById(R.id.login_editText);
				String userStr = userName.getText().toString();
				// Trimming turns a name of only spaces into an empty string, which shows the
				// dialog instead.
				userStr = userStr.trim();
				if (userStr.length() > 0) {
					// Uppercasing makes "ann" and "Ann" share the same preference files.
					USER_NAME = userStr.toUpperCase();
					// loadPreferences must run after USER_NAME is set, because it names files and
					// keys by it.
					loadPreferences();
					startActivity(new Intent(StartGameActivity.this, SelectorActivity.class));
					finish();
				}
				else
					showDialog(USER_NAME_DIALOG_ID);
			}
		});
		
	}
	
	// Creates alerts to user to capture user names
	protected Dialog onCreateDialog(int id) {
		
	    Dialog dialog = null;
	    switch(id) {
	        case USER_NAME_DIALOG_ID:
	            AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            // Not cancelable, so only the OK button closes the alert.
	            builder.setMessage("Please type in your user name")
	            .setCancelable(false)
	            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	              dialog.dismiss();
	            }
	        });
	        dialog = builder.create();
	        break;
	        default:
	        	dialog = null;
	    }
	    return dialog;
	    
	}
	
	// Save preferences for the user
	private void loadPreferences() {
		
		//  Initialize user names
		mGameSettings = getSharedPreferences(GAME_SETTINGS_USERNAMES, MODE_PRIVATE);
		if (mGameSettings.getString(USER_NAME, "false") == "false") {
			SharedPreferences.Editor editor = mGameSettings.edit();
			editor.putString(USER_NAME,"true");
			editor.commit();
		}
		// Set the user specific settings
		mGameSettings = getSharedPreferences(GAME_SETTINGS_STRING + USER_NAME, MODE_PRIVATE);
		// For a user not yet initialized, this stores a "0" score under SCORES_STRING plus the
		// first column of each quizCodes row, then sets the initialized marker so the seeding
		// happens once.
		if (mGameSettings.getString(SETTINGS_INITIALIZED, "false") == "false") {
			SharedPreferences.Editor editor = mGameSettings.edit();
			for (int i = 0; i < quizCodes.length; i++)
				editor.putString(SCORES_STRING + quizCodes[i][0], "0");
			editor.putString(SETTINGS_INITIALIZED, "true");
			editor.commit();
		}
			
	}

	/**
	 * No menu is shown; the key only opens MenuActivity, and this screen stays open.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		
		startActivity(new Intent(StartGameActivity.this, MenuActivity.class));
		// No menu is shown, so the next press comes here again
		return false;
	
	}
	
}
