/*
 * Checks the three menu lists that show the records of every card. Each one alerts while its
 * database is empty, totals all amounts, sorts by date both ways, opens a record's details,
 * returns on the fire key, and deletes the selected record. A last test sets colours and font in
 * Display Settings, then paints four list screens into Phone's Recorder to find them in use. Rows
 * are compared through CardRecordsTest.rows and stored fields through column.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.jupiter.api.Test;

/** J9, J10, J11: every card's transactions, statements and payments from the menu; J17 colours. */
class ViewAllTest {

	static final long MAR10 = CardRecordsTest.MAR10, MAR20 = CardRecordsTest.MAR20;

	@Test
	void viewTransactionsOfAllCards() {
		Phone.startAndLogin();
		Phone.menu("View Transactions");
		assertEquals("Database is empty! Add a transaction!", Phone.alert());
		Phone.addCard("Gold", "1000");
		Phone.addCard("Blue", "500");
		Phone.addTransaction(0, "T2", "20", MAR20);
		// One transaction goes to each card, so the list must gather both: 20 + 10.5 shows as
		// Total Amount:30.50.
		Phone.addTransaction(1, "T1", "10.5", MAR10);

		Phone.app.startApp();
		Phone.menu("View Transactions");
		assertEquals("View Transactions", Phone.texts().get(0));
		assertTrue(Phone.texts().contains("Total Amount:30.50"));
		Phone.fire("Ascending");
		// Each row gives date, number and amount, and ascending puts the 3/10 row first.
		assertEquals(List.of("3/10", "T1", "10.5", "3/20", "T2", "20"), CardRecordsTest.rows());
		Phone.fire("Descending");
		assertEquals(List.of("3/20", "T2", "20", "3/10", "T1", "10.5"), CardRecordsTest.rows());

		Phone.fire("View Transaction");
		assertTrue(Phone.texts().contains("Trans. No:T2"));
		Phone.key(Canvas.FIRE);
		assertEquals("View Transactions", Phone.texts().get(0));

		// Each action below follows a descending sort, after which the test expects T2, the first
		// row, to be the one acted on.
		Phone.fire("Descending");
		Phone.fire("Edit Transaction");
		assertEquals("T2", Phone.text("Transaction No*"));
		Phone.fire("Cancel");
		Phone.fire("Descending");
		Phone.fire("Add Transaction");
		String card = Phone.title();
		// Either card's name is accepted, because the test does not fix which card the new
		// transaction goes to.
		assertTrue(card.equals("Gold:Transaction") || card.equals("Blue:Transaction"), card);
		Phone.fire("Cancel");

		Phone.fire("Descending");
		Phone.fire("Delete Transaction");
		// Only T2 was removed, leaving T1 in field 1 of the store; deleting the last record leaves
		// a List screen current.
		assertEquals(List.of("T1"), column(new TransactionDatabase().readDatabase(), 1));
		Phone.fire("Delete Transaction");
		assertTrue(Phone.current() instanceof javax.microedition.lcdui.List);
	}

	@Test
	void viewStatementsOfAllCards() {
		Phone.startAndLogin();
		Phone.menu("View Statements");
		assertEquals("Database is empty! Add a entry for statement !", Phone.alert());
		Phone.addCard("Gold", "1000");
		Phone.addStatement(0, "S2", "200", MAR20);
		Phone.addStatement(0, "S1", "100.5", MAR10);

		Phone.app.startApp();
		Phone.menu("View Statements");
		assertEquals("View Statements", Phone.texts().get(0));
		assertTrue(Phone.texts().contains("Total Amount:300.50"));
		Phone.fire("Ascending");
		List<String> rows = CardRecordsTest.rows();
		// Statement rows give date, amount and a second date, which here equals the first.
		assertEquals(List.of("3/10", "100.5", "3/10", "3/20", "200", "3/20"), rows);
		Phone.fire("View Statement");
		assertTrue(Phone.texts().contains("Statement # S1"));
		Phone.key(Canvas.FIRE);
		assertEquals("View Statements", Phone.texts().get(0));
		Phone.fire("Delete Statement");
		assertEquals(1, new StatementDatabase().recordcount());
	}

	@Test
	void viewPaymentsOfAllCards() {
		Phone.startAndLogin();
		Phone.menu("View Payments");
		assertEquals("Database is empty! Add a entry for payments!", Phone.alert());
		Phone.addCard("Gold", "1000");
		Phone.addPayment(0, "50", MAR20);
		Phone.addPayment(0, "25.25", MAR10);

		Phone.app.startApp();
		Phone.menu("View Payments");
		assertEquals("View Payments", Phone.texts().get(0));
		assertTrue(Phone.texts().contains("Total Amount:75.25"));
		Phone.fire("Descending");
		// Payment rows give date, type and amount, and Check is the type these payments are stored
		// with.
		assertEquals(List.of("3/20", "Check", "50", "3/10", "Check", "25.25"), CardRecordsTest.rows());
		Phone.fire("View Payment");
		assertTrue(Phone.texts().contains("Amount:50"));
		Phone.key(Canvas.FIRE);
		assertEquals("View Payments", Phone.texts().get(0));
		Phone.fire("Ascending");
		// Ascending puts the 25.25 payment first, so deleting it leaves 50 in field 5.
		Phone.fire("Delete Payment");
		assertEquals(List.of("50"), column(new PaymentDatabase().readDatabase(), 5));
	}

	@Test
	void displaySettingsColourAndFontTheListScreens() {
		Phone.startAndLogin();
		Phone.addCard("Gold", "1000");
		Phone.addTransaction(0, "T", "1", MAR10);
		Phone.addStatement(0, "S", "2", MAR10);
		Phone.addPayment(0, "3", MAR10);
		Phone.app.startApp();
		Phone.menu("Settings");
		Phone.menu("Display Settings");
		Phone.set("BackGround", "Green");
		Phone.set("ForeGround", "Red");
		Phone.set("Font Size", "Large");
		Phone.set("Font Style", "Bold");
		Phone.fire("Ok");

		for (String list : List.of("View Transactions", "View Statements", "View Payments", "Manage CreditCard")) {
			Phone.app.startApp();
			Phone.menu(list);
			Phone.Recorder g = Phone.paint();
			// Green and Red must appear as 0x00FF00 fills and 0xFF0000 ink on each of the four
			// screens.
			assertTrue(g.fills.contains(0x00FF00), list + " fills " + g.fills);
			assertTrue(g.inks.contains(0xFF0000), list + " inks " + g.inks);
			assertEquals(Font.SIZE_LARGE, g.font.getSize(), list);
			assertEquals(Font.STYLE_BOLD, g.font.getStyle(), list);
		}
	}

	static List<String> column(String[][] rows, int column) {
		// Takes one field from each stored row, in store order.
		return java.util.Arrays.stream(rows).map(r -> r[column]).toList();
	}
}
