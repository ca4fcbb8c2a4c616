/*
 * Lets the user maintain the list of transaction types kept in TransactionTypeDatabase. The stored
 * names fill an exclusive choice, a text field supplies a new name, and Delete asks for
 * confirmation before removing the selected record. Choice entries are appended in the same order
 * as the rows read from the store, so the selected index picks the row whose first column is the
 * record id. Each change is followed by a fresh instance, which re-reads the list. Purchase is
 * protected from being added again or deleted, and Cancel returns to Setting.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Used to add transaction type 
 *
 */
  public class AddTransactionType implements CommandListener{
    
    private Display display;
    private CreditCardManager parent;
    private Form specForm;
    private Form deleteForm;
    private TextField text ;
    private ChoiceGroup special; 
    private String[] value;
    private String[] values;
    private Command add;
    private Command delete;
    private Command cancel;
    private Command yes;
    private Command no ;
    private String[][] data ;
    private String dat;
    /**
     * Zero rebuilds with the one-argument constructor; other values rebuild with values and key
     * carried along.
     */
    public int key;
    /**
     * Shared across instances; written when Delete is chosen and read by the confirmation text and
     * the Yes handler.
     */
    private static int index;
    /**
     * For adding Transaction type
     * @param parent
     */
    public  AddTransactionType(CreditCardManager parent){
       
        this.parent = parent;
        create();
        display.setCurrent(specForm);
    }
    /**
     * Opens the Transaction type form, keeping the given values and key
     * @param parent
     */
    public  AddTransactionType(CreditCardManager parent, String[] values, int key){
       
        this.parent = parent;
        this.key = key;
        // create() sets display and specForm, and the following setCurrent needs both.
        create();
        this.values = values;
        display.setCurrent(specForm);
    }
    
    public void create(){
        display = Display.getDisplay(parent);
        text = new TextField("Add a Transaction Type:","", 30, TextField.ANY);
        special     = new ChoiceGroup ("TransactionType",ChoiceGroup.EXCLUSIVE);
       
        specForm    = new Form("Add TransactionType");
        
        add  = new Command("Add", Command.SCREEN, 1);
        delete = new Command("Delete", Command.SCREEN, 1);
        cancel = new Command("Cancel", Command.EXIT, 1);
    
        specForm.addCommand(cancel);
        specForm.addCommand(add);
        specForm.addCommand(delete);
        specForm.append(text);
        specForm.append(special);
        specForm.setCommandListener(this);
        try{
            // If reading or listing throws, such as on a null array, Delete is dropped so the
            // index-to-row mapping is never used on a list that did not load.
            data = new TransactionTypeDatabase().readDataBase();
            for(int i=0;i<data.length;i++){
                special.append(data[i][1],null);
            }
        }catch(Exception e){
                specForm.removeCommand(delete);
        }
    }
     
    public void deleteCommand() {
        deleteForm = new Form("Delete");
        // Yes and No are created only here, so commandAction can match them only after this has
        // run.
        yes = new Command("Yes", Command.SCREEN, 1);
        no = new Command("No", Command.EXIT, 1);
        deleteForm.addCommand(no);
        deleteForm.addCommand(yes);
        // The message uses the static index saved by the Delete branch.
        deleteForm.append("Are you sure? Do you want to delete " + special.getString(index) + "?");
        deleteForm.setCommandListener(this);
        display.setCurrent(deleteForm);
    }
    /**
    * Performs particular action if any command action listener is triggered
    */
    public void commandAction(Command command, Displayable displayable) {
        if (command == add) {
            value = new String[1];
            value[0] = text.getString();
            // Blank input and the default name Purchase are refused; after the modal alert is
            // dismissed the display returns to this form.
            if (value[0].equals("")) {
                Alert a = new Alert("Information", "Enter the Transaction Type ", null, AlertType.ERROR);
                a.setTimeout(Alert.FOREVER);
                display.setCurrent(a);

            } else if (value[0].equals("Purchase")) {
                Alert a = new Alert("Information", "It's a default value! Try Again!", null, AlertType.ERROR);
                a.setTimeout(Alert.FOREVER);
                display.setCurrent(a);
            }else{
                // Stored as a one-name record; the new instance re-reads the store so the name
                // shows in the list.
                new TransactionTypeDatabase().writeCardType(value);
                if (key == 0) {
                    new AddTransactionType(parent);
                } else {
                    new AddTransactionType(parent, values, key);
                }
            }
        } else if (command == delete) {
            // Saved before confirming because the Yes callback needs the same row later.
            index = special.getSelectedIndex();
            if (special.getString(special.getSelectedIndex()).equals("Purchase")) {
                Alert a = new Alert("Message", "Can't delete the default value! Add a new entry!", null, null);
                a.setTimeout(Alert.FOREVER);
                display.setCurrent(a);
            } else {
                deleteCommand();
            }
        } else if (command == yes) {
            // The row's first column is the record id as text; a row {"12", "Fee"} removes record
            // 12.
            int pid = Integer.parseInt(data[index][0]);
            new TransactionTypeDatabase().deleteDatabase(pid);
            if (key == 0) {
                new AddTransactionType(parent);
            } else {
                new AddTransactionType(parent, values, key);
            }
        } else if (command == no) {
            // No goes back to the current form without reloading.
            display.setCurrent(specForm);
        } else if (command == cancel) {
            new Setting(parent);
        }
         
    }
}
