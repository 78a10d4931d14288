// Stand-in for the Immersion UHL haptics library: plays and stops effects on Android's Vibrator.
package com.immersion.uhl;

import android.content.Context;
import android.os.Vibrator;

public class Launcher {
	private final Vibrator vibrator;

	public Launcher(Context context) {
		vibrator = context.getSystemService(Vibrator.class);
	}

	public void play(int effect) {
		vibrator.vibrate(100);
	}

	public void stop() {
		vibrator.cancel();
	}
}
