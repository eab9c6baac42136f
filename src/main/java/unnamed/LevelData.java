/*
 * Builds the playing setup for one level from a fixed table of LevelInfo entries. The constructor
 * scales the entry for the chosen difficulty and derives a world from the level number. It then
 * picks the world's hole count and precomputes a random spawn schedule keyed by tick. During play,
 * getSpawnAt is asked for each tick, while getPunchMask and getDigit read the world's row of two
 * parallel tables, one entry per hole. getIndex, getLevelInWorld and isBonusLevel turn the level
 * number and difficulty into other numbers, and getDescription builds the intro text.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance fixes holeCount, timeLimit and punches at construction. The spawn table is drawn
 * at random, so two instances for the same level and difficulty usually schedule different ticks.
 */
public final class LevelData {
    /**
     * Entry order is the level number. The world ranges in the constructor, getLevelInWorld and
     * isBonusLevel all use fixed level numbers, so inserting an entry shifts every level after it.
     * buildSpawnTable reads enemies[i] for each spawnCounts[i], so a spawnCounts array must never
     * be longer than its enemies array.
     */
    private static final LevelInfo[] levels = new LevelInfo[] {
        // 1. Level 1
        new LevelInfo(20, 10, "Here we go!", new int[]{15
        }, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 20, 5),}),

        // 2. Level 2
        new LevelInfo(30, 20, "Somewhat faster this time!", new int[]{25}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 15, 8),}),

        // 3. Level 3
        new LevelInfo(30, 20, "Dummies!", new int[]{30, 20}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 15, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 20, 10),}),

        // 4. Level 4
        new LevelInfo(40, 30, "Doubles!", new int[]{20, 20}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_DOUBLE_LOW, 20, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 15, 10),}),

        // 5. Level 5
        new LevelInfo(30, 20, "6 holes!", new int[]{30, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 20, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 30, 10),}),

        // 6. Level 6
        new LevelInfo(30, 20, "Reapers!", new int[]{20, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 20, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_HIGH, 30, 15),}),

        // 7. Level 7
        new LevelInfo(40, 50, "Watch the triplets!", new int[]{20, 5}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW, 25, 25),
            new SpawnWave(SpawnWave.KIND_SINGLE_HIGH, 40, 10),}),

        // 8. Level 8
        new LevelInfo(40, 25, "Target Practice!", new int[]{33}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW_MID, 15, 10),}),

        // 9. Level 9
        new LevelInfo(50, 55, "Button Mashing Madness!", new int[]{40, 20, 10, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 20, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_LOW, 35, 15),
            new SpawnWave(SpawnWave.KIND_SINGLE_HIGH, 45, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 10, 10),}),

        // 10. Level 10
        new LevelInfo(30, 25, "Double Reapers!", new int[]{20, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 25, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_HIGH, 40, 20),}),

        // 11. Level 11
        new LevelInfo(30, 40, "Back to 4 holes!", new int[]{10, 10, 5}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW, 25, 15),
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 10, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_HIGH, 40, 10),}),

        new LevelInfo(50, 40, "4 holes is too easy right? Not with dynamites!", new int[]{20, 10, 10, 10, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 10, 20),
            new SpawnWave(SpawnWave.KIND_DOUBLE_LOW, 40, 20),
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 10, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_HIGH, 25, 20),
            new SpawnWave(SpawnWave.KIND_SINGLE_TOP, 20, 20),}),

        new LevelInfo(40, 45, "All Hell broke loose!", new int[]{10, 20, 10, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW, 35, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_TOP, 25, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 10, 20),
            new SpawnWave(SpawnWave.KIND_DOUBLE_HIGH, 40, 20),}),

        new LevelInfo(40, 40, "Reapers and Dynamites!", new int[]{20, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_DOUBLE_HIGH, 35, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_MIXED, 20, 10),}),

        new LevelInfo(40, 25, "Target Practice Take Two", new int[]{30}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_TRIPLE_MIXED, 20, 10),}),

        // 16. Level 16
        new LevelInfo(30, 30, "Dummies and more dummies!", new int[]{10, 10, 20, 5}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 50, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_LOW, 20, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_HIGH, 20, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_TOP, 20, 10),}),

        new LevelInfo(40, 30, "Reaper Triplets!", new int[]{10, 10, 20}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 20, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 25, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_HIGH, 35, 10),}),

        new LevelInfo(50, 50, "Button Mashing Madness Take Three", new int[]{20, 15, 5, 2, 5}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 15, 20),
            new SpawnWave(SpawnWave.KIND_DOUBLE_LOW, 20, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_HIGH, 35, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 55, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_MIXED, 25, 10),}),

        new LevelInfo(40, 50, "Triplets strike back!", new int[]{10, 10, 5}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW_TOP_LOW, 25, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW, 35, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_HIGH, 45, 10),}),

        new LevelInfo(30, 20, "Suicidal Triplets!", new int[]{10, 10, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_TRIPLE_MIXED, 25, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW_TOP, 25, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_HIGH_TOP, 25, 10),}),

        // 21. Level 21
        new LevelInfo(40, 35, "Introduction to 9 holes!", new int[]{15, 10, 10, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 25, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_LOW, 30, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_HIGH, 40, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 70, 10),}),

        new LevelInfo(40, 40, "Lets get going!", new int[]{15, 10, 10, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 20, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 45, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW, 35, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_HIGH, 35, 20),}),

        new LevelInfo(40, 30, "Target Practice Take Three!", new int[]{20, 20}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_TRIPLE_HIGH_MID, 25, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW_TOP, 25, 10),}),

        new LevelInfo(50, 40, "Reaper Hell!", new int[]{10, 10, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_HIGH, 25, 20),
            new SpawnWave(SpawnWave.KIND_DOUBLE_HIGH, 35, 20),
            new SpawnWave(SpawnWave.KIND_TRIPLE_HIGH, 50, 20),}),

        new LevelInfo(40, 30, "Quartets!", new int[]{20}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_QUAD_MIXED, 30, 10),}),

        // 26. Level 26
        new LevelInfo(50, 50, "Button Mashing Madness Take Four!", new int[]{10, 10, 5, 5, 10, 5}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 25, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_LOW, 35, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW, 45, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_TOP, 25, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_HIGH, 35, 10),
            new SpawnWave(SpawnWave.KIND_QUAD_MIXED, 35, 10),}),

        new LevelInfo(45, 35, "Use slow dummies to your advantage!", new int[]{20, 10, 10, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_MID, 75, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_LOW, 30, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_HIGH, 40, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_HIGH, 55, 10),}),

        new LevelInfo(50, 45, "Suicidal Tendency!", new int[]{10, 10, 10, 10, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_SINGLE_TOP, 25, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_HIGH_TOP, 35, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW_TOP_LOW, 35, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW_TOP, 25, 10),
            new SpawnWave(SpawnWave.KIND_QUAD_MIXED, 35, 10),}),

        new LevelInfo(50, 100, "The Ultimate Level!", new int[]{20, 20, 10, 5, 10, 10}, new SpawnWave[]{
            new SpawnWave(SpawnWave.KIND_DOUBLE_LOW, 25, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW, 35, 10),
            new SpawnWave(SpawnWave.KIND_SINGLE_HIGH, 35, 10),
            new SpawnWave(SpawnWave.KIND_DOUBLE_HIGH, 60, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_HIGH_TOP, 40, 10),
            new SpawnWave(SpawnWave.KIND_TRIPLE_LOW_TOP, 25, 10),}),};

    /**
     * The difficulty-scaled entry. At difficulty 0, LevelInfo.scale returns the table entry
     * itself, so this is then the same object as levels[levelNumber - 1] and must not be changed.
     */
    private LevelInfo level;

    /**
     * levelNumber is 1-based. difficulty goes to LevelInfo.scale, where 1 and 2 shorten timings
     * and 0 or any other value keeps them.
     */
    public final int holeCount, difficulty, levelNumber;
    /**
     * timeLimit is in ticks, converted by GfxUtil.toTicks from the scaled table time. punches
     * comes from the unscaled entry, and scale keeps punchGoal unchanged anyway.
     */
    public final int timeLimit, punches;

    /**
     * One of 1 to 5, assigned only in the constructor.
     */
    private int world;
    /**
     * Keys are Integer ticks; each value is one SpawnWave or a Vector of them.
     */
    private final Hashtable spawnTable;

    /**
     * One row per world, read at world - 1, and each row is as long as that world's hole count: 4,
     * 6, 4, 6 and 9. Every mask is a single bit, 1 << (21 + d), where d is the value at the same
     * position in digits, so digit 4 pairs with 1 << 25. Keep both tables in step when a row
     * changes.
     */
    private static final int[][] punchMasks = new int[][]{
        new int[]{1 << 22, 1 << 24, 1 << 25, 1 << 27},
        new int[]{1 << 22, 1 << 24, 1 << 25, 1 << 27, 1 << 28, 1 << 30},
        new int[]{1 << 22, 1 << 24, 1 << 25, 1 << 27},
        new int[]{1 << 22, 1 << 24, 1 << 25, 1 << 27, 1 << 28, 1 << 30},
        new int[]{1 << 22, 1 << 23, 1 << 24, 1 << 25, 1 << 26, 1 << 27, 1 << 28, 1 << 29, 1 << 30},};

    /**
     * Same shape as punchMasks, row for row. getDigit returns these values as strings.
     */
    private static final byte[][] digits = new byte[][]{
        new byte[]{1, 3, 4, 6},
        new byte[]{1, 3, 4, 6, 7, 9},
        new byte[]{1, 3, 4, 6},
        new byte[]{1, 3, 4, 6, 7, 9},
        new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9,},};

    /**
     * levelNumber must be between 1 and levels.length. A value of 0 or a larger value throws
     * ArrayIndexOutOfBoundsException at the table lookup, before any field is set.
     */
    public LevelData(int levelNumber, int difficulty) {
        this.level = levels[levelNumber - 1].scale(difficulty);
        this.levelNumber = levelNumber;
        this.difficulty = difficulty;

        // Levels 1-4 are world 1, 5-10 world 2, 11-14 world 3, 15-20 world 4 and the rest world 5.
        // For example, level 12 passes the 4 and 10 tests and stops at world 3.
        this.world = levelNumber <= 4 ? 1 : levelNumber <= 10 ? 2 : levelNumber <= 14 ? 3 : levelNumber <= 20 ? 4 : 5;

        int holeCount;
        // Worlds 1 and 3 get 4 holes, 2 and 4 get 6, and every other world gets 9, matching the
        // row lengths of punchMasks and digits.
        switch (this.world) {
            case 1:
            case 3:
                holeCount = 4;
                break;
            case 2:
            case 4:
                holeCount = 6;
                break;
            default:
                holeCount = 9;
                break;
        }

        this.holeCount = holeCount;
        // Uses the scaled time, so higher difficulty shortens the level: level 2 at difficulty 2
        // has 30 * 80 / 100 = 24 before conversion.
        this.timeLimit = GfxUtil.toTicks(this.level.timeLimit);
        this.punches = levels[levelNumber - 1].punchGoal;

        // Must come last, because buildSpawnTable reads this.timeLimit and level, which are both
        // assigned above.
        spawnTable = buildSpawnTable();
    }

    /**
     * Combines difficulty and world into one number, e.g. difficulty 1 in world 3 gives 1 * 5 + 3
     * = 8. For difficulty 0, 1 or 2 and world 1 to 5, the results 1 to 15 are all distinct.
     */
    public final int getIndex() {
        return this.difficulty * 5 + this.world;
    }

    /**
     * Maps a tick (Integer) to either one SpawnWave or a Vector of them when several land on the
     * same tick. One entry is made per unit of spawnCounts, e.g. {20, 10} gives 30 spawns. The
     * scaled timeLimit feeds the base tick, e.g. 400 ticks gives current = 360.
     */
    private final Hashtable buildSpawnTable() {
        Hashtable spawnTable = new Hashtable();

        int endTime = this.timeLimit - 30;
        int current = endTime - 10;
        for (int i = 0; i < level.spawnCounts.length; i++) {
            for (int j = 0; j < level.spawnCounts[i]; j++) {
                // Ticks are drawn independently, so two spawns may land on the same tick; the
                // branches below merge them instead of overwriting.
                Integer time = new Integer(GfxUtil.randomInt(current) + 10);

                Object existing;
                if ((existing = spawnTable.get(time)) != null) {
                    // The first collision on a tick replaces the single SpawnWave with a Vector of
                    // both. Later collisions append, so a tick drawn three times holds a Vector of
                    // three.
                    if (existing instanceof Vector) {
                        ((Vector) existing).addElement(level.enemies[i]);
                    } else {
                        Vector newlist = new Vector(2);
                        newlist.addElement(existing);
                        newlist.addElement(level.enemies[i]);

                        spawnTable.put(time, newlist);
                    }
                } else {
                    spawnTable.put(time, level.enemies[i]);
                }
            }
        }

        return spawnTable;
    }

    /**
     * Returns null for a tick with no spawn, otherwise a SpawnWave or a Vector of SpawnWave, so
     * callers must test the type before use.
     */
    public final Object getSpawnAt(int time) {
        return this.spawnTable.get(new Integer(time));
    }

    /**
     * True when x is one of 1, 5, 11, 15, 21 or 30 and is not the current level: on level 5, x = 5
     * gives false and x = 11 gives true. 1, 5, 11, 15 and 21 are the first levels of worlds 1 to
     * 5.
     */
    public final boolean isBonusLevel(int x) {
        return x != this.levelNumber && (x == 1 || x == 5 || x == 11 || x == 15 || x == 21 || x == 30);
    }

    public final String getDescription() {
        // For level 3 the text reads LEVEL 3, the level's line, a blank line, Punch 20!, a blank
        // line and the continue prompt, separated by newlines.
        StringBuffer res = new StringBuffer("LEVEL ");
        res.append(this.levelNumber);
        res.append("\n");
        res.append(levels[this.levelNumber - 1].description);
        res.append("\n\n");
        res.append("Punch " + this.punches + "!\n\n");
        res.append("Press any key to continue");
        return res.toString();
    }

    public final int getLevelInWorld() {
        // 0-based position inside the world, found by subtracting the world's first level: level 7
        // is in world 2 and gives 7 - 5 = 2. These offsets must match the world ranges in the
        // constructor.
        switch (this.world) {
            case 1:
                return this.levelNumber - 1;
            case 2:
                return this.levelNumber - 5;
            case 3:
                return this.levelNumber - 11;
            case 4:
                return this.levelNumber - 15;
            default:
                return this.levelNumber - 21;
        }
    }

    public final int getWorld() {
        return Math.max(1, this.world);
    }

    /**
     * i must be below holeCount, the length of this world's row; in world 2, i = 5 gives 1 << 30.
     */
    public final int getPunchMask(int i) {
        return punchMasks[this.world - 1][i];
    }

    /**
     * Index i names the same hole as getPunchMask(i): in world 1, index 2 gives "4", paired with 1
     * << 25.
     */
    public final String getDigit(int index) {
        return String.valueOf(digits[this.world - 1][index]);
    }
}
