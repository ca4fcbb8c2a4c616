import javax.microedition.lcdui.Display;

/**
 * Shows month data on a ViewByMonthCanvas, with set raised before the canvas becomes current.
 */
public class CustomMonth {
    private Display display;
    private ViewByMonthCanvas canvas;
    private CreditCardManager parent;

    public CustomMonth(CreditCardManager parent, String[][] data) {
        this.parent = parent;
        display = Display.getDisplay(parent);
        canvas = new ViewByMonthCanvas(this.parent, data);
        canvas.set = true;
        display.setCurrent(canvas);

    }

}
