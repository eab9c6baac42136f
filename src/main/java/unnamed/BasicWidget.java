/*
 * A concrete Widget that holds only size, position and visibility.
 */
package unnamed;

public final class BasicWidget extends Widget {

	public BasicWidget(int w, int h) {
		super(w, h);
	}
	
}
