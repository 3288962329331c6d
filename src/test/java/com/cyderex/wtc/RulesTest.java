/*
 * Checks the lookups and rules that the screens rely on, without starting any screen. It covers
 * quiz codes found by name, region names mapped to abbreviations, quiz size per category, and the
 * chart URLs the three map factories build. The static category fields are set before each call,
 * because these methods read them.
 */
package com.cyderex.wtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyderex.wtc.WorldTriviaActivity.REGIONS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the screens rest on: lookups, quiz sizes and map URLs. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Created with new instead of through Robolectric's lifecycle, since only its lookup methods
	 * are called.
	 */
	private final WorldTriviaActivity game = new WorldTriviaActivity();

	@Test
	public void quizCodeIsFoundByNameIgnoringCase() {
		// Lower-case input finds the BR row, so the match ignores case; an unknown name and null
		// both give -1.
		int brazil = game.getQuizCode("brazil");
		assertEquals("BR", WorldTriviaActivity.quizCodes[brazil][0]);
		assertEquals(-1, game.getQuizCode("ATLANTIS"));
		assertEquals(-1, game.getQuizCode(null));
		// The country map URL puts the code in chld and two colours in chco.
		assertEquals("http://chart.apis.google.com/chart?cht=map:auto&chs=540x540&chld=BR"
				+ "&chco=B3BCC0|800000", game.getCountryChartURL(brazil));
	}

	@Test
	public void regionNamesMapToTheirAbbreviations() {
		// Full names map to the enum names whatever their case, and Earth is not a region, so it
		// gives null.
		assertEquals("ASIAOCEANIA", WorldTriviaActivity.getRegionStringAbbrev("asia and oceania"));
		assertEquals("NAMERICA", WorldTriviaActivity.getRegionStringAbbrev("North America"));
		assertNull(WorldTriviaActivity.getRegionStringAbbrev("Earth"));
		// For every region, the no-argument forms read REGION_CATEGORY and return the enum name
		// and the REGION_STRINGS entry at its ordinal.
		for (REGIONS region : REGIONS.values()) {
			WorldTriviaActivity.REGION_CATEGORY = region;
			assertEquals(region.name(), WorldTriviaActivity.getRegionStringAbbrev());
			assertEquals(WorldTriviaActivity.REGION_STRINGS[region.ordinal()],
					WorldTriviaActivity.getRegionString());
		}
	}

	@Test
	public void quizSizeFollowsTheCategory() {
		// PRACTICE takes its size from PRACTICE_BATCH, giving 25. A region gives 20, EARTH in
		// capitals still gives 30, and a country gives 10.
		WorldTriviaActivity.PRACTICE_BATCH = 25;
		String[] categories = { "PRACTICE", "South America", "EARTH", "BRAZIL" };
		int[] sizes = { 25, 20, 30, 10 };
		for (int i = 0; i < categories.length; i++) {
			WorldTriviaActivity.QUESTION_CATEGORY = categories[i];
			assertEquals(categories[i], sizes[i], game.determineNumQuestions());
		}
	}

	@Test
	public void regionMapUrlsListCompletedCountriesAndColours() {
		// Two completed countries, with the colour entries 0000FF and 0.
		ArrayList<String> countries = new ArrayList<String>(Arrays.asList("NG", "KE"));
		ArrayList<String> colours = new ArrayList<String>(Arrays.asList("0000FF", "0"));
		// The V2 factory uses a fixed Africa viewport and the base colour B3BCC0, then one colour
		// per country: 0000FF for NG, while the 0 entry comes out as B3BCC0 for KE.
		assertEquals("http://chart.apis.google.com/chart?cht=map:fixed=-35,-20,40,65&chs=540x540"
				+ "&chco=B3BCC0|0000FF|B3BCC0&chld=NG|KE",
				new GoogleChartV2Factory().createRegionMapURL(REGIONS.AFRICA, countries, colours));
		// The V1 factory leaves out the given colours: it uses a fixed four-colour scale, the
		// codes joined without separators, and a value of 32 for each country.
		assertEquals("http://chart.apis.google.com/chart?chf=bg,s,EAF7FE&chs=440x220&cht=t"
				+ "&chco=FFFFFF,FF0000,FFFF00,00FF00&chtm=africa&chld=NGKE&chd=t:32,32",
				new GoogleChartV1Factory().createRegionMapURL(REGIONS.AFRICA, countries, colours));
		ArrayList<String> none = new ArrayList<String>();
		// With no countries, only the base colour is left and chld is omitted.
		assertEquals("http://chart.apis.google.com/chart?cht=map:fixed=-60,-90,15,-30&chs=540x540"
				+ "&chco=B3BCC0",
				new GoogleChartV2Factory().createRegionMapURL(REGIONS.SAMERICA, none, none));
		// The default factory builds no URL at all.
		assertNull(new DefaultMapFactory().createRegionMapURL(REGIONS.AFRICA, countries, colours));
	}
}
