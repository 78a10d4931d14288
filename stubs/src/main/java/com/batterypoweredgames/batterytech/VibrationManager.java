// Stand-in for the game engine's vibration interface (the engine's Java layer is not here).
package com.batterypoweredgames.batterytech;

public interface VibrationManager {
	void playVibrationEffect(int effect, float intensity);

	void startVibrationEffect(int effect, float intensity);

	void stopVibrationEffect(int effect);

	void stopAllVibrationEffects();

	void release();
}
