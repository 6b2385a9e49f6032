public abstract class Updatable {
	public abstract void update();
}
