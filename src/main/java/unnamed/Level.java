/*
 * Builds the playable data for one level and stage. It picks the level's LevelDef, scales it for
 * the stage, derives a tier from the level number, and precomputes a table of which shapes spawn
 * at which tick. getSpawn then looks up what is due at a given tick, while the tier-based
 * accessors give the hole count, per-hole lookup rows and the level's position within its tier.
 * Levels are numbered from 1 and map onto the 29 LEVELS entries, and every field is set during
 * construction.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class Level
{
    /**
     * Entry i defines level i + 1 as time limit, punches required, intro text, per-round spawn
     * counts and the rounds themselves. In every entry the count array and the round array have
     * the same length, because buildSpawnTable pairs them by index.
     */
    private static final LevelDef[] LEVELS = new LevelDef[] {
            new LevelDef(
                    20,
                    10,
                    "Here we go!",
                    new int[] { 15 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 20, 5)
                    }),
            new LevelDef(
                    30,
                    20,
                    "Somewhat faster this time!",
                    new int[] { 25 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 15, 8)
                    }),
            new LevelDef(
                    30,
                    20,
                    "Dummies!",
                    new int[] { 30, 20 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 15, 10),
                            new IndexedShape(IndexedShape.SEQ_1, 20, 10)
                    }),
            new LevelDef(
                    40,
                    30,
                    "Doubles!",
                    new int[] { 20, 20 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0_0, 20, 10),
                            new IndexedShape(IndexedShape.SEQ_1, 15, 10)
                    }),
            new LevelDef(
                    30,
                    20,
                    "6 holes!",
                    new int[] { 30, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 20, 10),
                            new IndexedShape(IndexedShape.SEQ_1, 30, 10)
                    }),
            new LevelDef(
                    30,
                    20,
                    "Reapers!",
                    new int[] { 20, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 20, 10),
                            new IndexedShape(IndexedShape.SEQ_2, 30, 15)
                    }),
            new LevelDef(
                    40,
                    50,
                    "Watch the triplets!",
                    new int[] { 20, 5 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0_0_0, 25, 25),
                            new IndexedShape(IndexedShape.SEQ_2, 40, 10)
                    }),
            new LevelDef(
                    40,
                    25,
                    "Target Practice!",
                    new int[] { 33 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0_1_1, 15, 10)
                    }),
            new LevelDef(
                    50,
                    55,
                    "Button Mashing Madness!",
                    new int[] { 40, 20, 10, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 20, 10),
                            new IndexedShape(IndexedShape.SEQ_0_0, 35, 15),
                            new IndexedShape(IndexedShape.SEQ_2, 45, 10),
                            new IndexedShape(IndexedShape.SEQ_1, 10, 10)
                    }),
            new LevelDef(
                    30,
                    25,
                    "Double Reapers!",
                    new int[] { 20, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_2_2, 40, 20)
                    }),
            new LevelDef(
                    30,
                    40,
                    "Back to 4 holes!",
                    new int[] { 10, 10, 5 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0_0_0, 25, 15),
                            new IndexedShape(IndexedShape.SEQ_0, 10, 10),
                            new IndexedShape(IndexedShape.SEQ_2_2, 40, 10)
                    }),
            new LevelDef(
                    50,
                    40,
                    "4 holes is too easy right? Not with dynamites!",
                    new int[] { 20, 10, 10, 10, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 10, 20),
                            new IndexedShape(IndexedShape.SEQ_0_0, 40, 20),
                            new IndexedShape(IndexedShape.SEQ_1, 10, 10),
                            new IndexedShape(IndexedShape.SEQ_2, 25, 20),
                            new IndexedShape(IndexedShape.SEQ_3, 20, 20)
                    }),
            new LevelDef(
                    40,
                    45,
                    "All Hell broke loose!",
                    new int[] { 10, 20, 10, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0_0_0, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_3, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_0, 10, 20),
                            new IndexedShape(IndexedShape.SEQ_2_2, 40, 20),
                    }),
            new LevelDef(
                    40,
                    40,
                    "Reapers and Dynamites!",
                    new int[] { 20, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_2_2, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_3_2, 20, 10)
                    }),
            new LevelDef(
                    40,
                    25,
                    "Target Practice Take Two",
                    new int[] { 30 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_1_3_2, 20, 10)
                    }),
            new LevelDef(
                    30,
                    30,
                    "Dummies and more dummies!",
                    new int[] { 10, 10, 20, 5 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_1, 50, 10),
                            new IndexedShape(IndexedShape.SEQ_0_0, 20, 10),
                            new IndexedShape(IndexedShape.SEQ_2, 20, 10),
                            new IndexedShape(IndexedShape.SEQ_3, 20, 10)
                    }),
            new LevelDef(
                    40,
                    30,
                    "Reaper Triplets!",
                    new int[] { 10, 10, 20 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 20, 10),
                            new IndexedShape(IndexedShape.SEQ_1, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_2_2_2, 35, 10)
                    }),
            new LevelDef(
                    50,
                    50,
                    "Button Mashing Madness Take Three",
                    new int[] { 20, 15, 5, 2, 5 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 15, 20),
                            new IndexedShape(IndexedShape.SEQ_0_0, 20, 10),
                            new IndexedShape(IndexedShape.SEQ_2_2, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_1, 55, 10),
                            new IndexedShape(IndexedShape.SEQ_1_3_2, 25, 10)
                    }),
            new LevelDef(
                    40,
                    50,
                    "Triplets strike back!",
                    new int[] { 10, 10, 5 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0_3_0, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_0_0_0, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_2_2_2, 45, 10)
                    }),
            new LevelDef(
                    30,
                    20,
                    "Suicidal Triplets!",
                    new int[] { 10, 10, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_1_3_2, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_0_3_3, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_2_3_3, 25, 10)
                    }),
            new LevelDef(
                    40,
                    35,
                    "Introduction to 9 holes!",
                    new int[] { 15, 10, 10, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_0_0, 30, 10),
                            new IndexedShape(IndexedShape.SEQ_2, 40, 10),
                            new IndexedShape(IndexedShape.SEQ_1, 70, 10),
                    }),
            new LevelDef(
                    40,
                    40,
                    "Lets get going!",
                    new int[] { 15, 10, 10, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 20, 10),
                            new IndexedShape(IndexedShape.SEQ_1, 45, 10),
                            new IndexedShape(IndexedShape.SEQ_0_0_0, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_2_2, 35, 20),
                    }),
            new LevelDef(
                    40,
                    30,
                    "Target Practice Take Three!",
                    new int[] { 20, 20 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_2_1_1, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_0_3_3, 25, 10)
                    }),
            new LevelDef(
                    50,
                    40,
                    "Reaper Hell!",
                    new int[] { 10, 10, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_2, 25, 20),
                            new IndexedShape(IndexedShape.SEQ_2_2, 35, 20),
                            new IndexedShape(IndexedShape.SEQ_2_2_2, 50, 20)
                    }),
            new LevelDef(
                    40,
                    30,
                    "Quartets!",
                    new int[] { 20 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_2_1_1_0, 30, 10)
                    }),
            new LevelDef(
                    50,
                    50,
                    "Button Mashing Madness Take Four!",
                    new int[] { 10, 10, 5, 5, 10, 5 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_0_0, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_0_0_0, 45, 10),
                            new IndexedShape(IndexedShape.SEQ_3, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_2_2, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_2_1_1_0, 35, 10),
                    }),
            new LevelDef(
                    45,
                    35,
                    "Use slow dummies to your advantage!",
                    new int[] { 20, 10, 10, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_1, 75, 10),
                            new IndexedShape(IndexedShape.SEQ_0_0, 30, 10),
                            new IndexedShape(IndexedShape.SEQ_2_2, 40, 10),
                            new IndexedShape(IndexedShape.SEQ_2_2_2, 55, 10),
                    }),
            new LevelDef(
                    50,
                    45,
                    "Suicidal Tendency!",
                    new int[] { 10, 10, 10, 10, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_3, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_2_3_3, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_0_3_0, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_0_3_3, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_2_1_1_0, 35, 10),
                    }),
            new LevelDef(
                    50,
                    100,
                    "The Ultimate Level!",
                    new int[] { 20, 20, 10, 5, 10, 10 },
                    new IndexedShape[] {
                            new IndexedShape(IndexedShape.SEQ_0_0, 25, 10),
                            new IndexedShape(IndexedShape.SEQ_0_0_0, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_2, 35, 10),
                            new IndexedShape(IndexedShape.SEQ_2_2, 60, 10),
                            new IndexedShape(IndexedShape.SEQ_2_3_3, 40, 10),
                            new IndexedShape(IndexedShape.SEQ_0_3_3, 25, 10)
                    })
    };


    // Variables for the current level.
    private LevelDef currentLevel;

    // Level information.
    public final int level;
    /**
     * Stage 0 uses the level as defined; stages 1 and 2 shorten its times to 90 and 80 percent
     * (see LevelDef.scaled).
     */
    public final int stage;
    /**
     * Scaled time limit, in GfxUtil.toTicks units.
     */
    public final int timeLimit;
    /**
     * Copied from the level entry and shown in getDescription.
     */
    public final int punchesRequired;
    /**
     * 4, 6 or 9, chosen from the tier in the constructor.
     */
    public final int maxHoles;

    // Difficulty tier, derived from the level number.
    private int tier;

    // Time interval table.
    private final Hashtable spawnTable;

    // Table of flags.
    private static final int[][] FLAG_TABLE = new int[][]
        {
                // Difficulty 1
                { 0x00400000, 0x01000000, 0x02000000, 0x08000000 },

                // Difficulty 2
                { 0x00400000, 0x01000000, 0x02000000, 0x08000000, 0x10000000, 0x40000000 },

                // Difficulty 3
                { 0x00400000, 0x01000000, 0x02000000, 0x08000000 },

                // Difficulty 4
                { 0x00400000, 0x01000000, 0x02000000, 0x08000000, 0x10000000, 0x40000000 },

                // Difficulty 5
                { 0x00400000, 0x00800000, 0x01000000, 0x02000000, 0x04000000, 0x08000000, 0x10000000, 0x20000000, 0x40000000 }
        };

    /**
     * Parallel to FLAG_TABLE: in both tables, row tier - 1 has exactly maxHoles entries for that
     * tier (4, 6, 4, 6 and 9), and getFlag and getValueText index them the same way.
     */
    private static final byte[][] BYTE_TABLE = new byte[][]
        {
                { 1, 3, 4, 6 },
                { 1, 3, 4, 6, 7, 9 },
                { 1, 3, 4, 6 },
                { 1, 3, 4, 6, 7, 9 },
                { 1, 2, 3, 4, 5, 6, 7, 8, 9 }
        };

    /**
     * level must be 1 to 29, because LEVELS is read at level - 1 and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public Level(int level, int stage)
    {
        // scaled returns a new LevelDef for stages other than 0 and does not modify the shared
        // LEVELS entry.
        this.currentLevel = LEVELS[level -1].scaled(stage);

        this.level = level;
        this.stage = stage;

        // Tier bands: levels 1-4 give 1, 5-10 give 2, 11-14 give 3, 15-20 give 4 and higher levels
        // give 5; level 12, for example, is tier 3.
        this.tier = this.level <= 4 ? 1 :
                this.level <= 10 ? 2 :
                        this.level <= 14 ? 3 :
                                this.level <= 20 ? 4 : 5;

        // default covers tier 5, the only value not listed; tiers 2 and 4 share 6 holes, and tiers
        // 1 and 3 share 4.
        switch (this.tier)
        {
            default: this.maxHoles = 9; break;
            case 4:
            case 2: this.maxHoles = 6; break;
            case 3:
            case 1: this.maxHoles = 4; break;
        }

        // Converted with GfxUtil.toTicks, so the spawn ticks derived from it in buildSpawnTable
        // use the same units.
        this.timeLimit = GfxUtil.toTicks(currentLevel.timeLimit);
        // Taken from the unscaled entry; scaling keeps the same count, so stage does not change
        // it.
        this.punchesRequired = LEVELS[level -1].punchesRequired;

        // Must come last: buildSpawnTable reads currentLevel and timeLimit, which are set above.
        spawnTable = buildSpawnTable();
    }


    /**
     * Gives each stage a block of five numbers, one per tier: stage 0 covers 1 to 5, and stage 1
     * with tier 3 gives 8.
     */
    public final int getStageIndex()
    {
        return (stage * 5) + tier;
    }

    /*
     * Maps a spawn tick to the shape appearing at it, or to a Vector of shapes
     * when several fall on the same tick.
     */
    private final Hashtable buildSpawnTable()
    {
        final Hashtable table = new Hashtable();
        final int totalHits;
        final int span; // Time where hits will be uniformly distributed over.

        totalHits = 0;

        // The spawn window starts 10 ticks in and is 40 ticks shorter than the limit; a 200-tick
        // limit gives a span of 160.
        span = (timeLimit - 30) - 10;

        // Generate hits.
        for (int i = 0, t = 10; i < currentLevel.holeCounts.length; i++)
        {
            // Round i is scheduled holeCounts[i] times at random ticks; for level 3 that is 30
            // spawns of its first round and 20 of its second.
            for (int j = 0; j < currentLevel.holeCounts[i]; j++)
            {
                // Add to table.
                Integer time = new Integer(GfxUtil.randomInt(span) + t);
                Object check;

                // Spawns that land on the same tick are kept together: the first is stored alone,
                // the second turns the entry into a two-element Vector, and later ones are
                // appended to it.
                if ((check = table.get(time)) != null)
                {
                    // A Vector here means at least two shapes already share this tick.
                    if (check instanceof Vector)
                    {
                        ((Vector) check).addElement(this.currentLevel.rounds[i]);
                    }
                    else
                    {
                        // Capacity 2 fits the old and the new shape; the Vector grows if a third
                        // lands on this tick.
                        Vector list = new Vector(2);

                        list.addElement(check);
                        list.addElement(this.currentLevel.rounds[i]);

                        table.put(time, list);
                    }
                }
                else
                {
                    table.put(time, this.currentLevel.rounds[i]);
                }
            }
        }

        return table;
    }

    /**
     * Returns null when nothing spawns at this tick, a single IndexedShape for one spawn, or a
     * Vector of IndexedShape for several. A fresh Integer works as the key because Hashtable
     * compares keys with equals.
     */
    public final Object getSpawn(int time)
    {
        final Integer index = new Integer(time);

        return spawnTable.get(index);
    }

    /**
     * Returns false when levels equals this level, and otherwise true only for the listed numbers;
     * 1, 5, 11, 15 and 21 are the first levels of the five tiers. Example: while on level 5,
     * isBonusLevel(5) is false and isBonusLevel(11) is true.
     */
    public final boolean isBonusLevel(int levels)
    {
        if (levels == this.level)
        {
            return false;
        }
        if ((levels == 1) || (levels == 5) || (levels == 11) || (levels == 15) || (levels == 21) || (levels == 30))
        {
            return true;
        }

        return false;
    }

    /**
     * For level 3 this gives "LEVEL 3", "Dummies!", a blank line, "Punch 20!", a blank line and
     * "Press any key to continue", separated by line breaks.
     */
    public final String getDescription()
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append("LEVEL ");
        buffer.append(this.level);
        buffer.append("\n");
        buffer.append(LEVELS[level -1].description);
        buffer.append("\n\n");
        buffer.append(new StringBuffer().append("Punch ").append(punchesRequired).append("!\n\n").toString());
        buffer.append("Press any key to continue");

        return buffer.toString();
    }

    /**
     * Position of the level inside its tier band, counted from 0. The ranges are 0-3, 0-5, 0-3,
     * 0-5 and 0-8 for tiers 1 to 5, which match the row lengths of FLAG_TABLE and BYTE_TABLE.
     * Example: level 17 is tier 4 and gives 2.
     */
    public final int getIndexInTier()
    {
        switch (this.tier)
        {
            case 1: return this.level -1;
            case 2: return this.level -5;
            case 3: return this.level -11;
            case 4: return this.level -15;
            // case 5
            default: return this.level -21;
        }
    }

    /**
     * Returns the tier, 1 to 5; the constructor never sets it below 1.
     */
    public final int getDifficulty()
    {
        return Math.max(1, this.tier);
    }

    /**
     * i must be below maxHoles for the current tier, or the row read throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int getFlag(int i)
    {
        return FLAG_TABLE[this.tier -1][i];
    }

    /**
     * Returns the BYTE_TABLE entry at i for this tier as decimal text; i has the same bound as in
     * getFlag.
     */
    public final String getValueText(int i)
    {
        return String.valueOf(BYTE_TABLE[this.tier -1][i]);
    }
}
