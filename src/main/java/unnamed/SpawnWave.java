/*
 * Describes one spawn group: types holds one type code from 0 to 3 per member, and minDuration and
 * durationRange are its timing values. The KIND arrays are preset type lists of length 1 to 4,
 * shared by reference, so changing one changes every wave built from it.
 */
package unnamed;

public final class SpawnWave {
    public static final int[] KIND_SINGLE_LOW = new int[]{0};
    public static final int[] KIND_SINGLE_HIGH = new int[]{2};
    public static final int[] KIND_SINGLE_TOP = new int[]{3};
    public static final int[] KIND_SINGLE_MID = new int[]{1};
    public static final int[] KIND_DOUBLE_LOW = new int[]{0, 0};
    public static final int[] KIND_DOUBLE_HIGH = new int[]{2, 2};
    public static final int[] KIND_DOUBLE_MIXED = new int[]{3, 2};
    public static final int[] KIND_TRIPLE_LOW = new int[]{0, 0, 0};
    public static final int[] KIND_TRIPLE_HIGH = new int[]{2, 2, 2};
    public static final int[] KIND_TRIPLE_MIXED = new int[]{1, 3, 2};
    public static final int[] KIND_TRIPLE_LOW_TOP_LOW = new int[]{0, 3, 0};
    public static final int[] KIND_TRIPLE_HIGH_MID = new int[]{2, 1, 1};
    public static final int[] KIND_TRIPLE_LOW_MID = new int[]{0, 1, 1};
    public static final int[] KIND_TRIPLE_LOW_TOP = new int[]{0, 3, 3};
    public static final int[] KIND_TRIPLE_HIGH_TOP = new int[]{2, 3, 3};
    public static final int[] KIND_QUAD_MIXED = new int[]{2, 1, 1, 0};
    
    /**
     * Not copied: LevelInfo.scale passes this same array to the scaled wave.
     */
    public final int[] types;
    /**
     * minDuration and durationRange are the values LevelInfo.scale reduces by difficulty.
     */
    public int minDuration;
    public int durationRange;

    public SpawnWave(int[] types, int minDuration, int durationRange) {
        this.types = types;
        this.minDuration = minDuration;
        this.durationRange = durationRange;
    }
    
}
