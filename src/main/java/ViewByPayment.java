import javax.microedition.lcdui.Display;

/**
 * Shows the payment list canvas.
 */
public class ViewByPayment {
    private Display display;
    private ViewByp canvas;
    private CreditCardManager parent;
    String[] pass;

    public ViewByPayment(CreditCardManager mgc) {
        parent = mgc;
        display = Display.getDisplay(parent);            
	canvas = new ViewByp(parent);
	// Raising set makes the first paint format the stored dates.
	canvas.set=true;
        display.setCurrent(canvas);        
    }
}
