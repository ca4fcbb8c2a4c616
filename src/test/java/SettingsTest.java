/*
 * Drives the Settings screens through Phone. A chosen date format must reach list rows and detail
 * screens. Each of the four type lists must refuse empty and default names, accept a new one,
 * offer it on the form that uses it and keep its default on delete. Help and AboutUs must return
 * to the 14-entry list. entries and selected read a ChoiceGroup by its label on whatever screen is
 * current.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.jupiter.api.Test;

/** J16 date formats, J18 the four type lists, J22 Help and AboutUs. */
class SettingsTest {

	@Test
	void dateFormatIsUsedByListsAndDetails() {
		Phone.startAndLogin();
		Phone.addCard("Gold", "1000");
		Phone.addTransaction(0, "T1", "10", CardRecordsTest.MAR10);
		Phone.app.startApp();
		Phone.menu("Settings");
		Phone.menu("Date Settings");
		Phone.set("Date Format", "DD/MM/YY");
		Phone.fire("Ok");
		Phone.menu("Date Settings");
		// Reopening Date Settings shows that the choice was kept after Ok.
		assertEquals("DD/MM/YY", selected("Date Format"));

		Phone.manage(0);
		Phone.fire("Transactions");
		// Both the row and the detail put the day before the month, as DD/MM/YY asks.
		assertTrue(Phone.texts().contains("10/3/26"), Phone.texts().toString());
		Phone.fire("View Transaction");
		assertTrue(Phone.texts().contains("Date:10/3/26"));
	}

	@Test
	void billCycles() {
		types("Bill Cycle", "Add a new Billing Cycle:", "BillingCycle", "Monthly", "Enter a new Billing Cycle",
				"It's a default value, Try again !", "Can't delete the default value", () -> Phone.menu("Add CreditCard"),
				"Billing Cycle");
	}

	@Test
	void cardTypes() {
		types("Card Type", "Add a new Card Type:", "CardType", "VISA", "Enter the Card Type",
				"It's a default value, Try again !", "Can't delete the default value", () -> Phone.menu("Add CreditCard"),
				"Card Type");
	}

	@Test
	void paymentTypes() {
		types("PaymentType", "Add a new Payment Type:", "PaymentType", "Check", "Please! Enter the Payment Type !",
				"It's a default value, Try again !", "Can't delete the default value", () -> {
					Phone.addCard("Gold", "1000");
					Phone.fire("Payments");
				}, "Payment Type");
	}

	@Test
	void transactionTypes() {
		types("Transaction Type", "Add a Transaction Type:", "TransactionType", "Purchase", "Enter the Transaction Type",
				"It's a default value! Try Again!", "Can't delete the default value! Add a new entry!", () -> {
					Phone.addCard("Gold", "1000");
					Phone.fire("Transactions");
				}, "Type");
	}

	/**
	 * One of the four type lists: an empty or default name is refused, a new one is added and offered
	 * by the add form that uses the list, the default can't be deleted, and a delete asks Yes or No.
	 */
	static void types(String setting, String field, String list, String standard, String empty, String isDefault,
			String keepDefault, Runnable openAddForm, String offered) {
		Phone.startAndLogin();
		Phone.menu("Settings");
		Phone.menu(setting);
		Phone.fire("Add");
		// Adding while the field is still empty raises the empty-name alert, and each alert is
		// dismissed before the form is used again.
		assertEquals(empty, Phone.alert());
		Phone.dismiss();
		Phone.set(field, standard);
		Phone.fire("Add");
		assertEquals(isDefault, Phone.alert());
		Phone.dismiss();
		Phone.set(field, "Other");
		Phone.fire("Add");
		assertTrue(entries(list).containsAll(List.of(standard, "Other")));
		// Exactly two entries shows that the refused default was not stored a second time.
		assertEquals(2, entries(list).size());
		Phone.app.startApp();
		// The new entry is also checked on the add form, under the label that form gives the list
		// (offered).
		openAddForm.run();
		assertTrue(entries(offered).containsAll(List.of(standard, "Other")));

		Phone.app.startApp();
		Phone.menu("Settings");
		Phone.menu(setting);
		Phone.set(list, standard);
		Phone.fire("Delete");
		assertEquals(keepDefault, Phone.alert());
		Phone.dismiss();
		Phone.set(list, "Other");
		Phone.fire("Delete");
		// Deleting a non-default entry opens a confirmation screen titled Delete: No keeps both
		// entries, and Yes leaves only the default.
		assertEquals("Delete", Phone.title());
		Phone.fire("No");
		assertEquals(2, entries(list).size());
		Phone.fire("Delete");
		Phone.fire("Yes");
		assertEquals(List.of(standard), entries(list));
	}

	@Test
	void helpAndAboutUsReturnToTheMenu() {
		Phone.startAndLogin();
		Phone.menu("Help");
		assertEquals("Help", Phone.title());
		Phone.fire("Ok");
		Phone.menu("AboutUs");
		assertEquals("About Us", Phone.title());
		Phone.fire("Ok");
		assertEquals(14, ((javax.microedition.lcdui.List) Phone.current()).size());
	}

	static List<String> entries(String label) {
		// Collects every string of the ChoiceGroup with this label on the current screen, in
		// display order.
		ChoiceGroup group = Phone.item(label, ChoiceGroup.class);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < group.size(); i++)
			out.add(group.getString(i));
		return out;
	}

	static String selected(String label) {
		ChoiceGroup group = Phone.item(label, ChoiceGroup.class);
		return group.getString(group.getSelectedIndex());
	}
}
