/*
 * Draws every stored transaction as a table row with a type icon, date, number and amount,
 * highlights the row at index move, and prints the running total below. The constructor loads
 * colours, font, date style, icons and rows. commandAction and keyPressed act on data[move] and
 * either open another screen or reload the rows sorted. The set flag makes paint rewrite the raw
 * dates in data into display strings once, so it must be raised whenever data is reloaded.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class ViewByTransactionCanvas extends Canvas implements CommandListener
{
	CreditCardManager mgc;
	Command ok, delete, add, edit, view, asc, desc, email;
	String[][] data, data1, data2,data3;
	String[] value,editdata;
	String[][] Colordata;
	String date;
	String[] data4;
	
	Font lowfont;
	
	int bg[], fore[];
	int fontface, fontsize, fontstyle;
	boolean set;
	int b1;	int b2;	int b3;	int b4;	int b5;
	int t1;	int t2;	int t3;	int t4;	int t5;
	String total="0.00";
	/**
	 * The thirteen icons are loaded in order from /1.png to /13.png; if one load fails, the loop
	 * stops and the remaining slots stay null.
	 */
	private Image image[]=new Image[13];
	private String icon1[]={"/1.png","/2.png","/3.png","/4.png","/5.png","/6.png","/7.png","/8.png","/9.png","/10.png","/11.png","/12.png","/13.png"};
	int move;
	String[] view1,par;		
	
	public ViewByTransactionCanvas(CreditCardManager mgc1)
	{
		mgc = mgc1;
		ok = new Command("Ok", Command.EXIT, 1);
		edit = new Command("Edit Transaction", Command.SCREEN, 1);
		delete = new Command("Delete Transaction", Command.SCREEN, 1);
		asc = new Command("Ascending", Command.SCREEN, 1);
		view = new Command("View Transaction", Command.SCREEN, 1);
		desc = new Command("Descending", Command.SCREEN, 1);
		add = new Command("Add Transaction", Command.SCREEN, 1);
		email = new Command("Send Email", Command.SCREEN, 1);
		
		Colordata = new colorrecord().readDataBase();
		date = new Daterecord().readDataBase();
		// Only row 0 of the colour record is read: columns 0 and 1 give the background and text
		// colours, and columns 2 to 4 give the font face, size and style.
		bg = new Displaycolor().colorsetting(Colordata[0][0],0);
		fore = new Displaycolor().colorsetting(Colordata[0][1],1);
		
		fontface = new Displaycolor().valuefontface(Colordata[0][2]);
		fontsize = new Displaycolor().valuefsize(Colordata[0][3]);
		fontstyle = new Displaycolor().valuefstyle(Colordata[0][4]);
		lowfont = Font.getFont(fontface, fontstyle, fontsize);
		
		addCommand(ok);
		addCommand(add);
		addCommand(edit);
		addCommand(view);
		addCommand(delete);
		addCommand(email);
		addCommand(asc);
		addCommand(desc);
		setCommandListener(this);

		data = new TransactionDatabase().readDatabase(); //array storing data
		move=0;
		try
		{
			for(int x=0; x<icon1.length;x++)
			{
				image[x]=Image.createImage(icon1[x]);//loading icon images
			}
		}
		catch(Exception ee)
		{
		}
		setDimension();
   	}
   	
   	/**
   	 * Column x positions in pixels: b1 to b4 are divider lines and t1 to t4 are text offsets
   	 * placed 2 pixels to the right of each divider.
   	 */
   	public void setDimension()//setting the border dimensions
   	{
   		b1=1;	//dimension for line borders
   		b2=21;
   		b3=68;
   		b4=122;
   		b5=175;
   		
   		t1=b1+2;//dimensions for text
   		t2=b2+2;
   		t3=b3+2;
   		t4=b4+2;
   	}
   	
   	/**
   	 * Pads or rounds value1 to two decimals, then adds it to value2, which must already be in
   	 * "whole.cents" form, as every total this method returns is. For example, sum("12.5","3.75")
   	 * pads 12.5 to "12.50". Cents are 75+50=125, which gives 25 cents and carries 1, so the whole
   	 * part is 3+12+1=16 and the result is "16.25".
   	 */
   	public String sum(String value1, String value2)
	{
		String v1, val1="", total="";//value for calculation and actual values
		long l1, m1, l2, m2, l3, l4;
		
		v1=value1;
		if(v1.equals(""))
		{
			val1="0.00";
		}
		else if(v1.indexOf(".")==-1)
		{
			val1=v1+".00";
		}
		else 
		{
			int ii, iii;
			ii=v1.indexOf(".");
			iii=v1.length();
			
			// Pads to two decimals: "7." becomes "7.00" and "7.5" becomes "7.50".
			if(iii-ii==1)
			{
				val1=v1+"00";
			}
			else if(iii-ii==2)
			{
				val1=v1+"0";
			}
			else if(iii-ii>3)
			{
				// round to two decimal places
				long uet=Long.parseLong(""+v1.charAt(ii+3));
				if(uet>4)
				{
					long ui =Long.parseLong(""+v1.charAt(ii+2))+1;
					if(ui>9)
					{
						ui=ui%10;
					
						long ur=Long.parseLong(""+v1.charAt(ii+1))+1;
						if(ur>10)
						{
							ur=ur%10;
							v1=""+(Long.parseLong(v1.substring(0, ii))+1)+"."+ur+""+ui;
						}
						else
						{
							v1=v1.substring(0, ii+1)+ur+""+ui;
						}
					}
					else {
					v1=v1.substring(0, ii+2)+ui;}
				}
				else
				{v1=v1.substring(0, ii+3);}
				val1=v1;
			}
			else
			{
				val1=v1;
			}
		}
		
		//total calc here
		l1=Long.parseLong(value2.substring(0,value2.indexOf(".")));
		m1=Long.parseLong(value2.substring(value2.indexOf(".")+1,value2.length()));
		
		l2=Long.parseLong(val1.substring(0,val1.indexOf(".")));
		m2=Long.parseLong(val1.substring(val1.indexOf(".")+1,val1.length()));
		
		// Cents are added modulo 100, and any overflow past 99 carries into the whole part on the
		// next line.
		l3=(m1+m2)%100;
		l4=(l1)+(l2)+((m1+m2)/100);
		
		// Pads single-digit cents, so 5 cents prints as ".05" and not ".5".
		if(l3<10)
		{
			total=""+l4+".0"+l3;
		}
		else
		{
			total=""+l4+"."+l3;
		}
		
		
		//end of total calc
		
		return(total);
	}
	/**
	 * The stored date setting "0" to "3" picks one of four DateFormat formatters for a millisecond
	 * timestamp string; any other setting returns the input unchanged. The input must parse as a
	 * long.
	 */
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
	public void paint(Graphics g)
	{
		// Reset on each paint so that repeated repaints do not keep adding to the total.
		total="0.00";
		g.setFont(lowfont);
		g.setColor(230,230,230);
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(bg[0],bg[1],bg[2]);
		// The highlight sits at move*20+41, just above each row's text at 45+i*20, so it covers
		// the selected row.
		g.fillRect(b2, move*20+41, 225, 20);//selection rectangle
		
		//top
		g.fillRect(0,0,getWidth(),22);
		g.setColor(0,0,0);
		g.drawString("View Transactions", 40, 3, Graphics.LEFT|Graphics.TOP);
		
		g.drawLine(b1, 22, b1, 40);
		g.drawLine(b2, 22, b2, 40);
		g.drawLine(b3, 22, b3, 40);
		g.drawLine(b4, 22, b4, 40);
		g.drawLine(3, 22, 237, 22);
		g.drawLine(3, 40, 237, 40);
		
		//draw heading
		g.setColor(fore[0],fore[1],fore[2]);
		g.drawString("Date",t2,25, Graphics.LEFT|Graphics.TOP);
		g.drawString("Trans No",t3,25, Graphics.LEFT|Graphics.TOP);
		g.drawString("Amount",t4,25, Graphics.LEFT|Graphics.TOP);
		
		for(int i=0;i<data.length;i++)
		{
			g.setColor(fore[0],fore[1],fore[2]);
			// icon index for the transaction type
			int val=new AddDatabase().readDatabase(Integer.parseInt(data[i][9]));
			// Conversion overwrites data[i][2] in place, so it runs only while set is true; a
			// second pass would try to parse an already formatted date as a long.
			if(set)
			{
				data[i][2]=Datedisp(data[i][2]);
			}
			//loading of properties:date
			g.drawImage(image[val],t1,45+i*20, Graphics.LEFT|Graphics.TOP); 
			g.drawString(data[i][2],t2,45+i*20, Graphics.LEFT|Graphics.TOP); 
			
			
			//loading:taransactionno
			String rh = data[i][1];
			
			// Trims long values to fit the column: transaction numbers over 11 characters keep 10
			// plus ".", and amounts over 9 characters keep 8 plus ".".
			if(rh.length()>11)
			{
				rh= rh.substring(0, 10)+".";
			}
			g.drawString(rh, t3, 45+i*20, Graphics.LEFT|Graphics.TOP); 
			rh = data[i][6];
			if(rh.length()>9)
			{
				rh= rh.substring(0, 8)+".";
			}
			g.drawString(rh, t4, 45+i*20, Graphics.LEFT|Graphics.TOP);
			
			g.setColor(0,0,0);
			g.drawLine(b1, 40, b1, 60+i*21); //varlines for divisions
			g.drawLine(b2, 40, b2, 60+i*21);
			g.drawLine(b3, 40, b3, 60+i*21);
			g.drawLine(b4, 40, b4, 60+i*21);
		
			g.drawLine(0, 61+i*20, 237, 61+i*20);//horizontal lines
			
			// The untrimmed amount from data[i][6] is added, so the trimming only affects what is
			// drawn.
			total=sum(data[i][6],total);
		}
		// Cleared only after every row is converted, so later repaints reuse the formatted dates.
		if(set==true)
		{
		set=false;
		}
		// The total is drawn just below the last row and right-aligned at x 150.
		int y=data.length*20+50;
		g.drawString("Total Amount:"+total, 150, y, Graphics.TOP|Graphics.RIGHT);
	}
	
	/**
	 * The checks are separate ifs, and every branch except ok reads data[move], so they depend on
	 * at least one row being loaded.
	 */
	public void commandAction(final Command comd, Displayable d) {
		if(comd==ok)
		{
			mgc.startApp();  //return to main menu
		}
		
		if(comd==add)
		{
			String[] val=new AddDatabase().readDatabase(data[move][9]);
			new AddTransaction(mgc,val,2);
		}
		
		// Looks up the selected id in a fresh read of the database, because the date in data may
		// already have been rewritten into display form; editdata keeps the raw row.
		if(comd==edit)
		{
			int a=Integer.parseInt(data[move][0]);
			String c=a+"";
			data2=new TransactionDatabase().readDatabase();
			for(int i=0;i<data2.length;i++)
			{
				if(c.equals(data2[i][0]))
				{
					editdata=data2[i];
					break;
				}
			}
			String[] val=new AddDatabase().readDatabase(data[move][9]);
			new AddTransaction(mgc,val,editdata,2);
		}
		
		// After the delete, the list is rebuilt as a new screen if any records remain; otherwise
		// the main menu is shown.
		if(comd==delete)
		{
			int a=Integer.parseInt(data[move][0]);
			new TransactionDatabase().deleteDatabase(a);
			int b=new TransactionDatabase().recordcount();
			if(b!=0)
			{
				new ViewByTransaction(mgc);
			}
			else
			{
				mgc.startApp();
			}
			repaint();
		}
		
		// Freshly sorted rows carry raw millisecond dates, so set is raised again for the next
		// paint to convert them.
		if(comd==asc)
		{
			set=true;
			data=new TransactionDatabase().ascending();
			repaint();
		}
		if(comd==view)
		{
			new ViewTransaction(mgc,data[move],new AddDatabase().readDatabase(data[move][9]),2);
		}
		if(comd==desc)
		{
			set=true;
			data=new TransactionDatabase().descending();
			repaint();
		}
		if(comd == email)
		{
			new Senddatat(mgc,par,data[move],2);
		}
}
	/**
	 * UP and DOWN keep move between 0 and data.length-1; FIRE opens the same detail view as the
	 * View Transaction command.
	 */
	protected void keyPressed(int keyCode) 
	{
    	switch (getGameAction(keyCode)) 
    	{
			case UP:
				if(move>0)
				{
				move=move-1;}
				break;
			case DOWN:
				if(move<data.length-1)
				{
				move=move+1;}
				break;
			case FIRE:
				new ViewTransaction(mgc,data[move],new AddDatabase().readDatabase(data[move][9]),2);
				break;
		}
		repaint();
	}
}
