import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

public class ViewMonth {

 
    private Display display;
   
    private Command ok;
    private CreditCardManager parent;
    private ViewMonthCanvas canvas;
    String value[];

    /**
     * Constructing this makes a ViewMonthCanvas over value and pass the current screen immediately.
     */
    public ViewMonth(CreditCardManager parent, String[] value, String[] pass) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.value = value;

        //initialize canvas
        canvas = new ViewMonthCanvas(this.parent, this.value, pass);
        display.setCurrent(canvas);


    }
}
