public final class GameState {
	int score;
	int timer = 0;
	int combo;
	int lives;
	int facing;
	int selected;
	int speed = 1;
	int maxEnemies = 20;
	int spawnRate = 5;
	int mode = 0;
	int[][] laneOffsets = {{1, 1, 1, 1, 1, 1},{3, 3, 4, 4, 5, 5},{3, 3, 4, 4, 5, 5},{ 2, 2, 2, 2, 2, 2 }};
	int[] attackTimers = new int[5];
	int[] hitTimers = new int[5];
	int[] moveTimers = new int[5];
	int[] cooldowns = new int[5];
	int[] effectTimers = new int[5];
	int[] laneCounts = {1,1,1,1,1,1};
}
