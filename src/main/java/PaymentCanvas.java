/*
 * Shows the payment records selected by a filter built from par[0] as a table of icon, date, type
 * and amount columns, with a running total below the last row. The constructor loads colour, font
 * and date-format settings, reads the rows and loads the icons. The field move is the selected
 * row, shared by paint, keyPressed and commandAction: UP and DOWN change it, and edit, delete,
 * view and email act on data[move]. The sort commands reload data and raise set so that the next
 * paint reformats the stored dates once.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Canvas to display and manage all database related to payment

class PaymentCanvas extends Canvas implements CommandListener {

  CreditCardManager mgc;
  Command ok, delete, add, edit, view, asc, desc, email;
  /**
   * Each row of data is laid out as PaymentDatabase returns it: column 0 is the record id, then
   * the stored strings, of which paint shows 1 as the date, 2 as the type and 5 as the amount.
   */
  String data[][], data1[][], data2[][], data3[][], value[], editdata[],
      Colordata[][], date;
  String data4[];
  Font lowfont;
  /**
   * bg and fore hold red, green and blue at indexes 0 to 2; bg fills the title strip and selection
   * bar, and fore colours the headings and row text.
   */
  int bg[], fore[], fontface, fontsize, fontstyle;
  /**
   * When true, the next paint replaces each row's date string with its Datedisp form and then
   * clears the flag.
   */
  boolean set;
  int b1, b2, b3, b4, b5, t1, t2, t3, t4, t5;
  String total = "0";

  private Image[] image = new Image[13];
  private String[] icon1 = {"/1.png", "/2.png", "/3.png", "/4.png", "/5.png",
      "/6.png", "/7.png", "/8.png", "/9.png", "/10.png", "/11.png", "/12.png",
      "/13.png"};

  int move;
  String view1[];
  /**
   * par[0] is parsed as the filter value, par[1] heads the title and par[6] picks the row icon, so
   * it must lie from 0 to 12; the whole array is passed on to the screens opened from here.
   */
  String par[];

  public PaymentCanvas(CreditCardManager m, String p[]) {

    mgc = m;
    par = p;
    //Gui of the Options
    ok = new Command("Ok", Command.EXIT, 1);
    edit = new Command("Edit Payment", Command.SCREEN, 1);
    delete = new Command("Delete Payment", Command.SCREEN, 1);
    asc = new Command("Ascending", Command.SCREEN, 1);
    view = new Command("View Payment", Command.SCREEN, 1);
    desc = new Command("Descending", Command.SCREEN, 1);
    add = new Command("Add Payment", Command.SCREEN, 1);
    email = new Command("Send Email", Command.SCREEN, 1);

    colorrecord cc = new colorrecord();
    Colordata = cc.readDataBase();
    Daterecord cd = new Daterecord();
    date = cd.readDataBase();
    bg = new Displaycolor().colorsetting(Colordata[0][0], 0);
    fore = new Displaycolor().colorsetting(Colordata[0][1], 1);
    fontface = new Displaycolor().valuefontface(Colordata[0][2]);
    fontsize = new Displaycolor().valuefsize(Colordata[0][3]);
    fontstyle = new Displaycolor().valuefstyle(Colordata[0][4]);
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
    data = new PaymentDatabase(Integer.parseInt(par[0]), 7).readDatabase();
    move = 0;
    // An image that fails to load ends the loop, leaving its slot and every later slot null; the
    // exception is ignored.
    try {
      for (int i = 0; i < icon1.length; i++) {
        image[i] = Image.createImage(icon1[i]);
      }
    } catch (Exception ee) {
    }
    setDimension();
  }

  /**
   * Borders at x = 1, 21, 70 and 120 bound the icon, date, type and amount columns; text starts 2
   * pixels in, so dates are drawn from x = 23.
   */
  public void setDimension() {
    b1 = 1;
    b2 = 21;
    b3 = 70;
    b4 = 120;
    b5 = 175;
    t1 = b1 + 2;
    t2 = b2 + 2;
    t3 = b3 + 2;
    t4 = b4 + 2;
  }

  //Function to set the date format
  public String Datedisp(String dd1) {
    try {
      if (date.equals("0")) {
        dd1 = new DateFormat().whichDatum1(new Date(Long.parseLong(dd1)));
      } else if (date.equals("1")) {
        dd1 = new DateFormat().whichDatum2(new Date(Long.parseLong(dd1)));
      } else if (date.equals("2")) {
        dd1 = new DateFormat().whichDatum3(new Date(Long.parseLong(dd1)));
      } else if (date.equals("3")) {
        dd1 = new DateFormat().whichDatum4(new Date(Long.parseLong(dd1)));
      }
    } catch (Exception g) {
    }
    return dd1;

  }

  //Function to draw display screen
  public void paint(Graphics g) {
    // Reset so sum starts from zero on every repaint; sum needs a decimal point in total, which
    // "0.00" provides.
    total="0.00";
    g.setFont(lowfont);
    g.setColor(230, 230, 230);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(bg[0], bg[1], bg[2]);
    // Selection bar behind row move: for move 2 it spans y 81 to 100, around that row's text drawn
    // at 45 + 2 * 20 = 85.
    g.fillRect(21, move * 20 + 41, 225, 20);
    g.fillRect(0, 0, getWidth(), 22);

    g.setColor(0, 0, 0);
    g.drawString(par[1] + ":Payment", 0, 3,
        Graphics.TOP | Graphics.LEFT);

    g.drawLine(b1, 22, b1, 40);
    g.drawLine(b2, 22, b2, 40);

    g.drawLine(b3, 22, b3, 40);
    g.drawLine(b4, 22, b4, 40);
    g.drawLine(3, 22, 237, 22);
    g.drawLine(3, 40, 237, 40);

    g.setColor(fore[0], fore[1], fore[2]);
    g.drawString("Date", t2, 25,
        Graphics.TOP | Graphics.LEFT);
    g.drawString("Type", t3, 25,
        Graphics.TOP | Graphics.LEFT);
    g.drawString("Amt", t4, 25,
        Graphics.TOP | Graphics.LEFT);
    for (int i = 0; i < data.length; i++) {
      g.setColor(fore[0], fore[1], fore[2]);
      int y = Integer.parseInt(par[6]);
      if (set == true) {

        // Writing back into data keeps the formatted text for later paints, which is why set is
        // cleared after the loop.
        data[i][1] = Datedisp(data[i][1]);
      }
      g.drawImage(image[y], t1, 45 + (i * 20), Graphics.TOP
          | Graphics.LEFT);
      g.drawString(data[i][1], t2, 45 + (i * 20),
          Graphics.TOP | Graphics.LEFT);
      String aa = data[i][2];
      // Text over 9 characters is cut to its first 8 plus a point, so "Groceries1" becomes
      // "Grocerie."; exactly 9 characters show whole.
      if (aa.length() > 9) {
        aa = aa.substring(0, 8) + ".";
      }
      g.drawString(aa, t3, 45 + (i * 20), Graphics.TOP
          | Graphics.LEFT);
      String dd = data[i][5];
      if (dd.length() > 9) {
        dd = dd.substring(0, 8) + ".";
      }

      g.drawString(dd, t4, 45 + (i * 20), Graphics.TOP
          | Graphics.LEFT);
      g.setColor(0, 0, 0);
      g.drawLine(b1, 40, b1, 60 + (i * 21));
      g.drawLine(b2, 40, b2, 60 + (i * 21));

      g.drawLine(b3, 40, b3, 60 + (i * 21));
      g.drawLine(b4, 40, b4, 60 + (i * 21));
      g.drawLine(0, 61 + (i * 20), 237, 61 + (i * 20));
      total = sum(data[i][5], total);
    }
    set = false;
    // For 3 rows the total is drawn at y = 3 * 20 + 50 = 110, right-aligned at x 150.
    int p = data.length * 20 + 50;
    g.drawString("Total Amount:" + total,
        150, p,Graphics.TOP | Graphics.RIGHT);
  }

  //Function to add a sum of amount field ie sum,
  //new sum is returned
  public String sum(String s, String total) {
    String snum = "";
    // An empty amount counts as zero and a whole number gets ".00", so "7" becomes "7.00".
    if (s.equals("")) {
      s = "0.00";
    } else if (s.indexOf(".") == -1) {
      s = s + ".00";
    } else {
      int x = s.indexOf(".");
      int d = s.length();
      if (d - x == 1) {
        s = s + "00";
      } else if (d - x == 2) {
        s = s + "0";
      } else if (d - x > 3) {
        // round to two decimal places
        if (Long.parseLong("" + s.charAt(x + 3)) > 4) {
          long r = (Long.parseLong("" + s.charAt(x + 2))) + 1;
          if (r > 9) {
            long m = r % 10;
            long u = (Long.parseLong("" + s.charAt(x + 1))) + 1;
            if (u > 10) {
              long v = u % 10;
              long n = Long.parseLong(s.substring(0, x));
              s = n + 1 + "." + v + "" + m;
            } else {
              s = s.substring(0, x + 1) + u + "" + m;
            }
          } else {
            s = s.substring(0, x + 2) + r;
          }
        } else {
          s = s.substring(0, x + 3);
        }
      }
    }
    //taking total amount part
    long ta1 = Long.parseLong(total.substring(0, total.indexOf(".")));
    long ta2 = Long.parseLong(total.substring(total.indexOf(".") + 1,
        total.length()));
    long ta3 = Long.parseLong(s.substring(0, s.indexOf(".")));
    long ta4 = Long.parseLong(s.substring(s.indexOf(".") + 1, s.length()));
    //sum of fractional parts
    long fg = (ta2 + ta4) % 100;
    //carried one if available
    long ff = (ta1 + ta3) + ((ta2 + ta4) / 100);

    if (fg<10) {
      snum = ff + ".0" + fg;
    } else {
      snum = ff + "." + fg;
    }

    return snum;
  }

  //Function to assign actions to options
  public void commandAction(Command c, Displayable d) {
    if (c == ok) {
      new ManageCredit(mgc);
    }
    if (c == add) {
      new AddPayment(mgc, par, 1);
    }
    if (c == edit) {
      // The row is looked up again by id in a fresh unsorted read, so editdata holds the stored
      // strings rather than dates that paint may have reformatted in data. If no id matches,
      // editdata keeps its earlier value.
      int sri = Integer.parseInt(data[move][0]);
      String sss = sri + "";
      data2 = new PaymentDatabase(Integer.parseInt(par[0]), 7).
          readDatabase();

      for (int k = 0; k < data2.length; k++) {
        if (sss.equals(data2[k][0])) {
          editdata = data2[k];
          break;
        }
      }
      new AddPayment(mgc, par, editdata, 1);
    }
    if (c == delete) {
      // Deletes by record id, then counts the records left under the same filter: if any are left
      // ManagePayment opens, otherwise AddPayment with 0.
      int da = Integer.parseInt(data[move][0]);
      new PaymentDatabase(Integer.parseInt(par[0]), 7).deleteDatabase(da);
      int count =
          new PaymentDatabase(Integer.parseInt(par[0]), 7).recordcount();
      if (count != 0) {
        new ManagePayment(mgc, par);
      } else {
        new AddPayment(mgc, par, 0);
      }
      repaint();
    }
    if (c == asc) {
      set = true;
      data = new PaymentDatabase(Integer.parseInt(par[0]), 7).ascending();
      repaint();
    }
    if (c == view) {
      new ViewPayment(mgc, data[move], par, 1);
    }
    if (c == desc) {
      set = true;
      data = new PaymentDatabase(Integer.parseInt(par[0]), 7).descending();
      repaint();
    }
    if (c == email) {

      // Same lookup as edit; the stored date is then formatted as the list shows it.
      int sri = Integer.parseInt(data[move][0]);
      String sss = sri + "";
      data1 = new PaymentDatabase(Integer.parseInt(par[0]), 7).
          readDatabase();

      for (int k = 0; k < data1.length; k++) {
        if (sss.equals(data1[k][0])) {
          data4 = data1[k];
          data4[1] = Datedisp(data4[1]);

          break;
        }
      }

      new Senddatap(mgc, par, data4, 14);
    }
  }

  //Function to scroll display
  protected void keyPressed(int keyCode) {
    // UP and DOWN stop at the first and last row, and with no rows move stays 0; every key, even
    // an unmapped one, ends in a repaint.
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
        new ViewPayment(mgc, data[move], par, 1);
        break;
    }
    repaint();
  }
}
