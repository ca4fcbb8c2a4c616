/*
 * Shows the cards read from the card store as table rows, each with an icon, a name and a limit,
 * and a running total of the limits below. It also routes menu commands for the highlighted row to
 * other screens. The constructor loads colours, font, date format, card rows and icons. keyPressed
 * moves the highlight index move, and paint draws the rows from data. commandAction acts on
 * data[move] to open transaction, statement, payment, edit, view or email screens, deletes a card,
 * or replaces data with a sorted read and repaints.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//canvas which shows the stored credit card infomation.
class CreditCanvas extends Canvas implements CommandListener {

	CreditCardManager mgc;
	Command ok, delete, add, edit, view, asc, desc, email;
	Command tran, stat, pay;
	/**
	 * Card rows as paint and commandAction use them: index 0 is the record id, 1 the card name, 6
	 * the icon index, 8 and 9 dates, and 10 the credit limit.
	 */
	String[][] data, data1, data2, data3;
	String[] value, editdata;
	String[][] Colordata;
	/**
	 * Date format code: "0" to "3" each pick a DateFormat method in Datedisp, and any other value
	 * leaves dates as raw text.
	 */
	String date;
	String[] data4;
	Font lowfont;
	int[] bg, fore;
	int fontface, fontsize, fontstyle;
	/**
	 * Set true by the sort commands and reset to false at the end of each paint.
	 */
	boolean set;
	int b1, b2, b3, b4, b5;
	int t1, t2, t3, t4, t5;
	/**
	 * Running total, always text with a '.' and two digits, which is the form sum needs for its
	 * second argument.
	 */
	String total = "0.00";
	/**
	 * One slot per icon path; data[i][6] indexes this array, so it must be 0 to 12.
	 */
	private Image[] image = new Image	[13];
	private String[] icon1 = { "/1.png", "/2.png", "/3.png", "/4.png",
			"/5.png", "/6.png", "/7.png", "/8.png", "/9.png", "/10.png",
			"/11.png", "/12.png", "/13.png" };
	/**
	 * Index of the highlighted row; paint draws the band at 41+20*move and every row command acts
	 * on data[move].
	 */
	int move;
	String[] view1;
	
	//initializing and loading commands,storerecord,to arrays
	public CreditCanvas(CreditCardManager mgc) {
		this.mgc = mgc;

		tran = new Command("Transactions", Command.SCREEN, 1);
		stat = new Command("Statements", Command.SCREEN, 1);
		pay = new Command("Payments", Command.SCREEN, 1);
		ok = new Command("Ok", Command.EXIT, 1);
		edit = new Command("Edit Card", Command.SCREEN, 1);
		delete = new Command("Delete Card", Command.SCREEN, 1);
		asc = new Command("Ascending", Command.SCREEN, 1);
		view = new Command("View Card", Command.SCREEN, 1);
		desc = new Command("Descending", Command.SCREEN, 1);
		add = new Command("Add Card", Command.SCREEN, 1);
		email = new Command("Send Email", Command.SCREEN, 1);

		// reading color,font,and date from recordstore
		Colordata = new colorrecord().readDataBase();
		date = new Daterecord().readDataBase();

		// Row 0 of the colour store holds background, foreground, font face, font size and font
		// style in columns 0 to 4.
		bg = new Displaycolor().colorsetting(Colordata[0][0], 0);
		fore = new Displaycolor().colorsetting(Colordata[0][1], 1);
		fontface = new Displaycolor().valuefontface(Colordata[0][2]);
		fontsize = new Displaycolor().valuefsize(Colordata[0][3]);
		fontstyle = new Displaycolor().valuefstyle(Colordata[0][4]);
		lowfont = Font.getFont(fontface, fontstyle, fontsize);

		// adding commands
		addCommand(ok);
		addCommand(tran);
		addCommand(stat);
		addCommand(pay);
		addCommand(add);
		addCommand(edit);
		addCommand(view);
		addCommand(delete);
		addCommand(email);
		addCommand(asc);
		addCommand(desc);
		setCommandListener(this);

		// reading the card details from recordstore and storing into an array
		data = new AddDatabase().readDatabase();
		move = 0;

		// loading icons
		try {
			// Icons load in order; a failure stops the loop, leaves the later slots null and is
			// swallowed.
			for (int i = 0; i < icon1.length; i++)
				image[i] = Image.createImage(icon1[i]);
		} catch (Exception ex) {
		}
		// The borders start at zero, so this must run before the first paint.
		setDimension();
	}

	// setting the column borders and text positions of the table
	public void setDimension() {
		// Icon column from x=1 to 21, name column from 21 to 110, limit column from 110; each text
		// x sits 2 pixels right of its border, so t2 is 23.
		b1 = 1;
		b2 = 21;
		b3 = 110;
		b4 = 175;
		t1 = b1 + 2;
		t2 = b2 + 2;
		t3 = b3 + 2;
	}

	//utility function to convert date format
	public String Datedisp(String da) {
		// da is milliseconds since the epoch as text. Any parse failure, such as on a value
		// already formatted, is swallowed and da comes back unchanged.
		try {
			if (date.equals("0")) {
				da = new DateFormat().whichDatum1(
						new Date(Long.parseLong(da)));
			} else if (date.equals("1")) {
				da = new DateFormat().whichDatum2(
						new Date(Long.parseLong(da)));
			} else if (date.equals("2")) {
				da = new DateFormat().whichDatum3(
						new Date(Long.parseLong(da)));
			} else if (date.equals("3")) {
				da = new DateFormat().whichDatum4(
						new Date(Long.parseLong(da)));
			}
		} catch (Exception e) {
		}
		return da;

	}

	// displays data read from recordstore in table
	public void paint(Graphics g) {
		// Reset on every paint so that rows are not added to the total twice.
		total = "0.00";
		g.setFont(lowfont);
		g.setColor(230, 230, 230);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(bg[0], bg[1], bg[2]);
		// Highlight band for the selected row: row text is drawn at y=45+20*i, so with move 2 the
		// band covers y 81 to 101 behind the third row.
		g.fillRect(21, 41 + (20 * move), 225, 20);
		g.fillRect(0, 0, getWidth(), 22);
		g.setColor(0, 0, 0);
		g.drawString("Manage CreditCard", 40, 3, Graphics.TOP
				| Graphics.LEFT);
		g.drawLine(b1, 22, b1, 40);
		g.drawLine(b2, 22, b2, 40);
		g.drawLine(b3, 22, b3, 40);
		g.drawLine(3, 22, 237, 22);
		g.drawLine(3, 40, 237, 40);
		g.setColor(fore[0], fore[1], fore[2]);
		g.drawString("Card Name", t2, 25, Graphics.TOP | Graphics.LEFT);
		g.drawString("Limit", t3, 25, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < data.length; i++) {
			g.setColor(fore[0], fore[1], fore[2]);
			String imgnm = data[i][6];
			// A non-numeric icon index throws NumberFormatException out of paint.
			int dis = Integer.parseInt(imgnm);
			g.drawImage(image[dis], t1, 45 + (i * 20), Graphics.LEFT
					| Graphics.TOP);
			String cname = data[i][1];
			// Names longer than 16 characters become their first 15 characters plus ".".
			if (cname.length() > 16) {
				cname = cname.substring(0, 15) + ".";
			}
			g.drawString(cname, t2, 45 + (i * 20), Graphics.LEFT
					| Graphics.TOP);
			String climit = data[i][10];
			if (climit.length() > 11) {
				climit = climit.substring(0, 10) + ".";
			}
			g
					.drawString(climit, t3, 45 + (i * 20),
							Graphics.LEFT | Graphics.TOP);
			g.setColor(0, 0, 0);
			g.drawLine(b1, 40, b1, 60 + (21 * i));
			g.drawLine(b2, 40, b2, 60 + (21 * i));
			g.drawLine(b3, 40, b3, 60 + (21 * i));
			g.drawLine(0, 61 + (20 * i), 237, 61 + (20 * i));
			// The total uses the full limit string, not the shortened text shown.
			total = sum(data[i][10], total);
			// Dates are converted in place: the first paint turns milliseconds into formatted
			// text, and later paints fail the parse in Datedisp and keep that text.
			data[i][8] = Datedisp(data[i][8]);
			data[i][9] = Datedisp(data[i][9]);
		}
		set = false;
		// The total line sits 50 pixels below the table top; with 3 rows it is drawn at y=110,
		// right-aligned to x=150.
		int hei = data.length * 20 + 50;
		g.drawString("Total Limit:" + total, 150, hei,
				Graphics.TOP | Graphics.RIGHT);

	}

	//rounds amount s to two decimals and adds it to the running total t
	public String sum(String s, String t) {
		// First brings s to exactly two decimals: "" becomes "0.00", "12" becomes "12.00", "12.5"
		// becomes "12.50", and a third decimal of 5 or more rounds up, so "12.345" gives "12.35"
		// and "12.395" carries to "12.40".
		if (s.equals("")) {
			s = "0.00";
		} else {
			if (s.indexOf(".") == -1) {
				s = s + ".00";
			} else {
				int d = s.indexOf(".");
				int l = s.length();
				if (l - d == 1) {
					s = s + "00";
				} else if (l - d == 2) {
					s = s + "0";
				} else if (l - d > 3) {
					// A non-digit here throws NumberFormatException to the caller.
					long y = Long.parseLong("" + s.charAt(d + 3));
					if (y > 4) {
						long u = Long.parseLong("" + s.charAt(d + 2));
                                                u += 1;
						if (u > 9) {
							u = u % 10;
							long p = Long.parseLong("" + s.charAt(d + 1));
                                                        p+=1;
							if (p > 10) {
								p = p % 10;
								s = "" + (Long.parseLong(s.substring(0, d)) + 1) + "."  + p + "" + u;
							} else {
								s = s.substring(0, d + 1) + p + "" + u;
							}
						} else {
							s = s.substring(0, d + 2) + u;
						}
					} else {
						s = s.substring(0, d + 3);
					}
				}
			}
		}
		String str = null;
		// Splits both values at '.' and adds the cents separately, carrying into the whole part:
		// "10.75" plus "2.50" gives 125 cents, so k=25, kk=1 and the result is "13.25".
		long ii = Long.parseLong(t.substring(0, t.indexOf(".")));
		long jj = Long.parseLong(t.substring(t.indexOf(".") + 1, t.length()));
		long iii = Long.parseLong(s.substring(0, s.indexOf(".")));
		long jjj = Long.parseLong(s.substring(s.indexOf(".") + 1, s.length()));

		long k = (jjj + jj) % 100;
		long kk = (jjj + jj) / 100;

		long kkk = ii + iii + kk;
		// Pads single-digit cents so that 5 cents prints as ".05".
		if (k < 10) {
			str = kkk + "." + "0" + k;
		} else {

			str = kkk + "." + k;
		}
		return str;
	}

	//command listener which inturn provide implementaion for initialized commands and 
	//it calls other screens depending the input received from the commands.
	public void commandAction(Command c, Displayable d) {

		// Each command is tested by its own if; only one matches a given Command object.
		if (c == ok) {
			mgc.startApp();
		}
		// Counts the transaction records of the highlighted card's id: the list screen opens if
		// there are any, otherwise the add form; any exception also leads to the add form.
		if (c == tran) {
			try {
				int count = 0;
				count = new TransactionDatabase(Integer.parseInt(data[move][0]), 8)
						.recordcount();
				if (count > 0)
					new ManageTransaction(mgc,data[move]);
				else
					new AddTransaction(mgc,data[move],0);
			} catch (Exception ex) {
				new AddTransaction(mgc,data[move],0);
			}
		}
		if (c == stat) {
			try {
				int count = 0;
				count = new StatementDatabase(Integer.parseInt(data[move][0]), 6)
						.recordcount();
				if (count > 0)
					new ManageStatement(mgc,data[move]);
				else
					new AddStatement(mgc,data[move],0);

			} catch (Exception ex) {
				new AddStatement(mgc,data[move],0);
			}
		}
		if (c == pay) {
			try {
				int count = 0;
				count = new PaymentDatabase(Integer.parseInt(data[move][0]), 7)
						.recordcount();
				if (count > 0)
					new ManagePayment(mgc,data[move]);
				else
					new AddPayment(mgc,data[move],0);

			} catch (Exception ex) {
				new AddPayment(mgc,data[move],0);
			}
		}
		if (c == add) {
			new AddCredit(mgc, this);
		}
		// Re-reads the store and matches the record id, so the form gets stored values rather than
		// the dates paint has reformatted in data; with no match, editdata keeps its previous
		// value.
		if (c == edit) {
			int row = Integer.parseInt(data[move][0]);
			String srow = row + "";
			data2 = new AddDatabase().readDatabase();
			for (int i = 0; i < data2.length; i++) {
				if (srow.equals(data2[i][0])) {
					editdata = data2[i];
					break;
				}
			}

			new AddCredit(mgc, editdata, this);
		}

		// After deleting, the card list opens if cards remain, otherwise the add form.
		if (c == delete) {
			int row = Integer.parseInt(data[move][0]);
			new AddDatabase().deleteDatabase(row);
			int count = 0;
			count = new AddDatabase().recordcount();
			if (count != 0)
				new ManageCredit(mgc);
			else
				new AddCredit(mgc, this);
			repaint();
		}

		// Replaces the rows with an ordered read; move keeps its index.
		if (c == asc) {
			set = true;
			data = new AddDatabase().ascending();
			repaint();
		}

		if (c == view) {
			new ViewCredit(mgc, data[move]);
		}
		if (c == desc) {
			set = true;
			data = new AddDatabase().descending();
			repaint();

		}

		// Uses the same id lookup as Edit so that Senddata gets the stored values, not the ones
		// paint changed.
		if (c == email) {
			int row = Integer.parseInt(data[move][0]);
			String srow = row + "";
			data1 = new AddDatabase().readDatabase();
			for (int i = 0; i < data1.length; i++) {
				if (srow.equals(data1[i][0])) {
					data4 = data1[i];
					break;
				}
			}
			new Senddata(mgc, data4);
			return;

		}
	}

	//moving the bar highlighting the credit card
	protected void keyPressed(int keyCode) {
		// UP and DOWN keep move within 0 and data.length-1, so with no rows it stays 0; FIRE opens
		// the highlighted card, and every key ends in a repaint.
		switch (getGameAction(keyCode)) {
		case Canvas.UP:
			if (move > 0) {
				move--;
			}
			break;
		case Canvas.DOWN:
			if (move < (data.length - 1)) {
				move++;
			}
			break;
		case Canvas.FIRE:
			new ViewCredit(mgc,data[move]);
			break;
		default:
			break;
		}

		repaint();
	}
}
