// Stand-in for the game engine's GL view: a plain view of one solid colour where the game would
// draw, with the GL ES version that the settings ask for. The native game is not here, so the
// renderer hands a callback's message on to nothing but the log.
package com.batterypoweredgames.batterytech;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class BatteryTechView extends View {
	private static final String TAG = "BatteryTechView";
	private final Renderer renderer = new Renderer();

	public BatteryTechView(Context context, GLSettings settings) {
		super(context);
		Log.i(TAG, "GL ES version " + (settings.supportGLES2() ? 2 : 1));
		setBackgroundColor(Color.rgb(0, 90, 40));
	}

	public Renderer getRenderer() {
		return renderer;
	}

	public static class Renderer {
		public void callback(String message) {
			Log.i("BatteryTechRenderer", message);
		}
	}
}
