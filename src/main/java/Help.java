import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class Help implements CommandListener{
	private CreditCardManager parent;
	private Display display;
	private Command ok;
	private Form form,form1;

        /**
         * Initial Midlet reference.
         * get Display reference.
	 * Call create method.
         * @param CreditCardManager parent
         */

        public Help(CreditCardManager parent){
                this.parent = parent;
                this.display = Display.getDisplay(this.parent);
		create();
        }

        /**
         * Initial Midlet reference.
         * get Display reference.
         * Call create1 method.
         * @param CreditCardManager parent
         * @param String mode
         */
	
	public Help(CreditCardManager parent, String mode){
                this.parent = parent;
                this.display = Display.getDisplay(this.parent);
                create1();
        }

        /**
         * Initial a Form
         * Initialize the Commands and add them to the Form.
         * Set the current Display to this Form.
         */

	public void create(){
		form = new Form("Help");
		form.append("\n CreditCard Manager\n Version 1.0\n\n It helps to keep tracks all your Credit Card information in 128-bit encrypted form.\n\n With CreditCard Manager, User can save all Transactions, Payments & Statements. Month-wise, date-wise searching and sorting are provided.\n\n Customized the display, date format and type using the settings menu. Email Sent with SMTP settings are provided ( requires GPRS connection)");
		ok = new Command("Ok",Command.SCREEN,1);
		form.addCommand(ok);
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	/**
         * Initial a Form
         * Initialize the Commands and add them to the Form.
         * Set the current Display to this Form.
         */

	public void create1(){
		form1 = new Form("About Us");
		form1.append("\n CreditCard Manager\n Version 1.0\n\n  For technical support email at: support@vendor.example\n\n Example Software, Inc.\n www.vendor.example \n All Rights Reserved.");
		ok = new Command("Ok",Command.SCREEN,1);
		form1.addCommand(ok);
		form1.setCommandListener(this);
		display.setCurrent(form1);
	}

        /**
         * Handle all the events which can happen in  Form
         * @param Command c
         * @param Displayable d
         */

	public void commandAction(Command c,Displayable d){
		if(c == ok){
			parent.startApp();
		}
	}
}
