package unnamed;

public final class Globals {

	/**
	 * PageNavigator resets this to 0 on every page-turn key.
	 */
	public static int pageIndex;

	public Globals() {
	}
	
}
