import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet entry point. Creates the game canvas, starts its thread and
 * switches the display to it.
 */
public class TMidlet extends MIDlet {
	private GameCanvas canvas=new GameCanvas();
	
	/** Singleton instance of this MIDlet. */
	public static TMidlet instance;

	public TMidlet() {
		instance=this;
		canvas.startThread();
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void startApp() {
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		this.notifyDestroyed();
	}
}
