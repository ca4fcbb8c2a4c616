/*
 * Lists the stored statements as a table and sends the highlighted row to the add, edit, view,
 * delete, e-mail and sort actions. The constructor loads the display settings, the date-format
 * setting, every statement row and the icons. paint then draws one 20-pixel row per record and a
 * running total of the statement amounts through sum. keyPressed moves move, which selects the row
 * that each record command acts on. After a sort, set makes the next paint reformat both the
 * statement date and the due date through Datedisp.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class ViewByStatementCanvas extends Canvas implements CommandListener {
    CreditCardManager mgc;

    Command ok;
    Command delete, add, edit, view, asc, desc,email;
    /**
     * Statement rows: column 0 is the id, 1 the statement date, 3 the total amount, 5 the due date
     * and 7 the value looked up through AddDatabase for the icon and the add and edit screens.
     */
    String[][] data, data1, data2, data3;
    String value[];
    String editdata[];
    /**
     * Row 0 alone is read: background colour, foreground colour, font face, size and style in
     * columns 0 to 4.
     */
    String Colordata[][];
    String date;

    String data4[];

    Font lowfont;
    int bg[], fore[];
    int fontface, fontsize, fontstyle;

    /**
     * Set by a sort and cleared at the end of the next paint, so the dates of each sorted row are
     * converted once.
     */
    boolean set;

    int b1, b2, b3, b4, b5, t1, t2, t3, t4, t5;
    /**
     * Replaced by "0.00" at the start of every paint, since sum splits it at a decimal point.
     */
    String total = "0";
    private Image image[] = new Image[13];
    private String icon1[] = {"/1.png", "/2.png", "/3.png", "/4.png", "/5.png", "/6.png", "/7.png",
        "/8.png", "/9.png", "/10.png", "/11.png", "/12.png", "/13.png"};
    /**
     * Selected row; keyPressed keeps it inside data, and sorting does not move it.
     */
    int move;
    String view1[];
    String par[];

    public ViewByStatementCanvas(CreditCardManager mgc) {
        this.mgc = mgc;

        ok = new Command("Ok", Command.EXIT, 1);
        edit = new Command("Edit Statement", Command.SCREEN, 1);
        delete = new Command("Delete Statement", Command.SCREEN, 1);
        asc = new Command("Ascending", Command.SCREEN, 1);
        view = new Command("View Statement", Command.SCREEN, 1);
        desc = new Command("Descending", Command.SCREEN, 1);
        add = new Command("Add Statement", Command.SCREEN, 1);
         email= new Command("Send Email", Command.SCREEN, 1);

        // reading setting color
        colorrecord obj = new colorrecord();
        Colordata = obj.readDataBase();


        // reading Date
        Daterecord rec = new Daterecord();
        date = rec.readDataBase();

        // The Displaycolor local named set hides the boolean field only within this constructor.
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

        StatementDatabase rs1 = new StatementDatabase();
        // The rows stay as read here until a sort command replaces them.
        data = rs1.readDatabase();

        move = 0;
        // The first icon that fails to load stops the loop silently, and its slot and later ones
        // remain null.
        try {
            for (int i = 0; i < icon1.length; i++) {
                image[i] = Image.createImage(icon1[i]);
            }
        } catch (Exception e) {
        }

        setDimension();


    }

    /**
     * Borders fall at x 1, 21, 68 and 122, and the text sits two pixels right of each, e.g. the
     * due date column starts at 124.
     */
    public void setDimension() {
        b1 = 1;
        b2 = 21;
        b3 = 68;
        b4 = 122;
        b5 = 175;
        t1 = b1 + 2;
        t2 = b2 + 2;
        t3 = b3 + 2;
        t4 = b4 + 2;
    }

    /**
     * Unlike the payment table, this has no try block, so non-numeric text under settings "0" to
     * "3" throws NumberFormatException to the caller; other settings return s1 as given.
     */
    public String Datedisp(String s1) {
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
        return s1;
    }

    public void paint(Graphics g) {
        total = "0.00";
        g.setFont(lowfont);
        g.setColor(230, 230, 230);

        g.fillRect(0, 0, getWidth(), getHeight());

        // Paint the highlight
        g.setColor(bg[0], bg[1], bg[2]);
        // The highlight for move 1 covers y 61 to 80, around the text drawn at 65.
        g.fillRect(21, (move * 20) + 41, 225, 20);


        g.fillRect(0, 0, getWidth(), 22);

        g.setColor(0, 0, 0);
        g.drawString("View Statements", 40, 3, Graphics.TOP | Graphics.LEFT);
        g.drawLine(b1, 22, b1, 40); // first vertical line
        g.drawLine(b2, 22, b2, 40); // second vertical line
        g.drawLine(b3, 22, b3, 40); // third vertical line
        g.drawLine(b4, 22, b4, 40); // fourth vertical line
        g.drawLine(3, 22, 237, 22);  // top horizontal line
        g.drawLine(3, 40, 237, 40); // title bottom horizontal line

        // paint the column title
        g.setColor(fore[0], fore[1], fore[2]);
        g.drawString("Date", t2, 25, Graphics.TOP | Graphics.LEFT);
        g.drawString("TotalAmount", t3, 25, Graphics.TOP | Graphics.LEFT);
        g.drawString("DueDate", t4, 25, Graphics.TOP | Graphics.LEFT);


        for (int i = 0; i < data.length; i++) {
            g.setColor(fore[0], fore[1], fore[2]);

            // header of image
            AddDatabase add1 = new AddDatabase();
            // The returned value picks the icon, so it must fall within 0 to 12.
            int k = add1.readDatabase(Integer.parseInt(data[i][7]));
            // Both dates are written back converted, so this runs once per sort and later paints
            // draw the stored text.
            if (set == true) {
                data[i][1] = Datedisp(data[i][1]);
                data[i][5] = Datedisp(data[i][5]);

            }
            g.drawImage(image[k], t1, 45 + (i * 20), Graphics.LEFT | Graphics.TOP); // for icon
            g.drawString(data[i][1], t2, 45 + (i * 20), Graphics.TOP | Graphics.LEFT); // for date
            String s1 = data[i][3];
            // A total amount longer than nine characters shows as its first eight plus a dot; the
            // due date is drawn untruncated.
            if (s1.length() > 9) {
                s1 = s1.substring(0, 8) + ".";
            }
            g.drawString(s1, t3, 45 + (i * 20), Graphics.TOP | Graphics.LEFT); // for total amount
            g.drawString(data[i][5], t4, 45 + (i * 20), Graphics.TOP | Graphics.LEFT); // for duedate
            g.setColor(0, 0, 0);
            g.drawLine(b1, 40, b1, 60 + (i * 21)); // first vertical line
            g.drawLine(b2, 40, b2, 60 + (i * 21)); // second vertical line
            g.drawLine(b3, 40, b3, 60 + (i * 21)); // third vertical line
            g.drawLine(b4, 40, b4, 60 + (i * 21)); // fourth vertical line
            g.drawLine(0, 61 + (i * 20), 237, 61 + (i * 20));
            // Sums the full column 3 text, e.g. rows "10.5" and "2.255" make "0.00" into "10.50"
            // and then "12.76".
            total = sum(data[i][3], total);
        } // end for

        // Clearing set here stops the next paint from parsing already formatted dates.
        set = false;
        int j = 50 + (data.length * 20);
        // The total is right-aligned at x 150 and 50 + 20 per row down, e.g. 4 rows give y 130.
        g.drawString("Total Amount:" + total, 150, j, Graphics.TOP | Graphics.RIGHT);
    }

    public String sum(String s1, String total) {
        // Empty or whole amounts gain ".00", one decimal gains a zero, and fractions longer than
        // two decimals are rounded on the third decimal alone.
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
                if (l1 <= 4) {
                    s1 = s1.substring(0, t1 + 3);
                } else {
                    l1 = Long.parseLong("" + (s1.charAt(t1 + 2)));
                    l1 += 1;
                    // A carry out of the second decimal, e.g. "4.096" becomes "4.10"; if the first
                    // decimal overflows as well, the integer part goes up, as in "9.999" becoming
                    // "10.00".
                    if (l1 > 9) {
                        long rV = l1 % 10;
                        long rVd = Long.parseLong("" + (s1.charAt(t1 + 1)));
                        rVd = rVd + 1;
                        if (rVd > 9) {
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

        // Fractions are added as hundredths with any carry over 99 moved into the integer part,
        // e.g. "0.60" plus "0.55" gives dec1 15, rem1 1 and "1.15".
        long ls11 = Long.parseLong(total.substring(0, total.indexOf(".")));
        long ls12 = Long.parseLong(total.substring(total.indexOf(".") + 1, total.length()));
        long ls21 = Long.parseLong(s1.substring(0, s1.indexOf(".")));
        long ls22 = Long.parseLong(s1.substring(s1.indexOf(".") + 1, s1.length()));
        long dec1 = ((ls12 + ls22) % 100);
        long rem1 = ((ls12 + ls22) / 100);
        long sum1 = ls11 + ls21 + rem1;
        // Keeps two digits, e.g. 7 hundredths as ".07".
        if (dec1 < 10) {
            s1 = sum1 + ".0" + dec1;
        } else {
            s1 = sum1 + "." + dec1;
        }
        return s1;
    }

    /**
     * Every branch except ok, asc and desc uses data[move], so it needs at least one row.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == ok) {
            mgc.startApp();
        }

        // add statement
        if (c == add) {
            AddDatabase rs1 = new AddDatabase();
            String[] value = rs1.readDatabase(data[move][7]);
            new AddStatement(mgc, value, 3);
        }


        // edit statement
        if (c == edit) {
            // Looks up the selected id in a fresh read; without a match, editdata keeps its
            // previous value.
            int id = Integer.parseInt(data[move][0]);
            String sid = id + "";
            StatementDatabase rs2 = new StatementDatabase();
            data2 = rs2.readDatabase();
            for (int i = 0; i < data2.length; i++) {
                if (sid.equals(data2[i][0])) {
                    editdata = data2[i];
                    break;
                }
            }
            AddDatabase rs1 = new AddDatabase();
            String[] value = rs1.readDatabase(data[move][7]);
            new AddStatement(mgc, value, editdata, 3);
        } // end of edit statement


        // delete statement
        if (c == delete) {
            int id = Integer.parseInt(data[move][0]);
            StatementDatabase rs1 = new StatementDatabase();
            // While statements remain, a new ViewByStatement opens; otherwise startApp takes over.
            rs1.deleteDatabase(id);
            StatementDatabase s = new StatementDatabase();
            int s1 = s.recordcount();
            if (s1 != 0) {
                new ViewByStatement(mgc);
            } else {
                mgc.startApp();
            }

            repaint();
        } // end of delete statement

        // asc
        if (c == asc) {
            // The next paint will reformat the dates of the rows read in sorted order.
            set = true;
            StatementDatabase rs1 = new StatementDatabase();
            data = rs1.ascending();
            repaint();

        }
        // views statement detail
        if (c == view) {

            // Passes the highlighted row, par and 3 straight to the detail screen.
            new ViewStatement(mgc, data[move], par,3);
        } //end of view statement

        // desc
        if (c == desc) {
            set = true;
            StatementDatabase rs1 = new StatementDatabase();
            data = rs1.descending();
            repaint();

        }

        if (c == email) {
            new Senddatas(mgc,par,data[move],3);
        }

    } // end command action

    /**
     * UP and DOWN stop at the first and last row, FIRE matches the view command, and every key
     * repaints.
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
                if (move < data.length - 1) {
                    move++;
                }

                break;
            case FIRE:
                new ViewStatement(mgc, data[move], par, 3);
        } // end switch
        repaint();
    } // end of key
} // end class
