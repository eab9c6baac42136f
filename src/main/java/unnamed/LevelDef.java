/*
 * Holds one level's settings in final fields; scaled derives a copy with shorter times for a
 * harder stage.
 */
package unnamed;

/**
 * Class that defines a single level.
 */
public final class LevelDef
{
    public final int timeLimit; // Level time limit.
    public final int punchesRequired; // Number of punches required.

    public final String description;
    /**
     * holeCounts[i] is how many times rounds[i] is spawned, so both arrays must be equally long.
     */
    public final int[] holeCounts;
    public final IndexedShape[] rounds;

    public LevelDef(int timeLimit, int punchesRequired, String description, int[] holeCounts, IndexedShape[] rounds)
    {
        this.timeLimit = timeLimit;
        this.punchesRequired = punchesRequired;
        this.description = description;
        this.holeCounts = holeCounts;
        this.rounds = rounds;
    }

    /**
     * Stage 0 returns this object; stage 1 uses 90 percent, stage 2 uses 80 percent, and any other
     * stage gets a new copy at 100 percent. Integer division rounds down, so at stage 2 a round of
     * (15, 8) becomes (12, 6). The count array, text and punch count are shared with the new copy,
     * not copied.
     */
    public final LevelDef scaled(int stage)
    {
        if (stage == 0)
        {
            return this;
        }
        else
        {
            final int percent = stage == 1 ? 90 : (stage == 2 ? 80 : 100);
            final IndexedShape[] rounds = new IndexedShape[this.rounds.length];

            for (int i = 0; i < this.rounds.length; i++)
            {
                IndexedShape round = this.rounds[i];
                final int time = ((percent * round.offsetX) / 100);
                final int pattern = ((percent * round.offsetY) / 100);

                rounds[i] = new IndexedShape(round.indices, time, pattern);
            }

            final int time = (percent * this.timeLimit) / 100;

            return new LevelDef(time, punchesRequired, description, holeCounts, rounds);
        }
    }
}
