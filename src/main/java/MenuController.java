/*
 * Drives the main menu. handleInput moves menuIndex with keys 2 and 8, starts the walking
 * animation on keys 5 or 12, and closes the app on key 13. confirmSelection acts on menuIndex: 0
 * starts a new game, 1 loads saved progress and enters play, 2 switches to screenState 3, and any
 * other value opens a web page and exits. The save is read as a sequence of ints, and their order
 * must match the order in which they were written.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.midlet.MIDletStateChangeException;

public final class MenuController {

    int menuIndex = 0;
    int playerX = -50;
    int frame = 0;
    int tick;
    int dropY;
    int dropSpeed;
    /**
     * Each of the walking frames 3, 4 and 5 is held for two entries.
     */
    int[] walkFrames = new int[]{
        3, 3, 4, 4, 5, 5
    };
    boolean walking = false;
    boolean dropping = false;

    public MenuController() {
        super();
    }

    public final void confirmSelection() {
        if (menuIndex == 0) {
            // A new game always restarts at level 1 with speed 5 and damage 20, and resets the
            // world tick and the spawner.
            GameCanvas.screenState = 0;
            GameScreen.level = 1;
            GameCanvas.world.tick = 0;
            Sound.playing = false;
            GameScreen.player.speed = 5;
            GameScreen.player.damage = 20;
            GameScreen.spawner.reset();
        } else if (menuIndex == 1) {
            // Reads ints in this order: level, one per item count, one per damaged tree, then
            // gold, speed and damage. If a read fails, the fields already read keep their new
            // values and the rest keep the current ones. A missing record still enters play with
            // the current state.
            if (GameCanvas.saveData != null) {
                final byte[] data = RecordStorage.loadRecord("save");
                if (data != null) {
                    final ByteArrayInputStream bais = new ByteArrayInputStream(data);
                    final DataInputStream dis = new DataInputStream(bais);
                    try {
                        GameScreen.level = dis.readInt();
                        for (int i = 0; i < GameScreen.player.itemCounts.length; ++i) {
                            GameScreen.player.itemCounts[i] = dis.readInt();
                        }
                        for (int i = 0; i < GameScreen.player.damagedTrees.length; ++i) {
                            GameScreen.player.damagedTrees[i] = dis.readInt();
                        }
                        GameScreen.player.gold = dis.readInt();
                        GameScreen.player.speed = dis.readInt();
                        GameScreen.player.damage = dis.readInt();
                    } catch (IOException ex) {
                    }
                }
                GameCanvas.screenState = 0;
                Sound.playing = false;
            }
        } else if (menuIndex == 2) {
            GameCanvas.screenState = 3;
        } else {
            try {
                // The app exits after the platform request whether or not the request throws.
                TMidlet.instance.platformRequest("http://www.portal.example");
                TMidlet.instance.notifyDestroyed();
            } catch (Exception e) {
                TMidlet.instance.notifyDestroyed();
                e.printStackTrace();
            }
        }
    }

    public final void handleInput() {
        // A held or just-pressed key counts. clearKeys runs afterwards so one press moves the
        // selection one step.
        if (GameCanvas.held[2] || GameCanvas.justPressed[2]) {
            GameCanvas.justPressed[2] = false;
            --menuIndex;
            GameCanvas.clearKeys();
        } else if (GameCanvas.held[8] || GameCanvas.justPressed[8]) {
            GameCanvas.justPressed[8] = false;
            ++menuIndex;
            GameCanvas.clearKeys();
        } else if (GameCanvas.held[5] || GameCanvas.held[12]) {
            // The continue option only starts the walk when saveData exists. playerX is placed at
            // the right screen edge to begin the walk.
            if (menuIndex != 1 || GameCanvas.saveData != null) {
                walking = true;
                playerX = GameCanvas.screenWidth;
            }
        }
        if (GameCanvas.held[13]) {
            try {
                TMidlet.instance.destroyApp(true);
            } catch (MIDletStateChangeException e1) {
                e1.printStackTrace();
            }
        }
    }
}
