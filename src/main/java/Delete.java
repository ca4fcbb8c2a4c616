import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Delete implements CommandListener {

	/** parent - Midlet reference */
	private CreditCardManager parent;

	/** display - display reference */
	private Display display;

	/** del - Form reference */
	private Form del;

	/** yes - command reference that confirm to delete the data */
	private Command yes,no;

	/** id - String reference which has the unique id of a  field */
        private String id;

	/**
         * Initialize Midlet reference, get reference of actual display object.
	 * Initial a Form
         * Initial the Commands and add them to the Form.
	 * Set the current Display to this Form.
	  * @param CreditCardManager parent
	 */
	 public Delete(CreditCardManager parent) {
		this.parent = parent;
        	this.display = Display.getDisplay(this.parent);
		del = new Form("DeleteAll");
		yes = new Command("Yes", Command.SCREEN, 1);
		no = new Command("No", Command.CANCEL, 1);
		del.append("Do you want to delete all the lists ?");
		del.addCommand(yes);
        	del.addCommand(no);
		del.setCommandListener(this);
		display.setCurrent(del);
	 }

        /**
         * Set the current Display to this Form.
         */

        public void start() {
                display.setCurrent(del);
	}

	/**
         * Handle all the events which can happen in  Form
         * @param Command c
         * @param Displayable d
	 */

	public void commandAction(Command c, Displayable d){
		if(c == yes){
			try{
				AddDatabase delete = new AddDatabase();
				delete.deleteallDatabase();
			}catch(ArrayIndexOutOfBoundsException p){
 			Alert alert = new Alert("Information","Database is empty! ",null,AlertType.ERROR);
        		alert.setTimeout(Alert.FOREVER);
        		display.setCurrent(alert);
			}
                	parent.startApp();
		}

		if(c == no){
			parent.startApp();
		}
	}
}
