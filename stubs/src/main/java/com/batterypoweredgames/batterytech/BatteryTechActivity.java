// Stand-in for the game engine's activity: builds the game view and the vibration manager, and
// offers the calls that the game makes into the app (ads and hook commands).
package com.batterypoweredgames.batterytech;

import android.app.Activity;
import android.os.Bundle;

public class BatteryTechActivity extends Activity {
	protected BatteryTechView btechView;
	private VibrationManager vibrationManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		vibrationManager = createVibrationManager();
		btechView = new BatteryTechView(this, createGLSettings());
		setContentView(btechView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (vibrationManager != null) {
			vibrationManager.release();
		}
	}

	public GLSettings createGLSettings() {
		return new GLSettings();
	}

	public VibrationManager createVibrationManager() {
		return null;
	}

	public void showAd() {
	}

	public void hideAd() {
	}

	public String hook(String hook) {
		return "";
	}
}
