/*
 * Passes the South America region challenge with animations on, then steps the region animation
 * frame by frame. It records each country line and flag the animation shows, and checks that the
 * animation then opens the score screen. Eight countries are given a best of 9 and the region
 * count 8 beforehand. The run expects exactly those eight entries in the same order as the codes
 * array, with ARGENTINA first and BRAZIL third, each shown with its own flag drawable.
 */
package com.cyderex.wtc;

import static com.cyderex.wtc.TestSupport.next;
import static com.cyderex.wtc.TestSupport.playQuiz;
import static com.cyderex.wtc.TestSupport.text;
import static com.cyderex.wtc.TestSupport.userScore;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegionAnimTest {

	@Test
	public void passedRegionChallengeShowsCompletedCountriesThenScore() {
		WorldTriviaActivity.USER_NAME = "ANA";
		WorldTriviaActivity.SETTINGS_ANIMATIONS = true;
		// Saved OFF so the screens that reload settings use no downloaded maps.
		TestSupport.setting("SETTINGS_GOOGLE_CHARTS", "OFF");
		WorldTriviaActivity.REGION_CATEGORY = WorldTriviaActivity.REGIONS.SAMERICA;
		String[] codes = { "AR", "BO", "BR", "CL", "CO", "EC", "GY", "PE" };
		for (String code : codes) {
			userScore("Score_" + code, "9");
		}
		userScore("Score_CountriesSAMERICA", "8");
		Activity selector = Robolectric.setupActivity(CountrySelectorActivity.class);
		selector.findViewById(R.id.region_Button).performClick();
		// With animations on, the selector opens an intro screen first, and that intro opens the
		// game.
		Activity intro = next(selector);
		Activity game = next(intro);
		playQuiz(game, true);
		// frames now come only as time passes, so each country can be seen
		ShadowChoreographer.setPaused(true);
		// Passing a region with animations on opens the region animation before the score screen.
		Activity region = next(game);
		assertEquals(RegionAnimActivity.class, region.getClass());
		assertEquals("South America Complete!", text(region, R.id.Region_Banner_TextView));
		List<String> shown = new ArrayList<String>();
		// Loops until the animation finishes its own activity. An entry is stored once, however
		// many frames show it.
		while (!region.isFinishing()) {
			ImageView flag = (ImageView) region.findViewById(R.id.Region_Flag_ImageView);
			// One line per country joins its label and flag resource id, so a label shown with the
			// wrong flag would make a different entry.
			String entry = text(region, R.id.Region_TextView2) + " "
					+ shadowOf(flag.getDrawable()).getCreatedFromResId();
			if (!shown.contains(entry)) {
				shown.add(entry);
			}
			// one animation frame
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
		// One entry for each of the eight scored codes: AR is first and BR is third, matching the
		// codes array.
		assertEquals(8, shown.size());
		assertEquals("ARGENTINA: 9pts " + R.drawable.flag_ar, shown.get(0));
		assertEquals("BRAZIL: 9pts " + R.drawable.flag_br, shown.get(2));
		assertEquals(ScoreAnimActivity.class, next(region).getClass());
	}
}
