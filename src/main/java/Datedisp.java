import javax.microedition.lcdui.Display;

/**
 * Instances of this class, each one represents a datewise list of credit card table.
 * This list is displayed on ViewByDateCanvas class.
 */

public class Datedisp { 
	
	/** display - display reference */
	private Display display;
	
	/** canvas - canvas reference */
	private ViewByDateCanvas canvas;
	
	/** parent - Midlet reference */
	private CreditCardManager parent;
	
	/**
	 * String[][] - 2D String Array giving details about the things to displayed
	 * String[] - 1D String array giving details about the details list to be fetched
	 */
	/**
	 * Initialize Midlet reference, get reference of actual display object.
	 * Create a ViewByDateCanvas object.
	 * Attach the ViewByDateCanvas object to the display to start displaying it.
	 */
	
	public Datedisp(CreditCardManager parent,String data[][],String[] time){
		this.parent = parent;
		display = Display.getDisplay(this.parent);
		canvas = new ViewByDateCanvas(this.parent,data,time);
		canvas.set = true;
		display.setCurrent(canvas);
	}
}
