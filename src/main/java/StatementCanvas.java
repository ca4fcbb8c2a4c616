/*
 * Draws one card's statements as a scrollable table and sends menu commands and key presses on to
 * other screens. The constructor reads colour, font and date-format settings, loads the statements
 * that match the card id in par[0], loads the row icons and fixes the column positions. paint
 * walks data to draw each row and builds the running total through sum. keyPressed moves the
 * highlighted row index move, and edit, delete, view and email act on data[move]. The sort
 * commands replace data and set the flag set, so the next paint reformats the date columns.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class StatementCanvas extends Canvas implements CommandListener {
	CreditCardManager mgc;
	Command ok;
	Command delete;
	Command add;
	Command edit;
	Command view;
	Command asc;
	Command desc;
	Command email;
	/**
	 * Rows from StatementDatabase: column 0 is the record id and columns 1 to 7 are the stored
	 * fields; paint shows columns 1, 3 and 5.
	 */
	String data[][];
	String data1[][];
	String data2[][];
	String data3[][];
	String value[];
	String editdata[];
	String[][] Colordata;
	/**
	 * Date display mode read at construction; Datedisp handles "0" to "3" and returns the value
	 * unchanged for any other mode.
	 */
	String date;
	String data4[];
	Font lowfont;
	/**
	 * sum splits its second argument at the ".", so paint resets this to "0.00" before each pass.
	 */
	String total = "0";
	int[] bg;
	int[] fore;
	int fontface;
	int fontsize;
	int fontstyle;
	/**
	 * Set to true after a sort so the next paint converts columns 1 and 5 from millisecond strings
	 * to display dates exactly once; paint clears it afterwards.
	 */
	boolean set;
	/**
	 * Thirteen row icons; par[6] picks the one every row shows.
	 */
	private Image image[] = new Image[13];
	private String icon1[] = { "/1.png", "/2.png", "/3.png", "/4.png", "/5.png",
			"/6.png", "/7.png", "/8.png", "/9.png", "/10.png", "/11.png",
			"/12.png", "/13.png" };
	/**
	 * Index of the highlighted row in data; keyPressed keeps it between 0 and data.length - 1.
	 */
	int move;
	String view1[];
	int b1;
	int b2;
	int b3;
	int b4;
	int b5;
	int t1;
	int t2;
	int t3;
	int t4;
	int t5;
	String par[];

	public StatementCanvas(CreditCardManager mgc, String par[]) {
		this.mgc = mgc;
		this.par = par;
		ok = new Command("Ok", Command.EXIT, 1);
		edit = new Command("Edit Statement", Command.SCREEN, 1);
		delete = new Command("Delete Statement", Command.SCREEN, 1);
		asc = new Command("Ascending", Command.SCREEN, 1);
		view = new Command("View Statement", Command.SCREEN, 1);
		desc = new Command("Descending", Command.SCREEN, 1);
		add = new Command("Add Statement", Command.SCREEN, 1);
		email = new Command("Send Email", Command.SCREEN, 1);
		// Row 0 of the colour record holds background, foreground, font face, size and style in
		// columns 0 to 4.
		Colordata = new colorrecord().readDataBase();
		date = new Daterecord().readDataBase();
		bg = new Displaycolor().colorsetting(Colordata[0][0], 0);
		fore = new Displaycolor().colorsetting(Colordata[0][1], 1);
		fontface = new Displaycolor().valuefontface((Colordata[0][2]));
		fontsize = new Displaycolor().valuefsize((Colordata[0][3]));
		fontstyle = new Displaycolor().valuefstyle((Colordata[0][4]));
		lowfont = Font.getFont(fontface, fontstyle, fontsize);
		addCommand(ok);
		addCommand(add);
		addCommand(edit);
		addCommand(view);
		addCommand(delete);
		addCommand(email);
		addCommand(asc);
		addCommand(desc);
		setCommandListener(this);

		// par[0] and the field id 6 build the filter, so only this card's statements are loaded.
		data = new StatementDatabase(Integer.parseInt(this.par[0]), 6)
				.readDatabase();
		move = 0;
		// An icon that fails to load ends the loop, so that slot and all later slots stay null.
		try {
			for (int i = 0; i < icon1.length; i++) {
				image[i] = Image.createImage(icon1[i]);
			}
		} catch (Exception e) {
		}
		setDimension();
	}

	/**
	 * Sets the column border and text positions of the table.
	 */
	public void setDimension() {
		// Borders fall at x = 1, 21, 68, 122 and 175, and each text column starts 2 pixels to the
		// right of its border, so t1 to t4 are 3, 23, 70 and 124.
		b1 = 1;
		b2 = b1 + 20;
		b3 = b2 + 47;
		b4 = b3 + 54;
		b5 = b4 + 53;
		t1 = b1 + 2;
		t2 = b2 + 2;
		t3 = b3 + 2;
		t4 = b4 + 2;
	}

	/**
	 * This will handle the date display and for that we will use date
	 * formatting.
	 */
	public String Datedisp(String value) {
		// When date is "0" to "3" the value must be a millisecond count as a string, or
		// Long.parseLong throws; each mode uses a different DateFormat method.
		if (date.equals("0")) {

			value = new DateFormat().whichDatum1(new Date(Long.parseLong(value)));
		} else if (date.equals("1")) {

			value = new DateFormat().whichDatum2(new Date(Long.parseLong(value)));
		} else if (date.equals("2")) {

			value = new DateFormat().whichDatum3(new Date(Long.parseLong(value)));
		} else if (date.equals("3")) {

			value = new DateFormat().whichDatum4(new Date(Long.parseLong(value)));
		}
		return value;
	}

	/**
	 * This will display the records.
	 */
	public void paint(Graphics g) {
		total = "0.00";
		g.setFont(lowfont);
		g.setColor(230, 230, 230);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(bg[0], bg[1], bg[2]);
		// Highlight bar for the selected row: rows start at y = 41 and are 20 pixels tall, so move
		// = 2 fills y 81 to 101.
		g.fillRect(21, move * 20 + 41, 225, 20);
		g.fillRect(0, 0, getWidth(), 22);
		g.setColor(0, 0, 0);
		g.drawString(par[1] +":Statement", 0, 3, Graphics.TOP | Graphics.LEFT);
		g.drawLine(b1, 22, b1, 40);
		g.drawLine(b2, 22, b2, 40);
		g.drawLine(b3, 22, b3, 40);
		g.drawLine(b4, 22, b4, 40);

		g.drawLine(3, 22, 237, 22);
		g.drawLine(3, 40, 237, 40);
		g.setColor(fore[0], fore[1], fore[2]);
		g.drawString("Date", t2, 25, Graphics.TOP | Graphics.LEFT);
		g.drawString("TotalAmt", t3, 25, Graphics.TOP | Graphics.LEFT);
		g.drawString("DueDate", t4, 25, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < data.length; i++) {
			g.setColor(fore[0], fore[1], fore[2]);
			// par[6] is used as an index into image, so it must lie between 0 and 12.
			int iconId = Integer.parseInt(par[6]);
			// Dates are reformatted in place only after a sort has reloaded raw values; formatting
			// already formatted text again would hand a non-numeric string to Datedisp.
			if (set) {
				data[i][1] = Datedisp(data[i][1]);
				data[i][5] = Datedisp(data[i][5]);
			}
			g.drawImage(image[iconId], t1, 45 + (i * 20),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(data[i][1], t2, 45 + (i * 20), Graphics.TOP
					| Graphics.LEFT);
			String strtn = data[i][3];
			// Amounts longer than nine characters are cut to eight characters plus a dot, so
			// "1234567890" shows as "12345678.".
			if (strtn.length()>9) {
			
				strtn = strtn.substring(0, 8);
				strtn = strtn + ".";
		
			}
			g.drawString(strtn, t3, 45 + (i * 20), Graphics.TOP | Graphics.LEFT);
			g.drawString(data[i][5], t4, 45 + (i * 20), Graphics.TOP
					| Graphics.LEFT);
			g.setColor(0, 0, 0);
			g.drawLine(b1, 40, b1, 60 + (i * 20));
			g.drawLine(b2, 40, b2, 60 + (i * 20));
			g.drawLine(b3, 40, b3, 60 + (i * 20));
			g.drawLine(b4, 40, b4, 60 + (i * 20));
			g.drawLine(0, 61 + (i * 20), 237, 61 + (i * 20));
			// The full stored amount is added to the total, not the shortened text shown on
			// screen.
			total = sum(data[i][3], total);

		}
		set=false;
		// With 3 rows the total line is drawn at y = 110, right-aligned to x = 150.
		int itemNumber = data.length * 20 + 50;
		g.drawString("Total Amount:" + total, 150, itemNumber, Graphics.TOP
				| Graphics.RIGHT);
	} 

	/**
	 * This will do the sum operation for the selected amount and total amount.
	 */
	public String sum(String val1, String value) {

		// val1 is first brought to exactly two decimals: "" becomes "0.00", "12" becomes "12.00",
		// "5.5" becomes "5.50", and "3.456" rounds up to "3.46" while "3.454" becomes "3.45".
		if (val1.equals("")) {

			val1 = "0.00";
		} else if (val1.indexOf(".") == -1) {
			val1 = val1 + ".00";
		}else {
			int index_decimal = val1.indexOf(".");
			int len = val1.length();
			if (len - index_decimal == 1) {
				val1 = val1 + "00";
			} else if (len - index_decimal == 2) {
				val1 = val1 + "0";
			} else if (len - index_decimal > 3) {
				if (Long.parseLong("" + val1.charAt(index_decimal + 3)) > 4) {
					long temporaryvalue = Long.parseLong(""+val1.charAt(index_decimal + 2)) + 1;
					// A rounded second decimal of 10 carries into the first: "1.297" becomes "1."
					// + 3 + 0, giving "1.30".
					if (temporaryvalue > 9) {
						long firstnum = temporaryvalue % 10;
						temporaryvalue = Long.parseLong(""+val1.charAt(index_decimal + 1)) + 1;
						if (temporaryvalue > 10) {
							long secondnum = temporaryvalue % 10;
							temporaryvalue = Long.parseLong(val1.substring(0, index_decimal)) + 1;
							val1 = temporaryvalue+"." + secondnum +firstnum+"";
						} else {
							val1 = val1.substring(0, index_decimal + 1) + temporaryvalue + firstnum+"";
						}
					} else {
						temporaryvalue=Long.parseLong(""+val1.charAt(index_decimal + 2)) + 1;
					
						val1 = val1.substring(0, index_decimal + 2) + temporaryvalue;
					}
				} else {
					val1 = val1.substring(0, index_decimal + 3);
				}
			}
		}

		// Whole and cent parts are added separately, with cents above 99 carried, so "1.25" plus
		// "0.80" gives cents 105, which leaves po = 5 and first = 2, for "2.05".
		long first1 = Long.parseLong(value.substring(0, value.indexOf(".")));
		long last1 = Long.parseLong(value.substring(value.indexOf(".") + 1,
				value.length()));
		long first2 = Long.parseLong(val1.substring(0, val1.indexOf(".")));
		long last2 = Long.parseLong(val1.substring(val1.indexOf(".") + 1,
				val1.length()));
		long po = ((last1 + last2) % 100);
		long first = (first1 + first2) + (last1 + last2) / 100;
		String result = "";
		// Single-digit cents are padded, so 5 cents prints as ".05" and not ".5", which keeps the
		// result valid as the next value.
		if (po < 10) {
			result = first + ".0" + po;
		} else {
			result = first + "." + po;
		}
		return result;
	}

	/**
	 * This will handle the command implementation of this event.
	 */
	public void commandAction(Command c, Displayable d) {
		// Each command is tested on its own against its field; edit, delete, view and email act on
		// the row data[move].
		if (c == ok) {
			new ManageCredit(mgc);
		}
		if (c == add) {
			new AddStatement(mgc, par, 1);
		}
		if (c == edit) {
			// Edit reads the filtered records again and looks up the selected id, so editdata
			// holds the stored raw fields and not the possibly reformatted display row; if no id
			// matches, editdata keeps its earlier value, which is null at first.
			int recordId = Integer.parseInt(data[move][0]);
			String recordKey = recordId + "";
			data2 = new StatementDatabase(Integer.parseInt(par[0]), 6)
					.readDatabase();
			for (int i = 0; i < data2.length; i++) {
				if (recordKey.equals(data2[i][0])) {
					editdata = data2[i];
					break;
				}
			}
			new AddStatement(mgc, par, editdata, 1);
		}
		if (c == delete) {
			int recordId = Integer.parseInt(data[move][0]);
			new StatementDatabase(Integer.parseInt(par[0]), 6)
					.deleteDatabase(recordId);
			// The number of records left for this card decides between the statement list and the
			// add screen.
			int i=new StatementDatabase(Integer.parseInt(par[0]),6).recordcount();
			
			if(i!=0)
			{
				new ManageStatement(mgc, par);
			}
			else {
				new AddStatement(mgc, par,0);
			}
			repaint();
		}
		if (c == asc) {
			set=true;
			// Sorted rows come back with raw stored values, so set tells paint to reformat their
			// dates.
			data = new StatementDatabase(Integer.parseInt(par[0]), 6)
			.ascending();
			repaint();
		}
		if (c == view) {
			new ViewStatement(mgc, data[move], par, 1);
		}
		if (c == desc) {
			set=true;
			data = new StatementDatabase(Integer.parseInt(par[0]), 6)
					.descending();
			repaint();
		}
		if (c == email) {
			new Senddatas(mgc, par, data[move], 13);
		}

	}

	/**
	 * Keyeventhandling is done over here using this function.
	 */
	protected void keyPressed(int keyCode) {
		// DOWN and UP move the highlight within the rows, and FIRE opens the selected row; every
		// key ends with a repaint, whether it was handled or not.
		switch (getGameAction(keyCode)) {
		case Canvas.DOWN: {
			if (move < data.length - 1) {
				move++;
			}
			break;
		}
		case Canvas.UP: {
			if (move > 0) {
				move--;
			}
			break;
		}
		case Canvas.FIRE: {
			new ViewStatement(mgc, data[move], par, 1);
			break;
		}
		}
		repaint();
	}

}
