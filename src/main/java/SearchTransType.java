/*
 * Lets the user pick a transaction type and shows the transactions of that type. The constructor
 * shows the form, then fills an exclusive choice group from the rows returned by
 * TransactionTypeDatabase. Search looks up the selected label in TransactionDatabase and hands the
 * rows to ViewByType. Back returns to the parent's start screen.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class SearchTransType implements CommandListener{
    private Display display;
    private CreditCardManager parent ;
    private Form sear;
    private TextField name;
    private Command back;
    private Command search;
    String getname;
    String[][] data;
    private ChoiceGroup special;
	  
    public SearchTransType(CreditCardManager parent) {
        this.parent = parent;
    	this.display = Display.getDisplay(this.parent);
        sear = new Form("Search By TransType ");

        special = new ChoiceGroup("TransType", Choice.EXCLUSIVE);

        search = new Command("Search", Command.SCREEN, 1);
        back = new Command("Back", Command.BACK, 1);
        sear.append(special);
       
        
        sear.addCommand(back);
        sear.addCommand(search);
        
        sear.setCommandListener(this);
        
        display.setCurrent(sear);
        try {
           // Column 1 of each row becomes one choice label. The form is already on screen, and
           // appended items appear in it. Any failure during loading is swallowed, leaving
           // whatever entries were added before it.
           data = new TransactionTypeDatabase().readDataBase();
           for(int i=0;i<data.length;i++){
            special.append(data[i][1], null);
           }
          }  

        catch(Exception e){

        }
    }
  
    public void commandAction(Command cmd, Displayable d) {
       
          if (cmd == back) {

            parent.startApp();
        }
          if (cmd == search ) {
            // In an EXCLUSIVE group the selected index is the single marked entry. Its label text
            // is the key given to TransactionDatabase.
            getname=special.getString(special.getSelectedIndex());

            // This overwrites the type list held in data with the search result.
            data = new TransactionDatabase(getname).readTypeDatabase();
            
            new ViewByType(parent,data,getname);

        }
 
       
    }
}
