import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActivationTest {

	@Test
	public void theGameOpensOnlyAfterThePaidSms() throws Exception {
		Phone phone = new Phone().start();
		assertEquals(5, phone.num("GameCanvas.screenState"));
		phone.press('5');
		Thread.sleep(300);
		assertEquals(5, phone.num("GameCanvas.screenState"));
		assertNull(phone.record("reg99"));

		phone.set("UnSMS.delivering", Boolean.TRUE);
		phone.press('5');
		phone.waitFor("UnSMS.delivered", "sms://6555 TEAM BUY 99");
		assertTrue(Phone.eventually(() -> phone.ended()));
		assertArrayEquals(new byte[] { 1 }, phone.record("reg99"));

		phone.start();
		assertEquals(4, phone.num("GameCanvas.screenState"));
	}

	@Test
	public void theRightSoftKeyLeavesTheActivationScreen() throws Exception {
		Phone phone = new Phone().start();
		phone.press(Phone.RIGHT_SOFT);
		assertTrue(phone.ended());
	}
}
