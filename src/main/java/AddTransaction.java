/*
 * Builds a transaction entry form for one card. Its type list comes from TransactionTypeDatabase,
 * and its Remind Me choice appears as two entries with icons and no text. Save gathers the fields
 * into a nine-value array and checks the fields marked with an asterisk. It then either appends a
 * record to TransactionDatabase or updates the one named by editdata[0]. Cancel and a successful
 * save both leave by constructing another screen.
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

/**
* This class is used for adding transaction with values given by the user
*/
public class AddTransaction  implements CommandListener {

    private Display display;
    private Form form;
    private CreditCardManager parent
            ;
    private ChoiceGroup type,remind;
    private TextField tno, store, product,  amt, notes;
    private DateField date;
    int indicate; 
    Command cancel, save;
    boolean flag;
    /**
     * Set by validate() and cleared only by Alert(), so it must be tested between those two calls.
     */
    boolean wrong;

     String getdata[], editdata[],par[];

    /**
     * Read when each object is created, before either constructor body runs; row i supplies the
     * name for type entry i.
     */
    private String[][] ctype = new TransactionTypeDatabase().readDataBase();

    static String[] label = {"Trans. No:", "Date:", "Type:", "Store:", "Product:", "Amount:","Remind Me:","Notes:"};

    Image check;
    Image  uncheck;

     /**
      * par[1] titles the form and par[0] is stored as the last value; indicate chooses where
      * Cancel goes.
      */
     public AddTransaction(CreditCardManager parent, String[] par, int indicate) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.indicate = indicate;
        this.par = par;
        flag = false;
        insform();
    }


    /**
     * Edit variant: editdata[0] is the record id, and editdata[1..8] match the first eight values
     * of getdata().
     */
    public AddTransaction(CreditCardManager parent,String[] par,String editdata[], int indicate) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.indicate = indicate;
        this.par = par;
        this.editdata = editdata;
        flag = true;
        insform();
        // edit() runs after insform() because it needs the fields and filled choice groups created
        // there.
        edit();
    }

    public void edit() {
        tno.setString(editdata[1]);
        date.setDate(new Date(Long.parseLong(editdata[2].trim())));
        // Selects the first type whose name matches the stored one. If none matches, for example
        // because that type was deleted after the save, the group keeps its default selection.
        for (int i = 0,j=type.size(); i < j; i++) {
            if (type.getString(i).equals(editdata[3])) {
                type.setSelectedIndex(i, true);
                break;
            }
        }
        store.setString(editdata[4]);
        product.setString(editdata[5]);
        amt.setString(editdata[6]);
        String rm="";
        // Entry 0 stands for UnChecked and entry 1 for Checked, mirroring getdata(); the loop maps
        // the stored word back to its index.
        for (int i = 0,j=remind.size(); i < j; i++) {
            rm=(i==0)?"UnChecked":"Checked";
            if (rm.equals(editdata[7])) {
                remind.setSelectedIndex(i, true);
                break;
            }
        }
        notes.setString(editdata[8]);
    }
    /**
     * Form for adding transactions
     */
    public void insform() {
        // An image that fails to load stays null, and its Remind Me entry then shows neither text
        // nor icon.
        try{

            uncheck  = Image.createImage("/uncheckblack.png");
            check = Image.createImage("/checkblack.png");
        }catch(Exception e){
            
        }
        cancel = new Command("Cancel", Command.CANCEL, 1);
        save = new Command("Save", Command.SCREEN, 1);
        form = new Form(""+par[1] + ":Transaction");
        
        tno = new TextField("Transaction No*", "", 20, TextField.ANY);
        date = new DateField("Date*", DateField.DATE);
        date.setDate(new Date());
        type = new ChoiceGroup("Type", ChoiceGroup.POPUP);
        store=new TextField("Store","",30,TextField.ANY);
        product=new TextField("Product","",30,TextField.ANY);
        amt=new TextField("Amount*","",20,TextField.DECIMAL);
        remind=new ChoiceGroup("Remind Me", ChoiceGroup.POPUP);
        notes=new TextField("Notes","",300,TextField.ANY);
             
        for (int i = 0; i < ctype.length; i++) {
            type.append(ctype[i][1], null);
        }
         // Order matters: getdata() reads index 0 as UnChecked and index 1 as Checked.
         remind.append( "",uncheck);
        remind.append( "",check);
        
        form.append(tno);
        form.append(date);
        form.append(type);
        form.append(store);
        form.append(product);
        form.append(amt);
        form.append(remind);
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
        // Slots: 0 number, 1 date millis, 2 type name, 3 store, 4 product, 5 amount, 6 remind
        // word, 7 notes, 8 par[0].
        String g[] = new String[9];
        int rs = -1;
        g[++rs] = tno.getString();
        g[++rs] = "" + date.getDate().getTime();
        g[++rs] = type.getString(type.getSelectedIndex());
        g[++rs] = store.getString();
        g[++rs] = product.getString();
        g[++rs] = amt.getString(); 
        if(remind.getSelectedIndex() ==0){
            g[++rs] = "UnChecked";
        }else{
         g[++rs] = "Checked";
        }
        g[++rs] = notes.getString();  
        g[++rs] = par[0];
        return g;
}
    public void validate(){

       
        // Checks slots 0, 1 and 5, which correspond to the fields labelled with an asterisk;
        // getdata must be filled before this runs.
        if(getdata[0].equals("")||getdata[1].equals("")||getdata[5].equals("")){
            wrong = true;
        }
       
    }
    
    public void Alert(){
        // Resets the flag before showing the alert so the next Save is validated afresh.
        wrong = false;
         Alert a = new Alert("Message"," Please! Enter the mandatory fields with valid data!", null,null);
        a.setTimeout(Alert.FOREVER);
        display.setCurrent(a);
    }
    public void commandAction(Command c, Displayable d) {
    	 
    	 
        if (c == cancel) {
            // indicate 1 returns to ManageTransaction, 2 to ViewByTransaction, and anything else
            // to ManageCredit.
            if (indicate == 1) {
                new ManageTransaction(parent,par);
            } else if (indicate == 2){
                new ViewByTransaction(parent);    
            } else {
                new ManageCredit(parent);
            }
        }
          if (c == save) {
            // Order: collect the values, validate them, then either show the alert or save.
            getdata = getdata();
            validate();
            if(wrong){
                Alert();
            } else {
                // Editing updates the record with id editdata[0] and moves on; appending moves on
                // only if writeDatabase returns true.
                if (flag) {
                    new TransactionDatabase().updateDatabase(getdata, Integer.parseInt(editdata[0]));
                } else if (!new TransactionDatabase().writeDatabase(getdata)) {
                    // The form stays under the alert, its fields kept.
                    display.setCurrent(new Alert("Message", "Could not save the transaction!", null, null));
                    return;
                }
                new ManageTransaction(parent,par);
            }
        
        }
    }
}
