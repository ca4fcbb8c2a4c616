import javax.microedition.lcdui.Display;

/**
 * Shows the transactions of one type.
 */
public class ViewByType {
    private Display display;
    private ViewtBy canvas;
    private CreditCardManager parent;

    public ViewByType(CreditCardManager mgc1,String[][] data,String name) {
        parent = mgc1;
        display = Display.getDisplay(parent);            
	// Shows the supplied rows for the named type, and raising set formats their dates once.
	canvas = new ViewtBy(parent,data, name);
	canvas.set=true;
        display.setCurrent(canvas);        
    }
}
