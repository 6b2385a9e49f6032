public final class Projectile {

    int x;
    int y;
    int frame;
    int timer;
}
