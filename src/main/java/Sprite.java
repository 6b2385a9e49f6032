/**
 * Holds position, type, lane, frame and age. life starts at 250, and Enemy.update decrements it
 * while an enemy overlaps this sprite. The frames table lists each of four indices twice.
 */
public final class Sprite {

    int x;
    int y;
    int type;
    int lane;
    int frame;
    int age;
    int life = 250;
    int[] frames = new int[]{
        0, 0, 1, 1, 2, 2, 3, 3
    };
}
