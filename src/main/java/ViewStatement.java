import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

/**
 * Constructing this puts a ViewStatementCanvas over value, ss and a on the display at once. Nothing
 * else happens.
 */
public class ViewStatement {

    //maintain Display
 
    private Display display;
   
    private Command ok;
    private CreditCardManager parent;
    private ViewStatementCanvas canvas;
    String value[];

    public ViewStatement(CreditCardManager parent, String[] value, String[] ss, int a) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.value = value;

        // initialize canvas
        canvas = new ViewStatementCanvas(this.parent, this.value, ss, a);
        display.setCurrent(canvas);


    }
}
