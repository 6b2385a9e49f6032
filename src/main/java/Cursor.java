public final class Cursor {

    int x;
    int y;
    int target = -1;
    int frame;
    int delay;
}
