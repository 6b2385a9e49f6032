/**
 * Holds a position and age, with frame starting at zero and a two-entry frames table.
 */
public final class Stage {

    int x;
    int y;
    int frame = 0;
    int age;
    int[] frames = new int[]{
        0, 1
    };
}
