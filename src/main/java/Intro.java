/*
 * Runs the screen that follows a loss. While scrolling, enemies keep moving and a new one spawns
 * every 5 ticks, dust puffs animate, the trees switch to their second image row, and two black
 * bars open from the centre. When time runs out, scrolling stops and curtainX falls by 3 each
 * tick. Once curtainX is below -20, the retry text and a blinking chest appear, and key 13 returns
 * to screenState 2. tick advances all this state and render only reads it.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Intro {

    private int timer;
    private boolean scrolling;
    private int[] pattern;
    int curtainX;
    /**
     * Shared static list: Enemy.update adds dust puffs to it in screenState 1, and tick ages them
     * and removes them.
     */
    static Vector dust;

    static {
        dust = new Vector();
    }

    public Intro() {
        super();
        // Picks the player frame from timer % 6, giving row 0 or 6 of the 33-pixel-high strips in
        // the player image.
        pattern = new int[]{
            0,
            0,
            0,
            6,
            6,
            6
        };
        scrolling = true;
    }

    public final void render(Graphics g) {
        Background.drawTiles(g);
        if (scrolling) {
            for (int i = 0; i < GameScreen.enemies.size(); ++i) {
                final Enemy e = (Enemy) GameScreen.enemies.elementAt(i);
                e.draw(g);
            }
            // Five columns spaced one fifth of the screen width apart, with four tree rows 32
            // pixels apart starting 140 pixels above the bottom.
            for (int i = 0; i < GameCanvas.screenWidth; i += GameCanvas.screenWidth / 5) {
                for (int j = 0; j < 4; ++j) {
                    if (timer < GameCanvas.screenHeight / 2 + 50) {
                        g.drawRegion(Sprites.imgTree, 0, 0, 40, 40, 0, i, GameCanvas.screenHeight - 140 + (j << 5), 0);
                    } else {
                        g.drawRegion(Sprites.imgTree, 0, 40, 40, 40, 0, i, GameCanvas.screenHeight - 140 + (j << 5), 0);
                    }
                }
            }
            for (int i = 0; i < dust.size(); ++i) {
                final Projectile p = (Projectile) dust.elementAt(i);
                g.drawRegion(Sprites.imgDust, 0, p.frame << 6, 59, 64, 0, p.x, p.y, 3);
            }
            // At tick t the top bar is H/2 - 5t high and the bottom bar starts at H/2 + 5t. For
            // example, with H = 320 and t = 10 the top bar is 110 high and the bottom bar starts
            // at 210. Once 5t reaches H/2 the heights are zero or less and MIDP draws nothing.
            if (timer < GameCanvas.screenHeight / 2) {
                g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight / 2 - timer * 5);
                g.fillRect(0, GameCanvas.screenHeight / 2 + timer * 5, GameCanvas.screenWidth, GameCanvas.screenHeight / 2 - timer * 5);
            }
        } else {
            for (int i = 0; i < GameCanvas.screenWidth; i += GameCanvas.screenWidth / 5) {
                for (int j = 0; j < 4; ++j) {
                    g.drawRegion(Sprites.imgTree, 0, 40, 40, 40, 0, i, GameCanvas.screenHeight - 140 + (j << 5), 0);
                }
            }
            g.drawRegion(Sprites.imgPlayer, 0, pattern[timer % 6] * 33, 24, 33, 0, GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 165, 3);
            // Bars of width curtainX come in from both sides. Once curtainX is negative nothing is
            // drawn.
            g.fillRect(0, 0, curtainX, GameCanvas.screenHeight);
            g.fillRect(GameCanvas.screenWidth - curtainX, 0, curtainX, GameCanvas.screenHeight);
            if (curtainX < -20) {
                Fonts.smallFont.drawString(g, GameStrings.retryMessage, GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 195, 3);
                // The chest shows its first frame on every fourth tick and its second frame
                // otherwise.
                if (timer % 4 == 0) {
                    g.drawRegion(Sprites.imgChest, 0, 0, 19, 15, 0, GameCanvas.screenWidth - 24, GameCanvas.screenHeight - 20, 0);
                } else {
                    g.drawRegion(Sprites.imgChest, 0, 15, 19, 15, 0, GameCanvas.screenWidth - 24, GameCanvas.screenHeight - 20, 0);
                }
            }
        }
    }

    public final void tick() {
        if (scrolling) {
            for (int i = 0; i < GameScreen.enemies.size(); ++i) {
                final Enemy e = (Enemy) GameScreen.enemies.elementAt(i);
                e.update();
            }
            for (int i = 0; i < dust.size(); ++i) {
                final Projectile p = (Projectile) dust.elementAt(i);
                ++p.timer;
                // A dust puff advances one frame every 4 ticks and is removed once its frame
                // passes 4, so it lasts about 20 ticks.
                if (p.timer % 4 == 0) {
                    ++p.frame;
                }
                if (p.frame > 4) {
                    dust.removeElement(p);
                }
            }
        }
        // Restarts the lost-game music whenever sound is on and nothing is flagged as playing.
        // resume(3) runs first so that the stored volume is positive and play starts the new
        // player.
        if (Transition.soundOn && !Sound.playing) {
            Sound.stop();
            Sound.resume(3);
            Sound.play("/soundlost.mid");
        }
        ++timer;
        if (scrolling && timer % 5 == 0) {
            GameUtil.spawnEnemy();
        }
        // Screens wider than 230 pixels scroll for 300 ticks, and others for 200. On each tick
        // after that, scrolling stays off and curtainX drops by 3.
        if (GameCanvas.screenWidth > 230) {
            if (timer > 300) {
                scrolling = false;
                curtainX -= 3;
            }
        } else if (timer > 200) {
            scrolling = false;
            curtainX -= 3;
        }
        // Starting from 0, curtainX passes -20 after seven decrements. The reset restores curtainX
        // to half the screen width and clears the lists and keys so the next run starts fresh.
        if (!scrolling && GameCanvas.held[13] && curtainX < -20) {
            GameCanvas.screenState = 2;
            Sound.playing = false;
            scrolling = true;
            curtainX = GameCanvas.screenWidth / 2;
            timer = 0;
            GameUtil.clearLists();
            GameCanvas.clearKeys();
        }
    }
}
