/*
 * Shows the stored payments as a table and hands the highlighted row to the add, edit, view,
 * delete, e-mail and sort actions. The constructor reads the colour and font settings, the
 * date-format setting and all payment rows once, loads the row icons and fixes the column
 * positions. paint then draws a header, one 20-pixel row per record and a running total built by
 * sum. Key presses move the index move, which every record action uses to pick its row in data. A
 * sort sets set so that the next paint rewrites each row's date through Datedisp.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class ViewByPaymentCanvas extends Canvas implements CommandListener {
    CreditCardManager mgc;

    Command ok;
    Command delete, add, edit, view, asc, desc,email;
    /**
     * Table rows as read from PaymentDatabase: column 0 is the record id, 1 the date, 2 the type,
     * 5 the amount and 8 the value handed to AddDatabase for the icon and the add and edit
     * screens.
     */
    String[][] data, data1, data2, data3;
    String value[];
    String editdata[];
    /**
     * Only row 0 is used; its columns 0 to 4 give the background colour, foreground colour, font
     * face, size and style.
     */
    String Colordata[][];
    /**
     * Datedisp recognises "0" to "3"; any other setting leaves dates as stored.
     */
    String date;

    String data4[];

    Font lowfont;
    int bg[], fore[];
    int fontface, fontsize, fontstyle;

    /**
     * True only between a sort command and the next paint, which converts every row's date once
     * and then clears it.
     */
    boolean set;

    int b1, b2, b3, b4, b5, t1, t2, t3, t4, t5;
    /**
     * paint resets this to "0.00" before summing, because sum needs a decimal point in it.
     */
    String total = "0";
    private Image image[] = new Image[13];
    private String icon1[] = {"/1.png", "/2.png", "/3.png", "/4.png", "/5.png", "/6.png", "/7.png",
        "/8.png", "/9.png", "/10.png", "/11.png", "/12.png", "/13.png"};
    /**
     * Highlighted row, kept between 0 and data.length - 1 by keyPressed; sorting leaves it
     * unchanged, so it then points at whichever record sorts into that position.
     */
    int move;
    String view1[];
    String par[];

    public ViewByPaymentCanvas(CreditCardManager mgc) {
        this.mgc = mgc;

        ok = new Command("Ok", Command.EXIT, 1);
        edit = new Command("Edit Payment", Command.SCREEN, 1);
        delete = new Command("Delete Payment", Command.SCREEN, 1);
        asc = new Command("Ascending", Command.SCREEN, 1);
        view = new Command("View Payment", Command.SCREEN, 1);
        desc = new Command("Descending", Command.SCREEN, 1);
        add = new Command("Add Payment", Command.SCREEN, 1);
        email= new Command("SendEmail", Command.SCREEN, 1);

        // reading setting color
        colorrecord obj = new colorrecord();
        Colordata = obj.readDataBase();

        
        // reading Date
        Daterecord rec = new Daterecord();
        date = rec.readDataBase();
        // This local set is a Displaycolor and hides the boolean field set only inside the
        // constructor, so the field stays false.
        Displaycolor set = new Displaycolor();
        bg = set.colorsetting(Colordata[0][0], 0);
        fore = new Displaycolor().colorsetting(Colordata[0][1], 1);
        fontface = set.valuefontface(Colordata[0][2]);
        fontsize = set.valuefsize(Colordata[0][3]);
        fontstyle = set.valuefstyle(Colordata[0][4]);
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

        PaymentDatabase rs1 = new PaymentDatabase();
        // Rows are read once here and replaced only by the ascending and descending commands.
        data = rs1.readDatabase();

        move = 0;
        // An exception from any icon ends the loop and is ignored, so the later image slots stay
        // null.
        try {
            for (int i = 0; i < icon1.length; i++) {
                image[i] = Image.createImage(icon1[i]);
            }
        } catch (Exception e) {
        }

        setDimension();


    }

    /**
     * Column borders sit at x 1, 21, 70 and 120, and each column's text starts two pixels to the
     * right, e.g. the type column at 72.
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

    // total amount
    public String sum(String s1, String total) {
        // s1 is first brought to exactly two decimals: empty becomes "0.00", "12" becomes "12.00"
        // and "12.5" becomes "12.50", while longer fractions are rounded.
        if (s1.equals("")) {
            s1 = "0.00";
        } else if (s1.indexOf(".") == -1) {
            s1 = s1 + ".00";
        } else {
            int t1 = s1.indexOf(".");
            int len = s1.length();
            if (len - t1 == 1) {
                s1 = s1 + "00";
            } else if (len - t1 == 2) {
                s1 = s1 + "0";
            } else if (len - t1 > 3) {
                // round to two decimal places
                long l1 = Long.parseLong("" + (s1.charAt(t1 + 3)));
                // Only the third decimal decides the rounding and later digits are ignored, e.g.
                // "3.4449" becomes "3.44".
                if (l1 <= 4) {
                    s1 = s1.substring(0, t1 + 3);
                } else {
                    // Rounding up adds one to the second decimal, e.g. "12.345" becomes "12.35"; a
                    // carry moves on to the first decimal and then to the integer part.
                    l1 = Long.parseLong("" + (s1.charAt(t1 + 2)));
                    l1 += 1;
                    if (l1 > 9) {
                        long rV = l1 % 10;
                        long rVd = Long.parseLong("" + (s1.charAt(t1 + 1)));
                        rVd = rVd + 1;
                        if (rVd > 9) {
                            // Both decimals overflowed, e.g. "1.995" gives rV 0, rVm 0 and integer
                            // part 2, so the result is "2.00".
                            long rVm = rVd % 10;
                            s1 = s1.substring(0, t1);
                            l1 = Long.parseLong(s1);
                            l1 += 1;
                            s1 = l1 + "." + rVm + "" + rV;

                        } else {
                            s1 = s1.substring(0, t1 + 1) + rVd + "" + rV;
                        }
                    } else {
                        s1 = s1.substring(0, t1 + 2) + l1;
                    }
                }
            }

        }

        // Both strings are split at the point and their fractions are added as hundredths, so both
        // must carry exactly two decimals, e.g. "12.35" plus "7.80" gives 115 hundredths, which is
        // dec1 15 with a carry of 1, so the result is "20.15".
        long ls11 = Long.parseLong(total.substring(0, total.indexOf(".")));
        long ls12 = Long.parseLong(total.substring(total.indexOf(".") + 1, total.length()));
        long ls21 = Long.parseLong(s1.substring(0, s1.indexOf(".")));
        long ls22 = Long.parseLong(s1.substring(s1.indexOf(".") + 1, s1.length()));
        long dec1 = ((ls12 + ls22) % 100);
        long rem1 = ((ls12 + ls22) / 100);
        long sum1 = ls11 + ls21 + rem1;
        if (dec1 < 10) {
            s1 = sum1 + ".0" + dec1;
        } else {
            s1 = sum1 + "." + dec1;
        }
        return s1;
    }

    /**
     * Parses s1 as milliseconds and formats it with the DateFormat method chosen by the setting;
     * an unknown setting or any exception, such as non-numeric text, returns s1 unchanged.
     */
    public String Datedisp(String s1) {
        try {
            if (date.equals("0")) {
                String date1 = new DateFormat().whichDatum1(new Date(Long.parseLong(s1)));
                return date1;
            } else if (date.equals("1")) {
                String date1 = new DateFormat().whichDatum2(new Date(Long.parseLong(s1)));
                return date1;
            } else if (date.equals("2")) {
                String date1 = new DateFormat().whichDatum3(new Date(Long.parseLong(s1)));
                return date1;
            } else if (date.equals("3")) {
                String date1 = new DateFormat().whichDatum4(new Date(Long.parseLong(s1)));
                return date1;
            }

        } catch (Exception e) {
        }
        return s1;
    }

    public void paint(Graphics g) {
        total = "0.00";
        g.setFont(lowfont);
        g.setColor(230, 230, 230);
        g.fillRect(0, 0, getWidth(), getHeight());

        // Paint the highlight
        g.setColor(bg[0], bg[1], bg[2]);
        // Row i starts at y 41 + 20i, so move 2 fills y 81 to 100, just behind the text drawn at
        // 85.
        g.fillRect(21, (move * 20) + 41, 225, 20);


        g.fillRect(0, 0, getWidth(), 22);

        g.setColor(0, 0, 0);
        g.drawString("View Payments", 40, 3, Graphics.TOP | Graphics.LEFT);
        g.drawLine(b1, 22, b1, 40); // first vertical line
        g.drawLine(b2, 22, b2, 40); // second vertical line
        g.drawLine(b3, 22, b3, 40); // third vertical line
        g.drawLine(b4, 22, b4, 40); // fourth vertical line
        g.drawLine(3, 22, 237, 22);  // top horizontal line
        g.drawLine(3, 40, 237, 40); // title bottom horizontal line

        // paint the column title
        g.setColor(fore[0], fore[1], fore[2]);
        g.drawString("Date", t2, 25, Graphics.TOP | Graphics.LEFT);
        g.drawString("Type", t3, 25, Graphics.TOP | Graphics.LEFT);
        g.drawString("Amt", t4, 25, Graphics.TOP | Graphics.LEFT);


        for (int i = 0; i < data.length; i++) {
            g.setColor(fore[0], fore[1], fore[2]);

            // header of image
            AddDatabase add1 = new AddDatabase();
            // k indexes image, so the value returned must lie between 0 and 12.
            int k = add1.readDatabase(Integer.parseInt(data[i][8]));
            // The converted date is written back into data, so later paints draw it without
            // parsing it again; before any sort, dates are drawn exactly as stored.
            if (set == true) {
                data[i][1] = Datedisp(data[i][1]);
            }
            g.drawImage(image[k], t1, 45 + (i * 20), Graphics.LEFT | Graphics.TOP); // for icon
            g.drawString(data[i][1], t2, 45 + (i * 20), Graphics.TOP | Graphics.LEFT); // for date
            String s1 = data[i][2];
            // Text over nine characters is cut to eight plus a dot, e.g. "Restaurant" draws as
            // "Restaura.".
            if (s1.length() > 9) {
                s1 = s1.substring(0, 8) + ".";
            }
            g.drawString(s1, t3, 45 + (i * 20), Graphics.TOP | Graphics.LEFT); // for type
            s1 = data[i][5];
            if (s1.length() > 9) {
                s1 = s1.substring(0, 8) + ".";
            }
            g.drawString(s1, t4, 45 + (i * 20), Graphics.TOP | Graphics.LEFT); // for amt
            g.setColor(0, 0, 0);
            g.drawLine(b1, 40, b1, 60 + (i * 21)); // first vertical line
            g.drawLine(b2, 40, b2, 60 + (i * 21)); // second vertical line
            g.drawLine(b3, 40, b3, 60 + (i * 21)); // third vertical line
            g.drawLine(b4, 40, b4, 60 + (i * 21)); // fourth vertical line
            g.drawLine(0, 61 + (i * 20), 237, 61 + (i * 20));
            // The total uses the full amount from column 5, not the shortened text drawn above.
            total = sum(data[i][5], total);
        } // end for

        set = false;
        int j = 50 + (data.length * 20);
        // The total ends at x 150 just below the last row, e.g. three rows give y 110.
        g.drawString("Total Amount:" + total, 150, j, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Each Command matches only its own branch; every branch except ok, asc and desc reads
     * data[move], so it needs at least one row.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == ok) {
            mgc.startApp();
        }

        // add payment
        if (c == add) {
            AddDatabase rs1 = new AddDatabase();
            String[] value = rs1.readDatabase(data[move][8]);
            new AddPayment(mgc, value, 4);
        }


        // edit pay
        if (c == edit) {
            // The selected id is matched against a fresh read; if no row matches, editdata keeps
            // whatever it held before.
            int id = Integer.parseInt(data[move][0]);
            String sid = id + "";
            PaymentDatabase rs2 = new PaymentDatabase();
            data2 = rs2.readDatabase();
            for (int i = 0; i < data2.length; i++) {
                if (sid.equals(data2[i][0])) {
                    editdata = data2[i];
                    break;
                }
            }
            AddDatabase rs1 = new AddDatabase();
            String[] value = rs1.readDatabase(data[move][8]);
            new AddPayment(mgc, value, editdata, 4);
        } // end of edit pay


        // delete pay
        if (c == delete) {
            int id = Integer.parseInt(data[move][0]);
            PaymentDatabase rs1 = new PaymentDatabase();
            // After the delete, a new ViewByPayment opens while records remain; otherwise control
            // returns to startApp.
            rs1.deleteDatabase(id);
            PaymentDatabase s = new PaymentDatabase();
            int s1 = s.recordcount();
            if (s1 != 0) {
                new ViewByPayment(mgc);
            } else {
                mgc.startApp();
            }

            repaint();
        } // end of delete pay

        // asc
        if (c == asc) {
            set = true;
            PaymentDatabase rs1 = new PaymentDatabase();
            data = rs1.ascending();
            repaint();

        }
        // views payment detail
        if (c == view) {
            int id = Integer.parseInt(data[move][0]);
            String sid = id + "";
            PaymentDatabase rs2 = new PaymentDatabase();
            data1 = rs2.readDatabase();
            for (int i = 0; i < data1.length; i++) {
                if (sid.equals(data1[i][0])) {
                    view1 = data1[i];
                    break;
                }
            }
            // Opens the detail screen on the highlighted row itself, with par and 4.
            new ViewPayment(mgc, data[move], par,4);
        } //end of view payments

        // desc
        if (c == desc) {
            set = true;
            PaymentDatabase rs1 = new PaymentDatabase();
            data = rs1.descending();
            repaint();

        }

        if (c == email) {
            new Senddatap(mgc,par,data[move],4);
        }

    } // end command action

    /**
     * Any key, mapped or not, ends in a repaint; FIRE opens the same detail screen as the view
     * command.
     */
    protected void keyPressed(int keyCode) {


        int gameAction = getGameAction(keyCode);
        switch (gameAction) {
            case UP:
                if (move > 0) {
                    move--;
                }

                break;
            case DOWN:
                // With no rows the bound is -1, so DOWN leaves move at 0.
                if (move < data.length - 1) {
                    move++;
                }

                break;
            case FIRE:
                new ViewPayment(mgc, data[move], par, 4);
        } // end switch
        repaint();
    } // end of key
} // end class
