/*
 * Creates a canvas that lists the given rows under the given name, raises its set flag and makes
 * it the current screen on the manager's display.
 */
import javax.microedition.lcdui.Display;

/**
 * Shows the transactions of one type.
 */
public class ViewByType {
    private Display display;
    private ViewByTypeCanvas canvas;
    private CreditCardManager parent;

    public ViewByType(CreditCardManager mgc1,String[][] data,String name) {
        parent = mgc1;
        display = Display.getDisplay(parent);            
	canvas = new ViewByTypeCanvas(parent,data, name);
	canvas.set=true;
        display.setCurrent(canvas);        
    }
}
