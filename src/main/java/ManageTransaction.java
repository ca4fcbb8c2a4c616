/*
 * Builds a TransactionCanvas from the MIDlet and password array, sets its set flag, and makes it
 * the MIDlet's current screen.
 */
import javax.microedition.lcdui.Display;

public class ManageTransaction{
	private Display display;
	private TransactionCanvas canvas;
	private CreditCardManager parent;
	String[] pass;
	
	public ManageTransaction(CreditCardManager parent,String[] pass){
		this.parent = parent;
		display = Display.getDisplay(parent); 
		this.pass = pass;
		canvas = new TransactionCanvas(this.parent,this.pass);
		canvas.set = true;
		display.setCurrent(canvas);
	}
}
