/*
 * Tests the SMTP settings form and the Send Email commands of the card, transaction, statement and
 * payment screens against a GreenMail SMTP server. Each test that needs the server starts it, and
 * the AfterEach hook stops it. send fires the command, fills in the message form and then checks
 * the title every 50 ms, up to 200 times, until the form gives way to the answer form, whose title
 * is Success or Failed. received then finds the message by its subject and checks its first
 * recipient, so each subject is used only once within a test.
 */
import static org.junit.jupiter.api.Assertions.*;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/** J19 SMTP Settings, J20 Send Email, against GreenMail on 127.0.0.1:25, the port the program uses. */
class MailTest {

	/**
	 * The same day as the card-record tests, so payment mail shows Date:3/10.
	 */
	static final long MAR10 = CardRecordsTest.MAR10;

	GreenMail server;

	void startServer() {
		// The server takes port 25, the port the program sends to, so that port must be free while
		// these tests run.
		server = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// The account's user and password are the ones fillSettings enters.
		server.setUser("me@example.com", "user", "secret");
		server.start();
	}

	@AfterEach
	void stopServer() {
		// Tests that never start a server leave this field null.
		if (server != null)
			server.stop();
	}

	/** Settings > SMTP Settings, as a user fills it in. */
	static void saveSettings() {
		Phone.app.startApp();
		Phone.menu("Settings");
		Phone.menu("SMTP Settings");
		fillSettings();
		Phone.fire("Ok");
	}

	static void fillSettings() {
		// Labels must match the form exactly, including its spelling and trailing spaces.
		Phone.set("SMPT Host :", "127.0.0.1");
		Phone.set("User Name: ", "user");
		Phone.set("Password: ", "secret");
		Phone.set("E-Mail Address : ", "me@example.com");
	}

	/** Send Email on the current list, addressed and sent; returns the title of the answer form. */
	static String send(String subject) {
		return send("Send Email", subject);
	}

	static String send(String command, String subject) {
		Phone.fire(command);
		assertEquals("Send a message", Phone.title());
		Phone.set("To:", "friend@example.com");
		Phone.set("Subject:", subject);
		Phone.fire("Send");
		// 200 checks at 50 ms each give the send about ten seconds before the test fails.
		for (int i = 0; i < 200; i++) {
			String title = Phone.title();
			if (!title.equals("Send a message"))
				return title;
			sleep();
		}
		throw new AssertionError("no answer to Send");
	}

	MimeMessage received(String subject) throws Exception {
		for (MimeMessage m : server.getReceivedMessages()) {
			if (m.getSubject().equals(subject)) {
				// The first recipient must be the address typed into To:.
				assertEquals("friend@example.com", m.getAllRecipients()[0].toString());
				return m;
			}
		}
		throw new AssertionError("no message " + subject);
	}

