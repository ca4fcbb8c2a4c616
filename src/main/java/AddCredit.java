/*
 * Collects and stores one credit card record in a single form, for a new card or an edit of an
 * existing one. insform builds every field, fills the choice lists and shows the form; for an
 * edit, edit then copies a stored record into those fields. getdata reads the fields into a fixed
 * 14-slot array, and Save checks three mandatory slots before calling AddDatabase, either to
 * update the record whose id is in editdata[0] or to write a new one. The card-type and
 * billing-cycle options come from their databases when the object is created. Cancel and a
 * successful save each move to another screen chosen from the opener and the stored record count.
 */
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public class AddCredit implements CommandListener {

    private Display display;
    private Form form;
    private CreditCardManager parent;
    private ChoiceGroup cardtype, icon, billcycle, sgd, mdd ;
    private TextField cname, bname, cardno, nameonc, tcu, notes, ccvno ;
    private DateField issue, expiry ;
    Command cancel, save;
    String[] getdata, editdata;
    boolean flag, wrong;
    /**
     * Sized 14, while icon1 lists 13 paths, so insform fills only the first 13 slots.
     */
    private Image[] image = new Image[14];
    private String[] icon1 = new String[]{"/1.png", "/2.png", "/3.png", "/4.png", "/5.png", "/6.png", "/7.png", "/8.png", "/9.png", "/10.png", "/11.png", "/12.png", "/13.png"};
    /**
     * Field initialisers run before the constructor body, so both tables are read when the object
     * is created, before insform uses column 1 of each row as option labels.
     */
    private String[][] ctype = new CardTypeDatabase().readDataBase();
    private String[][] bcycle = new BillCycleDatabase().readDataBase();
    /**
     * Day labels 1 to 31; the saved value is the label text, so day 5 is stored as "5" and matched
     * back to index 4 by edit.
     */
    private String[] sgdd = new String[] {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"};
    private String[] mddd = new String[] {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"};
    Object opener;
    static String[] label = new String[] {"Card:", "Bank:", "No", "CCV # ", "Card Type:", "No", "Name:", "Issue Date:", "Expiry Date:", "Total Credit:", "Bill Cycle:", "Statement Date:", "Monthly Due:", "Notes:"};

    /**
     * Leaves flag false, so Save writes a new record instead of updating one.
     */
    public AddCredit(CreditCardManager parent, Object opener) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        insform();
        flag = false;
        this.opener = opener;
    }

    /**
     * editdata holds the record id at index 0; indexes 1 to 14 match getdata slots 0 to 13,
     * shifted by one, so editdata[6] is the icon index stored from slot 5.
     */
    public AddCredit(CreditCardManager parent, String[] editdata, Object opener) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.editdata = editdata;
        insform();
        // Must follow insform, because edit writes into the fields insform creates.
        edit();
        flag = true;
        this.opener = opener;
    }

    public void edit() {
        cname.setString(editdata[1]);
        bname.setString(editdata[2]);
        cardno.setString(editdata[3]);
        ccvno.setString(editdata[4]);
        // Matched by label text; if no label matches, for example after the type was deleted, the
        // popup keeps its default selection.
        for(int i = 0; i < cardtype.size(); i++) {
            if(cardtype.getString(i).equals(editdata[5])) {
                cardtype.setSelectedIndex(i, true);
                break;
            }
        }
        // The icon is stored as its list index in text form; a non-numeric value makes parseInt
        // throw NumberFormatException.
        icon.setSelectedIndex(Integer.parseInt(editdata[6]),true);
        nameonc.setString(editdata[7]);
        // Dates are stored as millisecond counts in text; trim drops surrounding whitespace that
        // parseLong would reject.
        issue.setDate(new Date(Long.parseLong(editdata[8].trim())));
        expiry.setDate(new Date(Long.parseLong(editdata[9].trim())));
        tcu.setString(editdata[10]);
        for(int i = 0; i < billcycle.size(); i++) {
            if(billcycle.getString(i).equals(editdata[11])) {
                billcycle.setSelectedIndex(i, true);
                break;
            }
        }
        for(int i = 0; i < sgd.size(); i++) {
            if(sgd.getString(i).equals(editdata[12])) {
                sgd.setSelectedIndex(i, true);
                break;
            }
        }
        for(int i =0; i < mdd.size(); i++) {
            if(mdd.getString(i).equals(editdata[13])) {
                mdd.setSelectedIndex(i, true);
                break;
            }
        }
        notes.setString(editdata[14]);
    }

    public void insform() {
        cancel = new Command("Cancel", Command.CANCEL, 1);
        save = new Command("Save", Command.SCREEN, 1);
        form = new Form("Add CreditCard");
        cname = new TextField("CreditCard Name*", "", 30, TextField.ANY);
        bname = new TextField("Bank Name", "", 30, TextField.ANY);
        cardno = new TextField("Card No*", "", 20, TextField.NUMERIC);
        ccvno = new TextField("CCV No", "", 5, TextField.NUMERIC);
        cardtype = new ChoiceGroup("Card Type", ChoiceGroup.POPUP);
        icon = new ChoiceGroup("Icon", ChoiceGroup.POPUP);
        nameonc = new TextField("Name on Card", "", 40, TextField.ANY);
        issue  = new DateField("Issue Date", DateField.DATE);
        issue.setDate(new Date());
        expiry = new DateField("Expire Date", DateField.DATE);
        expiry.setDate(new Date());
        tcu = new TextField("Total CreditLimit*", "", 18, TextField.DECIMAL);
        billcycle = new ChoiceGroup("Billing Cycle",ChoiceGroup.POPUP);
        sgd = new ChoiceGroup("Statement Generation Day",ChoiceGroup.POPUP);
        mdd =  new ChoiceGroup("Monthly Due Date",ChoiceGroup.POPUP);
        notes= new TextField("Notes", "", 300, TextField.ANY);
        for(int i = 0; i < ctype.length;i++)
            cardtype.append(ctype[i][1], null);
        for(int i = 0; i < bcycle.length;i++)
            billcycle.append(bcycle[i][1], null);
        for(int i = 0; i < sgdd.length; i++)
            sgd.append(sgdd[i], null);
        for(int i = 0; i < mddd.length; i++)
            mdd.append(mddd[i], null);
        // Loading stops at the first image that cannot be created, and the exception is ignored;
        // icons appended before it stay in the list.
        try {
            for(int i = 0; i < icon1.length; i++) {
                image[i] = Image.createImage(icon1[i]);
                icon.append("", image[i]);
            }
        } catch(Exception e) {
        }
        form.append(cname);
        form.append(bname);
        form.append(cardno);
        form.append(ccvno);
        form.append(cardtype);
        form.append(icon);
        form.append(nameonc);
        form.append(issue);
        form.append(expiry);
        form.append(tcu);
        form.append(billcycle);
        form.append(sgd);
        form.append(mdd);
        form.append(notes);
        form.addCommand(cancel);
        form.addCommand(save);
        form.setCommandListener(this);
        // Shows the form itself, so neither constructor has to call setCurrent.
        display.setCurrent(form);
    }

    public String[] getdata() {
        // Slots are filled in order by pre-incrementing i from -1, so the first value lands in 0
        // and the fourteenth in 13.
        String[] temp = new String[14];
        int i = -1;
        temp[++i] = cname.getString();
        temp[++i] = bname.getString();
        temp[++i] = cardno.getString();
        temp[++i] = ccvno.getString();
        // Choice lists store their selected label, except the icon, whose selected index is
        // stored.
        temp[++i] = cardtype.getString(cardtype.getSelectedIndex());
        temp[++i] = "" + icon.getSelectedIndex();
        temp[++i] = nameonc.getString();
        // Dates are saved as milliseconds since the epoch, the form edit parses back.
        temp[++i] = "" + issue.getDate().getTime();
        temp[++i] = "" + expiry.getDate().getTime();
        temp[++i] = tcu.getString();
        temp[++i] = billcycle.getString(billcycle.getSelectedIndex());
        temp[++i] = sgd.getString(sgd.getSelectedIndex());
        temp[++i] = mdd.getString(mdd.getSelectedIndex());
        temp[++i] = notes.getString();
        return temp;
    }

    public void validate() {
        // Slots 0, 2 and 9 are card name, card number and total credit limit, the fields marked
        // with an asterisk.
        if((getdata[0].equals("") ) || (getdata[2].equals("")) || (getdata[9].equals(""))) {
            wrong = true;
        }
    }

    public void Alert() {
        // wrong is only ever set true by validate, so it is cleared here so that the next Save is
        // judged afresh.
        wrong = false;
        Alert a = new Alert("Message", " Please! Enter the mandatory fields with valid data!", null, null);
        a.setTimeout(Alert.FOREVER);
        display.setCurrent(a);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == cancel) {
            // True when parent is an instance of the opener's class; then Cancel
            // goes back to the start screen.
            if(opener.getClass().isInstance(parent)) {
                parent.startApp();
            } else {
                // With no stored records, Cancel goes to the start screen instead of the list.
                if (new AddDatabase().recordcount() == 0) {
                    parent.startApp();
                } else {
                    new ManageCredit(parent);
                }
            }
        }

        if(c == save) {
            // Takes a fresh snapshot of the fields on each Save, overwriting the previous one.
            getdata = getdata();
            validate();
            if(wrong) {
                Alert();
            } else {
                if (flag) {
                    // The record id is parsed from editdata[0], the slot that getdata does not
                    // produce.
                    new AddDatabase().updateDatabase(getdata, Integer.parseInt(editdata[0]));
                } else if (!new AddDatabase().writeDatabase(getdata)) {
                    // The form stays under the alert, its fields kept.
                    display.setCurrent(new Alert("Message", "Could not save the card!", null, null));
                    return;
                }
                // Reached after an update or after a write that returned true.
                new ManageCredit(parent);
            }
        }
    }
}
