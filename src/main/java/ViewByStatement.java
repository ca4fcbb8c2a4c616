/*
 * Creates the statement list canvas for the manager's display, raises the canvas's set flag and
 * makes it the current screen at once.
 */
import javax.microedition.lcdui.Display;

/**
 * Shows the statement list canvas.
 */
public class ViewByStatement {
    private Display display;
    private ViewByStatementCanvas canvas;
    private CreditCardManager parent;
    String[] pass;

    public ViewByStatement(CreditCardManager mgc) {
        parent = mgc;
        display = Display.getDisplay(parent);            
	canvas = new ViewByStatementCanvas(parent);
	canvas.set=true;
        display.setCurrent(canvas);        
    }
}
