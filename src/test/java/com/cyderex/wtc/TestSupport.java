package com.cyderex.wtc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Helpers shared by the tests: stored settings, the screen started next, and playing a quiz. */
final class TestSupport {

	private TestSupport() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs(String name) {
		return context().getSharedPreferences(name, 0);
	}

	/** Saves a game-play setting as SettingsActivity does. */
	static void setting(String key, String value) {
		// commit() writes synchronously, so the value is on disk before the next screen reads it.
		prefs("GameSettings_Settings").edit().putString(key, value).commit();
	}

	/** Saves a value in the current user's file. */
	static void userScore(String key, String value) {
		prefs("GameSettings_" + WorldTriviaActivity.USER_NAME).edit().putString(key, value).commit();
	}

	/** Starts, as the app does, the screen that the given one has just asked for. */
	static Activity next(Activity from) {
		// Robolectric gives null here when no screen was started, which fails at getComponent().
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// The started intent is passed on so the new screen sees its extras; setup() runs it
			// through create, start and resume.
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The country selector's flag button of the given country. */
	static Button flagButton(Activity selector, String country) {
		ViewGroup gallery = (ViewGroup) selector.findViewById(R.id.mygallery);
		for (int i = 0; i < gallery.getChildCount(); i++) {
			Button b = (Button) gallery.getChildAt(i);
			if (b.getText().toString().equals(country)) {
				return b;
			}
		}
		throw new AssertionError(country + " has no flag button");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Plays the quiz on screen to its summary as a player would, picking the correct choice of
	 * each question when it is asked to; returns the QTYPE and Category of each question asked.
	 */
	static List<String[]> playQuiz(Activity game, boolean correct) {
		List<String[]> asked = new ArrayList<String[]>();
		// This opens the app's own question file read-only, so the app must have created it before
		// the first question.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				context().getDatabasePath("WorldTriviaQuestions").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// The loop ends once the screen finishes or hides the question number, which it does on
		// the summary.
		while (!game.isFinishing()
				&& game.findViewById(R.id.Game_QuestionNum_TextView).getVisibility() == View.VISIBLE) {
			TextSwitcher question = (TextSwitcher) game.findViewById(R.id.TextSwitcher_QuestionText);
			RadioGroup choices = (RadioGroup) ((ViewSwitcher) game
					.findViewById(R.id.ViewSwitcher_AnswerChoices)).getChildAt(0);
			// The order of args must match the five placeholders: question, then Choice1 to
			// Choice4.
			String[] args = new String[5];
			args[0] = ((TextView) question.getCurrentView()).getText().toString();
			for (int i = 0; i < 4; i++) {
				args[i + 1] = ((TextView) choices.getChildAt(i)).getText().toString();
			}
			Cursor row = db.rawQuery("SELECT Answer, QTYPE, Category FROM Questions WHERE Question=?"
					+ " AND Choice1=? AND Choice2=? AND Choice3=? AND Choice4=?", args);
			row.moveToFirst();
			// Answer is a 1-based choice number; if no row matches, getInt throws here.
			int answer = row.getInt(0);
			asked.add(new String[] { row.getString(1), row.getString(2) });
			row.close();
			// answer % 4 + 1 always differs from answer within 1 to 4, for example 4 gives 1 and 2
			// gives 3.
			int chosen = correct ? answer : answer % 4 + 1;
			choices.getChildAt(chosen - 1).performClick();
			assertEquals(correct ? "CORRECT!" : "SORRY, CHOICE #" + answer + " IS CORRECT",
					text(game, R.id.TextView_Verdict));
			game.findViewById(R.id.NextQuestion_Button).performClick();
		}
		db.close();
		return asked;
	}
}
