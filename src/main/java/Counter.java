/**
 * Plain holder of four int fields with no behaviour of its own; tick is set to zero and the others
 * keep their default zero.
 */
public final class Counter {

    int tick=0;
    int scrollY;
    int firstLine;
    int lastLine;
}
