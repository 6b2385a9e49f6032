import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameScreen {

	static GameState				player		= new GameState();

	static GameUtil				spawner		= new GameUtil();

	static Vector				enemies		= new Vector();

	static Vector				towers		= new Vector();
	static Vector				bombs		= new Vector();
	static Vector				missiles		= new Vector();
	static Vector				swings				= new Vector();
	static Vector				fruits		= new Vector();
	static Vector			   drops_		= new Vector();

	
	int						tick			= 0;
	int					   spawnInterval		= 0;

	private int			   sceneryCount;
	private int			   frameCounter;
	private int					pauseSelection;
	
	static int				   level	= 1;

	private boolean			   showLevel;
	private boolean				showStart;
	private boolean					paused;

	public GameScreen() {
		int[] colors = { 16711680, 16737792, 16776960};
		showLevel = true;
		showStart = false;
		paused = false;
	}

	public final void draw(Graphics Graphics_) {
		if (this.paused) {
			Graphics_.drawImage(Sprites.imgSubMenu,
				GameCanvas.screenWidth / 2 - 75,
				GameCanvas.screenHeight / 2 - 28, 0);

			Fonts.menuFont.drawString(Graphics_,
				GameStrings.pauseMenuItems[this.pauseSelection],
				GameCanvas.screenWidth / 2,
				GameCanvas.screenHeight / 2 - 23, 3);

			if (this.frameCounter % 3 == 0) {
				Graphics_.drawRegion(Sprites.imgChest, 0, 15, 19, 15, 5,
					GameCanvas.screenWidth / 2 - 45,
					GameCanvas.screenHeight / 2 - 23, 0);

				Graphics_.drawRegion(Sprites.imgChest, 0, 15, 19, 15, 6,
					GameCanvas.screenWidth / 2 + 32,
					GameCanvas.screenHeight / 2 - 23, 0);

			} else {
				Graphics_.drawRegion(Sprites.imgChest, 0, 0, 19, 15, 5,
					GameCanvas.screenWidth / 2 - 45,
					GameCanvas.screenHeight / 2 - 23, 0);

				Graphics_.drawRegion(Sprites.imgChest, 0, 0, 19, 15, 6,
					GameCanvas.screenWidth / 2 + 32,
					GameCanvas.screenHeight / 2 - 23, 0);
			}
		} else {
			Background.drawTiles(Graphics_);

			Background Background_ = GameCanvas.background;
			Graphics Graphics__ = Graphics_;

			for (int i = 0; i < 6; i++) {
				Graphics__.drawRegion(Sprites.imgItem, 0, i * 16,
					16, 16, 0, GameCanvas.screenWidth - 16, i
						* 20, 0);

				 Fonts.keyFont.drawString(Graphics__,
					new StringBuffer().append(
						Background_.tileIds[i]).toString(),
					GameCanvas.screenWidth - 8, i * 20 + 4, 3);

				 Fonts.smallFont.drawString(Graphics__,
					new StringBuffer().append(
						player.laneCounts[i]).toString(),
					GameCanvas.screenWidth - 16, i * 20 + 12, 0);
			}

			 Fonts.goldFont.drawString(Graphics__, new StringBuffer()
				.append(player.mode).toString(), 0, 0, 0);

			Background _Background = null;

			for (int i = 0; i < fruits.size(); i++) {
				_Background = (Background) fruits.elementAt(i);

				Graphics__.drawRegion(Sprites.imgFlower, 0,
					_Background.scroll * 29,
					29, 29, 0, _Background.phase, _Background.speed,
					0);
			}

			Enemy Enemy_ = null;

			for (int i = 0; i < towers.size(); i++) {
				Enemy_ = (Enemy) towers.elementAt(i);
				Enemy_.draw(Graphics_);
			}

			Bullet Bullet_ = null;

			for (int i = 0; i < enemies.size(); i++) {
				Bullet_ = (Bullet) enemies.elementAt(i);
				Graphics__.drawRegion(Sprites.imgBullet,
					Bullet_.animFrames[Bullet_.timer] * 6, 0, 6, 10, 0,
					Bullet_.x + 1, Bullet_.y, 0);
			}

			Graphics_.setColor(0x00BB00); // GREEN LINE
			Graphics_.drawLine(0, GameCanvas.screenHeight / 5 * 3 + 51,
				GameCanvas.screenWidth, GameCanvas.screenHeight / 5 * 3 + 50);
			Graphics_.drawLine(0, GameCanvas.screenHeight / 5 * 3 + 49,
				GameCanvas.screenWidth, GameCanvas.screenHeight / 5 * 3 + 50);

			Graphics_.setColor(0x008800);
			Graphics_.drawLine(0, GameCanvas.screenHeight / 5 * 3 + 50,
				GameCanvas.screenWidth, GameCanvas.screenHeight / 5 * 3 + 50);

			Spawn _Spawn = null;
			for (int i = 0; i < swings.size(); i++) {
				_Spawn = (Spawn) swings.elementAt(i);
				Graphics__.drawRegion(Sprites.imgWheel, 0,
					_Spawn.frameTable[_Spawn.angle] * 29, 21, 29, 0, _Spawn.x,
					_Spawn.y, 0);
			}

			for (int i = 0; i < 5; i++) {
				if (player.cooldowns[i] == 0) {
					Graphics_.drawRegion(Sprites.imgTree, 0, 0, 40, 40, 0, i
						* GameCanvas.screenWidth / 5,
						GameCanvas.screenHeight - 40, 0);
				} else {
					Graphics_.drawRegion(Sprites.imgTree, 0, 40, 40, 40, 0, i
						* GameCanvas.screenWidth / 5,
						GameCanvas.screenHeight - 40, 0);
				}
			}

			Stage _Stage = null;
			for (int i = 0; i < bombs.size(); i++) {
				_Stage = (Stage) bombs.elementAt(i);

				// blinks shortly before it expires
				if (_Stage.phase < 450 || _Stage.phase % 2 == 0) {
					Graphics__.drawRegion(Sprites.imgGun,
						_Stage.delays[_Stage.hits] * 20, 0, 20, 19, 0, _Stage.x,
						_Stage.y, 0);
				}
			}

			Sprite _Sprite = null;
			for (int i = 0; i < missiles.size(); i++) {
				_Sprite = (Sprite) missiles.elementAt(i);

				if (_Sprite.delay < 450 || _Sprite.delay % 2 == 0) {
					if (_Sprite.type == 0) {
						Graphics__.drawRegion(Sprites.imgFire, 0,
							_Sprite.frames[_Sprite.frame] * 24, 24, 24, 0,
							_Sprite.x - 4, _Sprite.y, 0);
					} else if (_Sprite.type == 1) {
						Graphics__.drawRegion(Sprites.imgWater, 0,
							_Sprite.frames[_Sprite.frame] * 24, 24, 24, 0,
							_Sprite.x - 4, _Sprite.y, 0);
					}
				}
				if (_Sprite.type == 2
					&& (_Sprite.delay < 900 || _Sprite.delay % 2 == 0)) {
					if (_Sprite.life > 150)
						Graphics__.drawRegion(Sprites.imgApple, 0, 0, 18, 20,
							0, _Sprite.x, _Sprite.y, 0);
					else
						Graphics__.drawRegion(Sprites.imgApple, 0, 20, 18, 20,
							0, _Sprite.x, _Sprite.y, 0);
				}
			}

			Cursor Cursor_ = null;
			for (int i = 0; i < drops_.size(); i++) {
				Cursor_ = (Cursor) drops_.elementAt(i);

				if (Cursor_.target == -1) {
					Graphics__.drawRegion(Sprites.imgGold, 0,
						Cursor_.frame * 15,
						10, 15, 0, Cursor_.x, Cursor_.y, 0);
				} else {
					Graphics__.drawRegion(Sprites.imgItem, 0,
						Cursor_.target * 16, 16, 16, 0, Cursor_.x,
						Cursor_.y, 0);
				}
			}

			if (this.showLevel)
				Fonts.titleFont.drawString(Graphics_, new StringBuffer()
					.append(GameStrings.stageTitle)
					.append(" ").append(level).toString(),
					GameCanvas.screenWidth / 2,
					GameCanvas.screenHeight / 2, 3);
			else if (this.showStart)
				Fonts.titleFont.drawString(Graphics_,
					GameStrings.startLabel,
					GameCanvas.screenWidth / 2,
					GameCanvas.screenHeight / 2, 3);
			
			GameState GameState_ = player;
			Graphics Graphics___ = Graphics_;
			
			if(GameState_.facing == 1)
			   Graphics___.drawRegion(Sprites.imgPlayer, 0,
				  GameState_.laneOffsets[GameState_.lives][GameState_.selected]* 33, 24, 33, 0, 
				  GameState_.score,GameCanvas.screenHeight / 5 * 3 + 55, 0);
			else
		Graphics___.drawRegion(Sprites.imgPlayer, 0,
				GameState_.laneOffsets[GameState_.lives][GameState_.selected]* 33, 24, 33, 2, 
				GameState_.score,GameCanvas.screenHeight / 5 * 3 + 55, 0);
			
			if (frameCounter % 10 == 0)
				Graphics_.drawRegion(Sprites.imgChest, 0, 0, 19, 15, 3, 5,
					GameCanvas.screenHeight - 20, 0);
			else
				Graphics_.drawRegion(Sprites.imgChest, 0, 15, 19, 15, 3, 5,
					GameCanvas.screenHeight - 20, 0);
		
		}
	}

	public final void update() {
		if (!this.paused) {
			for (int i = 0; i < enemies.size(); i++) {
				Bullet Bullet_ = (Bullet) enemies
					.elementAt(i);
				markIfOffscreen(Bullet_);
				Bullet_.timer++;

				Bullet_.y -= Bullet_.kind;

				if (Bullet_.timer > Bullet_.animFrames.length - 1)
					Bullet_.timer = 0;
			}

			Bullet _Bullet = null;
			for (int i = 0; i < enemies.size(); i++) {
				_Bullet = (Bullet) enemies.elementAt(i);
				markIfOffscreen(_Bullet);

				if (_Bullet.active)
					enemies.removeElementAt(i);
			}

			Enemy Enemy_ = null;
			for (int i = 0; i < towers.size(); i++) {
				Enemy_ = (Enemy) towers.elementAt(i);
				Enemy_.update();
			}

			Stage _Stage = null;
			for (int i = 0; i < bombs.size(); i++) {
				_Stage = (Stage) bombs.elementAt(i);

				if (_Stage.phase % 10 == 0)
					_Stage.hits++;

				_Stage.phase++;

				if (_Stage.phase % 20 == 0) {
					GameUtil.spawnBullet(_Stage.x + 6,
						_Stage.y, 4, 0);
				}

				if (_Stage.phase > 500) {
					bombs.removeElement(_Stage);
				}

				if (_Stage.hits > _Stage.delays.length - 1) {
					_Stage.hits = 0;
				}
			}

			Sprite Sprite_ = null;
			for (int m = 0; m < missiles.size(); m++) {
				Sprite_ = (Sprite) missiles.elementAt(m);

				Sprite_.frame++;

				Sprite_.delay++;

				if (Sprite_.delay > 500 && Sprite_.type < 2) {
					if (Sprite_.type == 0)
						player.attackTimers[Sprite_.lane] = 0;
					else
						player.hitTimers[Sprite_.lane] = 0;

					missiles.removeElement(Sprite_);
				}
				if ((Sprite_.delay > 1000 || Sprite_.life <= 0)
					&& Sprite_.type == 2) {
					player.moveTimers[Sprite_.lane] = 0;

					missiles.removeElement(Sprite_);
				}

				if (Sprite_.frame > Sprite_.frames.length - 1) {
					Sprite_.frame = 0;
				}

				Enemy _Enemy = null;
				for (int i = 0; i < towers.size(); i++) {
					_Enemy = (Enemy) towers.elementAt(i);

					if (Sprite_.type < 2 && GameUtil.intersects(
						_Enemy.x - 4, _Enemy.y - 24, 8, 24,
						Sprite_.x, Sprite_.y, 14, 15)) {
						if (Sprite_.type == 0)
							_Enemy.health--;
						else
							if (Sprite_.type == 1)
								_Enemy.period = 2;
					}
				}
			}

			Spawn _Spawn = null;
			for (int i = 0; i < swings.size(); i++) {
				_Spawn = (Spawn) swings.elementAt(i);

				_Spawn.angle++;
				_Spawn.y -= 2;

				if (_Spawn.y < -29) {
					swings.removeAllElements();
				}
				if (_Spawn.angle > _Spawn.frameTable.length - 1) {
					_Spawn.angle = 0;
				}

				for (int k = 0; k < towers.size(); k++) {
					Enemy enemy = (Enemy) towers.elementAt(k);

					if (GameUtil.intersects(_Spawn.x, _Spawn.y, 16, 16,
						enemy.x - 4, enemy.y - 12, 8, 12)
						&& enemy.state != 2)
						enemy.state = 2;
				}
			}

			Cursor _Cursor = null;
			for (int i = 0; i < drops_.size(); i++) {
				_Cursor = (Cursor) drops_.elementAt(i);

				_Cursor.frame++;
				_Cursor.delay++;
				if (_Cursor.frame > 3)
					_Cursor.frame = 0;

				if (_Cursor.delay > 15) {
					if (_Cursor.target != -1)
						player.laneCounts[_Cursor.target]++;
					else
						player.mode += GameUtil
							.randomInt(9 + 1, 15 + 1) + level;

					drops_.removeElement(_Cursor);
				}
			}

			player.selected++;
			if (player.lives != 0) {
				if (player.lives == 1) {
					player.score -= player.speed;
					player.combo = 0;
					player.facing = 1;

					if (player.score < (GameCanvas.screenWidth / 5 * player.timer)) {
						player.score = (GameCanvas.screenWidth / 5 * player.timer);
						player.lives = 0;
					}
				} else if (player.lives == 2) {
					player.score += player.speed;
					player.combo = 0;
					player.facing = -1;

					if (player.score > (GameCanvas.screenWidth / 5 * player.timer)) {
						player.score = (GameCanvas.screenWidth / 5 * player.timer);
						player.lives = 0;
					}

				} else if (player.lives == 3) {
					if (player.selected > 0)
						player.lives = 0;
				}
			}

			if (player.lives == 0) {
				if ((GameCanvas.held[6] || GameCanvas
					.justPressed[6])
					&& player.score < ((GameCanvas.screenWidth / 5) << 2)) {
					GameCanvas.justPressed[6] = false;
					player.lives = 2;
					player.timer++;
				} else if ((GameCanvas.held[4] || GameCanvas
					.justPressed[4])
					&& player.score > 0) {
					GameCanvas.justPressed[4] = false;
					player.lives = 1;
					player.timer--;
				}

				if ((GameCanvas.held[5])
					&& player.combo < 0) {
					GameUtil.spawnBullet(player.score + 8,
						GameCanvas.screenHeight / 5 * 3 + 55, 5, 0);
					player.combo = 5;
					player.lives = 3;
				}

				if ((GameCanvas.held[1] || GameCanvas
					.justPressed[1])
					&& player.attackTimers[player.timer] == 0
					&& player.laneCounts[0] > 0) {
					GameCanvas.justPressed[1] = false;

					Sprite _Sprite_ = new Sprite();
					_Sprite_.x = player.score + 5;
					_Sprite_.y = GameCanvas.screenHeight / 5 * 2 - 20;
					_Sprite_.type = 0;
					_Sprite_.lane = player.timer;
					missiles.addElement(_Sprite_);
					player.laneCounts[0]--;
					player.attackTimers[player.timer] = 1;
				} else if ((GameCanvas.held[2] || GameCanvas
					.justPressed[2])
					&& player.hitTimers[player.timer] == 0
					&& player.laneCounts[1] > 0) {
					GameCanvas.justPressed[2] = false;

					Sprite _Sprite_ = new Sprite();
					_Sprite_.x = player.score + 5;
					_Sprite_.y = GameCanvas.screenHeight / 5 * 1 - 20;
					_Sprite_.type = 1;
					_Sprite_.lane = player.timer;
					missiles.addElement(_Sprite_);
					player.laneCounts[1]--;
					player.hitTimers[player.timer] = 1;
				} else if ((GameCanvas.held[3] || GameCanvas
					.justPressed[3])
					&& player.moveTimers[player.timer] == 0
					&& player.laneCounts[2] > 0) {
					GameCanvas.justPressed[3] = false;

					Sprite _Sprite_ = new Sprite();
					_Sprite_.x = player.score + 5;
					_Sprite_.y = GameCanvas.screenHeight / 5 * 3 - 20;
					_Sprite_.type = 2;
					_Sprite_.lane = player.timer;

					missiles.addElement(_Sprite_);
					player.laneCounts[2]--;
					player.moveTimers[player.timer] = 1;
				} else if ((GameCanvas.held[8] || GameCanvas
					.justPressed[8])
					&& player.effectTimers[player.timer] == 0
					&& player.laneCounts[4] > 0) {
					GameCanvas.justPressed[8] = false;

					Stage _Stage_ = new Stage();
					_Stage_.x = player.score + 3;
					_Stage_.y = GameCanvas.screenHeight / 5 * 3 + 55;

					bombs.addElement(_Stage_);
					player.laneCounts[4]--;
					player.effectTimers[player.timer] = 1;
				} else if ((GameCanvas.held[7] || GameCanvas
					.justPressed[7])
					&& player.laneCounts[3] > 0) {
					GameCanvas.justPressed[7] = false;

					if (player.cooldowns[player.timer] == 1) {
						player.cooldowns[player.timer] = 0;
						player.laneCounts[3]--;
					}
				} else if ((GameCanvas.held[9] || GameCanvas
					.justPressed[9])
					&& player.laneCounts[5] > 0
					&& swings.size() < 1) {
					GameCanvas.justPressed[9] = false;
					for (int i = 0; i < 5; i++) {
						Spawn _Spawn_ = new Spawn();
						_Spawn_.x = GameCanvas.screenWidth / 5 * i + 3;
						_Spawn_.y = GameCanvas.screenHeight / 5 * 3 + 55;

						swings.addElement(_Spawn_);
					}

					player.laneCounts[5]--;
				}
			}

			player.combo--;

			if (player.timer < 0)
				player.timer = 0;

			if (player.timer > 4)
				player.timer = 4;

			if (player.selected > 5)
				player.selected = 0;

			this.tick++;
		}
		this.frameCounter++;
		if (Transition.menuMusicPending && !Sound.playing && 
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
			if (tick % spawnInterval == 0
				&& tick % 1000 > 50) {
				int maxSpawn = 1;

				if (GameScreen.level < 2 + 4)
					maxSpawn = 2 + 1;
				else if (level < 2 + 12)
					maxSpawn = 3 + 1;
				else
					maxSpawn = 4 + 1;

				// the random count is drawn again on every pass
				for (int _i = 0; _i < GameUtil.randomInt(1, maxSpawn); _i++)
					GameUtil.spawnEnemy();
			}

			if (tick % 1000 == 0) {
				if (spawnInterval > 5)
					spawnInterval -= 2;

				Enemy.healthBonus += 4;

				level++;

				showLevel = true;

				if (player.maxEnemies < 40)
					player.maxEnemies += 2;

				if (player.speed < 15)
					player.speed += 1;

				fruits.removeAllElements();
				GameCanvas.background.visible = true;
				sceneryCount = 0;
				tick = 0;

				int[] array = new int[16];
				array[0] = GameScreen.level;
				for (int i = 0; i < player.laneCounts.length; i++) {
					array[i + 1] = player.laneCounts[i];
				}
				for (int i = 0; i < player.cooldowns.length; i++) {
					array[i + 7] = player.cooldowns[i];
				}

				array[12] = player.mode;
				array[13] = player.speed;
				array[14] = player.maxEnemies;

				byte[] _byte = RecordStorage
					.intsToBytes(array);
				RecordStorage.saveRecord(_byte, "save");
			}

			if (tick % 1000 == 50) {
				showLevel = false;
				showStart = true;
			}

			if (tick % 1000 == 70)
				showStart = false;

			if (GameCanvas.background.visible) {
				GameUtil.spawnScenery(GameUtil.randomInt(0,
					GameCanvas.screenWidth - 45),
					GameUtil.randomInt(0,
						GameCanvas.screenHeight - 29),
					GameUtil.randomInt(0, 3));
				sceneryCount++;
			}

			if (sceneryCount > 16)
				GameCanvas.background.visible = false;

			if (GameCanvas.held[12]) {
				paused = true;
				GameCanvas.clearKeys();
			}
		}
	}

	private static void markIfOffscreen(Bullet bullet) {
		for (int i = 0; i < enemies.size(); i++)
			if ((bullet.y < -8))
				bullet.active = true;
	}
}
