/*
 * Runs the in-game screen, where the player moves between five lanes at the bottom and defends a
 * row of trees. Each frame, update advances every entity, reads keys from GameCanvas, places
 * items, spawns enemies and, every 1000 ticks, raises the level and saves progress; draw then
 * renders either the pause overlay or the playfield. Entity lists and the player are static, so
 * other classes can reach them and they outlive any one GameScreen instance. Lane positions are
 * derived throughout as screenWidth / 5 * lane.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameScreen {

	/**
	 * Shared player state: position, lane, action and animation frame, item counts, per-lane flags
	 * for placed items, and tree damage.
	 */
	static GameState				player		= new GameState();

	static GameUtil				spawner		= new GameUtil();

	/**
	 * Each list holds one entity kind, and draw and update walk them in parallel. The same object
	 * type is reused under several names: Stage for guns, Sprite for fire, cold and apple effects,
	 * Spawn for wheels, Cursor for drops.
	 */
	static Vector				bullets		= new Vector();

	static Vector				enemies		= new Vector();
	static Vector				guns		= new Vector();
	static Vector				effects		= new Vector();
	static Vector				wheels				= new Vector();
	static Vector				flowers		= new Vector();
	static Vector			   drops		= new Vector();

	
	/**
	 * Counts unpaused updates within a level; it is reset to 0 at each level-up, so tick % 1000 in
	 * update is effectively the tick inside the current level.
	 */
	int						tick			= 0;
	/**
	 * Enemies spawn when tick is a multiple of this value. It drops by 2 per level while above 5,
	 * so from 20 it goes 20, 18, ..., 6, 4 and then stays at 4.
	 */
	int					   spawnInterval		= 0;

	/**
	 * Number of scenery pieces planted this level; planting stops once it passes 16, which is
	 * after 17 spawns.
	 */
	private int			   sceneryCount;
	/**
	 * Advances even while paused, so the pause-menu and chest blinking keep animating.
	 */
	private int			   frameCounter;
	/**
	 * Index into GameStrings.pauseMenuItems; update wraps it at both ends.
	 */
	private int					pauseSelection;
	
	static int				   level	= 1;

	/**
	 * Stage title stays on screen from the start of a level until tick 50; after that the start
	 * label shows until tick 70.
	 */
	private boolean			   showLevel;
	private boolean				showStart;
	private boolean					paused;

	public GameScreen() {
		showLevel = true;
		showStart = false;
		paused = false;
	}

	public final void draw(Graphics g) {
		if (this.paused) {
			g.drawImage(Sprites.imgSubMenu,
				GameCanvas.screenWidth / 2 - 75,
				GameCanvas.screenHeight / 2 - 28, 0);

			Fonts.menuFont.drawString(g,
				GameStrings.pauseMenuItems[this.pauseSelection],
				GameCanvas.screenWidth / 2,
				GameCanvas.screenHeight / 2 - 23, 3);

			// On every third frame the chest icons use the second 15-pixel row, which makes them
			// flicker. Transforms 5 and 6 are MIDP's ROT90 and ROT270, so the two icons face
			// opposite ways.
			if (this.frameCounter % 3 == 0) {
				g.drawRegion(Sprites.imgChest, 0, 15, 19, 15, 5,
					GameCanvas.screenWidth / 2 - 45,
					GameCanvas.screenHeight / 2 - 23, 0);

				g.drawRegion(Sprites.imgChest, 0, 15, 19, 15, 6,
					GameCanvas.screenWidth / 2 + 32,
					GameCanvas.screenHeight / 2 - 23, 0);

			} else {
				g.drawRegion(Sprites.imgChest, 0, 0, 19, 15, 5,
					GameCanvas.screenWidth / 2 - 45,
					GameCanvas.screenHeight / 2 - 23, 0);

				g.drawRegion(Sprites.imgChest, 0, 0, 19, 15, 6,
					GameCanvas.screenWidth / 2 + 32,
					GameCanvas.screenHeight / 2 - 23, 0);
			}
		} else {
			Background.drawTiles(g);

			// HUD column down the right edge: six item slots 20 pixels apart, each with its key
			// label and the player's count.
			for (int i = 0; i < 6; i++) {
				g.drawRegion(Sprites.imgItem, 0, i * 16,
					16, 16, 0, GameCanvas.screenWidth - 16, i
						* 20, 0);

				 Fonts.keyFont.drawString(g,
					String.valueOf(GameCanvas.background.itemKeys[i]),
					GameCanvas.screenWidth - 8, i * 20 + 4, 3);

				 Fonts.smallFont.drawString(g,
					String.valueOf(player.itemCounts[i]),
					GameCanvas.screenWidth - 16, i * 20 + 12, 0);
			}

			 Fonts.goldFont.drawString(g, String.valueOf(player.gold), 0, 0, 0);

			Background flower = null;

			for (int i = 0; i < flowers.size(); i++) {
				flower = (Background) flowers.elementAt(i);

				g.drawRegion(Sprites.imgFlower, 0,
					flower.frame * 29,
					29, 29, 0, flower.x, flower.y,
					0);
			}

			Enemy enemy = null;

			for (int i = 0; i < enemies.size(); i++) {
				enemy = (Enemy) enemies.elementAt(i);
				enemy.draw(g);
			}

			Bullet bullet = null;

			for (int i = 0; i < bullets.size(); i++) {
				bullet = (Bullet) bullets.elementAt(i);
				g.drawRegion(Sprites.imgBullet,
					bullet.animFrames[bullet.frame] * 6, 0, 6, 10, 0,
					bullet.x + 1, bullet.y, 0);
			}

			// Ground line at y = screenHeight / 5 * 3 + 50, for example 242 on a 320-pixel-high
			// screen; the lighter lines one pixel above and below make it look thicker.
			g.setColor(0x00BB00); // GREEN LINE
			g.drawLine(0, GameCanvas.screenHeight / 5 * 3 + 51,
				GameCanvas.screenWidth, GameCanvas.screenHeight / 5 * 3 + 50);
			g.drawLine(0, GameCanvas.screenHeight / 5 * 3 + 49,
				GameCanvas.screenWidth, GameCanvas.screenHeight / 5 * 3 + 50);

			g.setColor(0x008800);
			g.drawLine(0, GameCanvas.screenHeight / 5 * 3 + 50,
				GameCanvas.screenWidth, GameCanvas.screenHeight / 5 * 3 + 50);

			Spawn wheel = null;
			for (int i = 0; i < wheels.size(); i++) {
				wheel = (Spawn) wheels.elementAt(i);
				g.drawRegion(Sprites.imgWheel, 0,
					wheel.frames[wheel.frame] * 29, 21, 29, 0, wheel.x,
					wheel.y, 0);
			}

			// One tree per lane along the bottom edge; a damaged tree uses the second 40-pixel row
			// of the image.
			for (int i = 0; i < 5; i++) {
				if (player.damagedTrees[i] == 0) {
					g.drawRegion(Sprites.imgTree, 0, 0, 40, 40, 0, i
						* GameCanvas.screenWidth / 5,
						GameCanvas.screenHeight - 40, 0);
				} else {
					g.drawRegion(Sprites.imgTree, 0, 40, 40, 40, 0, i
						* GameCanvas.screenWidth / 5,
						GameCanvas.screenHeight - 40, 0);
				}
			}

			Stage gun = null;
			for (int i = 0; i < guns.size(); i++) {
				gun = (Stage) guns.elementAt(i);

				// blinks shortly before it expires
				if (gun.age < 450 || gun.age % 2 == 0) {
					g.drawRegion(Sprites.imgGun,
						gun.frames[gun.frame] * 20, 0, 20, 19, 0, gun.x,
						gun.y, 0);
				}
			}

			Sprite effect = null;
			for (int i = 0; i < effects.size(); i++) {
				effect = (Sprite) effects.elementAt(i);

				if (effect.age < 450 || effect.age % 2 == 0) {
					if (effect.type == 0) {
						g.drawRegion(Sprites.imgFire, 0,
							effect.frames[effect.frame] * 24, 24, 24, 0,
							effect.x - 4, effect.y, 0);
					} else if (effect.type == 1) {
						g.drawRegion(Sprites.imgWater, 0,
							effect.frames[effect.frame] * 24, 24, 24, 0,
							effect.x - 4, effect.y, 0);
					}
				}
				// Apples last longer than fire and cold, so they blink only after age 900. They
				// switch to the second image row once life falls to 150 or below.
				if (effect.type == 2
					&& (effect.age < 900 || effect.age % 2 == 0)) {
					if (effect.life > 150)
						g.drawRegion(Sprites.imgApple, 0, 0, 18, 20,
							0, effect.x, effect.y, 0);
					else
						g.drawRegion(Sprites.imgApple, 0, 20, 18, 20,
							0, effect.x, effect.y, 0);
				}
			}

			Cursor drop = null;
			for (int i = 0; i < drops.size(); i++) {
				drop = (Cursor) drops.elementAt(i);

				// An item of -1 marks a gold drop with a four-frame animation; any other value
				// indexes a row of the item image.
				if (drop.item == -1) {
					g.drawRegion(Sprites.imgGold, 0,
						drop.frame * 15,
						10, 15, 0, drop.x, drop.y, 0);
				} else {
					g.drawRegion(Sprites.imgItem, 0,
						drop.item * 16, 16, 16, 0, drop.x,
						drop.y, 0);
				}
			}

			if (this.showLevel)
				Fonts.titleFont.drawString(g, GameStrings.stageTitle + " " + level,
					GameCanvas.screenWidth / 2,
					GameCanvas.screenHeight / 2, 3);
			else if (this.showStart)
				Fonts.titleFont.drawString(g,
					GameStrings.startLabel,
					GameCanvas.screenWidth / 2,
					GameCanvas.screenHeight / 2, 3);
			
			// The player's y is fixed just under the ground line. A facing of -1 draws the sprite
			// with transform 2 (MIRROR).
			if(player.facing == 1)
			   g.drawRegion(Sprites.imgPlayer, 0,
				  player.actionFrames[player.action][player.frame]* 33, 24, 33, 0, 
				  player.x,GameCanvas.screenHeight / 5 * 3 + 55, 0);
			else
		g.drawRegion(Sprites.imgPlayer, 0,
				player.actionFrames[player.action][player.frame]* 33, 24, 33, 2, 
				player.x,GameCanvas.screenHeight / 5 * 3 + 55, 0);
			
			// Chest at the bottom left, rotated 180 degrees, changes frame on every tenth frame.
			if (frameCounter % 10 == 0)
				g.drawRegion(Sprites.imgChest, 0, 0, 19, 15, 3, 5,
					GameCanvas.screenHeight - 20, 0);
			else
				g.drawRegion(Sprites.imgChest, 0, 15, 19, 15, 3, 5,
					GameCanvas.screenHeight - 20, 0);
		
		}
	}

	public final void update() {
		if (!this.paused) {
			// Bullets move up by their own speed each update. Ones above y = -8 are flagged here
			// and removed in the second pass.
			for (int i = 0; i < bullets.size(); i++) {
				Bullet bullet = (Bullet) bullets
					.elementAt(i);
				markIfOffscreen(bullet);
				bullet.frame++;

				bullet.y -= bullet.speed;

				if (bullet.frame > bullet.animFrames.length - 1)
					bullet.frame = 0;
			}

			Bullet bullet = null;
			for (int i = 0; i < bullets.size(); i++) {
				bullet = (Bullet) bullets.elementAt(i);
				markIfOffscreen(bullet);

				if (bullet.offscreen)
					bullets.removeElementAt(i);
			}

			Enemy monster = null;
			for (int i = 0; i < enemies.size(); i++) {
				monster = (Enemy) enemies.elementAt(i);
				monster.update();
			}

			Stage gun = null;
			// Each gun advances its animation every 10 ages and fires every 20 ages. It is removed
			// at age 501, so one gun fires 25 bullets, at ages 20 through 500.
			for (int i = 0; i < guns.size(); i++) {
				gun = (Stage) guns.elementAt(i);

				if (gun.age % 10 == 0)
					gun.frame++;

				gun.age++;

				if (gun.age % 20 == 0) {
					GameUtil.spawnBullet(gun.x + 6,
						gun.y, 4, 0);
				}

				if (gun.age > 500) {
					guns.removeElement(gun);
				}

				if (gun.frame > gun.frames.length - 1) {
					gun.frame = 0;
				}
			}

			Sprite effect = null;
			for (int m = 0; m < effects.size(); m++) {
				effect = (Sprite) effects.elementAt(m);

				effect.frame++;

				effect.age++;

				// Fire and cold expire after 500 updates, and their lane flag is cleared so
				// another can be placed in that lane. Apples go when they age past 1000 or their
				// life runs out.
				if (effect.age > 500 && effect.type < 2) {
					if (effect.type == 0)
						player.fireLanes[effect.lane] = 0;
					else
						player.coldLanes[effect.lane] = 0;

					effects.removeElement(effect);
				}
				if ((effect.age > 1000 || effect.life <= 0)
					&& effect.type == 2) {
					player.appleLanes[effect.lane] = 0;

					effects.removeElement(effect);
				}

				if (effect.frame > effect.frames.length - 1) {
					effect.frame = 0;
				}

				// Fire takes one health from each enemy in range on every update it overlaps. Cold
				// sets the enemy's period to 2 instead. Apples do nothing here.
				Enemy target = null;
				for (int i = 0; i < enemies.size(); i++) {
					target = (Enemy) enemies.elementAt(i);

					if (effect.type < 2 && GameUtil.intersects(
						target.x - 4, target.y - 24, 8, 24,
						effect.x, effect.y, 14, 15)) {
						if (effect.type == 0)
							target.health--;
						else
							if (effect.type == 1)
								target.period = 2;
					}
				}
			}

			Spawn wheel = null;
			for (int i = 0; i < wheels.size(); i++) {
				wheel = (Spawn) wheels.elementAt(i);

				// Wheels rise 2 pixels per update and set state 2 on any enemy they touch. All
				// five start at the same y, so once one leaves the top the whole set is cleared.
				wheel.frame++;
				wheel.y -= 2;

				if (wheel.y < -29) {
					wheels.removeAllElements();
				}
				if (wheel.frame > wheel.frames.length - 1) {
					wheel.frame = 0;
				}

				for (int k = 0; k < enemies.size(); k++) {
					Enemy enemy = (Enemy) enemies.elementAt(k);

					if (GameUtil.intersects(wheel.x, wheel.y, 16, 16,
						enemy.x - 4, enemy.y - 12, 8, 12)
						&& enemy.state != 2)
						enemy.state = 2;
				}
			}

			Cursor drop = null;
			for (int i = 0; i < drops.size(); i++) {
				drop = (Cursor) drops.elementAt(i);

				drop.frame++;
				drop.age++;
				if (drop.frame > 3)
					drop.frame = 0;

				// A drop is collected automatically on its 16th update. For example, gold at level
				// 3 adds randomInt(10, 16) + 3.
				if (drop.age > 15) {
					if (drop.item != -1)
						player.itemCounts[drop.item]++;
					else
						player.gold += GameUtil
							.randomInt(10, 16) + level;

					drops.removeElement(drop);
				}
			}

			player.frame++;
			// Actions: 1 moves left and 2 moves right until x reaches the new lane's left edge,
			// then x snaps there and the player is idle. Action 3 is the throw pose, which ends on
			// the next update because frame was already advanced.
			if (player.action != 0) {
				if (player.action == 1) {
					player.x -= player.speed;
					player.throwDelay = 0;
					player.facing = 1;

					if (player.x < (GameCanvas.screenWidth / 5 * player.lane)) {
						player.x = (GameCanvas.screenWidth / 5 * player.lane);
						player.action = 0;
					}
				} else if (player.action == 2) {
					player.x += player.speed;
					player.throwDelay = 0;
					player.facing = -1;

					if (player.x > (GameCanvas.screenWidth / 5 * player.lane)) {
						player.x = (GameCanvas.screenWidth / 5 * player.lane);
						player.action = 0;
					}

				} else if (player.action == 3) {
					if (player.frame > 0)
						player.action = 0;
				}
			}

			// Input is read only while the player is idle, so a lane change finishes before
			// another can begin. Clearing justPressed uses up a single tap, while a held key
			// repeats.
			if (player.action == 0) {
				if ((GameCanvas.held[6] || GameCanvas
					.justPressed[6])
					&& player.x < ((GameCanvas.screenWidth / 5) << 2)) {
					GameCanvas.justPressed[6] = false;
					player.action = 2;
					player.lane++;
				} else if ((GameCanvas.held[4] || GameCanvas
					.justPressed[4])
					&& player.x > 0) {
					GameCanvas.justPressed[4] = false;
					player.action = 1;
					player.lane--;
				}

				// The throw delay is set to 5 and drops by one per update, throwing only when
				// below 0, so a held key throws once every 6 updates. Moving resets the delay to
				// 0.
				if ((GameCanvas.held[5])
					&& player.throwDelay < 0) {
					GameUtil.spawnBullet(player.x + 8,
						GameCanvas.screenHeight / 5 * 3 + 55, 5, 0);
					player.throwDelay = 5;
					player.action = 3;
				}

				// Only one item can be used per update because of the else-if chain. Fire, cold
				// and apples each allow one per lane, tracked by the lane flags. They are placed
				// at different heights: cold one fifth down, fire two fifths, apple three fifths.
				if ((GameCanvas.held[1] || GameCanvas
					.justPressed[1])
					&& player.fireLanes[player.lane] == 0
					&& player.itemCounts[0] > 0) {
					GameCanvas.justPressed[1] = false;

					Sprite fire = new Sprite();
					fire.x = player.x + 5;
					fire.y = GameCanvas.screenHeight / 5 * 2 - 20;
					fire.type = 0;
					fire.lane = player.lane;
					effects.addElement(fire);
					player.itemCounts[0]--;
					player.fireLanes[player.lane] = 1;
				} else if ((GameCanvas.held[2] || GameCanvas
					.justPressed[2])
					&& player.coldLanes[player.lane] == 0
					&& player.itemCounts[1] > 0) {
					GameCanvas.justPressed[2] = false;

					Sprite cold = new Sprite();
					cold.x = player.x + 5;
					cold.y = GameCanvas.screenHeight / 5 * 1 - 20;
					cold.type = 1;
					cold.lane = player.lane;
					effects.addElement(cold);
					player.itemCounts[1]--;
					player.coldLanes[player.lane] = 1;
				} else if ((GameCanvas.held[3] || GameCanvas
					.justPressed[3])
					&& player.appleLanes[player.lane] == 0
					&& player.itemCounts[2] > 0) {
					GameCanvas.justPressed[3] = false;

					Sprite apple = new Sprite();
					apple.x = player.x + 5;
					apple.y = GameCanvas.screenHeight / 5 * 3 - 20;
					apple.type = 2;
					apple.lane = player.lane;

					effects.addElement(apple);
					player.itemCounts[2]--;
					player.appleLanes[player.lane] = 1;
				} else if ((GameCanvas.held[8] || GameCanvas
					.justPressed[8])
					&& player.gunLanes[player.lane] == 0
					&& player.itemCounts[4] > 0) {
					GameCanvas.justPressed[8] = false;

					Stage newGun = new Stage();
					newGun.x = player.x + 3;
					newGun.y = GameCanvas.screenHeight / 5 * 3 + 55;

					guns.addElement(newGun);
					player.itemCounts[4]--;
					player.gunLanes[player.lane] = 1;
				} else if ((GameCanvas.held[7] || GameCanvas
					.justPressed[7])
					&& player.itemCounts[3] > 0) {
					GameCanvas.justPressed[7] = false;

					// A repair item is consumed only if the current lane's tree is damaged.
					if (player.damagedTrees[player.lane] == 1) {
						player.damagedTrees[player.lane] = 0;
						player.itemCounts[3]--;
					}
				} else if ((GameCanvas.held[9] || GameCanvas
					.justPressed[9])
					&& player.itemCounts[5] > 0
					&& wheels.size() < 1) {
					GameCanvas.justPressed[9] = false;
					// One wheel per lane, allowed only while no wheels are active.
					for (int i = 0; i < 5; i++) {
						Spawn newWheel = new Spawn();
						newWheel.x = GameCanvas.screenWidth / 5 * i + 3;
						newWheel.y = GameCanvas.screenHeight / 5 * 3 + 55;

						wheels.addElement(newWheel);
					}

					player.itemCounts[5]--;
				}
			}

			player.throwDelay--;

			// Clamps the lane to 0..4 in case a key press moved it past either end.
			if (player.lane < 0)
				player.lane = 0;

			if (player.lane > 4)
				player.lane = 4;

			if (player.frame > 5)
				player.frame = 0;

			this.tick++;
		}
		this.frameCounter++;
		// Restarts the game music whenever sound is on and nothing is playing, unless the canvas
		// is in state 1.
		if (Transition.soundOn && !Sound.playing && 
			GameCanvas.screenState != 1) {
			Sound.stop();
			Sound.resume(3);
			Sound.play("/soundgame.mid");
		}

		if (this.paused) {
			if (GameCanvas.held[4]
				|| GameCanvas.justPressed[4]) {
				GameCanvas.justPressed[4] = false;
				pauseSelection--;
				GameCanvas.clearKeys();

			} else if (GameCanvas.held[6]
				|| GameCanvas.justPressed[6]) {
				GameCanvas.justPressed[6] = false;
				pauseSelection++;
				GameCanvas.clearKeys();
			}

			else if (GameCanvas.held[5]
				|| GameCanvas.held[12]) {
				paused = false;

				if (this.pauseSelection == 1) {
					GameCanvas.screenState  = 2;
					Sound.playing = false;
					GameUtil.clearLists();
					showLevel = true;
				}

				pauseSelection = 0;
				GameCanvas.clearKeys();
			}

			if (this.pauseSelection < 0)
				pauseSelection = GameStrings.pauseMenuItems.length - 1;

			else if (pauseSelection > GameStrings.pauseMenuItems.length - 1)
				pauseSelection = 0;
		}

		else {
			// Spawning is held off for the first 50 ticks of each level, while the stage title
			// shows.
			if (tick % spawnInterval == 0
				&& tick % 1000 > 50) {
				int maxSpawn = 1;

				if (level < 6)
					maxSpawn = 3;
				else if (level < 14)
					maxSpawn = 4;
				else
					maxSpawn = 5;

				// the random count is drawn again on every pass
				for (int i = 0; i < GameUtil.randomInt(1, maxSpawn); i++)
					GameUtil.spawnEnemy();
			}

			// Level-up. Enemies get more health and the player gains damage (+2 while below 40)
			// and speed (+1 while below 15). New scenery is planted and progress is saved.
			if (tick % 1000 == 0) {
				if (spawnInterval > 5)
					spawnInterval -= 2;

				Enemy.healthBonus += 4;

				level++;

				showLevel = true;

				if (player.damage < 40)
					player.damage += 2;

				if (player.speed < 15)
					player.speed += 1;

				flowers.removeAllElements();
				GameCanvas.background.planting = true;
				sceneryCount = 0;
				tick = 0;

				// Save layout: [0] level, [1..6] item counts, [7..11] tree damage, [12] gold, [13]
				// speed, [14] damage; [15] stays 0.
				int[] array = new int[16];
				array[0] = GameScreen.level;
				for (int i = 0; i < player.itemCounts.length; i++) {
					array[i + 1] = player.itemCounts[i];
				}
				for (int i = 0; i < player.damagedTrees.length; i++) {
					array[i + 7] = player.damagedTrees[i];
				}

				array[12] = player.gold;
				array[13] = player.speed;
				array[14] = player.damage;

				RecordStorage.saveRecord(RecordStorage.intsToBytes(array), "save");
			}

			if (tick % 1000 == 50) {
				showLevel = false;
				showStart = true;
			}

			if (tick % 1000 == 70)
				showStart = false;

			if (GameCanvas.background.planting) {
				GameUtil.spawnScenery(GameUtil.randomInt(0,
					GameCanvas.screenWidth - 45),
					GameUtil.randomInt(0,
						GameCanvas.screenHeight - 29),
					GameUtil.randomInt(0, 3));
				sceneryCount++;
			}

			if (sceneryCount > 16)
				GameCanvas.background.planting = false;

			// Key 12 pauses the game. Clearing the keys stops the same press from being read by
			// the pause menu on the next update.
			if (GameCanvas.held[12]) {
				paused = true;
				GameCanvas.clearKeys();
			}
		}
	}

	/**
	 * Flags the bullet once its top is above y = -8.
	 */
	private static void markIfOffscreen(Bullet bullet) {
		for (int i = 0; i < bullets.size(); i++)
			if ((bullet.y < -8))
				bullet.offscreen = true;
	}
}
