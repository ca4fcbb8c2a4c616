import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

/**
 * Both constructors show a ViewTransactionCanvas immediately. They differ only in whether name is
 * handed to the canvas.
 */
public class ViewTransaction {

   
   
    private Display display;
   
    private Command ok;
    private CreditCardManager parent;
    private ViewTransactionCanvas canvas;
    String value[];
    //constructor is created
    public ViewTransaction(CreditCardManager parent, String[] value, String[] pass, int indicate) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.value = value;

        //initialize canvas
        canvas = new ViewTransactionCanvas(this.parent, this.value, pass, indicate);
        display.setCurrent(canvas);


    }
    /**
     * Same as the four-argument form, plus name passed through to ViewTransactionCanvas unchanged.
     */
    public ViewTransaction(CreditCardManager parent, String[] value, String[] pass, int indicate,String name) {
       this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.value = value;

        //initialize canvas
        canvas = new ViewTransactionCanvas(this.parent, this.value, pass, indicate,name);
        display.setCurrent(canvas);
    }
}
