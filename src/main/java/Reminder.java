import javax.microedition.lcdui.Display;

public class Reminder {

  private Display display;

  private MyCanvas9 canvas;

  private CreditCardManager parent;

  String dat[];


  //Function to draw reminder canvas
  public Reminder(CreditCardManager parent, String dat[]) {

    this.dat = dat;
    this.parent = parent;
    display = Display.getDisplay(this.parent);
    canvas = new MyCanvas9(this.parent, this.dat);
    // Set before the canvas is made current so its first paint already sees it.
    canvas.set = true;
    display.setCurrent(canvas);

  }

}
