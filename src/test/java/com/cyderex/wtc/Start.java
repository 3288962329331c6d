package com.cyderex.wtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the host does: launches the manifest's launcher activity, follows it to the
 * screen it opens and prints that screen's title and menu entries. Not a test; the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * The target is built with the same intent it was started with, so its getIntent() matches.
	 */
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void start() throws ClassNotFoundException {
		// The launcher comes from the manifest's launch entry, not from a named class.
		Activity front = launch(TestSupport.context().getPackageManager()
				.getLaunchIntentForPackage("com.cyderex.wtc"));
		// The launcher only opens another screen, so the screen it starts is followed.
		Activity screen = launch(shadowOf(front).getNextStartedActivity());
		System.out.println(screen.getTitle());
		ListView menu = (ListView) screen.findViewById(R.id.ListView_Menu);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			System.out.println("  " + menu.getAdapter().getItem(i));
		}
	}
}
