import javax.microedition.lcdui.Display;

public class ManageCredit{
	
	/** display - Display reference */
	private Display display;
	
	/** canvas - Canvas reference */
	private CreditCanvas canvas;
	
	/** parent - Midlet reference */
	private CreditCardManager parent;
	
	/**
	 * Initialize Midlet reference, get reference of actual display object.
	 * Create a CreditCanvas object.
	 * Attach the CreditCanvas object to the display to start displaying it.
	 * @param CreditCardManager parent
	 */
	
	
	public ManageCredit(CreditCardManager parent){
		this.parent = parent;
		this.display = Display.getDisplay(parent);
		this.canvas = new CreditCanvas(this.parent);
		this.canvas.set = true;
		this.display.setCurrent(this.canvas);
	}
}
