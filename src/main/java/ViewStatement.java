import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

/**
 * Constructing this puts a ViewStatementCanvas over value, pass and indicate on the display at once.
 * Nothing else happens.
 */
public class ViewStatement {

    //maintain Display
 
    private Display display;
   
    private Command ok;
    private CreditCardManager parent;
    private ViewStatementCanvas canvas;
    String value[];

    public ViewStatement(CreditCardManager parent, String[] value, String[] pass, int indicate) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.value = value;

        // initialize canvas
        canvas = new ViewStatementCanvas(this.parent, this.value, pass, indicate);
        display.setCurrent(canvas);


    }
}
