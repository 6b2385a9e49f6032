/*
 * Models one foe moving down a lane, with a small state machine run by update and drawn by draw.
 * State 0 moves down, state 1 waits while the lane's apple count is positive, state 2 plays a
 * short death animation, and state 3 waits 20 ticks before the enemy removes itself from
 * GameScreen.enemies. In play (screenState 0) update checks type-2 effects in the same lane,
 * bullets, health and leaving the screen. In screenState 1 it only adds dust to Intro.dust. draw
 * chooses the sprite sheet by kind and the sheet row from animFrames[state][frame].
 */
import javax.microedition.lcdui.Graphics;

public final class Enemy {

    int x;
    int y;
    int state;
    int lane;
    int health;
    private int tick;
    int period = 1;
    private int kind;
    private int frame;
    private int speed;
    private int[][] animFrames;
    private int stateTimer;
    /**
     * Static and shared by every enemy, so raising it affects the starting health of all enemies
     * created afterwards, whatever their kind.
     */
    static int healthBonus = 0;

    public Enemy(int kind) {
        super();
        stateTimer = 0;
        // Rows are indexed by state and columns by frame. update wraps frame back to 0 once it
        // passes 3, so only columns 0 to 3 are read. For example, state 0 at frame 3 gives
        // animFrames[0][3] = 1, which is the sheet row at y offset 16 for small kinds.
        animFrames = new int[][]{
            new int[]{
                0,
                0,
                0,
                1,
                1,
                1
            },
            new int[]{
                1,
                1,
                1,
                2,
                2,
                2
            },
            new int[]{
                3,
                3,
                3,
                3,
                3,
                3
            },
            new int[]{
                4,
                4,
                4,
                4,
                4,
                4
            }
        };
        state = 0;
        this.kind = kind;
        // Kinds 0 to 7 each set health and speed, and kind 7 also sets period 2. A kind outside 0
        // to 7 keeps health 0 and speed 0.
        if (kind == 0) {
            health = 35 + healthBonus;
            speed = 1;
        } else if (kind == 1) {
            health = 30 + healthBonus;
            speed = 1;
        } else if (kind == 2) {
            health = 20 + healthBonus;
            speed = 2;
        } else if (kind == 3) {
            health = 45 + healthBonus;
            speed = 1;
        } else if (kind == 4) {
            health = 55 + healthBonus;
            speed = 1;
        } else if (kind == 5) {
            health = 30 + healthBonus;
            speed = 2;
        } else if (kind == 6) {
            health = 60 + healthBonus;
            speed = 1;
        } else if (kind == 7) {
            health = 120 + healthBonus;
            speed = 1;
            period = 2;
        }
    }

    public final void draw(Graphics g) {
        // A dead enemy in state 3 draws no shadow, and kind 5 never draws one. Kinds 0 to 3 use
        // the small shadow and 16-pixel frames; kinds 4 to 7 use 24-pixel frames drawn higher
        // above y.
        if (state != 3) {
            if (kind <= 3) {
                g.drawImage(Sprites.imgNestShadow, x - 6, y + 5, 0);
            } else if (kind != 5) {
                g.drawImage(Sprites.imgBigShadow, x - 8, y - 1, 0);
            }
        }
        if (kind == 0) {
            g.drawRegion(Sprites.imgEgg, 0, 16 * animFrames[state][frame], 16, 16, 0, x - 8, y - 8, 0);
        } else if (kind == 1) {
            g.drawRegion(Sprites.imgSpider, 0, 16 * animFrames[state][frame], 16, 16, 0, x - 8, y - 8, 0);
        } else if (kind == 2) {
            g.drawRegion(Sprites.imgRain, 0, 16 * animFrames[state][frame], 16, 16, 0, x - 8, y - 8, 0);
        } else if (kind == 3) {
            g.drawRegion(Sprites.imgSnake, 0, 16 * animFrames[state][frame], 16, 16, 0, x - 8, y - 8, 0);
        } else if (kind == 4) {
            g.drawRegion(Sprites.imgAncient, 0, 24 * animFrames[state][frame], 24, 24, 0, x - 12, y - 20, 0);
        } else if (kind == 5) {
            g.drawRegion(Sprites.imgNet, 0, 24 * animFrames[state][frame], 24, 24, 0, x - 12, y - 20, 0);
        } else if (kind == 6) {
            g.drawRegion(Sprites.imgInk, 0, 24 * animFrames[state][frame], 24, 24, 0, x - 12, y - 20, 0);
        } else if (kind == 7) {
            g.drawRegion(Sprites.imgQueen, 0, 24 * animFrames[state][frame], 24, 24, 0, x - 12, y - 20, 0);
        }
    }

