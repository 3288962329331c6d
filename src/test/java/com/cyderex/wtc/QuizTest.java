/*
 * Plays whole quizzes on the shipped questions with animations and chart questions off, and checks
 * what each one saves. That covers the user's best score, the count of countries or regions
 * completed, and the total in Score_Users. A country quiz asks 10 questions, a region challenge 20
 * and the Earth challenge 30, while practice asks only the chosen region and type. playQuiz
 * returns one array per question asked; the tests read its first item as the question type and its
 * second as the category. A user's scores live in a prefs file named GameSettings_ followed by
 * USER_NAME, so the name is set first.
 */
package com.cyderex.wtc;

import static com.cyderex.wtc.TestSupport.flagButton;
import static com.cyderex.wtc.TestSupport.next;
import static com.cyderex.wtc.TestSupport.playQuiz;
import static com.cyderex.wtc.TestSupport.prefs;
import static com.cyderex.wtc.TestSupport.text;
import static com.cyderex.wtc.TestSupport.userScore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** Each kind of quiz played from its start to its summary on the shipped questions. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	@Before
	public void player() {
		WorldTriviaActivity.USER_NAME = "ANA";
		// Stored as the strings OFF for the screens that reload settings, while the static fields
		// below cover the screens that read them as they are.
		TestSupport.setting("SETTINGS_ANIMATIONS", "OFF");
		TestSupport.setting("SETTINGS_GOOGLE_CHARTS", "OFF");
		// as the menu and the region selector have loaded them
		WorldTriviaActivity.SETTINGS_ANIMATIONS = false;
		WorldTriviaActivity.SETTINGS_GOOGLE_CHARTS = false;
	}

	@Test
	public void countryQuizSavesBestScoreCounterAndTotal() {
		WorldTriviaActivity.REGION_CATEGORY = WorldTriviaActivity.REGIONS.SAMERICA;
		Activity selector = Robolectric.setupActivity(CountrySelectorActivity.class);
		flagButton(selector, "BRAZIL").performClick();
		Activity game = next(selector);
		assertEquals("BRAZIL", text(game, R.id.TextView_Category));
		// Passing true here produces a best score of 10 from 10 questions.
		List<String[]> asked = playQuiz(game, true);
		assertEquals(10, asked.size());
		for (String[] q : asked) {
			assertEquals("BRAZIL", q[1]);
			// With chart questions off, no map question may be asked.
			assertTrue(!q[0].equals("chart"));
		}
		// Score_BR is keyed by the country code BR. The region's completed count goes from unset
		// to 1, and the user total from unset to 10.
		assertEquals("10", prefs("GameSettings_ANA").getString("Score_BR", null));
		assertEquals("1", prefs("GameSettings_ANA").getString("Score_CountriesSAMERICA", null));
		assertEquals("10", prefs("Score_Users").getString("ANA", null));
		Activity score = next(game);
		assertEquals("PASSED BRAZIL!", text(score, R.id.TextView_PassFail));
	}

	@Test
	public void countryWithoutQuestionsGoesStraightToTheSummary() {
		// This country has no questions in the shipped set, so the game opens the summary at once
		// instead of an empty quiz.
		WorldTriviaActivity.QUESTION_CATEGORY = "AFGHANISTAN";
		WorldTriviaActivity.COUNTRY_CODE = "AF";
		Activity game = Robolectric.setupActivity(GameActivity.class);
		assertEquals(ScoreAnimActivity.class, next(game).getClass());
	}

	@Test
	public void regionChallengeCountsTheRegionAndGivesItsBonus() {
		WorldTriviaActivity.REGION_CATEGORY = WorldTriviaActivity.REGIONS.AFRICA;
		// Eight African countries are already done, and the region button is pressed below to
		// start the 20-question challenge.
		userScore("Score_CountriesAFRICA", "8");
		prefs("Score_Users").edit().putString("ANA", "80").commit();
		Activity selector = Robolectric.setupActivity(CountrySelectorActivity.class);
		selector.findViewById(R.id.region_Button).performClick();
		Activity game = next(selector);
		List<String[]> asked = playQuiz(game, true);
		assertEquals(20, asked.size());
		assertEquals("20", prefs("GameSettings_ANA").getString("Score_AFRICA", null));
		assertEquals("1", prefs("GameSettings_ANA").getString("Score_Regions", null));
		// 80 saved + 20 for the answers + a bonus of 100 = 200.
		assertEquals("200", prefs("Score_Users").getString("ANA", null));
		assertEquals(100, WorldTriviaActivity.LAST_QUIZ_BONUS);
		// with animations off the score screen comes straight away
		assertEquals(ScoreAnimActivity.class, next(game).getClass());
	}

	@Test
	public void earthChallengeAsksThirtyAndGivesItsBonus() {
		// Five regions done is the count that offers the Earth challenge on the region selector.
		userScore("Score_Regions", "5");
		prefs("Score_Users").edit().putString("ANA", "700").commit();
		Activity selector = Robolectric.setupActivity(SelectorActivity.class);
		selector.findViewById(R.id.World_Button).performClick();
		Activity game = next(selector);
		List<String[]> asked = playQuiz(game, true);
		assertEquals(30, asked.size());
		for (String[] q : asked) {
			assertEquals("Earth", q[1]);
		}
		// 700 saved + 30 for the answers + a bonus of 500 = 1230.
		assertEquals("1230", prefs("Score_Users").getString("ANA", null));
		assertEquals("PASSED Earth!", text(next(game), R.id.TextView_PassFail));
	}

	@Test
	public void practiceAsksOnlyTheChosenRegionAndType() {
		// The second spinner's entry 1 asks flag questions, as the loop below checks, and the
		// Europe radio button narrows them to Europe.
		Activity settings = Robolectric.setupActivity(PracticeSettingsActivity.class);
		((Spinner) settings.findViewById(R.id.Practice_Spinner2)).setSelection(1);
		settings.findViewById(R.id.Practice_Europe_RB).performClick();
		// Runs the spinner and radio callbacks before the start button reads them.
		ShadowLooper.idleMainLooper();
		settings.findViewById(R.id.Practice_Button).performClick();
		Activity game = next(settings);
		List<String[]> asked = playQuiz(game, false);
		assertEquals(10, asked.size());
		// A question may name the region itself or any of its listed countries.
		List<String> europe = Arrays.asList("Europe", "SWITZERLAND", "GERMANY", "SPAIN", "FRANCE",
				"UNITED KINGDOM", "GREECE", "REPUBLIC OF IRELAND", "ITALY", "POLAND", "ROMANIA",
				"SWEDEN", "TURKEY", "UKRAINE");
		for (String[] q : asked) {
			assertEquals("flag", q[0]);
			assertTrue(q[1], europe.contains(q[1]));
		}
		// Practice ends on the game screen with a RESULTS heading and a main menu button; no score
		// is checked.
		assertEquals("RESULTS", text(game, R.id.TextView_Category));
		assertTrue(game.findViewById(R.id.SelectMainMenu_Button).isShown());
	}
}
