/*
 * Checks the three search views over transactions: by type, by date range and by month. Each test
 * stores a few transactions and opens the view from the menu. It then checks which numbers and
 * what total the view shows, opens one record with the fire key, comes back, and leaves through
 * Ok. The month test builds its expected headings from the running Calendar.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.jupiter.api.Test;

/** J12 by transaction type, J13 by date, J14 by month. */
class ViewByTest {

	static final long MAR10 = CardRecordsTest.MAR10, MAR20 = CardRecordsTest.MAR20;

	@Test
	void viewByTransType() {
		Phone.startAndLogin();
		Phone.addCard("Gold", "1000");
		Phone.addTransaction(0, "P1", "10.5", MAR10);
		Phone.addTransaction(0, "P2", "5", MAR20);
		Phone.app.startApp();
		Phone.menu("Settings");
		Phone.menu("Transaction Type");
		Phone.set("Add a Transaction Type:", "Fuel");
		Phone.fire("Add");
		Phone.manage(0);
		Phone.fire("Transactions");
		Phone.fire("Add Transaction");
		Phone.set("Transaction No*", "F1");
		Phone.set("Type", "Fuel");
		Phone.set("Amount*", "40");
		// F1 is the only Fuel transaction; P1 and P2 are added without choosing a type and must
		// count as Purchase.
		Phone.fire("Save");

		Phone.app.startApp();
		Phone.menu("View by TransType");
		Phone.set("TransType", "Purchase");
		Phone.fire("Search");
		List<String> texts = Phone.texts();
		assertEquals("ViewByTransactionType", texts.get(0));
		// Only P1 and P2 match, so 10.5 + 5 shows as TotalAmount:15.50.
		assertTrue(texts.containsAll(List.of("P1", "P2", "TotalAmount:15.50")), texts.toString());
		assertFalse(texts.contains("F1"));

		Phone.key(Canvas.FIRE);
		assertTrue(Phone.texts().contains("Type:Purchase"));
		Phone.key(Canvas.FIRE);
		assertEquals("ViewByTransactionType", Phone.texts().get(0));
		Phone.fire("Ok");
		// Ok goes back to the search form, whose title ends in a space.
		assertEquals("Search By TransType ", Phone.title());
	}

	@Test
	void viewByDate() {
		Phone.startAndLogin();
		Phone.addCard("Gold", "1000");
		Phone.addTransaction(0, "T1", "10", MAR10);
		Phone.addTransaction(0, "T2", "20.25", MAR20);
		Phone.addTransaction(0, "T3", "5", CardRecordsTest.day(4, 1));

		Phone.app.startApp();
		Phone.menu("View by Date");
		Phone.date(" Start Date ", MAR10);
		Phone.date(" End Date ", MAR20);
		Phone.fire("Search");
		List<String> texts = Phone.texts();
		assertEquals("View By Date", texts.get(0));
		// Both ends of the range count: T1 and T2 give 10 + 20.25 = 30.25, while T3 falls outside.
		assertTrue(texts.containsAll(List.of("T1", "T2", "Total Amount:30.25")), texts.toString());
		assertFalse(texts.contains("T3"));

		Phone.key(Canvas.FIRE);
		assertTrue(Phone.texts().get(0).startsWith("Trans. No:"));
		Phone.key(Canvas.FIRE);
		assertTrue(Phone.texts().contains("Total Amount:30.25"));
		Phone.fire("Ok");
		assertEquals("Search  By Date", Phone.title());

		Phone.date(" Start Date ", CardRecordsTest.day(5, 1));
		Phone.date(" End Date ", CardRecordsTest.day(5, 2));
		Phone.fire("Search");
		// A range that holds no transaction shows No Data Found instead of rows.
		assertTrue(Phone.texts().contains("No Data Found"));
	}

	@Test
	void viewByMonth() {
		Calendar now = Calendar.getInstance();
		Calendar next = Calendar.getInstance();
		// Calendar.add keeps the date in the following month, clamping the day where that month is
		// shorter.
		next.add(Calendar.MONTH, 1);
		// Indexed by Calendar.MONTH, which counts from 0; July is written in full, as the heading
		// shows it.
		String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "July", "Aug", "Sep", "Oct", "Nov", "Dec" };
		Phone.startAndLogin();
		Phone.addCard("Gold", "1000");
		Phone.addTransaction(0, "NOW", "12.5", now.getTimeInMillis());
		Phone.addTransaction(0, "NEXT", "7", next.getTimeInMillis());

		Phone.app.startApp();
		Phone.menu("View by Month");
		List<String> texts = Phone.texts();
		assertEquals("<< " + months[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR) + " >>", texts.get(0));
		assertTrue(texts.containsAll(List.of("NOW", "Total Amount:12.50")), texts.toString());
		assertFalse(texts.contains("NEXT"));

		Phone.key(Canvas.FIRE);
		assertTrue(Phone.texts().contains("Trans. No:NOW"));
		Phone.key(Canvas.FIRE);
		assertTrue(Phone.texts().contains("NOW"));

		// RIGHT moves one month on and LEFT one month back.
		Phone.key(Canvas.RIGHT);
		texts = Phone.texts();
		// The year comes from the same Calendar, so after December the heading shows January of
		// the next year.
		assertEquals("<< " + months[next.get(Calendar.MONTH)] + " " + next.get(Calendar.YEAR) + " >>", texts.get(0));
		assertTrue(texts.containsAll(List.of("NEXT", "Total Amount:7.00")), texts.toString());
		Phone.key(Canvas.LEFT);
		assertTrue(Phone.texts().contains("NOW"));
		Phone.fire("Ok");
		assertEquals(14, ((javax.microedition.lcdui.List) Phone.current()).size());
	}
}
