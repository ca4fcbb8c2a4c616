/*
 * Builds a PaymentCanvas from the MIDlet and password array, sets its set flag, and makes it the
 * MIDlet's current screen.
 */
import javax.microedition.lcdui.Display;

public class ManagePayment {
	private Display display;
	private PaymentCanvas canvas;
	private CreditCardManager parent;
	String[] pass;
	
	public ManagePayment(CreditCardManager parent,String[] pass){
		this.parent = parent;
		display = Display.getDisplay(parent); 
		this.pass = pass;
		canvas = new PaymentCanvas(this.parent,this.pass);
		canvas.set = true;
		display.setCurrent(canvas);
	}
}
