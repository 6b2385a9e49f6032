import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public final class MenuController {

    int menuIndex = 0;
    int touchX = -50;
    int selection = 0;
    int pointer;
    int cursorX;
    int cursorY;
    int[] stageCosts = new int[]{
        3, 3, 4, 4, 5, 5
    };
    boolean pending = false;
    boolean active = false;

    public MenuController() {
        super();
    }

    public final void select() {
        if (menuIndex == 0) {
            GameCanvas.screenState = 0;
            GameScreen.level = 1;
            GameCanvas.world.stageIndex = 0;
            Sound.playing = false;
            GameScreen.player.lives = 5;
            GameScreen.player.energy = 20;
            GameScreen.spawner.reset();
        } else if (menuIndex == 1) {
            if (GameCanvas.saveData != null) {
                final byte[] data = RecordStorage.loadRecord("save");
                if (data != null) {
                    final ByteArrayInputStream bais = new ByteArrayInputStream(data);
                    final DataInputStream dis = new DataInputStream(bais);
                    try {
                        GameScreen.level = dis.readInt();
                        for (int i = 0; i < GameScreen.player.unlocked.length; ++i) {
                            GameScreen.player.unlocked[i] = dis.readInt();
                        }
                        for (int i = 0; i < GameScreen.player.cleared.length; ++i) {
                            GameScreen.player.cleared[i] = dis.readInt();
                        }
                        GameScreen.player.coins = dis.readInt();
                        GameScreen.player.lives = dis.readInt();
                        GameScreen.player.energy = dis.readInt();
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
                ((MIDlet) TMidlet.instance).platformRequest("http://www.portal.example");
                ((MIDlet) TMidlet.instance).notifyDestroyed();
            } catch (Exception e) {
                ((MIDlet) TMidlet.instance).notifyDestroyed();
                e.printStackTrace();
            }
        }
    }

    public final void handleKeys() {
        if (GameCanvas.held[2] || GameCanvas.justPressed[2]) {
            GameCanvas.justPressed[2] = false;
            --menuIndex;
            GameCanvas.clearKeys();
        } else if (GameCanvas.held[8] || GameCanvas.justPressed[8]) {
            GameCanvas.justPressed[8] = false;
            ++menuIndex;
            GameCanvas.clearKeys();
        } else if (GameCanvas.held[5] || GameCanvas.held[12]) {
            if (menuIndex != 1 || GameCanvas.saveData != null) {
                pending = true;
                touchX = GameCanvas.screenWidth;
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
