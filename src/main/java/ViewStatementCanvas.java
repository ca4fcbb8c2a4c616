/*
 * Full-screen detail view of one statement, built the same way from AddStatement labels and
 * scrolled 5 pixels per key press. FIRE opens the statement manager when indicate is 1 and the
 * statement list when it is 3; any other value only repaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class ViewStatementCanvas extends Canvas 
{
	CreditCardManager mgc;
	String[] val, pass;
	int scroll=0, disp;
	String date;
	int indicate;
		
	
	public ViewStatementCanvas(CreditCardManager mgc1, String[] val, String[] pass, int indicate) 
	{
		setFullScreenMode(true);
		mgc=mgc1;
		this.val=val;
		this.pass=pass;
		date=new Daterecord().readDataBase();
		this.indicate = indicate;
	}
	
	public void paint(Graphics gh) 
	{
		gh.setColor(128,128,255);
		
		gh.fillRect(0, 0, getWidth(), getHeight());
		
		gh.setColor(20,20,20);
		disp=25;
		for(int x=0; x<AddStatement.label.length; x++)
		{
			if(!AddStatement.label[x].equals("no"))
			{
				gh.drawString(""+AddStatement.label[x]+val[x+1],2,disp+scroll,Graphics.TOP|Graphics.LEFT);
				disp=disp+20;
			}
		}
		gh.setColor(128,128,255);
		// Painted after the body so that scrolled lines are covered by the header.
		gh.fillRect(0, 0, getWidth(), 23);
		gh.setColor(20,20,20);
		gh.drawString(("Statement on "+val[1]),0,2,Graphics.TOP|Graphics.LEFT);
		gh.drawString(("_________________________________________________"+val[1]),0,9,Graphics.TOP|Graphics.LEFT);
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
				if(indicate==1)
				{
					new ManageStatement(mgc, pass);
				}
				else if(indicate == 3)
				{
					new ViewByStatement(mgc);
				}
				break;	
    	}
    	repaint();
    }
}
