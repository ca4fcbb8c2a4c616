/*
 * Shows a screen that lists the stored payment types in an exclusive choice and lets the user add
 * a new one from a text field, or delete the selected one after a Yes/No confirmation. Types are
 * read from PaymentTypeDatabase as id/name rows. The choice entries keep the row order, so a
 * selected index also finds the row that holds the record id. After each add or delete the screen
 * is rebuilt as a new instance, which re-reads the store. The name Check is refused both as a new
 * entry and as a deletion, and Cancel hands control to Setting.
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
 *
 * User can add new Payment Type by adding the values in this class.
 */
public class AddPaymentType implements CommandListener{
    
    private Display display;
    private CreditCardManager parent;
    private Form specForm;
    private Form deleteForm;
    private TextField text ;
    private ChoiceGroup special; 
    private String[] value;
    /**
     * Carried unchanged, together with key, into every rebuilt screen.
     */
    private String[] values;
    private Command add;
    private Command delete;
    private Command cancel;
    private Command yes;
    private Command no ;
    private String[][] data ;
    private String dat;
    /**
     * Zero makes a rebuild use the one-argument constructor; any other value rebuilds with values
     * and key carried over.
     */
    public int key;
    /**
     * Static, so every instance shares it. The Delete branch writes it, and both the confirmation
     * text and the Yes handler read it.
     */
    private static int index;
     /**
     * For adding a new Payment type
     * @param parent
     */
    public  AddPaymentType(CreditCardManager parent){
       
        this.parent = parent;
        create();
        display.setCurrent(specForm);
    }
    /**
     * Opens the Payment type form, keeping the given values and key
     * @param parent
     * @param values
     * @param key
     */
    public  AddPaymentType(CreditCardManager parent, String[] values, int key){
       
        this.parent = parent;
        this.key = key;
        // values is assigned after create(), which does not read it; create() must still come
        // before setCurrent because it builds display and specForm.
        create();
        this.values = values;
        display.setCurrent(specForm);
    }
    
    public void create(){
        display = Display.getDisplay(parent);
        text = new TextField("Add a new Payment Type:","", 30, TextField.ANY);
        special     = new ChoiceGroup ("PaymentType",ChoiceGroup.EXCLUSIVE);
        specForm    = new Form("Add PaymentType");
        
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
            // Row i of data becomes choice entry i, and Yes relies on this to turn a selected
            // index into a record id. If reading or appending throws, for example on a null array,
            // Delete is removed so no deletion starts from a list that did not load.
            data = new PaymentTypeDatabase().readDataBase();
            for(int i=0;i<data.length;i++){
                special.append(data[i][1],null);
            }
        }catch(Exception e){
                specForm.removeCommand(delete);
        }
    }
     public void deleteCommand(){
        deleteForm  = new Form("Delete");
        // Yes and No exist only once this has run, so commandAction can match them only
        // afterwards.
        yes  = new Command("Yes", Command.SCREEN, 1);
        no  = new Command("No", Command.EXIT, 1);
        deleteForm.addCommand(no);
        deleteForm.addCommand(yes);
        // Reads the static index saved by the Delete branch, so this must be called after that
        // branch.
        deleteForm.append("Are you sure? Do you want to delete "+special.getString(index)+"?");
        deleteForm.setCommandListener(this);
        display.setCurrent(deleteForm);
    }
    /**
     * Performs particular action if any command action listener is triggered
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == add){ 
            
            value = new String[1];
            value[0] = text.getString();
            // Empty input and the default name Check are refused with a modal alert; when it is
            // dismissed the display returns to this form with the typed text kept.
            if(value[0].equals("")){
                Alert a = new Alert("Information", "Please! Enter the Payment Type !", null,AlertType.ERROR);
                a.setTimeout(Alert.FOREVER);
                display.setCurrent(a);
                
            }else if(value[0].equals("Check")){
                Alert a = new Alert("Information", "It's a default value, Try again !", null,AlertType.ERROR);
                a.setTimeout(Alert.FOREVER);
                display.setCurrent(a);
            }else{
                 // Stores a one-element record holding just the name, then a fresh instance
                 // re-reads the store so the new name appears in the list.
                 new PaymentTypeDatabase().writeCardType(value);
                    if(key==0){
                       new AddPaymentType(parent);
                    }else{
                    	   new AddPaymentType(parent,values,key);
                    }
            }
        } else if (command == delete){
            // Saved in the static field so that the Yes callback, which arrives later, finds the
            // same row.
            index = special.getSelectedIndex();
             if(special.getString(special.getSelectedIndex()).equals("Check")){
                Alert a = new Alert("Message", "Can't delete the default value", null,null);
                a.setTimeout(Alert.FOREVER);
                display.setCurrent(a);
            }else{
            deleteCommand();
            }    
        } else if(command == yes){
            // Column 0 holds the record id as text: a row {"7", "Cash"} deletes record 7 whatever
            // its position in the list.
            int pid = Integer.parseInt(data[index][0]);
            new PaymentTypeDatabase().deleteDatabase(pid);
                    if(key==0){
                        new  AddPaymentType(parent);
                    }else{
                           new AddPaymentType(parent,values,key);
                    }   
        }else if(command ==no){
            // No goes back to the existing form without re-reading the store.
            display.setCurrent(specForm);
        }	else if(command == cancel){
            new Setting(parent);    
        }
      
    }
}
