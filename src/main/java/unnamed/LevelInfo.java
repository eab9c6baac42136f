package unnamed;

public final class LevelInfo {
    public final int timeLimit;
    public final int punchGoal;
    public final String description;
    public final int[] spawnCounts;
    public final SpawnWave[] enemies;

    public LevelInfo(int timeLimit, int punchGoal, String description, int[] spawnCounts, SpawnWave[] enemies) {
        this.timeLimit = timeLimit;
        this.punchGoal = punchGoal;
        this.description = description;
        this.spawnCounts = spawnCounts;
        this.enemies = enemies;
    }

    /**
     * Difficulty 0 returns this. 1 scales to 90% and 2 to 80%; any other value returns a copy at
     * 100%. Integer division truncates: minDuration 25 at 90% becomes 22, and time 45 at 80%
     * becomes 36. spawnCounts and punchGoal carry over unchanged, and the spawnCounts array is
     * shared.
     */
    public final LevelInfo scale(int difficulty) {
        if (difficulty == 0) {
            return this;
        }

        int percent = 100;

        if (difficulty == 1) {
            percent = 90;
        } else if (difficulty == 2) {
            percent = 80;
        }

        SpawnWave[] adjustedEnemyWaves = new SpawnWave[this.enemies.length];

        for (int i = 0; i < this.enemies.length; i++) {
            SpawnWave enemyWaveConfig = this.enemies[i];
            int newMinDuration = percent * enemyWaveConfig.minDuration / 100;
            int newDurationRange = percent * enemyWaveConfig.durationRange / 100;

            adjustedEnemyWaves[i] = new SpawnWave(enemyWaveConfig.types, newMinDuration, newDurationRange);
        }

        int newTimeLimit = percent * this.timeLimit / 100;

        return new LevelInfo(newTimeLimit, this.punchGoal, this.description, this.spawnCounts, adjustedEnemyWaves);
    }
}