	static void sleep() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of being swallowed.
			throw new AssertionError(e);
		}
	}

	@Test
	void withoutSettingsTheFormOpensAndOkSavesThem() {
		Phone.startAndLogin();
		Phone.addCard("Gold", "1000");
		Phone.fire("Send Email");
		// Without saved settings, Send Email shows this alert instead of the message form.
		assertEquals("You must enter the SMTP settings!", Phone.alert());
		Phone.dismiss();
		// Dismissing the alert opens the settings form, and Ok on it goes back to Manage
		// CreditCard.
		assertEquals("SMTP Settings", Phone.title());
		fillSettings();
		Phone.fire("Ok");
		assertEquals("Manage CreditCard", Phone.texts().get(0));

		Phone.app.startApp();
		Phone.menu("Settings");
		Phone.menu("SMTP Settings");
		// The saved host, user and address come back in their fields.
		assertEquals("127.0.0.1", Phone.text("SMPT Host :"));
		assertEquals("user", Phone.text("User Name: "));
		assertEquals("me@example.com", Phone.text("E-Mail Address : "));
	}

	@Test
	void cardMailListsTheCardAndItsRecords() throws Exception {
		startServer();
		Phone.startAndLogin();
		saveSettings();
		Phone.addCard("Gold", "1000");
		Phone.addTransaction(0, "T77", "12", MAR10);
		Phone.addStatement(0, "S88", "50", MAR10);
		Phone.manage(0);
		assertEquals("Success", send("card"));
		String body = GreenMailUtil.getBody(received("card"));
		assertTrue(body.contains("Card:Gold"), body);
		assertTrue(body.contains("Total Credit:1000"), body);
		assertTrue(body.contains("Trans. No:T77"), body);
		assertTrue(body.contains("Statement # S88"), body);
		// The card number that Phone.addCard types, 4111, does not appear in the mail.
		assertFalse(body.contains("No4111"), body);
		Phone.fire("Done");
		assertEquals("Manage CreditCard", Phone.texts().get(0));
	}

	@Test
	void aCardMailLongerThan8192CharactersIsSentWhole() throws Exception {
		startServer();
		Phone.startAndLogin();
		saveSettings();
		Phone.addCard("Gold", "1000");
		Phone.addTransaction(0, "T0", "1", MAR10);
		// 24 more transactions, each with 300-character notes, put 24 × 300 = 7200 characters of
		// notes alone into the body, and the field labels carry it past 8192.
		for (int i = 1; i < 25; i++) {
			Phone.fire("Add Transaction");
			Phone.set("Transaction No*", "T" + i);
			Phone.set("Amount*", "1");
			Phone.set("Notes", "n".repeat(300));
			Phone.fire("Save");
		}
		Phone.manage(0);
		assertEquals("Success", send("long"));
		String body = GreenMailUtil.getBody(received("long"));
		// The last transaction, T24, must still be in the body, so no part past 8192 characters
		// was cut.
		assertTrue(body.length() > 8192 && body.contains("Trans. No:T24"), body);
	}

	@Test
	void withoutAuthenticationTheMailIsSentWithNoUserOrPassword() throws Exception {
		startServer();
		Phone.startAndLogin();
		Phone.menu("Settings");
		Phone.menu("SMTP Settings");
		Phone.set("SMPT Host :", "127.0.0.1");
		// With No picked, user and password stay empty, and the server accepts the mail anyway.
		Phone.set("Require Authenetication", "No");
		Phone.set("E-Mail Address : ", "me@example.com");
		Phone.fire("Ok");
		Phone.addCard("Gold", "1000");
		assertEquals("Success", send("open"));
		received("open");
	}

	@Test
	void transactionMailFromTheCardAndFromViewTransactions() throws Exception {
		startServer();
		Phone.startAndLogin();
		saveSettings();
		Phone.addCard("Gold", "1000");
		Phone.addTransaction(0, "T77", "12.5", MAR10);
		// After addTransaction the card's transaction list is current, so its Send Email is the
		// one fired, and Done returns to that list.
		assertEquals("Success", send("card's"));
		assertTrue(GreenMailUtil.getBody(received("card's")).contains("Trans. No:T77"));
		Phone.fire("Done");
		assertEquals("Gold:Transaction", Phone.texts().get(0));

		Phone.app.startApp();
		Phone.menu("View Transactions");
		// The View Transactions screen has its own Send Email, and its mail carries the same
		// record.
		assertEquals("Success", send("all"));
		assertTrue(GreenMailUtil.getBody(received("all")).contains("Amount:12.5"));
	}

	@Test
	void statementMailFromTheCardAndFromViewStatements() throws Exception {
		startServer();
		Phone.startAndLogin();
		saveSettings();
		Phone.addCard("Gold", "1000");
		Phone.addStatement(0, "S88", "50", MAR10);
		assertEquals("Success", send("card's"));
		assertTrue(GreenMailUtil.getBody(received("card's")).contains("Statement # S88"));

		Phone.app.startApp();
		Phone.menu("View Statements");
		assertEquals("Success", send("all"));
		assertTrue(GreenMailUtil.getBody(received("all")).contains("Total Due: 50"));
	}

	@Test
	void paymentMailFromTheCardAndFromViewPayments() throws Exception {
		startServer();
		Phone.startAndLogin();
		saveSettings();
		Phone.addCard("Gold", "1000");
		Phone.addPayment(0, "30", MAR10);
		assertEquals("Success", send("card's"));
		String body = GreenMailUtil.getBody(received("card's"));
		assertTrue(body.contains("Amount:30"));
		assertTrue(body.contains("Date:3/10"), body);

		Phone.app.startApp();
		Phone.menu("View Payments");
		// View Payments labels its command SendEmail, without the space, hence the two-argument
		// send.
		assertEquals("Success", send("SendEmail", "all"));
		assertTrue(GreenMailUtil.getBody(received("all")).contains("Pay Mode:Check"));
	}

	@Test
	void aSendWithNoServerFails() {
		Phone.startAndLogin();
		saveSettings();
		Phone.addCard("Gold", "1000");
		// With no server started, the send fails and the answer form is titled Failed.
		assertEquals("Failed", send("lost"));
	}
}
