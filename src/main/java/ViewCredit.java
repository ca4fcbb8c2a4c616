import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

/**
 * ViewCredit Class is used to View the Credit
 */
public class ViewCredit {
    private Display display;

    private Command ok;
    private CreditCardManager parent;
    private ViewCreditCanvas canvas;
    String value[];

    /**
     * Builds a ViewCreditCanvas over value and makes it the current screen as soon as this is
     * constructed.
     */
    public ViewCredit(CreditCardManager parent, String[] value) {
        this.parent = parent;
        display = Display.getDisplay(this.parent);
        this.value = value;

        canvas = new ViewCreditCanvas(this.parent, this.value);
        display.setCurrent(canvas);

    }
}
