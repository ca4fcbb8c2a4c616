/*
 * Covers the first start and login, the toggle that unmasks the password, recovering the password
 * through the secret question, and changing the password together with its question, its answer
 * and the option to skip login. A first start writes the default password and the first entries of
 * the settings stores, and the first test reads these back directly. After a failure, tests call
 * Phone.restart to get a fresh login form. It starts the MIDlet again with its record stores kept,
 * so a changed password is the one the next login checks.
 */
import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;

/** J1 start and login, J2 forgot password, J3 change password. */
class LoginTest {

	@Test
	void firstStartWritesDefaultsAndLogsInWithPassOnly() {
		// The password field and the show toggle on the login form have empty labels, hence the ""
		// lookups below.
		CreditCardManager m = Phone.start();
		assertEquals("CreditCardManager", Phone.title());
		assertEquals("pass", new PasswordDataBase().readPass());
		assertEquals("0", new Daterecord().readDataBase());
		assertEquals("Default", new colorrecord().readDataBase()[0][0]);
		assertEquals("Monthly", new BillCycleDatabase().readDataBase()[0][1]);
		assertEquals("VISA", new CardTypeDatabase().readDataBase()[0][1]);
		assertEquals("Check", new PaymentTypeDatabase().readDataBase()[0][1]);
		assertEquals("Purchase", new TransactionTypeDatabase().readDataBase()[0][1]);

		Phone.set("", "wrong");
		Phone.fire("Login");
		assertEquals("Invalid Password", Phone.alert());

		// Exit on the screen that startApp1 shows ends the MIDlet, so the bridge no longer reports
		// this instance as current.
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

	@Test
	void showUnmasksThePassword() {
		Phone.start();
		Phone.set("", "pa");
		// The field starts masked, with its constraints exactly PASSWORD.
		assertEquals(TextField.PASSWORD, Phone.item("", TextField.class).getConstraints());
		ChoiceGroup show = Phone.item("", ChoiceGroup.class);
		show.setSelectedIndex(0, true);
		// Selecting the box alone notifies no one; Phone.changed runs the form's item state
		// listener. After that, the field under the empty label has constraints ANY and still
		// holds the typed text.
		Phone.changed(show);
		TextField field = Phone.item("", TextField.class);
		assertEquals(TextField.ANY, field.getConstraints());
		assertEquals("pa", field.getString());
	}

	@Test
	void forgotPasswordShowsItForTheRightAnswerOnly() {
		Phone.start();
		Phone.click(Phone.item("Forget Password"));
		assertEquals("Forgot Password", Phone.title());
		Phone.set("Answer", "wrong");
		Phone.fire("OK");
		assertEquals("Invalid Password ! Try again !", Phone.alert());

		// The alert leaves no way back to the login form, so the program is started again.
		Phone.restart();
		Phone.click(Phone.item("Forget Password"));
		// With the question left as it is, the answer password is accepted and the stored password
		// is shown.
		Phone.set("Answer", "password");
		Phone.fire("OK");
		assertEquals("Password Manager", Phone.title());
		assertEquals("Your Password is \npass", ((StringItem) ((javax.microedition.lcdui.Form) Phone.current()).get(0)).getText());
		Phone.fire("Ok");
		assertEquals("CreditCardManager", Phone.title());
	}

	@Test
	void changedPasswordQuestionAndAnswerAreWhatLoginAndForgotAccept() {
		Phone.startAndLogin();
		Phone.menu("Change Password");
		Phone.set("Old Password", "pass");
		Phone.set("New Password", "n3w");
		Phone.set("Confirm Password", "n3w");
		Phone.set("Secret Question", "Your first school?");
		Phone.set("Answer", "Oak");
		Phone.fire("Update");
		// Update returns to the main menu list.
		assertTrue(Phone.current() instanceof List);

		Phone.menu("Change Password");
		// The form reopens with the saved question selected and the saved answer filled in.
		assertEquals("Your first school?", SettingsTest.selected("Secret Question"));
		assertEquals("Oak", Phone.text("Answer"));

		Phone.restart();
		Phone.set("", "pass");
		Phone.fire("Login");
		// The old password no longer opens the menu after the change.
		assertEquals("Invalid Password", Phone.alert());
		Phone.restart();
		Phone.set("", "n3w");
		Phone.fire("Login");
		assertTrue(Phone.current() instanceof List);

		Phone.restart();
		Phone.click(Phone.item("Forget Password"));
		Phone.set("Answer", "Oak");
		Phone.fire("OK");
		// The right answer is refused while the question is still the default; it is accepted only
		// once the changed question is picked.
		assertEquals("Invalid Password ! Try again !", Phone.alert());
		Phone.restart();
		Phone.click(Phone.item("Forget Password"));
		Phone.set("Secret Question", "Your first school?");
		Phone.set("Answer", "Oak");
		Phone.fire("OK");
		assertEquals("Password Manager", Phone.title());
	}

	@Test
	void wrongOldPasswordOrMismatchedConfirmationSavesNothing() {
		Phone.startAndLogin();
		Phone.menu("Change Password");
		Phone.set("Old Password", "nope");
		Phone.set("New Password", "a");
		Phone.set("Confirm Password", "a");
		Phone.fire("Update");
		assertEquals("Invalid Password ! Try again!", Phone.alert());

		Phone.app.startApp();
		Phone.menu("Change Password");
		Phone.set("Old Password", "pass");
		Phone.set("New Password", "a");
		Phone.set("Confirm Password", "b");
		Phone.fire("Update");
		// A confirmation that differs from the new password gets the same alert as a wrong old
		// password.
		assertEquals("Invalid Password ! Try again!", Phone.alert());
		// Neither failed Update changed the stored password.
		assertEquals("pass", new PasswordDataBase().readPass());
	}

	@Test
	void dontAskPasswordIsKeptAndOpensTheMenuAtTheNextStart() {
		Phone.startAndLogin();
		Phone.menu("Change Password");
		Phone.set("Old Password", "pass");
		// The choice group with an empty label is the option to skip the password; New Password is
		// left empty here.
		Phone.item("", ChoiceGroup.class).setSelectedIndex(0, true);
		Phone.fire("Update");

		Phone.menu("Change Password");
		assertTrue(Phone.item("", ChoiceGroup.class).isSelected(0));
		Phone.restart();
		// Because the option is kept, a restart goes straight to the 14-entry menu and skips the
		// login form.
		assertEquals(14, ((List) Phone.current()).size());
	}
}
