import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
	/** Major subsystems */
	static GameScreen world = new GameScreen();
	private Intro lostScreen = new Intro();
	private Counter help = new Counter();
	private MenuController title = new MenuController();
	private Transition transition = new Transition();
	static RecordStorage saveStore = new RecordStorage();
	static Background background = new Background();

	/** Set on key press; stays set until the consumer clears it */
	static boolean[] justPressed = new boolean[21];
	/** The key status is being pressed down */
	static boolean[] held = new boolean[21];
	/** Screen width */
	static int screenWidth;
	/** Screen height */
	static int screenHeight;
	static int screenState = 5;
	static byte[] saveData;
	private int lastStep;
	private int targetY;
	public static int cameraX;
	public static int cameraY;
	private static int velocityX, velocityY, subpixelX, subpixelY;
	public static int regCode;
	private RegisterScreen intro;

	public GameCanvas() {
		new Sprites();
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		lostScreen.curtainX = screenWidth / 2;
		saveData = RecordStorage.loadRecord("save");
		if (screenWidth > 230 && screenWidth < 250) {
			world.spawnInterval = 60;
		} else {
			world.spawnInterval = 70;
		}
		new GameStrings(0);
		intro=new RegisterScreen();
		String ik = new StringBuffer("reg").append(intro.serviceCode).toString();
		byte[] rs=RecordReader.readRecord(ik);
		regCode=(rs==null) ? -1 : rs[0];
		if(regCode==1) screenState=4;
	}

	public final void startThread() {
		new Thread(this).start();
	}

	protected final void paint(Graphics g) {
		if (screenState == 0) {
			world.draw(g);
		} else if (screenState == 1) {
			lostScreen.render(g);
		} else if (screenState == 3) {
			// help screen: framed text scrolled by the camera
			g.translate(-cameraX, -cameraY);
			Background.drawTiles(g);
			for (int x = 0; x <= screenWidth - 18; x += screenWidth - 18) {
				for (int y = 20; y <= screenHeight - 40; y += 22) {
					g.drawImage(Sprites.imgRedApple, x, y + cameraY, 0);
				}
			}
			for (int x = 21; x <= screenWidth - 36; x += 20) {
				for (int y = 0; y <= screenHeight - 20; y += screenHeight - 20) {
					g.drawImage(Sprites.imgRedApple, x, y + cameraY, 0);
				}
			}
			Fonts.menuFont.drawString(g, GameStrings.helpTitle, screenWidth / 2, screenHeight / 8 + cameraY, Graphics.HCENTER | Graphics.VCENTER);
			g.drawRegion(Sprites.imgFrame, 0, 0, 7, 7, 0, 30, screenHeight / 8 + 30 + cameraY, 0);
			g.drawRegion(Sprites.imgFrame, 0, 7, 7, 7, 0, 30, screenHeight - 30 + cameraY, 0);
			g.drawRegion(Sprites.imgFrame, 0, 0, 7, 7, 2, screenWidth - 37, screenHeight / 8 + 30 + cameraY, 0);
			g.drawRegion(Sprites.imgFrame, 0, 7, 7, 7, 2, screenWidth - 37, screenHeight - 30 + cameraY, 0);
			g.setColor(11908533);
			g.drawLine(36, screenHeight / 8 + 30 + cameraY, screenWidth - 36, screenHeight / 8 + 30 + cameraY);
			g.drawLine(36, screenHeight - 24 + cameraY, screenWidth - 36, screenHeight - 24 + cameraY);
			g.drawLine(30, screenHeight / 8 + 36 + cameraY, 30, screenHeight - 30 + cameraY);
			g.drawLine(screenWidth - 31, screenHeight / 8 + 36 + cameraY, screenWidth - 31, screenHeight - 30 + cameraY);
			g.setColor(16777215);
			g.drawLine(36, screenHeight / 8 + 31 + cameraY, screenWidth - 36, screenHeight / 8 + 31 + cameraY);
			g.drawLine(36, screenHeight - 25 + cameraY, screenWidth - 36, screenHeight - 25 + cameraY);
			g.drawLine(31, screenHeight / 8 + 36 + cameraY, 31, screenHeight - 30 + cameraY);
			g.drawLine(screenWidth - 32, screenHeight / 8 + 36 + cameraY, screenWidth - 32, screenHeight - 30 + cameraY);
			if (help.tick % 4 == 0) {
				g.drawRegion(Sprites.imgChest, 0, 0, 19, 15, 0, screenWidth - 24, screenHeight - 20 + cameraY, 0);
			} else {
				g.drawRegion(Sprites.imgChest, 0, 15, 19, 15, 0, screenWidth - 24, screenHeight - 20 + cameraY, 0);
			}
			g.setClip(30, screenHeight / 8 + 35 + cameraY, screenWidth - 60, screenHeight / 8 * 7 - 58);
			// only draw the 16px text lines that can be visible
			if ((screenHeight / 8 * 7 - 58 + help.scrollY + 32) / 16 < GameStrings.helpLines.length) {
				help.lastLine = (screenHeight / 8 * 7 - 58 + help.scrollY + 32) / 16;
			} else {
				help.lastLine = GameStrings.helpLines.length;
			}
			if (help.scrollY / 16 - 2 >= 0) {
				help.firstLine = help.scrollY / 16 - 2;
			} else {
				help.firstLine = 0;
			}
			for (int line = help.firstLine; line < help.lastLine; line++) {
				Fonts.plain.drawString(g, GameStrings.helpLines[line], 35, screenHeight / 8 + 32 + (line << 4), 0);
			}
		} else if (screenState == 2) {
			// main menu
			Background.drawTiles(g);
			if (GameStrings.language == 0) {
				g.drawImage(Sprites.imgVietnam, screenWidth / 2, screenHeight / 8, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				g.drawImage(Sprites.imgIllustration, screenWidth / 2, screenHeight / 8, Graphics.HCENTER | Graphics.VCENTER);
			}
			g.drawImage(Sprites.imgMenu, screenWidth / 2 - 75, screenHeight / 3 - 30 + title.dropY, 0);
			g.drawImage(Sprites.imgPointer, screenWidth / 2 - 1 - (title.dropY << 2), screenHeight / 3 - 27 - (title.dropY << 1), 0);
			for (int i = 0; i < GameStrings.mainMenuItems.length; i++) {
				Fonts.menuFont.drawString(g, GameStrings.mainMenuItems[i], screenWidth / 2, screenHeight / 3 + i * 30 + title.dropY, Graphics.HCENTER | Graphics.VCENTER);
			}
			Fonts.highlight.drawString(g, GameStrings.mainMenuItems[title.menuIndex], screenWidth / 2, screenHeight / 3 + title.menuIndex * 30 + title.dropY, Graphics.HCENTER | Graphics.VCENTER);
			if (title.tick % 5 == 0) {
				g.drawRegion(Sprites.imgChest, 0, 15, 19, 15, 0, screenWidth - 24, screenHeight - 20, 0);
				g.drawRegion(Sprites.imgChest, 0, 15, 19, 15, 3, 5, screenHeight - 20, 0);
			} else {
				g.drawRegion(Sprites.imgChest, 0, 0, 19, 15, 3, 5, screenHeight - 20, 0);
				g.drawRegion(Sprites.imgChest, 0, 0, 19, 15, 0, screenWidth - 24, screenHeight - 20, 0);
			}
			g.drawRegion(Sprites.imgPlayer, 0, title.walkFrames[title.frame] * 33, 24, 33, 0, title.playerX, screenHeight / 3 - 50, 0);
		} else if (screenState == 4) {
			transition.render(g);
		} else if (screenState == 5) {
			intro.render(g);
		}
	}

	public final void run() {
		do {
			long startTime = System.currentTimeMillis();
			if (screenState == 0) {
				world.update();
			} else if (screenState == 1) {
				lostScreen.tick();
			} else if (screenState == 3) {
				this.help.tick++;
				if (held[8] || justPressed[8]) {
					justPressed[8] = false;
					this.help.scrollY += 32;
					clearKeys();
				} else if (held[2] || justPressed[2]) {
					justPressed[2] = false;
					this.help.scrollY -= 32;
					clearKeys();
				} else if (held[13]) {
					this.help.scrollY = 0;
					screenState = 2;
					cameraX = 0;
					cameraY = 0;
					clearKeys();
				}
				if (this.help.scrollY < 0) {
					this.help.scrollY = 0;
				}
				if (this.help.scrollY > (GameStrings.helpLines.length << 4) - (screenHeight / 8 * 7 - 60)) {
					this.help.scrollY = (GameStrings.helpLines.length << 4) - (screenHeight / 8 * 7 - 60);
				}
				targetY = this.help.scrollY;
				lastStep = 0;
				// ease the camera toward the target in 1/16 pixel steps
				if (cameraX != 0 || cameraY != targetY) {
					velocityX = 0 - cameraX << 1;
					velocityY = targetY - cameraY << 1;
					subpixelX += velocityX;
					cameraX += subpixelX >> 4;
					subpixelX &= 0xf;
					subpixelY += velocityY;
					cameraY += subpixelY >> 4;
					subpixelY &= 0xf;
				}
			} else if (screenState == 2) {
				// the player walks in, then the menu drops away before the choice is applied
				if (this.title.walking) {
					this.title.frame++;
					this.title.playerX -= 3;
				} else if (this.title.dropping) {
					this.title.dropSpeed++;
					this.title.dropY += this.title.dropSpeed;
				}
				this.title.tick++;
				if (this.title.walking) {
					if (this.title.frame > 5) {
						this.title.frame = 0;
					}
					if (this.title.playerX < screenWidth / 2) {
						this.title.walking = false;
						this.title.frame = 0;
						this.title.dropping = true;
					}
				}
				if (!this.title.walking && !this.title.dropping) {
					this.title.handleInput();
					if (this.title.menuIndex < 0) {
						this.title.menuIndex = GameStrings.mainMenuItems.length - 1;
					} else if (this.title.menuIndex > GameStrings.mainMenuItems.length - 1) {
						this.title.menuIndex = 0;
					}
				}
				if (this.title.dropY > screenHeight / 3 << 1) {
					this.title.confirmSelection();
					this.title.walking = false;
					this.title.dropping = false;
					this.title.dropY = 0;
					this.title.dropSpeed = 0;
					this.title.playerX = -50;
				}
			} else if (screenState == 4) {
				this.transition.update();
				screenWidth = getWidth();
				screenHeight = getHeight();
			} else if (screenState == 5) {
				intro.handleInput();
			}
			if(Transition.soundOn && !Sound.playing && screenState!=0 && screenState!=1){
						Sound.stop();
						Sound.resume(3);
						Sound.play("/soundmenu.mid");
					}
			repaint();
			long elapsed = System.currentTimeMillis() - startTime;
			try {
				if (elapsed < 50) {
					Thread.sleep(50 - elapsed);
				} else {
					Thread.sleep(1);
				}
			} catch (InterruptedException e) {
			}
		} while (true);
	}

	/**
	 * Key slots follow the keypad digits (2 up, 4 left, 5 fire, 6 right,
	 * 8 down); letter keys map onto the same slots, 12 and 13 are the soft keys.
	 */
	protected final void keyPressed(int key) {
		switch (key) {
		case -21:
		case -6:
			held[12] = true;
			justPressed[12] = true;
			return;
		case -22:
		case -7:
			held[13] = true;
			justPressed[13] = true;
			return;
		case -5:
			//select
			held[5] = true;
			justPressed[5] = true;
			return;
		case KEY_STAR:
			held[10] = true;
			return;
		case KEY_POUND:
			held[11] = true;
			return;
		case KEY_NUM0:
		case KEY_NUM1:
		case KEY_NUM2:
		case KEY_NUM3:
		case KEY_NUM4:
		case KEY_NUM5:
		case KEY_NUM6:
		case KEY_NUM7:
		case KEY_NUM8:
		case KEY_NUM9:
			held[key - KEY_NUM0] = true;
			justPressed[key - KEY_NUM0] = true;
			return;
		case 101:
		case 69:
			held[2] = true;
			justPressed[2] = true;
			return;
		case 100:
		case 68:
			held[5] = true;
			justPressed[5] = true;
			return;
		case 102:
		case 70:
			held[6] = true;
			justPressed[6] = true;
			return;
		case 115:
		case 83:
			held[4] = true;
			justPressed[4] = true;
			return;
		case 99:
		case 67:
			held[9] = true;
			justPressed[9] = true;
			return;
		case 120:
		case 88:
			held[8] = true;
			justPressed[8] = true;
			return;
		case 122:
		case 90:
			held[7] = true;
			justPressed[7] = true;
			return;
		case 114:
		case 82:
			held[3] = true;
			justPressed[3] = true;
			return;
		case 119:
		case 87:
			held[1] = true;
			justPressed[1] = true;
			return;
		default:
			int action = getGameAction(key);
			switch (action) {
			case UP:
				held[2] = true;
				justPressed[2] = true;
				return;
			case LEFT:
				held[4] = true;
				justPressed[4] = true;
				return;
			case RIGHT:
				held[6] = true;
				justPressed[6] = true;
				return;
			case DOWN:
				held[8] = true;
				justPressed[8] = true;
				return;
			case Canvas.FIRE:
				held[5] = true;
				justPressed[5] = true;
				return;
			}
		}
	}

	protected final void keyReleased(int key) {
		switch (key) {
		case -21:
		case -6:
			held[12] = false;
			return;
		case -22:
		case -7:
			held[13] = false;
			return;
		case -5:
			//select
			held[5] = false;
			return;
		case KEY_STAR:
			held[10] = false;
			return;
		case KEY_POUND:
			held[11] = false;
			return;
		case KEY_NUM0:
		case KEY_NUM1:
		case KEY_NUM2:
		case KEY_NUM3:
		case KEY_NUM4:
		case KEY_NUM5:
		case KEY_NUM6:
		case KEY_NUM7:
		case KEY_NUM8:
		case KEY_NUM9:
			held[key - KEY_NUM0] = false;
			return;
		case 101:
		case 69:
			held[2] = false;
			return;
		case 100:
		case 68:
			held[5] = false;
			return;
		case 102:
		case 70:
			held[6] = false;
			return;
		case 115:
		case 83:
			held[4] = false;
			return;
		case 114:
		case 82:
			held[3] = false;
			return;
		case 99:
		case 67:
			held[9] = false;
			return;
		case 122:
		case 90:
			held[7] = false;
			return;
		case 120:
		case 88:
			held[8] = false;
			return;
		case 119:
		case 87:
			held[1] = false;
			return;
		default:
			int action = getGameAction(key);
			switch (action) {
			case UP:
				held[2] = false;
				return;
			case LEFT:
				held[4] = false;
				return;
			case RIGHT:
				held[6] = false;
				return;
			case DOWN:
				held[8] = false;
				return;
			case Canvas.FIRE:
				held[5] = false;
				return;
			}
		}
	}

	public static void clearKeys() {
		for (int i = 0; i < held.length; i++) {
			held[i] = false;
		}
	}
}
