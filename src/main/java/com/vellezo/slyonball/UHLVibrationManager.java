/*
 * Plays short haptic effects for the BatteryTech engine through an Immersion UHL Launcher. If the
 * Launcher could not be created, or release has cleared it, play and stop do nothing. Otherwise
 * each call is posted to the activity's UI thread, and any Throwable it raises is ignored.
 */
package com.vellezo.slyonball;

import android.app.Activity;
import android.util.Log;

import com.batterypoweredgames.batterytech.VibrationManager;
import com.immersion.uhl.Launcher;

/**
 * Vibration manager implementation backed by the Immersion UHL API
 *
 */
public class UHLVibrationManager implements VibrationManager {
	private static final String TAG = "UHLVibrationManager";
	private Launcher launcher;
	private Activity context;
	public UHLVibrationManager(Activity context) {
		this.context = context;
		// Catching Throwable also covers Errors such as NoClassDefFoundError, which leaves
		// launcher null.
		try {
			launcher = new Launcher(context);
		}
		catch(Throwable t) {
			Log.e(TAG, "Unable to create UHL Launcher", t);
		}
	}

	@Override
	public void playVibrationEffect(final int effect, float intensity) {
		if(launcher != null) {
			context.runOnUiThread(new Runnable(){
				public void run() {
					try {
						// Only the effect number is passed, so intensity has no effect.
						launcher.play(effect);
					}
					catch(Throwable t) {}
				}
			});
		}
	}

	@Override
	public void release() {
		context = null;
		launcher = null;
	}

	@Override
	public void startVibrationEffect(int effect, float intensity) {
		// Long effects are not played
	}

	@Override
	public void stopAllVibrationEffects() {
		if(launcher != null) {
			context.runOnUiThread(new Runnable(){
				public void run() {
					try {
						launcher.stop();
					}
					catch(Throwable t) {}
				}
			});
		}
	}

	@Override
	public void stopVibrationEffect(int effect) {
		// Long effects are not played
	}
}
