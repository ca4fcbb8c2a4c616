/*
 * Shows the reminder texts passed in by the caller, one numbered line each, under a title bar
 * drawn in the stored colours and font. When the array is empty it shows "No Reminder" instead,
 * and Ok returns to the main screen through startApp.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//canvas used to display reminders
class ReminderCanvas extends Canvas implements CommandListener {

	CreditCardManager mgc;
	Command ok;
	/**
	 * One text per reminder; paint reads its length, so it must not be null.
	 */
	String[] data;
	String[][] data1, data2, data3;
	String[] value, editdata;
	String[][] Colordata;
	String date;
	String[] data4;
	Font lowfont;
	int[] bg, fore;
	int fontface, fontsize, fontstyle;
	boolean set;
	Image[] image = new Image[40];
	String[] view1;
       
	//assigning commands to buttons and loading color and font settings
	public ReminderCanvas(CreditCardManager mgc, String[] data) {
		this.mgc = mgc;

		ok = new Command("Ok", Command.EXIT, 1);

		// reading color and font from recordstore
		Colordata = new colorrecord().readDataBase();
		// Row 0 of the colour store gives the background, foreground and font settings in columns
		// 0 to 4.
		bg = new Displaycolor().colorsetting(Colordata[0][0], 0);
		fore = new Displaycolor().colorsetting(Colordata[0][1], 1);
		fontface = new Displaycolor().valuefontface(Colordata[0][2]);
		fontsize = new Displaycolor().valuefsize(Colordata[0][3]);
		fontstyle = new Displaycolor().valuefstyle(Colordata[0][4]);
		lowfont = Font.getFont(fontface, fontstyle, fontsize);

		// adding commands
		addCommand(ok);
		setCommandListener(this);
		this.data = data;

	}

	// method to display the reminders
	public void paint(Graphics g) {

		g.setFont(lowfont);
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(bg[0], bg[1], bg[2]);
		g.fillRect(0, 0, 237, 21);
		g.setColor(fore[0], fore[1], fore[2]);
		g.drawString("Today's Reminder", 50, 0, Graphics.TOP
				| Graphics.LEFT);
		// An empty array shows one fixed message in black instead of the list.
		if (data.length == 0) {
			g.setColor(0, 0, 0);
			g.drawString("No Reminder", 50, 50, Graphics.TOP
					| Graphics.LEFT);
		} else {

			for (int i = 0; i < data.length; i++) {
				// Lines are numbered from 1 and spaced 20 pixels apart from y=40, so the third
				// reminder is drawn at y=80.
				g.drawString((i + 1) + " : " + data[i] + "-", 5, 40 + (i * 20),
						Graphics.TOP | Graphics.LEFT);
			}

		}
	}

	//returns to the main screen when Ok is chosen
	public void commandAction(Command c, Displayable d) {

		if (c == ok) {
			mgc.startApp();
		}

	}

}