    public final void update() {
        // All three counters advance before the state logic runs. stateTimer only has meaning
        // after state 2 sets it to 20.
        --stateTimer;
        ++tick;
        ++frame;
        if (state == 0) {
            // The enemy moves speed pixels on ticks divisible by period. Kind 7, with period 2 and
            // speed 1, moves one pixel every second tick.
            if (tick % period == 0) {
                y += speed;
            }
        } else if (state == 1) {
            if (GameScreen.player.appleLanes[lane] == 0) {
                state = 0;
            }
        } else if (state == 2) {
            // Entering state 2 resets frame to 0, so the death animation ends on the fourth later
            // update, when frame reaches 4. The wrap below then sets frame back to 0 for state 3.
            if (frame > 3) {
                state = 3;
                stateTimer = 20;
            }
        } else if (state == 3 && stateTimer < 0) {
            GameScreen.enemies.removeElement(this);
        }
        if (frame > 3) {
            frame = 0;
        }
        if (GameCanvas.screenState == 0) {
            for (int i = 0; i < GameScreen.effects.size(); ++i) {
                final Sprite sp = (Sprite) GameScreen.effects.elementAt(i);
                // Compares an 8x6 box just above the enemy's position with the effect's 20x18 box,
                // and only while the lane still has apples. Every overlapping tick takes one point
                // from the effect's life, so the effect wears out while it holds enemies.
                if (sp.type == 2 && sp.lane == lane && GameUtil.intersects(x - 4, y - 10, 8, 6, sp.x, sp.y, 20, 18) && GameScreen.player.appleLanes[lane] > 0) {
                    if (state == 0) {
                        state = 1;
                    }
                    --sp.life;
                }
            }
            // Bullets and death are checked only for live enemies above the line at 50 + three
            // fifths of the screen height. For example, a height of 320 gives y below 242.
            if (state != 2 && state != 3 && y < 50 + GameCanvas.screenHeight / 5 * 3) {
                for (int i = 0; i < GameScreen.bullets.size(); ++i) {
                    final Bullet b = (Bullet) GameScreen.bullets.elementAt(i);
                    // Every bullet that overlaps in the same tick is removed and subtracts the
                    // player's damage, so several hits stack.
                    if (GameUtil.intersects(x - 4, y - 24, 8, 24, b.x - 4, b.y + 4, 8, 4)) {
                        GameScreen.bullets.removeElement(b);
                        health -= GameScreen.player.damage;
                    }
                }
                // Sets state 2 in the same check that first finds health at or below zero, so the
                // pickup is spawned only once.
                if (health <= 0) {
                    state = 2;
                    frame = 0;
                    GameUtil.spawnPickup(x + 8, y - 8);
                }
            }
            // The first enemy to leave the bottom of a lane marks that lane's tree as damaged. A
            // later escape in an already damaged lane clears the lists, switches to screenState 1,
            // clears the music flag and resets the spawner.
            if (y > GameCanvas.screenHeight) {
                if (GameScreen.player.damagedTrees[lane] == 0) {
                    GameScreen.enemies.removeElement(this);
                    GameScreen.player.damagedTrees[lane] = 1;
                } else {
                    GameUtil.clearLists();
                    GameCanvas.screenState = 1;
                    Sound.playing = false;
                    GameScreen.spawner.reset();
                }
            }
        } else if (GameCanvas.screenState == 1 && y > GameCanvas.screenHeight - 140 && y % 5 == 0) {
            final Projectile p = new Projectile();
            p.x = x;
            p.y = y;
            Intro.dust.addElement(p);
        }
    }
}
