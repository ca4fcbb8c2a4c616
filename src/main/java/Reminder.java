/*
 * Builds a ReminderCanvas from parent and dat, raises its set flag and makes it the current screen
 * on parent's display.
 */
import javax.microedition.lcdui.Display;

public class Reminder {

  private Display display;

  private ReminderCanvas canvas;

  private CreditCardManager parent;

  String dat[];


  //Function to draw reminder canvas
  public Reminder(CreditCardManager parent, String dat[]) {

    this.dat = dat;
    this.parent = parent;
    display = Display.getDisplay(this.parent);
    canvas = new ReminderCanvas(this.parent, this.dat);
    canvas.set = true;
    display.setCurrent(canvas);

  }

}
