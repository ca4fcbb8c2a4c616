/*
 * Drives the Transactions, Statements and Payments screens of one card through Phone, as a user
 * would, and checks both what the list canvases draw and what the record stores hold. Each test
 * starts the program, logs in, adds a card and opens one of its lists from Manage CreditCard.
 * Adding, sorting, viewing, editing and deleting then follow in a fixed order, because each step's
 * checks depend on the row order the previous sort left. The last test makes every store report no
 * free room and checks that each Save is refused with an alert.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/** J6, J7, J8: the transactions, statements and payments of one card. */
class CardRecordsTest {

	/**
	 * Builds a time in milliseconds at noon on the given month and day of a fixed year; Calendar
	 * counts months from zero, hence month - 1.
	 */
	static long day(int month, int day) {
		Calendar c = Calendar.getInstance();
		c.set(2026, month - 1, day, 12, 0, 0);
		return c.getTimeInMillis();
	}

	/**
	 * Two days of the same month, ten days apart; the lists draw them as month/day, e.g. 3/10 and
	 * 3/20.
	 */
	static final long MAR10 = day(3, 10), MAR20 = day(3, 20);

	@Test
	void transactionsOfACard() {
		Phone.startAndLogin();
		Phone.addCard("Gold", "1000");
		Phone.manage(0);
		Phone.fire("Transactions");
		assertEquals("Gold:Transaction", Phone.title());
		// A card with no transactions opens the add form at once (see Phone.openAdd), so this Save
		// runs on an empty form and nothing is stored.
		Phone.fire("Save");
		assertEquals("Please! Enter the mandatory fields with valid data!", Phone.alert());
		assertEquals(0, new TransactionDatabase().recordcount());

		Phone.addTransaction(0, "T2", "20.5", MAR20);
		// With one record present, the list canvas is current and its Add Transaction command
		// opens a fresh form for the second record.
		Phone.fire("Add Transaction");
		Phone.set("Transaction No*", "T1");
		Phone.set("Amount*", "10.25");
		Phone.date("Date*", MAR10);
		Phone.fire("Save");
		List<String> texts = Phone.texts();
		assertEquals("Gold:Transaction", texts.get(0));
		// The total sums the amounts, 10.25 + 20.5 = 30.75.
		assertTrue(texts.contains("Total Amount:30.75"), texts.toString());

		Phone.fire("Ascending");
		// Each transaction row draws three cells in this order: date, number and amount.
		assertEquals(List.of("3/10", "T1", "10.25", "3/20", "T2", "20.5"), rows());
		Phone.fire("Descending");
		assertEquals(List.of("3/20", "T2", "20.5", "3/10", "T1", "10.25"), rows());

		Phone.fire("View Transaction");
		assertTrue(Phone.texts().containsAll(List.of("Trans. No:T2", "Date:3/20", "Amount:20.5")));
		// The detail canvas is full-screen and shows no commands, so only the FIRE key can leave
		// it; it brings the list back.
		Phone.key(Canvas.FIRE);
		Phone.fire("Ascending");
		Phone.fire("Edit Transaction");
		assertEquals("T1", Phone.text("Transaction No*"));
		// The edit replaces T1's amount instead of adding a record, so the total is 11 + 20.5 =
		// 31.50, drawn with two decimals.
		Phone.set("Amount*", "11");
		Phone.fire("Save");
		assertTrue(Phone.texts().contains("Total Amount:31.50"));

		Phone.fire("Ascending");
		Phone.fire("Delete Transaction");
		// Delete takes the selected top row, T1, so only T2's three cells remain.
		assertEquals(List.of("3/20", "T2", "20.5"), rows());
		Phone.fire("Delete Transaction");
		assertEquals("Gold:Transaction", Phone.title());
		// Deleting the last transaction empties the store.
		assertEquals(0, new TransactionDatabase().recordcount());
	}

