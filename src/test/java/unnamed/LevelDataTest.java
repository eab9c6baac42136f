/*
 * Checks the level table on its own, building LevelData and LevelInfo directly with no loop or
 * screen. It covers how difficulty scales the time limit and wave durations, the ticks at which
 * waves spawn and how many there are, and each world's hole count, progress index and bonus-level
 * edges.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * The level table that feeds the board.
 */
public class LevelDataTest {

    @Test
    public void hardAndMasochistScaleTimeAndWavesToNinetyAndEightyPercent() {
        // Indexed by difficulty 0, 1 and 2. Level 7's 40-second limit is scaled before it becomes
        // ticks, so difficulty 2 expects toTicks(32). The punch goal stays 50 at every difficulty.
        int[] percent = {100, 90, 80};
        for (int difficulty = 0; difficulty < 3; difficulty++) {
            LevelData level = new LevelData(7, difficulty);
            assertEquals(GfxUtil.toTicks(40 * percent[difficulty] / 100), level.timeLimit);
            assertEquals(50, level.punches);
        }
        // The expected values follow truncated 90% and 80%: 25 becomes 22 at scale 1, and 45
        // becomes 36 at scale 2. The punch goal of 35 is not scaled.
        LevelInfo info = new LevelInfo(45, 35, "", new int[] {1}, new SpawnWave[] {new SpawnWave(SpawnWave.KIND_SINGLE_LOW, 25, 10)});
        assertEquals(22, info.scale(1).enemies[0].minDuration);
        assertEquals(36, info.scale(2).timeLimit);
        assertEquals(35, info.scale(2).punchGoal);
    }

    @Test
    public void everyWaveOfTheTableSpawnsOnceWithinTheLevelTime() {
        int[] waves = {15, 50, 80};
        int[] levels = {1, 3, 9};
        for (int i = 0; i < levels.length; i++) {
            LevelData level = new LevelData(levels[i], 2);
            int spawned = 0;
            // Scans 100 ticks past the limit so a late spawn would still be seen. A Vector counts
            // once per wave it holds.
            for (int tick = 0; tick < level.timeLimit + 100; tick++) {
                Object at = level.getSpawnAt(tick);
                if (at == null) continue;
                assertTrue(tick >= 10 && tick < level.timeLimit - 30);
                spawned += at instanceof Vector ? ((Vector) at).size() : 1;
            }
            assertEquals(waves[i], spawned);
        }
    }

    @Test
    public void worldsSetTheHolesTheProgressIndexAndTheWorldEnds() {
        int[] firstLevels = {1, 5, 11, 15, 21};
        int[] holes = {4, 6, 4, 6, 9};
        for (int world = 0; world < 5; world++) {
            LevelData level = new LevelData(firstLevels[world], 1);
            assertEquals(holes[world], level.holeCount);
            assertEquals(5 + world + 1, level.getIndex());
            assertEquals(0, level.getLevelInWorld());
            // The answer depends on the LevelData asked: the level after a world's first level
            // calls that first level a bonus level, and the first level does not call itself one.
            assertTrue(new LevelData(firstLevels[world] + 1, 0).isBonusLevel(firstLevels[world]));
            assertFalse(level.isBonusLevel(firstLevels[world]));
        }
        assertTrue(new LevelData(29, 0).isBonusLevel(30));
        assertFalse(new LevelData(3, 0).isBonusLevel(4));
    }
}
