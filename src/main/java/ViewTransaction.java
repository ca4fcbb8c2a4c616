import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

/**
 * Both constructors show a ViewTransactionCanvas immediately. They differ only in whether d1 is
 * handed to the canvas.
 */
public class ViewTransaction {

   
   
    private Display display;
   
    private Command ok;
    private CreditCardManager parent;
    private ViewTransactionCanvas canvas;
    String value[];
    //constructor is created
    public ViewTransaction(CreditCardManager parent, String[] value, String[] ss, int max) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.value = value;

        //initialize canvas
        canvas = new ViewTransactionCanvas(this.parent, this.value, ss, max);
        display.setCurrent(canvas);


    }
    /**
     * Same as the four-argument form, plus d1 passed through to ViewTransactionCanvas unchanged.
     */
    public ViewTransaction(CreditCardManager parent, String[] value, String[] ss, int max,String d1) {
       this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.value = value;

        //initialize canvas
        canvas = new ViewTransactionCanvas(this.parent, this.value, ss, max,d1);
        display.setCurrent(canvas);
    }
}
