/**
 * Holds a position and an animation index. The constructor starts frame at a random value from
 * GameUtil.randomInt(0, 8) and fills an eight-entry table that lists each of four frames twice.
 */
public final class Spawn {

    int x;
    int y;
    int frame;
    int[] frames;

    public Spawn() {
        super();
        frame = GameUtil.randomInt(0, 8);
        frames = new int[]{
            0,
            0,
            1,
            1,
            2,
            2,
            3,
            3
        };
    }
}
