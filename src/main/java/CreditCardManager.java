/*
 * Runs the credit card manager MIDlet. The constructor stores the current month and year and
 * builds a login form and an implicit menu list. It then seeds the record stores with defaults
 * through dbInit and reads the "Don't ask password" flag into indicate. startApp uses indicate to
 * show the login form on the first start and the menu afterwards. One commandAction handles Exit,
 * Login and menu selections. Menu selections are dispatched by list index to the screens, mostly
 * after checking that the needed store is not empty. The other commandAction opens ForgetPass from
 * the login form's link.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class CreditCardManager extends MIDlet implements CommandListener,
		ItemStateListener, ItemCommandListener {

	private Display display;

	private List bill;

	private Command exit, ok, log, forgetPass, ex;

	/**
	 * Five defaults, one per display setting, written only when the colour store is empty.
	 */
	String[] colorset = { "Default", "Default", "Default", "Default",
			"Default" };

	String[] dateset = { "0" };

	String[] subjectset = { "salary" };

	/**
	 * The position of each label is the case number used in commandAction, so reordering entries
	 * changes which screen each item opens.
	 */
	String[] type = { "Add CreditCard",

	"Manage CreditCard",

	" View Transactions",

	"View Statements",

	"View Payments",

	"View by TransType",

	"View by Date",

	" View by Month",

	"Change Password",

	" Reminder",

	" Settings",

	"DeleteAll",

	"Help",

	"AboutUs",

	};

	/**
	 * Sized for the 14 menu entries, and icon[j] is loaded for type[j].
	 */
	Image image[] = new Image[14];

	String[] icon = {

	"/add.png",

	"/manage.png",

	"/stat.png",

	"/vstat.png",

	"/vpay.png",

	"/viewbyType.png",

	"/viewbydate.png",

	"/viewbymonth.png",

	"/changepass.png",

	"/reminder.png",

	"/setting.png",

	"/deleteall.png",

	"/help.png",

	"/about.png",

	};

	/**
	 * Month (1 to 12) and four-digit year, replaced with today's values in the constructor.
	 */
	private String[] CustomDate = { "1", "2007" };

	/**
	 * Default password record, written only when PasswordDataBase.status() reports false.
	 */
	private String[] passwrite = { "pass", "0", "password", "0" };

	Form Login;

	private Image[] image1 = new Image[1];

	private TextField password;

	private StringItem forget;

	private ChoiceGroup mask;

	/**
	 * Starts at 0, so the first startApp shows the login form, or at 1 when the saved "Don't ask
	 * password" flag is set. After that it stays 1 and the menu list is shown.
	 */
	int indicate;

	public CreditCardManager() {
		display = Display.getDisplay(this);
		Date d = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// Calendar.MONTH counts from 0, so March gives 2 and is stored as "3".
		CustomDate[0] = String.valueOf(c.get(Calendar.MONTH) + 1);
		CustomDate[1] = String.valueOf(c.get(Calendar.YEAR));
		exit = new Command("Exit", Command.EXIT, 1);
		ok = new Command("Ok", Command.SCREEN, 1);
		ex = new Command("Exit", Command.EXIT, 1);
		log = new Command("Login", Command.SCREEN, 1);
		Login = new Form("CreditCardManager");
		// Mode 0 builds the login form with a masked password field.
		create(0);
		bill = new List("CreditCardManager", List.IMPLICIT);

		Login.addCommand(ex);
		Login.addCommand(log);
		bill.addCommand(ok);
		bill.addCommand(exit);
		bill.setCommandListener(this);
		Login.setCommandListener(this);
		dbInit();
		// A saved "Don't ask password" flag skips the login form.
		if (new PasswordDataBase().readDont().equals("1"))
			indicate = 1;
		// All icons load inside one try. If, say, "/vpay.png" fails, the loop stops and only the
		// first four entries are appended to the list.
		try {
			for (int j = 0; j < type.length; j++) {
				image[j] = Image.createImage(icon[j]);
				bill.append(type[j], image[j]);
			}
		} catch (Exception ex) {
		}
	}

	//Main for Login
	public void disp1() {
		display.setCurrent(Login);
		indicate = 1;

	}

	//for showing or hiding the login password
	public void itemStateChanged(Item item) {
		// The form is cleared and rebuilt in the other mode. The typed text is copied across so it
		// survives the switch between masked and plain.
		if (item == mask) {
			String pass = password.getString();
			if (mask.isSelected(0)) {
				Login.deleteAll();
				create(1);
				password.setString(pass);

			} else {
				Login.deleteAll();
				create(0);
				password.setString(pass);
			}
		}
	}

	public void create(int mode) {

		try {
			// The image is reloaded on each rebuild. If it fails, the form simply has no picture.
			image1[0] = Image.createImage("/credit.png");
			Login.append(image1[0]);
		} catch (Exception ex) {
		}
		// mask and password are replaced on each call, so itemStateChanged always compares against
		// the newest items.
		mask = new ChoiceGroup("", Choice.MULTIPLE);
		mask.append("Show", null);
		if (mode == 0)
			password = new TextField("", "", 20, TextField.PASSWORD);
		else {
			password = new TextField("", "", 20, TextField.ANY);
			mask.setSelectedIndex(0, true);
		}

		Login.append(password);
		Login.append(mask);

		forgetPass = new Command("Forget Password", Command.ITEM, 1);
		forget = new StringItem("Forget Password", "Click here",
				StringItem.HYPERLINK);
		forget.setDefaultCommand(forgetPass);
		Login.append(forget);
		Login.setItemStateListener(this);
		// mask also gets this listener, but commandAction(Command, Item) acts only when the item
		// is forget.
		mask.setDefaultCommand(forgetPass);
		mask.setItemCommandListener(this);
		Login.setCommandListener(this);
		forget.setItemCommandListener(this);

	}

