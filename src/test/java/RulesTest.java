/*
 * Checks the shared rules under the list screens. Ten list classes must round and add amounts
 * alike in their sum method, Filter and TypeFilter must pick records by one field, and Comparator
 * and Comparatordec must order records in opposite directions. Records are built with writeUTF,
 * one string per field, so each field carries its own length prefix.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import javax.microedition.rms.RecordComparator;

import org.junit.jupiter.api.Test;

/** The rules the lists rest on: their totals, and the record filters and sort orders. */
class RulesTest {

	/** Every list screen's sum: rounding on the third decimal, padding, and carrying cents. */
	@Test
	void listTotalsRoundPadAndCarry() throws Exception {
		CreditCardManager m = Phone.startAndLogin();
		String[] card = { "1", "Gold", "", "4111", "", "VISA", "0" };
		String[] time = { "0", "1" };
		List<Object> lists = List.of(new CreditCanvas(m), new TransactionCanvas(m, card),
				new StatementCanvas(m, card), new PaymentCanvas(m, card), new ViewByTransactionCanvas(m),
				new ViewByStatementCanvas(m), new ViewByPaymentCanvas(m),
				new ViewByTypeCanvas(m, new String[0][], "Purchase"),
				new ViewByDateCanvas(m, new String[0][], time), new ViewByMonthCanvas(m, new String[0][]));
		// Rounding is half up at the third decimal: 12.345 + 1.50 = 13.845 gives 13.85, 1.2349
		// gives 1.23, and 9.995 carries to 10.00. An empty amount adds nothing, and "3." counts as
		// 3.
		String[][] cases = { // amount, total so far, new total
				{ "12.345", "1.50", "13.85" }, { "12.344", "0.00", "12.34" }, { "1.2349", "0.00", "1.23" },
				{ "0.095", "0.00", "0.10" }, { "9.995", "0.00", "10.00" }, { "0.6", "0.70", "1.30" },
				{ "7", "0.05", "7.05" }, { "", "1.05", "1.05" }, { "3.", "0.00", "3.00" }, { "99.99", "0.01", "100.00" } };
		for (Object list : lists) {
			// Looked up by reflection on each object's class, so a list without a public
			// sum(String, String) fails with NoSuchMethodException.
			Method sum = list.getClass().getMethod("sum", String.class, String.class);
			for (String[] c : cases)
				assertEquals(c[2], sum.invoke(list, c[0], c[1]), list.getClass() + " " + c[0] + " + " + c[1]);
		}
	}

	static byte[] record(String... fields) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (String f : fields)
			out.writeUTF(f);
		return bytes.toByteArray();
	}

	/** A transaction as AddTransaction stores it: number, date, type, ..., card id last. */
	static byte[] transaction(String date, String type, String card) throws IOException {
		// Nine fields, so the date sits at index 1 and the card id at index 8.
		return record("T", date, type, "", "", "1", "UnChecked", "", card);
	}

	@Test
	void filtersPickOneCardsOrOneTypesRecords() throws IOException {
		Filter card = new Filter(2, 8);
		assertTrue(card.matches(transaction("1", "Purchase", "2")));
		// The id must equal 2 as a whole: "12" contains it but is refused. A non-number is refused
		// too, and so is a record too short to have field 8.
		assertFalse(card.matches(transaction("1", "Purchase", "12")));
		assertFalse(card.matches(transaction("1", "Purchase", "x")));
		assertFalse(card.matches(record("T", "1")));
		// The same kind of filter, on the seven-field statement shape with the card id at index 6.
		assertTrue(new Filter(2, 6).matches(record("1", "S", "9", "1", "1", "", "2")));

		TypeFilter type = new TypeFilter("Purchase");
		// Type matching ignores case.
		assertTrue(type.matches(transaction("1", "purchase", "1")));
		assertFalse(type.matches(transaction("1", "Fuel", "1")));
		assertFalse(type.matches(record("T", "1")));
	}

	@Test
	void comparatorsSortUpAndDownOnTheRightField() throws IOException {
		byte[] early = transaction("1700000000000", "Purchase", "1"), late = transaction("1800000000000", "Fuel", "1");
		// Comparator(true) orders by the date field with the earlier record first, and
		// Comparatordec(true) gives the opposite answer.
		assertEquals(RecordComparator.PRECEDES, new Comparator(true).compare(early, late));
		assertEquals(RecordComparator.FOLLOWS, new Comparator(true).compare(late, early));
		assertEquals(RecordComparator.FOLLOWS, new Comparatordec(true).compare(early, late));
		assertEquals(RecordComparator.PRECEDES, new Comparatordec(true).compare(late, early));
		assertEquals(RecordComparator.EQUIVALENT, new Comparator(true).compare(early, early));

		byte[] alpha = record("Alpha", "x"), beta = record("Beta", "a");
		// The no-argument forms compare only the first field: Alpha precedes Beta although their
		// second fields run the other way.
		assertEquals(RecordComparator.PRECEDES, new Comparator().compare(alpha, beta));
		assertEquals(RecordComparator.FOLLOWS, new Comparatordec().compare(alpha, beta));
		// An empty record compares as equivalent.
		assertEquals(RecordComparator.EQUIVALENT, new Comparator().compare(alpha, new byte[0]));
	}
}
