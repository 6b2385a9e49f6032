public final class GameState {
	int x;
	int lane = 0;
	int throwDelay;
	int action;
	int facing;
	int frame;
	int speed = 1;
	int damage = 20;
	int spawnRate = 5;
	int gold = 0;
	int[][] actionFrames = {{1, 1, 1, 1, 1, 1},{3, 3, 4, 4, 5, 5},{3, 3, 4, 4, 5, 5},{ 2, 2, 2, 2, 2, 2 }};
	int[] fireLanes = new int[5];
	int[] coldLanes = new int[5];
	int[] appleLanes = new int[5];
	int[] damagedTrees = new int[5];
	int[] gunLanes = new int[5];
	int[] itemCounts = {1,1,1,1,1,1};
}
