public final class Bullet {
	int x;
	int y;
	int speed;
	int frame;
	int[] animFrames;
	boolean offscreen;

	public Bullet() {
		animFrames = new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5 };
		offscreen = false;
	}
}
