public final class Stage {

    int x;
    int y;
    int hits = 0;
    int phase;
    int[] delays = new int[]{
        0, 1
    };
}
