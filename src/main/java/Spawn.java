public final class Spawn {

    int x;
    int y;
    int angle;
    int[] frameTable;

    public Spawn() {
        super();
        angle = GameUtil.randomInt(0, 8);
        frameTable = new int[]{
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
