/*
 * Drives the screens that download chart maps with the chart setting on: the country intro before
 * a country quiz, and a practice quiz of map questions. A ChartServer is opened before every test
 * and closed after it, and one test closes it early to make the download fail. Each test waits
 * until the screen reacts (the intro starting its next screen, or the question image becoming
 * visible) and then checks which drawable the image holds. A created-from resource id of -1 means
 * the drawable came from no packaged resource. The load_map_fail resource means the download
 * failed and the quiz went on without the map.
 */
package com.cyderex.wtc;

import static com.cyderex.wtc.TestSupport.flagButton;
import static com.cyderex.wtc.TestSupport.next;
import static com.cyderex.wtc.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.ViewSwitcher;

import chart.ChartServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The chart maps, downloaded from the stand-in renderer in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {

	private ChartServer renderer;

	@Before
	public void start() throws IOException {
		// Integer.getInteger reads the http.proxyPort system property and gives null when it is
		// not set.
		renderer = new ChartServer(Integer.getInteger("http.proxyPort"));
		// The screens read these static fields directly, so every test sets them again rather than
		// keep what an earlier test left there.
		WorldTriviaActivity.USER_NAME = "ANA";
		WorldTriviaActivity.SETTINGS_ANIMATIONS = true;
		WorldTriviaActivity.SETTINGS_GOOGLE_CHARTS = true;
	}

	@After
	public void stop() throws IOException {
		// Runs after every test, including a failed one, so each test gets its own server.
		renderer.close();
	}

	/** Lets the download in the background finish and its result reach the screen. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls at most 250 times with a 20 ms sleep, about 5 seconds in all. After each sleep it
		// runs the main looper, so results posted from the background thread reach the views. If
		// the condition never holds, the final assert fails the test instead of letting it hang.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	private static int resourceOf(ImageView image) {
		// Robolectric records the resource id a drawable was inflated from, or -1 when it was
		// built from something else, such as a downloaded bitmap.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void countryIntroShowsTheDownloadedMapThenStartsTheQuiz() throws InterruptedException {
		WorldTriviaActivity.REGION_CATEGORY = WorldTriviaActivity.REGIONS.SAMERICA;
		Activity selector = Robolectric.setupActivity(CountrySelectorActivity.class);
		flagButton(selector, "BRAZIL").performClick();
		// The flag click has started the intro screen; next follows that intent to the new
		// activity.
		Activity intro = next(selector);
		assertEquals("BRAZIL", text(intro, R.id.TextView_CountryName));
		// The intro's next screen is only started once it is done, so a pending intent is the sign
		// that the map step has finished. peek leaves the intent in place for the check below.
		await(() -> shadowOf(intro).peekNextStartedActivity() != null);
		ImageView map = (ImageView) intro.findViewById(R.id.ImageView_RegionMap);
		assertEquals(View.VISIBLE, map.getVisibility());
		// -1 here shows the map is the downloaded image, not a packaged drawable.
		assertEquals(-1, resourceOf(map));
		// Unlike peek, getNextStartedActivity removes the intent, so it is read once.
		Intent quiz = shadowOf(intro).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), quiz.getComponent().getClassName());
	}

	private static Activity chartPractice() throws InterruptedException {
		// Picks the third entry of the second spinner. The tests below expect that choice to ask
		// questions whose image is a map.
		Activity settings = Robolectric.setupActivity(PracticeSettingsActivity.class);
		((Spinner) settings.findViewById(R.id.Practice_Spinner2)).setSelection(2);
		// Runs the spinner's selection callback before the button reads the choice.
		ShadowLooper.idleMainLooper();
		settings.findViewById(R.id.Practice_Button).performClick();
		Activity game = next(settings);
		ImageView map = (ImageView) game.findViewById(R.id.ImageQuestion_ImageView);
		// The question image is only made visible once its map step ends, whether the download
		// worked or failed.
		await(() -> map.getVisibility() == View.VISIBLE);
		return game;
	}

	@Test
	public void chartQuestionShowsTheDownloadedMap() throws InterruptedException {
		Activity game = chartPractice();
		assertEquals(-1, resourceOf((ImageView) game.findViewById(R.id.ImageQuestion_ImageView)));
	}

	@Test
	public void chartQuestionWithoutRendererShowsFailureAndGoesOn() throws Exception {
		// Closed before the quiz starts, so the first map download fails.
		renderer.close();
		Activity game = chartPractice();
		assertEquals(R.drawable.load_map_fail,
				resourceOf((ImageView) game.findViewById(R.id.ImageQuestion_ImageView)));
		// The answer choices are the first child of the switcher. Picking the first one and
		// pressing Next moves the counter from question 1 to 2 of 10, which shows a failed map
		// does not stop the quiz.
		RadioGroup choices = (RadioGroup) ((ViewSwitcher) game
				.findViewById(R.id.ViewSwitcher_AnswerChoices)).getChildAt(0);
		choices.getChildAt(0).performClick();
		game.findViewById(R.id.NextQuestion_Button).performClick();
		assertEquals("Question 2 of 10", text(game, R.id.Game_QuestionNum_TextView));
	}
}
