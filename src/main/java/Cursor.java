/**
 * Plain holder of position, frame and age counters; item starts at -1 instead of the default zero.
 */
public final class Cursor {

    int x;
    int y;
    int item = -1;
    int frame;
    int age;
}
