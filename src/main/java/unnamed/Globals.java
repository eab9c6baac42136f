package unnamed;

public final class Globals {

	/**
	 * The bits of the keys held down, set and cleared by GameCanvas. A handler resets it to 0 so
	 * that a held key acts once.
	 */
	public static int pressedKeys;

	public Globals() {
	}
	
}
