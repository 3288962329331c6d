/*
 * Checks the launcher and the main menu. The launcher starts the menu and finishes, and each of
 * the six menu entries starts its screen in list order. Start Game opens the rules walkthrough
 * while animations are on and goes straight to the new player screen when they are saved off.
 * classOf turns a started intent back into a Class, so screens are compared as classes.
 */
package com.cyderex.wtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void launcherOpensMainMenuAndFinishes() {
		WorldTriviaFrontActivity front = Robolectric.setupActivity(WorldTriviaFrontActivity.class);
		Intent next = shadowOf(front).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(front.isFinishing());
	}


	/**
	 * Loads the class named by the intent's component. A name that does not load fails the test as
	 * an AssertionError instead of a checked exception.
	 */
	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void eachEntryOpensItsScreen() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		ListView list = (ListView) menu.findViewById(R.id.ListView_Menu);
		String[] titles = { "Start Game", "Resume Game", "Practice", "Scores", "Settings", "Help" };
		// The first entry expects the walkthrough: nothing is saved here, and the menu's loaded
		// animation setting comes out on, while the OFF test below expects StartGameActivity.
		Class<?>[] screens = { RulesAnimActivity.class, LoadGameActivity.class,
				PracticeSettingsActivity.class, ScoresActivity.class, SettingsActivity.class,
				HelpActivity.class };
		assertEquals(titles.length, list.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], list.getAdapter().getItem(i));
			// A null view still reaches the click listener with position i. getNextStartedActivity
			// removes each intent, so every pass sees only the screen its own click started.
			list.performItemClick(null, i, i);
			assertEquals(screens[i], classOf(shadowOf(menu).getNextStartedActivity()));
		}
	}

	@Test
	public void startGameSkipsRulesWhenAnimationsAreOff() {
		// Saved before the menu is created, because the menu loads the settings in onCreate.
		TestSupport.setting("SETTINGS_ANIMATIONS", "OFF");
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		ListView list = (ListView) menu.findViewById(R.id.ListView_Menu);
		list.performItemClick(null, 0, 0);
		assertEquals(StartGameActivity.class, classOf(shadowOf(menu).getNextStartedActivity()));
	}
}
