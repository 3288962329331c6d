/*
 * Opens each screen other than the quizzes the way the app opens it, with animations and charts
 * off unless a test turns one on. Each test checks what the screen shows, what it saves and which
 * screen it opens next. Saved state is written with prefs and userScore before setupActivity,
 * because screens read it while being created. The player and the last quiz are carried between
 * screens in static fields of WorldTriviaActivity, so tests set those directly, as lastQuiz does
 * for the score screen. next follows the intent an activity started to the activity it opens.
 */
package com.cyderex.wtc;

import static com.cyderex.wtc.TestSupport.flagButton;
import static com.cyderex.wtc.TestSupport.next;
import static com.cyderex.wtc.TestSupport.prefs;
import static com.cyderex.wtc.TestSupport.text;
import static com.cyderex.wtc.TestSupport.userScore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Each screen job but the quizzes, started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void player() {
		// Reset before every test, since the static fields outlive each screen.
		WorldTriviaActivity.USER_NAME = "ANA";
		WorldTriviaActivity.SETTINGS_ANIMATIONS = false;
		WorldTriviaActivity.SETTINGS_GOOGLE_CHARTS = false;
	}

	@Test
	public void rulesWalkthroughPlaysThroughToTheNewPlayerScreen() {
		Activity rules = Robolectric.setupActivity(RulesAnimActivity.class);
		// the menu key opens the main menu each time it is pressed
		for (int press = 0; press < 2; press++) {
			// next takes each started intent away, so the second press shows the menu key starts
			// the menu again.
			rules.openOptionsMenu();
			assertEquals(MenuActivity.class, next(rules).getClass());
		}
		// Sixty seconds of looper time let the timed walkthrough reach its last step, where the
		// last rule line and the proceed label show.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals("...5 Regions of the World", text(rules, R.id.Rules_TextView5));
		assertEquals("Proceed to the Challenge", text(rules, R.id.Rules_Button));
		rules.findViewById(R.id.Rules_Button).performClick();
		assertEquals(StartGameActivity.class, next(rules).getClass());
	}

	@Test
	public void newPlayerNeedsANameThenIsSavedAndSeeded() {
		Activity start = Robolectric.setupActivity(StartGameActivity.class);
		EditText name = (EditText) start.findViewById(R.id.login_editText);
		// The field filters what is typed: text with ! is turned down whole, leaving the field
		// empty, and 12 letters are cut to the first 10.
		name.setText("ana!");
		assertEquals("", name.getText().toString());
		name.setText("ABCDEFGHIJKL");
		assertEquals("ABCDEFGHIJ", name.getText().toString());
		// Blanks alone count as no name: the dialog shows and no user is saved.
		name.setText("   ");
		start.findViewById(R.id.saveLogin_Button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Please type in your user name", shadowOf(dialog).getMessage().toString());
		assertTrue(prefs("GameSettings_USERNAMES").getAll().isEmpty());

		// Lower case with a space is saved upper-cased as ANA B. The name is marked true in the
		// USERNAMES file, and the user's own file is given starting scores of 0, such as Score_BR.
		name.setText("ana b");
		start.findViewById(R.id.saveLogin_Button).performClick();
		assertEquals("ANA B", WorldTriviaActivity.USER_NAME);
		assertEquals("true", prefs("GameSettings_USERNAMES").getString("ANA B", null));
		assertEquals("0", prefs("GameSettings_ANA B").getString("Score_BR", null));
		assertEquals(SelectorActivity.class, next(start).getClass());
	}

	@Test
	public void resumeListsPlayersAndLoadsThePickedOne() {
		// Names are listed sorted without regard to case: ANA, bob, Carl. A case-sensitive sort
		// would give ANA, Carl, bob.
		prefs("GameSettings_USERNAMES").edit().putString("bob", "true").putString("ANA", "true")
				.putString("Carl", "true").commit();
		prefs("Score_Users").edit().putString("bob", "42").commit();
		Activity load = Robolectric.setupActivity(LoadGameActivity.class);
		ListView list = (ListView) load.findViewById(R.id.LoadGame_Listview);
		assertEquals("ANA", list.getAdapter().getItem(0));
		assertEquals("bob", list.getAdapter().getItem(1));
		assertEquals("Carl", list.getAdapter().getItem(2));
		// getView builds a row to pass as the clicked view. Picking row 1 loads bob and his total
		// of 42 from Score_Users.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("bob", WorldTriviaActivity.USER_NAME);
		assertEquals(42, WorldTriviaActivity.LATEST_TOTAL_SCORE);
		assertEquals(SelectorActivity.class, next(load).getClass());
	}

	@Test
	public void regionSelectorShowsProgressAndOpensRegions() {
		// Each region has 8 countries. Africa with 3 done shows 5 left, and North America with
		// nothing saved shows 8. Europe with 8 done still needs its region challenge, while South
		// America with 8 done and a region score is complete.
		userScore("Score_CountriesAFRICA", "3");
		userScore("Score_CountriesEUROPE", "8");
		userScore("Score_CountriesSAMERICA", "8");
		userScore("Score_SAMERICA", "16");
		Activity selector = Robolectric.setupActivity(SelectorActivity.class);
		assertEquals(" 5 countries left", text(selector, R.id.AfricaNumber_TextView));
		assertEquals(" 8 countries left", text(selector, R.id.NAmericaNumber_TextView));
		assertEquals(" Regional challenge left", text(selector, R.id.EuropeNumber_TextView));
		assertEquals(" Complete!", text(selector, R.id.SAmericaNumber_TextView));
		// Score_Regions is unset here, and the next test shows that 5 makes the button appear.
		assertEquals(View.GONE, selector.findViewById(R.id.World_Button).getVisibility());

		selector.findViewById(R.id.Selector_EuropeButton).performClick();
		assertEquals(WorldTriviaActivity.REGIONS.EUROPE, WorldTriviaActivity.REGION_CATEGORY);
		assertEquals(CountrySelectorActivity.class, next(selector).getClass());

		// a tap on Africa, in the middle of the map's lower half
		View map = selector.findViewById(R.id.worldmap_image);
		// A zero width would put the taps at the map's edge, so the layout must have measured the
		// map first.
		assertTrue(map.getWidth() > 0);
		// A single ACTION_DOWN at half the width and 70% of the height is enough to pick Africa.
		map.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, map.getWidth() * 0.5f, map.getHeight() * 0.7f, 0));
		assertEquals(WorldTriviaActivity.REGIONS.AFRICA, WorldTriviaActivity.REGION_CATEGORY);
		assertEquals(CountrySelectorActivity.class, next(selector).getClass());

		// a tap in the lower-left corner, outside every region, opens none
		map.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, map.getWidth() * 0.05f, map.getHeight() * 0.9f, 0));
		// REGION_CATEGORY still holds AFRICA from the tap before, and no screen is started.
		assertEquals(WorldTriviaActivity.REGIONS.AFRICA, WorldTriviaActivity.REGION_CATEGORY);
		assertNull(shadowOf(selector).getNextStartedActivity());
	}

	@Test
	public void finalChallengeButtonComesAfterFiveRegions() {
		// Five regions done turns on the final challenge button.
		userScore("Score_Regions", "5");
		Activity selector = Robolectric.setupActivity(SelectorActivity.class);
		Button world = (Button) selector.findViewById(R.id.World_Button);
		assertEquals("Take the Final Challenge!", world.getText().toString());
		world.performClick();
		assertEquals("Earth", WorldTriviaActivity.QUESTION_CATEGORY);
		// The final challenge sets the category to Earth and opens the country intro screen, even
		// though animations are off.
		assertEquals(CountryAnimActivity.class, next(selector).getClass());
	}

	/**
	 * The region is set first, because the selector reads it while being built.
	 */
	private static Activity europe() {
		WorldTriviaActivity.REGION_CATEGORY = WorldTriviaActivity.REGIONS.EUROPE;
		return Robolectric.setupActivity(CountrySelectorActivity.class);
	}

	@Test
	public void countrySelectorShowsFlagsProgressAndMap() {
		userScore("Score_FR", "8");
		Activity selector = europe();
		// The Europe gallery holds 13 flag buttons.
		assertEquals(13, ((ViewGroup) selector.findViewById(R.id.mygallery)).getChildCount());
		// A best of 8 marks FRANCE as done with a grey label, while unplayed SPAIN stays white.
		// With one country done, the region button stays hidden.
		assertEquals(Color.parseColor("#888888"), flagButton(selector, "FRANCE").getCurrentTextColor());
		assertEquals(Color.WHITE, flagButton(selector, "SPAIN").getCurrentTextColor());
		assertEquals(View.GONE, selector.findViewById(R.id.region_Button).getVisibility());
		ImageView map = (ImageView) selector.findViewById(R.id.RegionMap_ImageView);
		// With charts off, the packaged region_europe image is shown.
		assertEquals(R.drawable.region_europe, shadowOf(map.getDrawable()).getCreatedFromResId());

		flagButton(selector, "SPAIN").performClick();
		assertEquals("SPAIN", WorldTriviaActivity.QUESTION_CATEGORY);
		// A flag click sets the category to the country's name and COUNTRY_CODE to its code, here
		// ES.
		assertEquals("ES", WorldTriviaActivity.COUNTRY_CODE);
		assertEquals(GameActivity.class, next(selector).getClass());
	}

	@Test
	public void countrySelectorChartMapColoursCompletedCountries() {
		WorldTriviaActivity.SETTINGS_GOOGLE_CHARTS = true;
		// FR with 9 is drawn 0000FF and DE with 8 is drawn FF0000 in the URL below, and the region
		// count of 8 shows the region button.
		userScore("Score_FR", "9");
		userScore("Score_DE", "8");
		userScore("Score_CountriesEUROPE", "8");
		Activity selector = europe();
		WebView map = (WebView) selector.findViewById(R.id.RegionMap_WebView);
		assertEquals("http://chart.apis.google.com/chart?cht=map:fixed=30,-25,71,75&chs=540x540"
				+ "&chco=B3BCC0|0000FF|FF0000&chld=FR|DE",
				shadowOf(map).getLastLoadedUrl());
		assertEquals(View.VISIBLE, selector.findViewById(R.id.region_Button).getVisibility());
		selector.findViewById(R.id.region_Button).performClick();
		assertEquals("Europe", WorldTriviaActivity.QUESTION_CATEGORY);
	}

	@Test
	public void randomPickSkipsCompletedCountries() {
		// Every country in the code table except Ukraine gets 8, so UKRAINE is the only European
		// country left.
		for (String[] row : WorldTriviaActivity.quizCodes) {
			if (!row[0].equals("UA")) {
				userScore("Score_" + row[0], "8");
			}
		}
		Activity selector = europe();
		selector.findViewById(R.id.SelectCountry_Button).performClick();
		// One second of looper time lets whatever the random button posted run before the category
		// is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("UKRAINE", WorldTriviaActivity.QUESTION_CATEGORY);
	}

	/**
	 * Sets the static results the score screen reads: a score of 9, a bonus of 100 and a total of
	 * 259.
	 */
	private static void lastQuiz(String category, boolean passed) {
		WorldTriviaActivity.QUESTION_CATEGORY = category;
		WorldTriviaActivity.LAST_QUIZ_PASSED = passed;
		WorldTriviaActivity.LAST_QUIZ_SCORE = 9;
		WorldTriviaActivity.LAST_QUIZ_BONUS = 100;
		WorldTriviaActivity.LATEST_TOTAL_SCORE = 259;
	}

	private static int flagOf(Activity score) {
		ImageView flag = (ImageView) score.findViewById(R.id.ImageView_Flag);
		// Gives the resource id the flag drawable was inflated from.
		return shadowOf(flag.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void scoreScreenShowsResultAndLeadsOn() {
		lastQuiz("BRAZIL", true);
		Activity score = Robolectric.setupActivity(ScoreAnimActivity.class);
		assertEquals("PASSED BRAZIL!", text(score, R.id.TextView_PassFail));
		assertEquals("Score=9", text(score, R.id.TextView_CategoryScore));
		assertEquals("Bonus=100", text(score, R.id.TextView_BonusScore));
		assertEquals("Total Score=259", text(score, R.id.TextView_TotalScore));
		// A passed country shows its own flag and offers Select Country, and Select Region opens
		// the region selector.
		assertEquals(R.drawable.flag_br, flagOf(score));
		assertTrue(score.findViewById(R.id.SelectCountry_Button).isShown());
		score.findViewById(R.id.SelectRegion_Button).performClick();
		assertEquals(SelectorActivity.class, next(score).getClass());

		lastQuiz("Africa", false);
		score = Robolectric.setupActivity(ScoreAnimActivity.class);
		assertEquals("FAILED Africa!", text(score, R.id.TextView_PassFail));
		// A failed region shows the world image, and Main Menu returns to the menu.
		assertEquals(R.drawable.world_colorful, flagOf(score));
		score.findViewById(R.id.SelectMainMenu_Button).performClick();
		assertEquals(MenuActivity.class, next(score).getClass());
	}

	@Test
	public void passedEarthGoesOnToTheFinaleWithItsStats() {
		lastQuiz("Earth", true);
		// Africa's 8 and Europe's 9 completed countries make up the 17 countries in the final
		// stats, and LATEST_TOTAL_SCORE gives the 259 total points.
		userScore("Score_CountriesAFRICA", "8");
		userScore("Score_CountriesEUROPE", "9");
		Activity score = Robolectric.setupActivity(ScoreAnimActivity.class);
		// Ten seconds let the score screen run its timed steps until it opens the finale, and the
		// select buttons stay hidden after Earth.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertFalse(score.findViewById(R.id.SelectCountry_Button).isShown());
		Activity finale = next(score);
		assertEquals(WorldAnimActivity.class, finale.getClass());
		assertEquals("Final Stats:\n\n17 Countries\n5 Regions\n1 Planet\n----------------\n"
				+ "259 Total Points", text(finale, R.id.WAnim_Banner_TextView));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void leaderboardRanksUsersByTotal() {
		prefs("Score_Users").edit().putString("ANA", "30").putString("BOB", "120")
				.putString("CID", "75").commit();
		Activity scores = Robolectric.setupActivity(ScoresActivity.class);
		TableLayout table = (TableLayout) scores.findViewById(R.id.Scores_TableLayout);
		// One header row plus one row per user makes 4.
		assertEquals(4, table.getChildCount());
		// Users are ranked by numeric total, highest first: 120, 75, 30. A descending text sort
		// would give 75, 30, 120.
		String[] expected = { "1 BOB 120", "2 CID 75", "3 ANA 30" };
		for (int i = 0; i < expected.length; i++) {
			TableRow row = (TableRow) table.getChildAt(i + 1);
			String shown = "";
			for (int j = 0; j < row.getChildCount(); j++) {
				// Joins the row's cells with single spaces: rank, name, total.
				shown += (j > 0 ? " " : "") + ((TextView) row.getChildAt(j)).getText();
			}
			assertEquals(expected[i], shown);
		}
		// text sizes are the dimensions in pixels, not scaled once more
		TextView header = (TextView) ((TableRow) table.getChildAt(0)).getChildAt(0);
		TextView entry = (TextView) ((TableRow) table.getChildAt(1)).getChildAt(0);
		// getDimension already returns pixels, and the 0.5 delta allows for rounding.
		assertEquals(scores.getResources().getDimension(R.dimen.submenu_item_size), header.getTextSize(), 0.5f);
		assertEquals(scores.getResources().getDimension(R.dimen.eight_point_size), entry.getTextSize(), 0.5f);
	}

	@Test
	public void settingsStartFromWhatIsSavedAndSaveOnOff() {
		// Only the links setting is saved, as OFF; the chart and animation settings have nothing
		// saved and start checked.
		TestSupport.setting("SETTINGS_ANSWER_LINKS", "OFF");
		Activity settings = Robolectric.setupActivity(SettingsActivity.class);
		ToggleButton charts = (ToggleButton) settings.findViewById(R.id.Settings_Chart_Toggle);
		assertTrue(charts.isChecked());
		assertFalse(((ToggleButton) settings.findViewById(R.id.Settings_Links_Toggle)).isChecked());
		assertTrue(((ToggleButton) settings.findViewById(R.id.Settings_Anim_Toggle)).isChecked());
		// Turns charts off. Saving then writes all three settings as ON or OFF strings, updates
		// the static fields and returns to the menu.
		charts.performClick();
		settings.findViewById(R.id.Settings_Button).performClick();
		assertEquals("OFF", prefs("GameSettings_Settings").getString("SETTINGS_GOOGLE_CHARTS", null));
		assertEquals("OFF", prefs("GameSettings_Settings").getString("SETTINGS_ANSWER_LINKS", null));
		assertEquals("ON", prefs("GameSettings_Settings").getString("SETTINGS_ANIMATIONS", null));
		assertFalse(WorldTriviaActivity.SETTINGS_GOOGLE_CHARTS);
		assertFalse(WorldTriviaActivity.SETTINGS_ANSWER_LINKS);
		assertTrue(WorldTriviaActivity.SETTINGS_ANIMATIONS);
		assertEquals(MenuActivity.class, next(settings).getClass());
	}

	@Test
	public void helpOpens() {
		Activity help = Robolectric.setupActivity(HelpActivity.class);
		// The check is only that the help screen's content view is shown.
		assertTrue(help.findViewById(android.R.id.content).isShown());
	}
}
