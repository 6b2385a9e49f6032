/*
 * Holds a few position and frame fields and a six-entry itemKeys table, and provides a static
 * helper that covers the whole screen with copies of the background image.
 */
import javax.microedition.lcdui.Graphics;

public final class Background {

    boolean planting = true;
    int frame;
    int y;
    int x;
    int[] itemKeys;

    public Background() {
        super();
        itemKeys = new int[]{
            1,
            2,
            3,
            7,
            8,
            9
        };
    }

    /**
     * Copies are laid on a 59-pixel grid from the top-left corner until the screen width and
     * height are passed, and each copy's vertical position is shifted by GameCanvas.cameraY.
     */
    public static void drawTiles(Graphics g) {
        for (int i = 0; i < GameCanvas.screenWidth; i += 59) {
            for (int j = 0; j < GameCanvas.screenHeight; j += 59) {
                g.drawImage(Sprites.imgBackground, i, j + GameCanvas.cameraY, 0);
            }
        }
    }
}
