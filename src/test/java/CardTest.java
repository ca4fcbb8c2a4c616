/*
 * Exercises the card screens: adding a card with its mandatory fields, the Manage CreditCard list
 * with its total, its sort, view, edit and add commands, deleting one card with its records, and
 * DeleteAll with its confirmation. Results are checked both on screen, through the strings the
 * canvas draws, and in the record stores, which are read directly. names() picks the card names
 * out of the drawn strings by dropping every string made only of digits and dots.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/** J4 add card, J5 manage cards, J21 DeleteAll. */
class CardTest {

	/**
	 * One timestamp serves all records, since no check here depends on the day.
	 */
	static final long NOW = System.currentTimeMillis();

	@Test
	void addCardNeedsNameNumberAndLimit() {
		Phone.startAndLogin();
		Phone.menu("Add CreditCard");
		Phone.set("CreditCard Name*", "Visa Gold");
		Phone.set("Total CreditLimit*", "1500");
		// Card No is still empty, so Save is refused and the store stays empty.
		Phone.fire("Save");
		assertEquals("Please! Enter the mandatory fields with valid data!", Phone.alert());
		assertEquals(0, new AddDatabase().recordcount());

		Phone.dismiss();
		Phone.set("Card No*", "4111");
		Phone.fire("Save");
		// After the successful Save, startApp brings the main menu back, so Manage CreditCard can
		// be picked from it.
		Phone.app.startApp();
		Phone.menu("Manage CreditCard");
		List<String> texts = Phone.texts();
		assertTrue(texts.contains("Visa Gold"), texts.toString());
		assertTrue(texts.contains("Total Limit:1500.00"), texts.toString());
	}

	@Test
	void manageCardsTotalsSortsViewsEditsAndAdds() {
		Phone.startAndLogin();
		Phone.addCard("Beta", "200.5");
		Phone.addCard("Alpha", "100.255");
		List<String> texts = Phone.texts();
		assertEquals("Manage CreditCard", texts.get(0));
		// 200.5 + 100.255 = 300.755, which the screen shows as 300.76.
		assertTrue(texts.contains("Total Limit:300.76"), texts.toString());

		Phone.fire("Ascending");
		assertEquals(List.of("Alpha", "Beta"), names());
		Phone.fire("Descending");
		assertEquals(List.of("Beta", "Alpha"), names());

		// After Descending, Alpha is on the second row, and DOWN moves the selection onto it.
		Phone.key(Canvas.DOWN);
		Phone.fire("View Card");
		assertTrue(Phone.texts().contains("Card:Alpha"));
		Phone.key(Canvas.FIRE);
		assertEquals("Manage CreditCard", Phone.texts().get(0));

		Phone.fire("Ascending");
		Phone.fire("Edit Card");
		assertEquals("Alpha", Phone.text("CreditCard Name*"));
		Phone.set("Total CreditLimit*", "300");
		Phone.fire("Save");
		// Alpha's limit becomes 300, so the total is 300 + 200.5 = 500.50.
		assertTrue(Phone.texts().contains("Total Limit:500.50"));

		Phone.fire("Add Card");
		assertEquals("Add CreditCard", Phone.title());
	}

	@Test
	void deleteCardTakesItsOwnRecordsOnly() {
		Phone.startAndLogin();
		Phone.addCard("One", "100");
		Phone.addCard("Two", "200");
		for (int row = 0; row < 2; row++) {
			Phone.addTransaction(row, "T" + row, "10", NOW);
			Phone.addStatement(row, "S" + row, "20", NOW);
			Phone.addPayment(row, "30", NOW);
		}
		// Row 1 of the unsorted list is the card that gets deleted.
		Phone.manage(1);
		Phone.fire("Delete Card");

		String[][] cards = new AddDatabase().readDatabase();
		assertEquals(1, cards.length);
		String keep = cards[0][0];
		// Columns 9, 7 and 8 of a transaction, statement and payment record are checked against
		// the remaining card's column 0, so each store must keep only the records of that card.
		assertEquals(List.of(keep), ViewAllTest.column(new TransactionDatabase().readDatabase(), 9));
		assertEquals(List.of(keep), ViewAllTest.column(new StatementDatabase().readDatabase(), 7));
		assertEquals(List.of(keep), ViewAllTest.column(new PaymentDatabase().readDatabase(), 8));
	}

	@Test
	void deleteAllAsksAndYesEmptiesEveryStore() {
		Phone.startAndLogin();
		Phone.addCard("One", "100");
		Phone.addTransaction(0, "T", "10", NOW);
		Phone.addStatement(0, "S", "20", NOW);
		Phone.addPayment(0, "30", NOW);

		Phone.app.startApp();
		Phone.menu("DeleteAll");
		Phone.fire("No");
		// No changes nothing and goes back to the 14-entry main menu.
		assertEquals(14, ((javax.microedition.lcdui.List) Phone.current()).size());
		assertEquals(1, new AddDatabase().recordcount());
		assertEquals(1, new TransactionDatabase().recordcount());

		Phone.menu("DeleteAll");
		Phone.fire("Yes");
		assertEquals(0, new AddDatabase().recordcount());
		assertEquals(0, new TransactionDatabase().recordcount());
		assertEquals(0, new StatementDatabase().recordcount());
		assertEquals(0, new PaymentDatabase().recordcount());
	}

	/** The card names in the rows of Manage CreditCard, top to bottom. */
	private static List<String> names() {
		List<String> texts = Phone.texts();
		// Skips the three strings before the rows and the total after them; what is left holds
		// names and limits, and the limits match the digits-and-dots pattern.
		return texts.subList(3, texts.size() - 1).stream().filter(t -> !t.matches("[0-9.]+")).toList();
	}
}
