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
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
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

	/** Picks an entry of the current list (the main menu or Settings) and fires its command. */
	static void pick(String entry, String command) {
		List list = (List) current();
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).trim().equals(entry)) {
				list.setSelectedIndex(i, true);
				fire(command);
				return;
			}
		}
		throw new AssertionError("no entry " + entry);
	}

	static void menu(String entry) {
		pick(entry, "Ok");
	}

	static Item item(String label) {
		return item(label, Item.class);
	}

	static <T extends Item> T item(String label, Class<T> type) {
		Form form = (Form) current();
		for (int i = 0; i < form.size(); i++) {
			if (label.equals(form.get(i).getLabel()) && type.isInstance(form.get(i)))
				return type.cast(form.get(i));
		}
		throw new AssertionError("no field " + label + " on " + form.getTitle());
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
		try {
			Method commands = Displayable.class.getDeclaredMethod("getCommands");
			commands.setAccessible(true);
			Field listener = Displayable.class.getDeclaredField("listener");
			listener.setAccessible(true);
			for (Object c : (Vector<?>) commands.invoke(d)) {
				if (((Command) c).getLabel().equals(label)) {
					((CommandListener) listener.get(d)).commandAction((Command) c, d);
					settle();
					return;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("no command " + label + " on " + d);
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
		java.util.List<String> out = new ArrayList<>();
		paint(new Graphics() {
			public void drawString(String s, int x, int y, int anchor) {
				out.add(s);
			}
		});
		return out;
	}

	static void paint(Graphics g) {
		Canvas c = (Canvas) current();
		try {
			Method m = Canvas.class.getDeclaredMethod("paint", Graphics.class);
			m.setAccessible(true);
			m.invoke(c, g);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
