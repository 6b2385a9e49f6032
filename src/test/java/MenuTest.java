import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MenuTest {

	@Test
	public void theLogoOpensThenTheSoundChoiceStartsTheMenuMusic() throws Exception {
		Phone phone = Phone.paid().start();
		assertEquals(4, phone.num("GameCanvas.screenState"));
		phone.waitFor("TMidlet.instance.canvas.transition.showMessage", Boolean.TRUE);
		assertEquals(40, phone.num("TMidlet.instance.canvas.transition.radius"));
		phone.press('4');
		assertEquals(1, phone.num("TMidlet.instance.canvas.transition.selectedOption"));
		phone.press('6');
		phone.press('6');
		assertEquals(1, phone.num("TMidlet.instance.canvas.transition.selectedOption"));
		phone.press('5');
		phone.waitFor("GameCanvas.screenState", 2);
		phone.waitFor("Sound.playing", Boolean.TRUE);
		assertEquals(400, ((javax.microedition.media.Player) phone.get("Sound.player")).getState());
	}

	@Test
	public void theMenuHighlightWrapsAndContinueNeedsASave() throws Exception {
		Phone phone = Phone.paid().atMenu(false);
		assertFalse(((Boolean) phone.get("Sound.playing")).booleanValue());
		phone.press('2');
		assertEquals(3, phone.num("TMidlet.instance.canvas.title.menuIndex"));
		phone.press('8');
		phone.press('8');
		assertEquals(1, phone.num("TMidlet.instance.canvas.title.menuIndex"));
		phone.press('5');
		Thread.sleep(300);
		assertFalse(((Boolean) phone.get("TMidlet.instance.canvas.title.walking")).booleanValue());
		assertEquals(2, phone.num("GameCanvas.screenState"));
		phone.press(Phone.RIGHT_SOFT);
		assertTrue(phone.ended());
	}

	@Test
	public void aNewGameStartsAtStageOneWithOneOfEachItem() throws Exception {
		Phone phone = Phone.paid().atMenu(false);
		phone.press('5');
		assertTrue(((Boolean) phone.get("TMidlet.instance.canvas.title.walking")).booleanValue());
		phone.waitFor("GameCanvas.screenState", 0);
		assertEquals(-50, phone.num("TMidlet.instance.canvas.title.playerX"));
		assertEquals(1, phone.num("GameScreen.level"));
		assertTrue(phone.num("GameCanvas.world.tick") < 10);
		assertEquals(5, phone.num("GameScreen.player.speed"));
		assertEquals(20, phone.num("GameScreen.player.damage"));
		assertEquals(0, phone.num("GameScreen.player.gold"));
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 1 }, (int[]) phone.get("GameScreen.player.itemCounts"));
		assertArrayEquals(new int[5], (int[]) phone.get("GameScreen.player.damagedTrees"));
		assertEquals(Boolean.TRUE, phone.get("GameCanvas.world.showLevel"));
		phone.set("GameCanvas.world.tick", Integer.valueOf(45));
		phone.waitFor("GameCanvas.world.showStart", Boolean.TRUE);
		assertEquals(Boolean.FALSE, phone.get("GameCanvas.world.showLevel"));
	}

	@Test
	public void continueResumesTheSavedGame() throws Exception {
		int[] save = { 3, 2, 0, 4, 1, 0, 3, 0, 1, 0, 0, 1, 77, 7, 24, 0 };
		Phone phone = Phone.paid().record("save", RecordStorage.intsToBytes(save)).atMenu(false);
		phone.press('8');
		phone.press('5');
		phone.waitFor("GameCanvas.screenState", 0);
		assertEquals(3, phone.num("GameScreen.level"));
		assertArrayEquals(new int[] { 2, 0, 4, 1, 0, 3 }, (int[]) phone.get("GameScreen.player.itemCounts"));
		assertArrayEquals(new int[] { 0, 1, 0, 0, 1 }, (int[]) phone.get("GameScreen.player.damagedTrees"));
		assertEquals(77, phone.num("GameScreen.player.gold"));
		assertEquals(7, phone.num("GameScreen.player.speed"));
		assertEquals(24, phone.num("GameScreen.player.damage"));
	}

	@Test
	public void helpScrollsWithinTheWrappedText() throws Exception {
		Phone phone = Phone.paid().atMenu(false);
		phone.press('8');
		phone.press('8');
		phone.press(Phone.LEFT_SOFT);
		phone.waitFor("GameCanvas.screenState", 3);
		String[] lines = (String[]) phone.get("GameStrings.helpLines");
		StringBuffer text = new StringBuffer(lines[0]);
		for (int i = 1; i < lines.length; i++) {
			text.append(' ').append(lines[i]);
		}
		assertEquals(phone.get("GameStrings.helpText"), text.toString());
		phone.press('8');
		assertEquals(32, phone.num("TMidlet.instance.canvas.help.scrollY"));
		phone.press('2');
		phone.press('2');
		assertEquals(0, phone.num("TMidlet.instance.canvas.help.scrollY"));
		int end = (lines.length << 4) - (phone.num("GameCanvas.screenHeight") / 8 * 7 - 60);
		for (int i = 0; i <= end / 32; i++) {
			phone.press('8');
		}
		assertEquals(end, phone.num("TMidlet.instance.canvas.help.scrollY"));
		phone.press(Phone.RIGHT_SOFT);
		assertEquals(2, phone.num("GameCanvas.screenState"));
	}

	@Test
	public void otherGamesOpensThePortalAndEnds() throws Exception {
		final Vector<String> shown = new Vector<String>();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				shown.addElement(text);
			}
		});
		Phone phone = Phone.paid().atMenu(false);
		phone.press('2');
		phone.press('5');
		assertTrue(Phone.eventually(() -> phone.ended()));
		Thread.sleep(200);
		assertTrue(shown.toString(), shown.contains("MIDlet requests that the device handle the following URL: http://www.portal.example"));
	}
}
