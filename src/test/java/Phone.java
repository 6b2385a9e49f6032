import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * A phone in headless MicroEmulator: each start loads the packaged MIDlet jar
 * afresh through MicroEmulator's MIDlet class loader, as a phone does; the
 * record stores stay between starts. Keys go in as the phone's key codes.
 */
final class Phone {
	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;

	private final MemoryRecordStoreManager store = new MemoryRecordStoreManager();
	private MIDlet midlet;

	/** A phone on which the activation SMS was paid. */
	static Phone paid() throws Exception {
		return new Phone().record("reg99", new byte[] { 1 });
	}

	/** A new game through the main menu's first item. */
	static Phone playing() throws Exception {
		Phone phone = paid().atMenu(false);
		phone.press('5');
		phone.waitFor("GameCanvas.screenState", 0);
		return phone;
	}

	Phone record(String name, byte[] data) throws Exception {
		RecordStore rs = store.openRecordStore(name, true);
		rs.addRecord(data, 0, data.length);
		rs.closeRecordStore();
		return this;
	}

	/** Record 1 of a store, or null where the game has not written it. */
	byte[] record(String name) throws Exception {
		String[] names = store.listRecordStores();
		return names != null && Arrays.asList(names).contains(name) ? store.openRecordStore(name, false).getRecord(1) : null;
	}

	Phone start() throws Exception {
		Common common = (Common) field(Headless.class, "emulator").get(new Headless());
		common.setRecordStoreManager(store);
		common.initParams(new ArrayList(Arrays.asList(new String[] { "--quiet", "target/vuontao.jar" })),
				new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
		common.initMIDlet(true);
		midlet = MIDletBridge.getCurrentMIDlet();
		return this;
	}

	/** Starts the game and answers the sound choice, which opens the main menu. */
	Phone atMenu(boolean sound) throws Exception {
		start();
		waitFor("TMidlet.instance.canvas.transition.showMessage", Boolean.TRUE);
		if (sound) {
			press('6');
		}
		press('5');
		waitFor("GameCanvas.screenState", 2);
		return this;
	}

	boolean ended() {
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}

	/** Holds the key for a few game ticks, as a finger does. */
	void press(int key) throws Exception {
		DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		display.keyPressed(key);
		Thread.sleep(150);
		display.keyReleased(key);
		if (ended()) {
			// an ended MIDlet's display drops the release: lift the finger from its canvas too
			Arrays.fill((boolean[]) get("GameCanvas.held"), false);
		}
		Thread.sleep(100);
	}

	/** A static field of the game, then fields of what it holds: "GameScreen.player.speed". */
	Object get(String path) throws Exception {
		Object[] owner = owner(path);
		return ((Field) owner[1]).get(owner[0]);
	}

	int num(String path) throws Exception {
		return ((Integer) get(path)).intValue();
	}

	void set(String path, Object value) throws Exception {
		Object[] owner = owner(path);
		((Field) owner[1]).set(owner[0], value);
	}

	/** A field of an object of the game's, such as a monster. */
	static int num(Object object, String name) throws Exception {
		return field(object.getClass(), name).getInt(object);
	}

	static void set(Object object, String name, int value) throws Exception {
		field(object.getClass(), name).setInt(object, value);
	}

	private Object[] owner(String path) throws Exception {
		String[] names = path.split("\\.");
		Class type = Class.forName(names[0], true, midlet.getClass().getClassLoader());
		Object object = null;
		for (int i = 1; i < names.length - 1; i++) {
			object = field(type, names[i]).get(object);
			type = object.getClass();
		}
		return new Object[] { object, field(type, names[names.length - 1]) };
	}

	private static Field field(Class type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Waits up to ten seconds of game time for the condition. */
	static boolean eventually(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call().booleanValue(); i++) {
			Thread.sleep(50);
		}
		return condition.call().booleanValue();
	}

	void waitFor(final String path, final Object value) throws Exception {
		eventually(() -> value.equals(get(path)));
		assertEquals(path, value, get(path));
	}
}