//database
	public void dbInit() {

		// Written on every launch. writeDataBase overwrites the single record, so the stored month
		// and year start as today's.
		CustomDateRecord dateDb = new CustomDateRecord();

		dateDb.writeDataBase(CustomDate);

		colorrecord colorDb = null;

		colorDb = new colorrecord();

		// This store and those below are seeded only when empty, so values the user saved survive
		// later launches.
		if (colorDb.recordcount() == 0)
			colorDb.writeDatabase(colorset);

		PasswordDataBase passDb = new PasswordDataBase();

		if (!passDb.status())
			passDb.writeDataBase(passwrite);

		Daterecord ds = new Daterecord();

		if (ds.recordcount() == 0)

			ds.writeDatabase(dateset);

		String setrecord[] = null;

		BillCycleDatabase bcd = new BillCycleDatabase();

		if (bcd.recordcount() == 0) {
			setrecord = new String[1];

			setrecord[0] = "Monthly";
			bcd.writeCardType(setrecord);
		}

		CardTypeDatabase ctd = new CardTypeDatabase();

		if (ctd.recordcount() == 0) {
			setrecord = new String[1];

			setrecord[0] = "VISA";
			ctd.writeCardType(setrecord);
		}

		PaymentTypeDatabase ptd = new PaymentTypeDatabase();

		if (ptd.recordcount() == 0) {
			setrecord = new String[1];

			setrecord[0] = "Check";
			ptd.writeCardType(setrecord);
		}

		TransactionTypeDatabase ttd = new TransactionTypeDatabase();

		if (ttd.recordcount() == 0) {
			setrecord = new String[1];

			setrecord[0] = "Purchase";
			ttd.writeCardType(setrecord);
		}
	}

	/**
	 * The first start with indicate 0 shows the login form. Every later call shows the menu list.
	 */
	public void startApp() {
		if (indicate == 0) {
			indicate = 1;
			display.setCurrent(Login);
		} else {
			display.setCurrent(bill);
			indicate = 1;
		}

	}

	public void startApp1() {

		display.setCurrent(bill);

	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void DateCheck(String[][] custom) {
		new CustomMonth(this, custom);
	}

	//for Forget Password
	public void commandAction(Command c, Item i) {
		if (i == forget) {
			new ForgetPass(this);
		}
	}

	// for exit, login and the main menu
	public void commandAction(Command c, Displayable d) {
		if (c == exit || c == ex) {
			destroyApp(false);
			notifyDestroyed();
		} else if (c == log) {
			PasswordDataBase passDb = new PasswordDataBase();
			String pass = passDb.readPass();
			// The typed password must equal the stored text exactly. Success shows the menu
			// directly without touching indicate.
			if (pass.equals(password.getString())) {
				display.setCurrent(bill);
			} else {
				Alert al = new Alert("Message", "Invalid Password ", null, null);
				al.setTimeout(Alert.FOREVER);
				display.setCurrent(al);
			}

		}
		else {
		    // Any other command, including the implicit list's select action and Ok, opens the
		    // screen at the selected list index.
		    switch (bill.getSelectedIndex()) {
		    case 0:
			new AddCredit(this, this);
			break;

		    case 1:

			// If AddDatabase throws, the add screen is opened as a fallback.
			try {
			    if (new AddDatabase().recordcount() > 0)
				new ManageCredit(this);
			    else
				new AddCredit(this, this);
			}
			catch (Exception ex) {
			    new AddCredit(this, this);
			}

			break;

		    case 2:

			if (new TransactionDatabase().recordcount() == 0) {
			    Alert al = new Alert("Message",
						 "Database is empty! Add a transaction!",
						 null, AlertType.ERROR);
			    al.setTimeout(Alert.FOREVER);
			    display.setCurrent(al);

			}
			else
			    new ViewByTransaction(this);
			break;

		    case 3: {
			if (new StatementDatabase().recordcount() == 0) {
			    Alert al = new Alert("Message",
						 "Database is empty! Add a entry for statement !",
						 null, AlertType.ERROR);
			    al.setTimeout(Alert.FOREVER);
			    display.setCurrent(al);

			}
			else
			    new ViewByStatement(this);

			break;

		    }

		    case 4:

			if (new PaymentDatabase().recordcount() == 0) {
			    Alert al = new Alert("Message",
						 "Database is empty! Add a entry for payments!",
						 null, AlertType.ERROR);
			    al.setTimeout(Alert.FOREVER);
			    display.setCurrent(al);

			}
			else
			    new ViewByPayment(this);
			break;

		    case 5:

			if (new TransactionDatabase().recordcount() == 0) {
			    Alert al = new Alert("Message",
						 "Database is empty! Add a transaction! ",
						 null, AlertType.ERROR);
			    al.setTimeout(Alert.FOREVER);
			    display.setCurrent(al);

			}

			else {
			    new SearchTransType(this);
			}
			break;

		    case 6:

			if (new TransactionDatabase().recordcount() == 0) {
			    Alert al = new Alert("Message",
						 "Database is empty! Add a transaction! ",
						 null, AlertType.ERROR);
			    al.setTimeout(Alert.FOREVER);
			    display.setCurrent(al);

			}

			else {
			    new Searchdate(this, "");
			}

			break;

		    case 7:
			if (new TransactionDatabase().recordcount() == 0) {
			    Alert al = new Alert("Message",
						 "Database is empty! Add a transaction!",
						 null, AlertType.ERROR);
			    al.setTimeout(Alert.FOREVER);
			    display.setCurrent(al);

			}

			else {
			    // ch[2] is the record ID returned by readDataBase. The record is rewritten in
			    // place with today's month and year.
			    CustomDateRecord date = new CustomDateRecord();
			    String[] ch = date.readDataBase();
			    String mon = CustomDate[0];
			    String year = CustomDate[1];
			    String[] positional = new String[3];

			    positional[0] = CustomDate[0];

			    positional[1] = CustomDate[1];

			    positional[2] = ch[2];

			    date.updateDataBase(positional, Integer
						.parseInt(ch[2]));

			    // The lookup key is month and year joined with no separator, for example "3" and
			    // "2007" give "32007".
			    DateCheck(new TransactionDatabase()
					  .readMonth(mon.concat(year)));

			}
			break;
		    case 8:
			new ChangePassword(this);
			break;

		    case 9:
			if (new AddDatabase().recordcount() == 0) {
			    Alert al = new Alert("Message",
						 " Database is  Empty!", null, null);
			    al.setTimeout(Alert.FOREVER);
			    display.setCurrent(al);

			}

			else {
			    AddDatabase adb = new AddDatabase();
			    String[] change = adb.readToday();
			    String[] change1 = adb.readToday1();
			    String[] change2 = adb.readToday2();
			    String[] statement_date = new StatementDatabase()
				    .readToday();
			    // The reminder screen opens only when at least one of the four lookups returned
			    // something.
			    if (change.length + change1.length + change2.length
				+ statement_date.length == 0) {
				Alert al = new Alert("Message",
						     " There is no reminder Today", null, null);
				al.setTimeout(Alert.FOREVER);
				display.setCurrent(al);

			    }

			    else {
				// count holds expiries first, then statement generations, monthly dues and due
				// dates. For example, lengths 1, 0, 2 and 1 fill indexes 0, then 1–2, then 3.
				String[] count = new String[change.length
							    + change1.length + change2.length
							    + statement_date.length];

				for (int j = 0; j < change.length; j++) {

				    count[j] = change[j] + " is Expire";
				}
				for (int k = 0; k < change1.length; k++) {

				    count[k + change.length] = change1[k]
					+ " Statement Generate";
				}
				for (int l = 0; l < change2.length; l++)

				    count[l + change.length + change1.length] = change2[l]
					+ " Monthly Due";
				for (int m = 0; m < statement_date.length; m++) {
				    // Each statement entry is looked up in AddDatabase, and that record's second
				    // field labels the due date.
				    String[] sdate = adb
					.readDatabase(statement_date[m]);
				    count[m + change.length + change1.length
					  + change2.length] = sdate[1]
					+ "  Duedate";
				}

				new Reminder(this, count);

			    }

			}
			break;

		    case 10:

			new Setting(this);

			break;

		    case 11:

			if (new AddDatabase().recordcount() == 0) {
			    Alert al = new Alert("Message",
						 "Database is empty! Add a new entry ",
						 null, AlertType.ERROR);
			    al.setTimeout(Alert.FOREVER);
			    display.setCurrent(al);

			}

			else
			    new Delete(this);
			break;

		    case 12:

			new Help(this);

			break;

		    case 13:

			// The overload with a string argument serves the AboutUs entry.
			new Help(this, "");

			break;

		    default:

			break;

		}
	}
	}
}
