/*
 * Full-screen detail view of one transaction that prints each AddTransaction label next to its
 * value and scrolls 5 pixels per key press. FIRE rebuilds the month listing from the stored custom
 * date and hands it to the manager's DateCheck.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class ViewMonthCanvas extends Canvas 
{
	CreditCardManager mgc;
	String[] val, pass;
	int scroll=0, disp;
	String date;
	
		
	public ViewMonthCanvas(CreditCardManager mgc1, String[] val, String[] pass) 
	{
		setFullScreenMode(true);
		mgc=mgc1;
		this.val=val;
		this.pass=pass;
		date=new Daterecord().readDataBase();
		// val is the caller's array itself, so this one-time date conversion also changes the
		// caller's row.
		this.val[2]=Datedisp(this.val[2]);
	}
	public String Datedisp(String dd)
	{
		if(date.equals("0"))
		{
			dd=new DateFormat().whichDatum1(new Date(Long.parseLong(dd)));
		}
		else if(date.equals("1"))
		{
			dd=new DateFormat().whichDatum2(new Date(Long.parseLong(dd)));
		}
		else if(date.equals("2"))
		{
			dd=new DateFormat().whichDatum3(new Date(Long.parseLong(dd)));
		}
		else if(date.equals("3"))
		{
			dd=new DateFormat().whichDatum4(new Date(Long.parseLong(dd)));
		}
		return(dd);
	}

	public void paint(Graphics gh) 
	{
		//background
		gh.setColor(128,128,255);
		gh.fillRect(0, 0, getWidth(), getHeight());
		
		gh.setColor(20,20,20);
		disp=25;
		
		//details
		for(int x=0; x<AddTransaction.label.length; x++)
		{
			if(!AddTransaction.label[x].equals("no"))
			{
				// Values are one index ahead of labels; labels equal to "no" are skipped and take
				// up no line.
				gh.drawString(""+AddTransaction.label[x]+val[x+1],2,disp+scroll,Graphics.TOP|Graphics.LEFT);
				disp=disp+20;
			}
		}
		// The header is painted after the body so that rows scrolled upward are covered by it.
		gh.setColor(128,128,255);
		gh.fillRect(0, 0, getWidth(), 23);
		gh.setColor(20,20,20);
		gh.drawString(("Viewing "+val[1]),40,2,Graphics.TOP|Graphics.LEFT);
		gh.drawString(("______________________________________"+val[1]),0,9,Graphics.TOP|Graphics.LEFT);
		
	}
	protected void keyPressed(int keyCode) 
	{
		switch (getGameAction(keyCode)) 
		{
			case UP:
				// Scroll moves in steps of 5 from 0, so this check stops upward scrolling at the
				// starting position; downward scrolling has no limit.
				if(scroll<-1)
				{						
					scroll=scroll+5;
				}
				break;
			case DOWN:
				scroll=scroll-5;
				break;
			case FIRE:
			{
				String[] str1 = new CustomDateRecord().readDataBase();
				// The month key is the first two fields of the custom date record joined together.
				String[][] data = new TransactionDatabase().readMonth(str1[0].concat(str1[1]));
			
				mgc.DateCheck(data);
		    	
			}
				break;
		}
		repaint();
	}
}
