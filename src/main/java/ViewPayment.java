import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

/**
 * Constructing this puts a ViewPaymentCanvas over value, pass and source on the display at once.
 * Nothing else happens.
 */
public class ViewPayment {

    
    private Display display;
   
    private Command ok;
    private CreditCardManager parent;
    private ViewPaymentCanvas canvas;
    String value[];

    //Create constructor
    public ViewPayment(CreditCardManager parent, String[] value, String[] pass, int source) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.value = value;
      

        //add value to canvas
        canvas = new ViewPaymentCanvas(this.parent, this.value, pass, source);
        display.setCurrent(canvas);

    }
}
