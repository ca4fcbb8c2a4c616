/*
 * Adds cards whose expiry, statement day or due day falls today, plus one statement dated now,
 * then checks that the Reminder screen numbers one line for each and that Ok leads to a 14-entry
 * list. The second test has nothing due and expects the no-reminder alert. card() restarts the app
 * before each form, so calls can follow one another.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;

/** J15: what the Reminder shows today. */
class ReminderTest {

	static final long NOW = System.currentTimeMillis(), NEXT_YEAR = NOW + 365L * 24 * 3600 * 1000;
	static final String TODAY = "" + Calendar.getInstance().get(Calendar.DATE);
	/**
	 * Always differs from TODAY: on the 1st it is "2", on any other day "1".
	 */
	static final String OTHER_DAY = TODAY.equals("1") ? "2" : "1";

	static void card(String name, long expiry, String statementDay, String dueDay) {
		Phone.app.startApp();
		Phone.menu("Add CreditCard");
		Phone.set("CreditCard Name*", name);
		Phone.set("Card No*", "4111");
		Phone.set("Total CreditLimit*", "100");
		Phone.date("Expire Date", expiry);
		Phone.set("Statement Generation Day", statementDay);
		Phone.set("Monthly Due Date", dueDay);
		Phone.fire("Save");
	}

	@Test
	void oneReminderOfEachKind() {
		Phone.startAndLogin();
		card("Exp", NOW, OTHER_DAY, OTHER_DAY);
		card("Gen", NEXT_YEAR, TODAY, OTHER_DAY);
		card("Due", NEXT_YEAR, OTHER_DAY, TODAY);
		card("Quiet", NEXT_YEAR, OTHER_DAY, OTHER_DAY);
		Phone.addStatement(0, "S", "10", NOW);
		// Element 1 of the card record named by the statement's field 7 is the card name that the
		// fourth reminder line must show.
		String statementCard = new AddDatabase().readDatabase(new StatementDatabase().readDatabase()[0][7])[1];

		Phone.app.startApp();
		Phone.menu("Reminder");
		assertEquals(List.of("Today's Reminder", "1 : Exp is Expire-", "2 : Gen Statement Generate-",
				"3 : Due Monthly Due-", "4 : " + statementCard + "  Duedate-"), Phone.texts());
		Phone.fire("Ok");
		assertEquals(14, ((javax.microedition.lcdui.List) Phone.current()).size());
	}

	@Test
	void noReminderToday() {
		Phone.startAndLogin();
		card("Quiet", NEXT_YEAR, OTHER_DAY, OTHER_DAY);
		Phone.addStatement(0, "S", "10", NEXT_YEAR);
		Phone.app.startApp();
		Phone.menu("Reminder");
		assertEquals("There is no reminder Today", Phone.alert());
	}
}
