import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Test helper: starts CreditCardManager in headless MicroEmulator and works its screens as a user would. */
class Phone {

	/** The running CreditCardManager; it stays here after Exit has ended it. */
	static CreditCardManager app;

	static CreditCardManager start() {
		Headless.main(new String[] { "--appclassloader", "system", "CreditCardManager" });
		app = (CreditCardManager) MIDletBridge.getCurrentMIDlet();
		settle();
		return app;
	}

	/** Starts the program and logs in with the first-start password: the main menu shows. */
	static CreditCardManager startAndLogin() {
		CreditCardManager m = start();
		set("", "pass");
		fire("Login");
		return m;
	}

	/** Starts the MIDlet again on the same phone, its record stores kept. */
	static CreditCardManager restart() {
		try {
			Object emulator = MIDletBridge.getMicroEmulator();
			Method start = emulator.getClass().getDeclaredMethod("startMidlet", Class.class,
					org.microemu.MIDletAccess.class);
			start.setAccessible(true);
			start.invoke(emulator, CreditCardManager.class, MIDletBridge.getMIDletAccess());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		app = (CreditCardManager) MIDletBridge.getCurrentMIDlet();
		settle();
		return app;
	}

	/** Selects an entry of the current implicit list (the main menu or Settings), as FIRE does. */
	static void menu(String entry) {
		List list = (List) current();
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).trim().equals(entry)) {
				list.setSelectedIndex(i, true);
				command(List.SELECT_COMMAND, list);
				return;
			}
		}
		throw new AssertionError("no entry " + entry);
	}

	static Item item(String label) {
		return item(label, Item.class);
	}

	static <T extends Item> T item(String label, Class<T> type) {
		Form form = (Form) current();
		for (int i = 0; i < form.size(); i++) {
			if (label.equals(labelOf(form.get(i))) && type.isInstance(form.get(i)))
				return type.cast(form.get(i));
		}
		throw new AssertionError("no field " + label + " on " + form.getTitle());
	}

	/** MicroEmulator's DateField keeps its label in a field of its own. */
	private static String labelOf(Item item) {
		if (!(item instanceof DateField))
			return item.getLabel();
		try {
			Field label = DateField.class.getDeclaredField("label");
			label.setAccessible(true);
			return (String) label.get(item);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Tells the form that the user changed this item, as the phone does. */
	static void changed(Item item) {
		try {
			Method m = Form.class.getDeclaredMethod("fireItemStateListener", Item.class);
			m.setAccessible(true);
			m.invoke(current(), item);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		settle();
	}

	/** Clicks a hyperlink item: its default command goes to its item command listener. */
	static void click(Item item) {
		try {
			Field command = Item.class.getDeclaredField("defaultCommand");
			Field listener = Item.class.getDeclaredField("commandListener");
			command.setAccessible(true);
			listener.setAccessible(true);
			((javax.microedition.lcdui.ItemCommandListener) listener.get(item))
					.commandAction((Command) command.get(item), item);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		settle();
	}

	/** Types into a text field, or picks the entry of a choice group. */
	static void set(String label, String value) {
		Item item = item(label);
		if (item instanceof TextField) {
			((TextField) item).setString(value);
			return;
		}
		ChoiceGroup group = (ChoiceGroup) item;
		for (int i = 0; i < group.size(); i++) {
			if (group.getString(i).equals(value)) {
				group.setSelectedIndex(i, true);
				return;
			}
		}
		throw new AssertionError("no entry " + value + " in " + label);
	}

	static void date(String label, long time) {
		((DateField) item(label)).setDate(new java.util.Date(time));
	}

	static String text(String label) {
		return ((TextField) item(label)).getString();
	}

	static String alert() {
		Displayable d = current();
		if (!(d instanceof Alert))
			throw new AssertionError("no alert but " + d);
		return ((Alert) d).getString().trim();
	}

	/** Adds a card from the main menu; Manage CreditCard shows then. */
	static void addCard(String name, String limit) {
		app.startApp();
		menu("Add CreditCard");
		set("CreditCard Name*", name);
		set("Card No*", "4111");
		set("Total CreditLimit*", limit);
		fire("Save");
	}

	/** Opens Manage CreditCard from the menu and moves the bar to that row. */
	static void manage(int row) {
		app.startApp();
		menu("Manage CreditCard");
		for (int i = 0; i < row; i++)
			key(Canvas.DOWN);
	}

	/** Opens the add form of a list of the card at that row; a card with no records opens it at once. */
	private static void openAdd(int row, String list, String add) {
		manage(row);
		fire(list);
		if (current() instanceof Canvas)
			fire(add);
	}

	/** Adds a transaction to the card at that row of Manage CreditCard; its list shows then. */
	static void addTransaction(int row, String number, String amount, long date) {
		openAdd(row, "Transactions", "Add Transaction");
		set("Transaction No*", number);
		set("Amount*", amount);
		date("Date*", date);
		fire("Save");
	}

	/** Adds a statement of that date, due the same day. */
	static void addStatement(int row, String number, String due, long date) {
		openAdd(row, "Statements", "Add Statement");
		set("Statement No", number);
		set("Total Due Amount", due);
		date("Date", date);
		date("DueDate", date);
		fire("Save");
	}

	static void addPayment(int row, String amount, long date) {
		openAdd(row, "Payments", "Add Payment");
		set("Amount", amount);
		date("Date", date);
		fire("Save");
	}

	/** Fills the phone's storage as far as this record store goes: from now on it has no room for a record. */
	static void full(String store) {
		try {
			javax.microedition.rms.RecordStore rs = javax.microedition.rms.RecordStore.openRecordStore(store, true);
			Field field = org.microemu.util.RecordStoreImpl.class.getDeclaredField("recordStoreManager");
			field.setAccessible(true);
			Object manager = field.get(rs);
			field.set(rs, java.lang.reflect.Proxy.newProxyInstance(Phone.class.getClassLoader(),
					new Class<?>[] { org.microemu.RecordStoreManager.class },
					(proxy, m, args) -> m.getName().equals("getSizeAvailable") ? 0 : m.invoke(manager, args)));
			rs.closeRecordStore();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static String title() {
		return current().getTitle();
	}

	static Display display() {
		return Display.getDisplay(app);
	}

	/** Waits until the display has handled every screen change asked for so far. */
	static void settle() {
		if (MIDletBridge.getCurrentMIDlet() != app)
			return; // ended
		CountDownLatch done = new CountDownLatch(1);
		display().callSerially(done::countDown);
		try {
			if (!done.await(10, TimeUnit.SECONDS))
				throw new AssertionError("display did not settle");
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static Displayable current() {
		settle();
		return display().getCurrent();
	}

	/** Fires the command with this label on the current screen, as its soft key would. */
	static void fire(String label) {
		Displayable d = current();
		if (d instanceof Canvas && fullScreen(d))
			throw new AssertionError("a full-screen canvas shows no commands: " + label + " can't be picked");
		try {
			Method commands = Displayable.class.getDeclaredMethod("getCommands");
			commands.setAccessible(true);
			for (Object c : (Vector<?>) commands.invoke(d)) {
				if (((Command) c).getLabel().equals(label)) {
					command((Command) c, d);
					return;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("no command " + label + " on " + d);
	}

	/** Hands the command to the screen's listener. */
	private static void command(Command c, Displayable d) {
		try {
			Field listener = Displayable.class.getDeclaredField("listener");
			listener.setAccessible(true);
			((CommandListener) listener.get(d)).commandAction(c, d);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		settle();
	}

	private static boolean fullScreen(Displayable d) {
		try {
			Field mode = Displayable.class.getDeclaredField("fullScreenMode");
			mode.setAccessible(true);
			return mode.getBoolean(d);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Dismisses the current alert; the screen under it comes back. */
	static void dismiss() {
		fire(Alert.DISMISS_COMMAND.getLabel());
	}

	static void key(int gameAction) {
		Canvas c = (Canvas) current();
		try {
			Method m = Canvas.class.getDeclaredMethod("keyPressed", int.class);
			m.setAccessible(true);
			m.invoke(c, c.getKeyCode(gameAction));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		settle();
	}

	/** What the current canvas draws, string by string. */
	static java.util.List<String> texts() {
		return paint().texts;
	}

	/** Paints the current canvas into an image through a Graphics that records what is drawn. */
	static Recorder paint() {
		Canvas c = (Canvas) current();
		Recorder g = new Recorder(Image.createImage(c.getWidth(), c.getHeight()).getGraphics());
		try {
			Method m = Canvas.class.getDeclaredMethod("paint", Graphics.class);
			m.setAccessible(true);
			m.invoke(c, g);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return g;
	}

	static class Recorder extends Graphics {
		final Graphics real;
		final java.util.List<String> texts = new ArrayList<>();
		/** The colours that rectangles were filled with, and that text was drawn in. */
		final java.util.Set<Integer> fills = new java.util.HashSet<>(), inks = new java.util.HashSet<>();
		Font font;

		Recorder(Graphics real) {
			this.real = real;
		}

		public void setColor(int r, int g, int b) {
			real.setColor(r, g, b);
		}

		public void setColor(int rgb) {
			real.setColor(rgb);
		}

		public void setFont(Font font) {
			this.font = font;
			real.setFont(font);
		}

		public void fillRect(int x, int y, int w, int h) {
			fills.add(real.getColor());
			real.fillRect(x, y, w, h);
		}

		public void drawLine(int x1, int y1, int x2, int y2) {
			real.drawLine(x1, y1, x2, y2);
		}

		public void drawImage(Image image, int x, int y, int anchor) {
			real.drawImage(image, x, y, anchor);
		}

		public void drawString(String s, int x, int y, int anchor) {
			texts.add(s);
			inks.add(real.getColor());
			real.drawString(s, x, y, anchor);
		}
	}
}
