/*
 * Starts whatever activity the package's launch intent names and lets the main looper run its
 * posted work. It then prints the activity and application classes and each view under the content
 * root. It asserts nothing, so it fails only when start-up itself throws.
 */
package com.vellezo.slyonball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app from its launcher entry under Robolectric and prints its log. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Sends every log line to standard output while the activity starts.
		ShadowLog.stream = System.out;
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.vellezo.slyonball");
		// The class comes from the intent's component, so the same code follows a change of
		// launcher activity.
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.create().start().resume().visible().get();
		// Runs callbacks posted during start-up, so views they add appear in the listing below.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(activity.getClass().getName() + " runs under "
				+ activity.getApplication().getClass().getName());
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			System.out.println("content view " + i + ": " + content.getChildAt(i));
		}
	}
}
