/*
 * Full-screen detail view of one payment that prints each AddPayment label, except those marked
 * "no", with the value one index ahead, and scrolls 5 pixels per key press. FIRE returns to the
 * payment manager with pass when source is 1, and to the payment list otherwise.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class ViewPaymentCanvas extends Canvas 
{
	CreditCardManager mgc;
	String[] val, pass;
	int scroll=0, disp;
	String date;
	int source;
		
	
	public ViewPaymentCanvas(CreditCardManager mgc1, String[] val, String[] pass, int source) 
	{
		setFullScreenMode(true);
		mgc=mgc1;
		this.val=val;
		this.pass=pass;
		date=new Daterecord().readDataBase();
		this.source = source;
	}
	
	public void paint(Graphics gh) 
	{
		//background
		gh.setColor(128,128,255);
		gh.fillRect(0, 0, getWidth(), getHeight());
		
		gh.setColor(20,20,20);
		disp=25;
		//details
		for(int x=0; x<AddPayment.label.length; x++)
		{
			if(!AddPayment.label[x].equals("no"))
			{
				gh.drawString(""+AddPayment.label[x]+val[x+1],2,disp+scroll,Graphics.TOP|Graphics.LEFT);
				disp=disp+20;
			}
		}
		//header
		gh.setColor(128,128,255);
		// Painted after the body so that scrolled lines are covered by the header.
		gh.fillRect(0, 0, getWidth(), 23);
		gh.setColor(20,20,20);
		gh.drawString(("Payment on "+val[1]),0,2,Graphics.TOP|Graphics.LEFT);
		gh.drawString(("________________________________________________"+val[1]),0,9,Graphics.TOP|Graphics.LEFT);
	}
	
	protected void keyPressed(int keyCode) 
	{
		switch (getGameAction(keyCode)) 
		{
			case UP:
				// Scroll starts at 0 and moves in steps of 5, so upward scrolling stops back at
				// the start.
				if(scroll<-1)
				{						
					scroll=scroll+5;
				}
				break;
			case DOWN:
				scroll=scroll-5;
				break;
			case FIRE:
				if(source==1)
				{
					new ManagePayment(mgc, pass);
				}
				else
				{
					new ViewByPayment(mgc);
				}				
				break;			
    	}
    	repaint();
    }
}
