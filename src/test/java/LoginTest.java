import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;

class LoginTest {

	@Test
	void firstStartLogsInWithDefaultPasswordOnly() {
		CreditCardManager m = Phone.start();
		assertEquals("CreditCardManager", Phone.title());
		Phone.set("", "wrong");
		Phone.fire("Login");
		assertEquals("Invalid Password", Phone.alert());

		m.startApp1();
		Phone.fire("Exit");
		assertNotSame(m, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	void passOpensTheFourteenEntryMenu() {
		Phone.startAndLogin();
		List menu = (List) Phone.current();
		assertEquals(14, menu.size());
		assertEquals("Add CreditCard", menu.getString(0));
		assertEquals("AboutUs", menu.getString(13));
	}
}
