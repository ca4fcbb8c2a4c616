/*
 * Builds a statement entry form for one card. It either appends a new statement to
 * StatementDatabase or, when constructed with editdata, updates an existing one. Both dates are
 * kept as millisecond timestamps written as text. Save and Cancel each leave the form by
 * constructing another screen; on Cancel, indicate picks which one.
 */
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 *
 * This class is used for adding a statement. The user can also edit
 * an existing statement.
 */
public class AddStatement implements CommandListener {

    private Display display;
    private Form form;
    private CreditCardManager parent;
    private TextField sno, tad, mad, notes;
    private DateField date, duedate;
    String getdata[], editdata[],par[];
    Command cancel, save;
    /**
     * True only when the object is built with editdata; on Save it chooses update over append.
     */
    boolean flag;
    int indicate;
   
    private String[] ctype = new String[]{"a"};

    static String[] label = {"Date:", "Statement # ", "Total Due: ", "Min Due: ", "DueDate: ", "Notes:"};

   
    /**
     * par[1] is shown in the form title and par[0] is saved as the last field of each statement;
     * indicate picks the screen Cancel returns to.
     */
    public AddStatement(CreditCardManager parent, String[] par, int indicate) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.indicate = indicate;
        this.par = par;
        flag = false;
        insform();
    }

     /**
      * Edit variant: editdata[0] is the record id used for the update, and editdata[1..6] follow
      * the order of the first six values from getdata().
      */
     public AddStatement(CreditCardManager parent, String[] par, String[] editdata, int indicate) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.indicate = indicate;
        this.par = par;
        this.editdata = editdata;
        flag = true;
        insform();
        // edit() must follow insform() because the fields it fills are created there.
        edit();
    }

    public void edit() {
        // Dates come back as millisecond text. trim tolerates surrounding spaces, and a
        // non-numeric value throws NumberFormatException; "0" would set the epoch date.
        date.setDate(new Date(Long.parseLong(editdata[1].trim())));
        sno.setString(editdata[2]);
        tad.setString(editdata[3]);
        mad.setString(editdata[4]);
        duedate.setDate(new Date(Long.parseLong(editdata[5].trim())));
        notes.setString(editdata[6]);
    }
    
    /**
     * Form for adding statements
     */
    public void insform() {
        cancel = new Command("Cancel", Command.CANCEL, 1);
       save = new Command("Save", Command.SCREEN, 1);
        form = new Form(""+par[1] + ":Statement");
        date = new DateField("Date", DateField.DATE);
        // Both dates start at the current moment, so a new statement begins dated today.
        date.setDate(new Date());
        sno=new TextField("Statement No","",20,TextField.ANY);
        tad=new TextField("Total Due Amount","",20,TextField.DECIMAL);
        mad=new TextField("Min Due Amount","",18,TextField.DECIMAL);
        duedate=new DateField("DueDate",DateField.DATE);
        duedate.setDate(new Date());
        notes=new TextField("Notes","",300,TextField.ANY);        
       
        
       
        form.append(date);
        form.append(sno);
        form.append(tad);
        form.append(mad);
        form.append(duedate);
        form.append(notes);
       
        form.addCommand(cancel);
        form.addCommand(save);
        form.setCommandListener(this);
        display.setCurrent(form);
    }
    /**
     * @return the data entered
     */
    public String[] getdata() {
        // Fills seven slots in order through the pre-incremented counter. Because it starts at -1,
        // the first write lands in slot 0. The order is date millis, statement number, total due,
        // minimum due, due-date millis, notes, then par[0].
        String[] g = new String[7];
        int rs = -1;
        g[++rs] = "" + date.getDate().getTime();
        g[++rs] = sno.getString();
        g[++rs] = tad.getString();
        g[++rs] = mad.getString();
        g[++rs] = "" + duedate.getDate().getTime();
        g[++rs] = notes.getString();
      
        g[++rs] = par[0];     
        return g;
    }
    /**
      * Performs particular action if any command action listener is triggered
      */
    public void commandAction(Command c, Displayable d) {
    	
        if (c == cancel) {
            // indicate 1 returns to ManageStatement for this card, 3 to ViewByStatement, and any
            // other value to ManageCredit.
            if (indicate == 1) {
                new ManageStatement(parent,par);
            } else if (indicate == 3){
                new ViewByStatement(parent);    
            } else {
                new ManageCredit(parent);
            }
        }
          if (c == save) {
            getdata = getdata();
            // Editing calls updateDatabase with the id from editdata[0] and goes on to
            // ManageStatement; appending goes on only if writeDatabase returns true.
            if (flag) {              
                new StatementDatabase().updateDatabase(getdata, Integer.parseInt(editdata[0]));
            } else if (!new StatementDatabase().writeDatabase(getdata)) {
                // The form stays under the alert, its fields kept.
                display.setCurrent(new Alert("Message", "Could not save the statement!", null, null));
                return;
            }
            new ManageStatement(parent,par);
        }
    }
}
