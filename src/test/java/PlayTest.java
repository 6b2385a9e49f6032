import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class PlayTest {

	/** The lowest walking monster on the field, once one has come. */
	private static Object monster(Phone phone) throws Exception {
		Vector enemies = (Vector) phone.get("GameScreen.enemies");
		Object[] lowest = new Object[1];
		assertTrue(Phone.eventually(() -> {
			for (int i = 0; i < enemies.size(); i++) {
				Object monster = enemies.elementAt(i);
				if (Phone.num(monster, "state") == 0 && (lowest[0] == null || Phone.num(monster, "y") > Phone.num(lowest[0], "y"))) {
					lowest[0] = monster;
				}
			}
			return lowest[0] != null;
		}));
		return lowest[0];
	}

	/** Puts a monster in the first lane at the given height. */
	private static Object monsterInFirstLane(Phone phone, int y) throws Exception {
		Object monster = monster(phone);
		Phone.set(monster, "lane", 0);
		Phone.set(monster, "x", 12);
		Phone.set(monster, "y", y);
		return monster;
	}

	@Test
	public void thePlayerMovesAndThrowsPillsThatKillMonsters() throws Exception {
		Phone phone = Phone.playing();
		Object monster = monster(phone);
		int y = Phone.num(monster, "y");
		assertTrue(y < 10);
		Thread.sleep(300);
		assertTrue(Phone.num(monster, "y") > y);

		phone.press('6');
		phone.waitFor("GameScreen.player.action", 0);
		assertEquals(1, phone.num("GameScreen.player.lane"));
		assertEquals(phone.num("GameCanvas.screenWidth") / 5, phone.num("GameScreen.player.x"));
		phone.press('4');
		phone.waitFor("GameScreen.player.action", 0);
		assertEquals(0, phone.num("GameScreen.player.x"));

		monster = monster(phone);
		for (int lane = 0; lane < Phone.num(monster, "lane"); lane++) {
			phone.press('6');
			phone.waitFor("GameScreen.player.action", 0);
		}
		int health = Phone.num(monster, "health");
		phone.press('5');
		assertEquals(1, ((Vector) phone.get("GameScreen.bullets")).size());
		final Object target = monster;
		assertTrue(Phone.eventually(() -> Phone.num(target, "health") < health));
		assertEquals(health - 20, Phone.num(monster, "health"));
		for (int i = 0; i < 5 && Phone.num(monster, "health") > 0; i++) {
			phone.press('5');
			Thread.sleep(300);
		}
		assertTrue(Phone.num(monster, "state") >= 2);
		Thread.sleep(1500);
		int[] counts = (int[]) phone.get("GameScreen.player.itemCounts");
		int items = counts[0] + counts[1] + counts[2] + counts[3] + counts[4] + counts[5];
		assertTrue(phone.num("GameScreen.player.gold") > 0 || items > 6);
	}

	@Test
	public void eachItemUsesOneAndDoesItsWork() throws Exception {
		Phone phone = Phone.playing();
		int[] counts = (int[]) phone.get("GameScreen.player.itemCounts");
		Vector effects = (Vector) phone.get("GameScreen.effects");
		phone.press('1');
		phone.press('1');
		phone.press('2');
		assertEquals(2, effects.size());
		assertEquals(0, Phone.num(effects.elementAt(0), "type"));
		assertEquals(1, Phone.num(effects.elementAt(1), "type"));
		phone.press('7');
		assertEquals(1, counts[3]);
		((int[]) phone.get("GameScreen.player.damagedTrees"))[0] = 1;
		phone.press('7');
		assertEquals(0, ((int[]) phone.get("GameScreen.player.damagedTrees"))[0]);
		phone.press('8');
		assertEquals(1, ((Vector) phone.get("GameScreen.guns")).size());
		assertArrayEquals(new int[] { 0, 0, 1, 0, 0, 1 }, counts);

		Object monster = monsterInFirstLane(phone, 30);
		int health = Phone.num(monster, "health");
		assertTrue(Phone.eventually(() -> Phone.num(monster, "health") < health));
		assertEquals(2, Phone.num(monster, "period"));
		((Vector) phone.get("GameScreen.bullets")).removeAllElements();
		Thread.sleep(1500);
		assertTrue(((Vector) phone.get("GameScreen.bullets")).size() > 0);

		phone.press('9');
		phone.press('9');
		assertEquals(5, ((Vector) phone.get("GameScreen.wheels")).size());
		assertEquals(0, counts[5]);
		Object touched = monsterInFirstLane(phone, 150);
		assertTrue(Phone.eventually(() -> Phone.num(touched, "state") >= 2));
	}

	@Test
	public void aMonsterStoppedByTheAppleWalksOnWhenItIsGone() throws Exception {
		Phone phone = Phone.playing();
		phone.press('3');
		assertEquals(1, ((int[]) phone.get("GameScreen.player.appleLanes"))[0]);
		Object monster = monsterInFirstLane(phone, 100);
		assertTrue(Phone.eventually(() -> Phone.num(monster, "state") == 1));
		int y = Phone.num(monster, "y");
		Thread.sleep(300);
		assertEquals(y, Phone.num(monster, "y"));
		Phone.set(((Vector) phone.get("GameScreen.effects")).firstElement(), "life", 1);
		Thread.sleep(300);
		assertEquals(0, Phone.num(monster, "state"));
		assertTrue(Phone.num(monster, "y") > y);
	}

	@Test
	public void eachStageRaisesTheGameAndSavesWhatContinueReadsBack() throws Exception {
		Phone phone = Phone.playing();
		phone.press('1');
		phone.set("GameScreen.player.gold", Integer.valueOf(33));
		int interval = phone.num("GameCanvas.world.spawnInterval");
		phone.set("GameCanvas.world.tick", Integer.valueOf(995));
		phone.waitFor("GameScreen.level", 2);
		assertEquals(Boolean.TRUE, phone.get("GameCanvas.world.showLevel"));
		assertEquals(interval - 2, phone.num("GameCanvas.world.spawnInterval"));
		assertEquals(4, phone.num("Enemy.healthBonus"));
		assertEquals(6, phone.num("GameScreen.player.speed"));
		assertEquals(22, phone.num("GameScreen.player.damage"));
		Thread.sleep(300);
		assertTrue(((Vector) phone.get("GameScreen.flowers")).size() > 0);
		int[] save = { 2, 0, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 33, 6, 22, 0 };
		assertArrayEquals(RecordStorage.intsToBytes(save), phone.record("save"));

		phone.atMenu(false);
		phone.press('8');
		phone.press('5');
		phone.waitFor("GameCanvas.screenState", 0);
		assertEquals(2, phone.num("GameScreen.level"));
		assertArrayEquals(new int[] { 0, 1, 1, 1, 1, 1 }, (int[]) phone.get("GameScreen.player.itemCounts"));
		assertEquals(33, phone.num("GameScreen.player.gold"));
		assertEquals(6, phone.num("GameScreen.player.speed"));
		assertEquals(22, phone.num("GameScreen.player.damage"));
	}

	@Test
	public void pauseStopsTheGameUntilResumedOrLeft() throws Exception {
		Phone phone = Phone.playing();
		phone.press(Phone.LEFT_SOFT);
		assertEquals(Boolean.TRUE, phone.get("GameCanvas.world.paused"));
		int tick = phone.num("GameCanvas.world.tick");
		phone.press('6');
		assertEquals(1, phone.num("GameCanvas.world.pauseSelection"));
		phone.press('4');
		assertEquals(tick, phone.num("GameCanvas.world.tick"));
		phone.press('5');
		assertEquals(Boolean.FALSE, phone.get("GameCanvas.world.paused"));
		assertTrue(phone.num("GameCanvas.world.tick") > tick);

		monster(phone);
		phone.press(Phone.LEFT_SOFT);
		phone.press('6');
		phone.press('5');
		assertEquals(2, phone.num("GameCanvas.screenState"));
		assertTrue(((Vector) phone.get("GameScreen.enemies")).isEmpty());
	}

	@Test
	public void theSecondMonsterPastADamagedTreeEndsTheGame() throws Exception {
		Phone phone = Phone.playing();
		int bottom = phone.num("GameCanvas.screenHeight") + 1;
		Object monster = monsterInFirstLane(phone, bottom);
		Thread.sleep(150);
		assertEquals(1, ((int[]) phone.get("GameScreen.player.damagedTrees"))[0]);
		assertEquals(0, phone.num("GameCanvas.screenState"));
		assertTrue(!((Vector) phone.get("GameScreen.enemies")).contains(monster));
		monsterInFirstLane(phone, bottom);
		phone.waitFor("GameCanvas.screenState", 1);

		Vector dust = (Vector) phone.get("Intro.dust");
		assertTrue(Phone.eventually(() -> !dust.isEmpty()));
		phone.set("TMidlet.instance.canvas.lostScreen.timer", Integer.valueOf(200));
		assertTrue(Phone.eventually(() -> phone.num("TMidlet.instance.canvas.lostScreen.curtainX") < -20));
		assertEquals(Boolean.FALSE, phone.get("TMidlet.instance.canvas.lostScreen.scrolling"));
		phone.press(Phone.RIGHT_SOFT);
		assertEquals(2, phone.num("GameCanvas.screenState"));
	}
}
