import java.util.Random;

public final class GameUtil {

	private static Random random = new Random();

	public static int randomInt(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean intersects(int x, int y, int width, int height,
			int x2, int y2, int width2, int height2) {
		if (x + width < x2 || x > x2 + width2 || y + height < y2
				|| y > y2 + height2) {
			return false;
		} else {
			return true;
		}
	}

	/** Empty bullets, enemies, dust, etc. */
	public static void clearLists() {
		GameScreen.wheels.removeAllElements();
		GameScreen.bullets.removeAllElements();
		GameScreen.enemies.removeAllElements();
		GameScreen.flowers.removeAllElements();
		GameScreen.effects.removeAllElements();
		GameScreen.drops.removeAllElements();
		GameScreen.guns.removeAllElements();
		Intro.dust.removeAllElements();
	}

	public static void spawnEnemy() {
		Enemy e;
		int kinds;
		if (GameScreen.level < 3) {
			kinds = 3;
		} else if (GameScreen.level < 6) {
			kinds = 4;
		} else if (GameScreen.level < 9) {
			kinds = 5;
		} else if (GameScreen.level < 13) {
			kinds = 6;
		} else if (GameScreen.level < 17) {
			kinds = 7;
		} else {
			kinds = 8;
		}
		int kind = randomInt(0, kinds);
		e = new Enemy(kind);
		e.lane = randomInt(0, 5);
		e.x = (e.lane * GameCanvas.screenWidth) / 5 + 12;
		e.y = randomInt(-20, 1);
		GameScreen.enemies.addElement(e);
	}
	public static void spawnBullet(int x, int y, int speed, int recovered) {
		Bullet b;

		b = new Bullet();
		b.x = x;
		b.y = y;
		b.speed = speed;
		GameScreen.bullets.addElement(b);
	}
	public static void spawnScenery(int x, int y, int frame) {
		Background b;

		b = new Background();
		b.x = x;
		b.y = y;
		b.frame = frame;
		GameScreen.flowers.addElement(b);
	}
	public static void spawnPickup(int x, int y) {
		Cursor c;
		int item = -1;
		int chance = randomInt(0, 180);
		switch (chance) {
		case 11:
		case 12:
		case 13:
		case 14:
			item = 1;
			break;
		case 21:
		case 22:
		case 23:
		case 24:
			item = 0;
			break;
		case 31:
		case 32:
		case 33:
		case 34:
			item = 2;
			break;
		case 5:
		case 6:
		case 7:
			item = 3;
			break;
		case 15:
		case 16:
			item = 4;
			break;
		case 25:
			item = 5;
			break;
		}
		c = new Cursor();
		c.x = x;
		c.y = y;
		c.frame = 0;
		c.item = item;
		GameScreen.drops.addElement(c);
	}
	private static void fillArray(int[] array, int value) {
		for (int i = 0; i < array.length; i++) {
			array[i] = value;
		}
	}

	public final void reset() {
		fillArray(GameScreen.player.itemCounts, 1);
		fillArray(GameScreen.player.fireLanes, 0);
		fillArray(GameScreen.player.coldLanes, 0);
		fillArray(GameScreen.player.appleLanes, 0);
		fillArray(GameScreen.player.gunLanes, 0);
		fillArray(GameScreen.player.damagedTrees, 0);
		GameScreen.player.gold = 0;
	}
}
