public final class Counter {

    int total=0;
    int x;
    int y;
    int z;
}
