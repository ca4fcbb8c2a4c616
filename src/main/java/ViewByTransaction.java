/*
 * Creates the transaction list canvas, raises its set flag so its first paint turns stored
 * millisecond dates into display text, and shows it at once.
 */
import javax.microedition.lcdui.Display;

/**
 * Shows the transaction list canvas.
 */
public class ViewByTransaction {
    private Display display;
    private ViewByTransactionCanvas canvas;
    private CreditCardManager parent;
    String[] pass;

    public ViewByTransaction(CreditCardManager mgc) {
        parent = mgc;
        display = Display.getDisplay(parent);            
	canvas = new ViewByTransactionCanvas(parent);
	canvas.set=true;
        display.setCurrent(canvas);        
    }
}
