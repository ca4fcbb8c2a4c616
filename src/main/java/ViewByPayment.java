/*
 * Creates the payment list canvas for the manager's display, raises the canvas's set flag and
 * makes it the current screen at once.
 */
import javax.microedition.lcdui.Display;

/**
 * Shows the payment list canvas.
 */
public class ViewByPayment {
    private Display display;
    private ViewByPaymentCanvas canvas;
    private CreditCardManager parent;
    String[] pass;

    public ViewByPayment(CreditCardManager mgc) {
        parent = mgc;
        display = Display.getDisplay(parent);            
	canvas = new ViewByPaymentCanvas(parent);
	canvas.set=true;
        display.setCurrent(canvas);        
    }
}
