package com.cylatra.aznardroidlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app on its host, Robolectric, as the phone's launcher does, and prints the rows that
 * its list shows. Run by the README's start command; the test run does not count it as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/**
	 * Marked as a test so the JUnit runner can start the app under Robolectric; it prints each
	 * list row and asserts nothing.
	 */
	@Test
	public void start() throws Exception {
		ListView list = launch().get().findViewById(R.id.ListView01);
		for (int i = 0; i < list.getCount(); i++)
			System.out.println(list.getItemAtPosition(i));
	}

	/** Asks the package manager for the app's launch intent and starts that activity. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Null when the manifest declares no launcher activity, and then the next step throws.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// setup() runs the activity through create, start and resume, so the list is filled when
		// this returns.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup();
	}
}
