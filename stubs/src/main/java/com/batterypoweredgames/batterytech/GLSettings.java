// Stand-in for the game engine's GL settings (the engine's Java layer is not here).
package com.batterypoweredgames.batterytech;

public class GLSettings {
	public boolean supportGLES2() {
		return false;
	}
}