	@Test
	void statementsOfACard() {
		Phone.startAndLogin();
		Phone.addCard("Gold", "1000");
		Phone.manage(0);
		Phone.fire("Statements");
		assertEquals("Gold:Statement", Phone.title());
		Phone.set("Statement No", "S2");
		Phone.set("Total Due Amount", "200");
		Phone.date("Date", MAR20);
		Phone.date("DueDate", MAR20);
		Phone.fire("Save");
		Phone.fire("Add Statement");
		Phone.set("Statement No", "S1");
		Phone.set("Total Due Amount", "99.99");
		Phone.date("Date", MAR10);
		Phone.date("DueDate", MAR20);
		Phone.fire("Save");
		// 200 + 99.99 = 299.99.
		assertTrue(Phone.texts().contains("Total Amount:299.99"));

		Phone.fire("Ascending");
		// Statement rows draw the date, the total due and the due date, but not the statement
		// number; S1 is dated 3/10 and due 3/20.
		assertEquals(List.of("3/10", "99.99", "3/20", "3/20", "200", "3/20"), rows());
		Phone.fire("Descending");
		assertEquals(List.of("3/20", "200", "3/20", "3/10", "99.99", "3/20"), rows());

		Phone.fire("View Statement");
		assertTrue(Phone.texts().containsAll(List.of("Statement # S2", "Total Due: 200")));
		Phone.key(Canvas.FIRE);
		Phone.fire("Ascending");
		Phone.fire("Edit Statement");
		assertEquals("S1", Phone.text("Statement No"));
		Phone.set("Total Due Amount", "100");
		Phone.fire("Save");
		// After the edit, S1 counts 100, so the total is 100 + 200 = 300.00.
		assertTrue(Phone.texts().contains("Total Amount:300.00"));

		Phone.fire("Ascending");
		Phone.fire("Delete Statement");
		assertEquals(List.of("3/20", "200", "3/20"), rows());
	}

	@Test
	void paymentsOfACard() {
		Phone.startAndLogin();
		Phone.addCard("Gold", "1000");
		Phone.manage(0);
		Phone.fire("Payments");
		assertEquals("Gold:Payment", Phone.title());
		// Check is picked once, and the second payment below never sets a type, yet both rows show
		// Check.
		Phone.set("Payment Type", "Check");
		Phone.set("Amount", "50");
		Phone.date("Date", MAR20);
		Phone.fire("Save");
		Phone.fire("Add Payment");
		Phone.set("Amount", "25.5");
		Phone.date("Date", MAR10);
		Phone.fire("Save");
		assertTrue(Phone.texts().contains("Total Amount:75.50"));

		Phone.fire("Ascending");
		// Payment rows draw the date, the payment type and the amount.
		assertEquals(List.of("3/10", "Check", "25.5", "3/20", "Check", "50"), rows());
		Phone.fire("Descending");
		assertEquals(List.of("3/20", "Check", "50", "3/10", "Check", "25.5"), rows());

		Phone.fire("View Payment");
		assertTrue(Phone.texts().containsAll(List.of("Pay Mode:Check", "Amount:50")));
		Phone.key(Canvas.FIRE);
		Phone.fire("Ascending");
		Phone.fire("Edit Payment");
		// Payments have no number field, so the edited record is recognised by its amount.
		assertEquals("25.5", Phone.text("Amount"));
		Phone.set("Amount", "30");
		Phone.fire("Save");
		// 30 + 50 = 80.00.
		assertTrue(Phone.texts().contains("Total Amount:80.00"));

		Phone.fire("Ascending");
		Phone.fire("Delete Payment");
		assertEquals(List.of("3/20", "Check", "50"), rows());
	}

	/** With no room left on the phone, Save says the card or record was not saved and keeps the form. */
	@Test
	void aFullPhoneSavesNothingAndSaysSo() {
		Phone.startAndLogin();
		Phone.addCard("Gold", "1000");
		// From here on, each of the four stores reports no space available, so every later save on
		// them is expected to fail.
		for (String store : List.of("cc_addcredit_DB", "cc_transact_DB", "cc_statement_DB", "cc_payment_DB"))
			Phone.full(store);
		Phone.addCard("Blue", "500");
		assertEquals("Could not save the card!", Phone.alert());
		Phone.dismiss();
		// After the alert is dismissed, the add form comes back with the typed name still in it.
		assertEquals("Blue", Phone.text("CreditCard Name*"));
		// Each add helper begins with app.startApp() and the main menu, so the alerts in between
		// need no dismissal.
		Phone.addTransaction(0, "T1", "10", MAR10);
		assertEquals("Could not save the transaction!", Phone.alert());
		Phone.addStatement(0, "S1", "20", MAR10);
		assertEquals("Could not save the statement!", Phone.alert());
		Phone.addPayment(0, "30", MAR10);
		assertEquals("Could not save the payment!", Phone.alert());
		Phone.dismiss();
		assertEquals("30", Phone.text("Amount"));
		// Only the card saved before the stores were filled is on record.
		assertEquals(1, new AddDatabase().recordcount());
	}

	/** The cells of the list's rows: what is drawn between the column heads and the total. */
	static List<String> rows() {
		List<String> texts = Phone.texts();
		// The first four strings are the title and the column heads, and the last is the total
		// line.
		return texts.subList(4, texts.size() - 1);
	}
}
