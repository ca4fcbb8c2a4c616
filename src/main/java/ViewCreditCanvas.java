import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//canvas which shows the credit card infomation passed as parameter.
class ViewCreditCanvas extends Canvas {
	CreditCardManager mgc;
	String[] val;
	int scroll = 0, disp;
	String date;

	protected void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
		case Canvas.UP:
			if (scroll < -1) {
				scroll = scroll + 5;
			}
			break;
		case Canvas.DOWN:
			scroll = scroll - 5;
			break;
		case Canvas.FIRE:
			new ManageCredit(mgc);
			break;
		default:
			break;

		}
		repaint();
	}

	//reading the date setting and storing the card details
	public ViewCreditCanvas(CreditCardManager mgc, String[] val) {

		setFullScreenMode(true);
		this.mgc = mgc;
		date = new Daterecord().readDataBase();
		this.val = val;

	}
   //method to display the stored credit card information in the screen
	public void paint(Graphics g) {

		g.setColor(128, 128, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(20, 20, 20);

		disp = 25;
		for (int i = 0; i < AddCredit.label.length; i++) {
			if (!AddCredit.label[i].equals("No")) {
				g.drawString((AddCredit.label[i]) + (val[i + 1]), 2,
						disp + scroll, Graphics.TOP | Graphics.LEFT);
				disp = disp+20;

			}
		}
		g.setColor(128, 128, 255);
		g.fillRect(0, 0, getWidth(), 23);
		g.setColor(20, 20, 20);
		g.drawString("Viewing " + val[1], 0, 2, Graphics.TOP
				| Graphics.LEFT);
		g
				.drawString(
						"_____________________________________________________________________"
								+ val[1], 0, 9, Graphics.TOP
								| Graphics.LEFT);

	}

}
