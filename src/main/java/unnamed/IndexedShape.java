/*
 * Pairs an index sequence with a movable offset, and offers shared constant sequences of one to
 * four entries to use as that sequence.
 */
package unnamed;

public final class IndexedShape {

	public static final int[] SEQ_0 = { 0 };
	public static final int[] SEQ_2 = { 2 };
	public static final int[] SEQ_3 = { 3 };

	public static final int[] SEQ_1 = { 1 };

	public static final int[] SEQ_0_0 = { 0, 0 };
	public static final int[] SEQ_2_2 = { 2, 2 };
	public static final int[] SEQ_3_2 = { 3, 2 };

	public static final int[] SEQ_0_0_0 = { 0, 0, 0 };
	public static final int[] SEQ_2_2_2 = { 2, 2, 2 };
	public static final int[] SEQ_1_3_2 = { 1, 3, 2 };
	public static final int[] SEQ_0_3_0 = { 0, 3, 0 };
	public static final int[] SEQ_2_1_1 = { 2, 1, 1 };
	public static final int[] SEQ_0_1_1 = { 0, 1, 1 };
	public static final int[] SEQ_0_3_3 = { 0, 3, 3 };
	public static final int[] SEQ_2_3_3 = { 2, 3, 3 };
	
	public static final int[] SEQ_2_1_1_0 = { 2, 1, 1, 0 };

	public final int[] indices;
	public int offsetX;
	public int offsetY;

	public IndexedShape(int[] indices, int offsetX, int offsetY) {
		// The array is stored as given, not copied, so a SEQ_ constant passed here stays shared,
		// and only the reference is final.
		this.indices = indices;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
}
