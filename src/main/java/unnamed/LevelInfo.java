package unnamed;

public final class LevelInfo {
    public final int timeLimit;
    public final int punchGoal;
    public final String description;
    public final int[] holeCounts;
    public final SpawnWave[] enemies;

    public LevelInfo(int timeLimit, int punchGoal, String description, int[] holeCounts, SpawnWave[] enemies) {
        this.timeLimit = timeLimit;
        this.punchGoal = punchGoal;
        this.description = description;
        this.holeCounts = holeCounts;
        this.enemies = enemies;
    }

    /**
     * Difficulty 0 returns this. 1 scales to 90% and 2 to 80%; any other value returns a copy at
     * 100%. Integer division truncates: chance 25 at 90% becomes 22, and time 45 at 80% becomes
     * 36. holeCounts and punchGoal carry over unchanged, and the holeCounts array is shared.
     */
    public final LevelInfo scale(int difficulty) {
        if (difficulty == 0) {
            return this;
        }

        int divisorLevel = 100;

        if (difficulty == 1) {
            divisorLevel = 90;
        } else if (difficulty == 2) {
            divisorLevel = 80;
        }

        SpawnWave[] adjustedEnemyWaves = new SpawnWave[this.enemies.length];

        for (int i = 0; i < this.enemies.length; i++) {
            SpawnWave enemyWaveConfig = this.enemies[i];
            int newChance = divisorLevel * enemyWaveConfig.chance / 100;
            int newDuration = divisorLevel * enemyWaveConfig.duration / 100;

            adjustedEnemyWaves[i] = new SpawnWave(enemyWaveConfig.holes, newChance, newDuration);
        }

        int newTimeLimit = divisorLevel * this.timeLimit / 100;

        return new LevelInfo(newTimeLimit, this.punchGoal, this.description, this.holeCounts, adjustedEnemyWaves);
    }
}
