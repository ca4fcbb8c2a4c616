/*
 * Full-screen detail view of one transaction that prints each AddTransaction label, except those
 * marked "no", with its value, and scrolls 5 pixels per key press. indicate records which screen
 * opened the view, and FIRE goes back there: 1 opens the manager, 2 the full list, 5 the type list
 * reloaded by name, 6 the date search built from pass[0] and pass[1], and 7 the month list. Other
 * values only repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class ViewTransactionCanvas extends Canvas 
{
	CreditCardManager mgc;
	String[] val, pass;
	int scroll=0, disp;
	String date;
	int indicate;
	String[][] data;
	String name;
		
	
	public ViewTransactionCanvas(CreditCardManager mgc1, String[] val, String[] pass,int indicate) 
	{
		setFullScreenMode(true);
		mgc=mgc1;
		this.val=val;
		this.pass=pass;
		this.indicate = indicate;
		date=new Daterecord().readDataBase();
	}
	
	/**
	 * Also keeps name, which only the indicate 5 return path uses to reload the type list.
	 */
	public ViewTransactionCanvas(CreditCardManager mgc1, String[] val, String[] pass,int indicate, String name) 
	{
		setFullScreenMode(true);
		mgc=mgc1;
		this.val=val;
		this.pass=pass;
		this.indicate = indicate;
		date=new Daterecord().readDataBase();
		this.name = name;
	}
	public void paint(Graphics gh) 
	{  //background
		gh.setColor(128,128,255);
		gh.fillRect(0, 0, getWidth(), getHeight());
		gh.setColor(20,20,20);
		disp=25;
		for(int x=0; x<AddTransaction.label.length; x++)
		{
			if(!AddTransaction.label[x].equals("no"))
			{
				gh.drawString(""+AddTransaction.label[x]+val[x+1],2,disp+scroll,Graphics.TOP|Graphics.LEFT);
				disp=disp+20;
			}
		}
		//top
		gh.setColor(128,128,255);
		// Painted after the body so that scrolled lines are covered by the header.
		gh.fillRect(0, 0, getWidth(), 23);
		gh.setColor(20,20,20);
		gh.drawString(("Viewing "+val[1]),40,2,Graphics.TOP|Graphics.LEFT);
		gh.drawString(("_______________________________________________"+val[1]),0,9,Graphics.TOP|Graphics.LEFT);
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
			{
				if(indicate==1)
				{
					new ManageTransaction(mgc, pass);
				}
				else if(indicate == 2)
				{
					new ViewByTransaction(mgc);
				}
				else if(indicate == 5)
				{
					new ViewByType(mgc,new TransactionDatabase(name).readTypeDatabase(),name);
				}
				else if(indicate==6)
				{
					new Datedisp(mgc,new TransactionDatabase().searchdate(pass[0],pass[1]),pass);
				}
				else if(indicate == 7)
				{
				// The month key is the first two fields of the custom date record joined together,
				// matching the month view's FIRE path.
				String[] datecheck = new CustomDateRecord().readDataBase();
				String[][] monthdata = new TransactionDatabase().readMonth(datecheck[0].concat(datecheck[1]));
			
				mgc.DateCheck(monthdata);

				}
			}
			break;
    	}
    	repaint();
    }
}
