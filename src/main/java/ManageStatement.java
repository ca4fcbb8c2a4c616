/*
 * Builds a StatementCanvas from the MIDlet and password array, sets its set flag, and makes it the
 * MIDlet's current screen.
 */
import javax.microedition.lcdui.Display;

public class ManageStatement {
	private Display display;
	private StatementCanvas canvas;
	private CreditCardManager parent;
	String[] pass;
	
	public ManageStatement(CreditCardManager parent,String[] pass){
		this.parent = parent;
		display = Display.getDisplay(parent); 
		this.pass = pass;
		canvas = new StatementCanvas(this.parent,this.pass);
		canvas.set = true;
		display.setCurrent(canvas);
	}
}
