/*
 * Draws a scrollable table of transactions with a highlighted row, a running total and a command
 * menu. The constructor loads the colour and font settings, the date-format setting, the icons and
 * the rows chosen by par[0]. paint draws from the shared data array and the cursor move;
 * keyPressed changes move, and commandAction reads it to pick the current record. After an
 * ascending or descending reload, the set flag makes the next paint convert each date once, from
 * milliseconds to display text. sum keeps the total as a two-decimal string.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class TransactionCanvas extends Canvas implements CommandListener
{

		CreditCardManager mgc;
		Command ok,delete,add,edit,view,asc,desc,email;
		/**
		 * Rows as read from the store: column 0 is the record id, 1 is drawn under TransNo, 2 is
		 * the date (milliseconds until paint formats it), 6 is the amount.
		 */
		String data[][], data1[][],data2[][], data3[][], value[];
		String editdata[],Colordata[][],date,data4[];
		Font lowfont;
		int bg[],fore[],fontface,fontsize,fontstyle;
		boolean set;
		int b1,b2,b3,b4,b5,t1,t2,t3,t4,t5;
		String total="0.00";
		

    /**
     * Only the first thirteen slots are filled; par[6] picks the one drawn on every row.
     */
    private Image image[] = new Image[130]; 
    private String[] icon1 = {"/1.png","/2.png","/3.png","/4.png","/5.png","/6.png","/7.png","/8.png","/9.png","/10.png","/11.png","/12.png","/13.png"};  

		/**
		 * Index of the highlighted row; edit, delete, view, email and FIRE all act on data[move].
		 */
		int move;
		String[] view1,par;

	public TransactionCanvas(CreditCardManager mgc,String par[])
	{
			super();
			this.mgc = mgc;
			this.par=par;
			
			ok = new Command("Ok", Command.EXIT, 1);
			edit = new Command("Edit Transaction", Command.SCREEN, 1);
			delete = new Command("Delete Transaction", Command.SCREEN, 1);
			asc = new Command("Ascending", Command.SCREEN, 1);
			view = new Command("View Transaction", Command.SCREEN, 1);
			desc = new Command("Descending", Command.SCREEN, 1);
			add = new Command("Add Transaction", Command.SCREEN, 1);
			email = new Command("Send Email", Command.SCREEN, 1);

			Colordata=new colorrecord().readDataBase();
			date=new Daterecord().readDataBase();

			bg=new Displaycolor().colorsetting(Colordata[0][0],0);
			fore=new Displaycolor().colorsetting(Colordata[0][1],1);
			fontface=new Displaycolor().valuefontface(Colordata[0][2]);
			fontsize=new Displaycolor().valuefsize(Colordata[0][3]);
			fontstyle=new Displaycolor().valuefstyle(Colordata[0][4]);
			lowfont=Font.getFont(fontface,fontstyle,fontsize);
		
		  addCommand(ok);
			addCommand(add);
			addCommand(edit);
		  addCommand(view);
			addCommand(delete);
			addCommand(email);
			addCommand(asc);
			addCommand(desc);			
			setCommandListener(this);
			
      // The store's filter is built from par[0] and 8, so only rows that filter passes are listed.
      data=new  TransactionDatabase(Integer.parseInt(this.par[0]),8).readDatabase();
      move=0;
      // A failing icon stops loading at that index and leaves the later slots null.
      try
			{
		  	for(int i=0;i < icon1.length;i++)	
			  image[i]=Image.createImage(icon1[i]);
		  }
		  catch (Exception e) { }
		  setDimension();
			
			
			
	}
	
	/**
	 * Each text column starts two pixels right of its grid line, so b2=21 puts the Date text at
	 * x=23.
	 */
	public void setDimension()
	{
		b1=1;
		b2=21;
		b3=68;
		b4=122;
		b5=175;
		t1=b1+2;
		t2=b2+2;
		t3=b3+2;
		t4=b4+2;
	}
	
	/**
	 * Formats a millisecond string in one of four styles picked by the stored date setting; any
	 * other setting returns the string unchanged, and non-numeric input makes parseLong throw.
	 */
	public String Datedisp(String str)
  {
   
      if(date.equals("0"))
	    {
	   	  str=new DateFormat().whichDatum1(new Date(Long.parseLong(str)));
     }
     else if(date.equals("1"))
	    {
	   	  
	   	  str=new DateFormat().whichDatum2(new Date(Long.parseLong(str)));
	    }
     else if(date.equals("2"))
	    {
	    	
	   	  str=new DateFormat().whichDatum3(new Date(Long.parseLong(str)));
	    }
      else if(date.equals("3"))
	    {
	     
	   	  str=new DateFormat().whichDatum4(new Date(Long.parseLong(str)));
	    }
	   	 return str;	
  }
	
	 public void paint(Graphics g)
   {      
      	
       // sum accumulates into total row by row, so it restarts from zero on every paint.
       total="0.00";
       g.setFont(lowfont);

       g.setColor(230,230,230);
       g.fillRect(0,0,getWidth(),getHeight());
       // The highlight bar moves 20 pixels per row: move 2 puts it at y=81. The title bar below
       // reuses this colour.
       g.setColor(bg[0],bg[1],bg[2]);
       g.fillRect(21,41+
               	  move*20,225,20);
       

       g.fillRect(0,0,getWidth(),22);
      
       g.setColor(0,0,0);
       g.drawString(par[1]+":Transaction",0,3,Graphics.TOP|Graphics.LEFT);
       

       g.drawLine(b1,22,b1,40);
       g.drawLine(b2,22,b2,40);
       g.drawLine(b3,22,b3,40);
       g.drawLine(b4,22,b4,40);
		 
       g.drawLine(3,22,237,22);
 		   g.drawLine(3,40,237,40);
		  g.setColor( fore[0],fore[1],fore[2]);
       g.drawString("Date",t2,25,Graphics.TOP|Graphics.LEFT);
       g.drawString("TransNo",t3,25,Graphics.TOP|Graphics.LEFT);
       g.drawString("Amount",t4,25,Graphics.TOP|Graphics.LEFT);
       
		  for(int i=0;i<data.length;i++)
		 	{        
		 		  g.setColor(fore[0],fore[1],fore[2]);
		    
		    int  image_index=Integer.parseInt(par[6]);
		    	
		    // The date is overwritten in place, so set is cleared after the loop; a second
		    // conversion would pass formatted text to Long.parseLong.
		    if(set)
			    {
			      	data[i][2]=Datedisp(data[i][2]);
			 	  }
		   	 	g.drawImage(image[image_index],t1,45+i*20,Graphics.TOP|Graphics.LEFT);
		   	 	g.drawString(data[i][2],t2,45+i*20,Graphics.TOP|Graphics.LEFT);
		      
		      String smsg=data[i][1];
		      // Text over 11 characters is cut to 10 plus a dot; amounts below are cut over 9 to 8
		      // plus a dot.
		      if(smsg.length()>11)
		     		{
		        		smsg=smsg.substring(0,10)+ ".";				     		
		       	}	  
		   	 	g.drawString(smsg,t3,45+i*20,Graphics.TOP|Graphics.LEFT);
		   	 	
		   	 	smsg=data[i][6];
		      if(smsg.length()>9)
		     		{
		        		smsg=smsg.substring(0,8)+ ".";				     		
		       	}	  
		   	 	g.drawString(smsg,t4,45+i*20,Graphics.TOP|Graphics.LEFT);

		   	 	
		   	 	g.setColor(0,0,0);
					g.drawLine(b1,40,b1,60+i*20);
				  g.drawLine(b2,40,b2,60+i*20);
				  g.drawLine(b3,40,b3,60+i*20);
				  g.drawLine(b4,40,b4,60+i*20);
					
					g.drawLine(0,61+ i*20,237,61+ i*20);
			
				 
					// The total adds the full stored amount, not the shortened one drawn.
					total=sum(data[i][6],total);
		  }
		
		  set=false;
		   // With 3 rows the total is drawn at y=110, right-aligned at x=150.
		   int l = data.length*20 + 50;				
		
     	 g.drawString("Total Amount:"+total,150,l, Graphics.TOP|Graphics.RIGHT);	 
	} 


/**
 * Adds amount num1 to total num2 as fixed two-decimal strings without floating point; num2 must
 * contain a dot, as this method's results do.
 */
public String sum(String num1,String num2)
	{

	  // bring num1 to exactly two decimal places, rounding half up
	  if(num1.equals(""))
	  	{
	  		num1="0.00";	  		
	  	}
	  else if(num1.indexOf(".")==-1)
	  	{
	  		num1=num1+".00";	  		
	  	}
	  else
	  	{
		  	int index=num1.indexOf(".");
		  	int blen = num1.length();
		  	if(blen-index==1)
		  	{
		  		num1=num1+"00";
		  		
		  	}	
		  	else if(blen-index==2)
		  	{
		  		num1=num1+"0";
		  	}
		  	else if(blen-index > 3)
		  	{
		  		// With more than two decimals the third digit rounds: "3.456" gives "3.46",
		  		// "3.454" gives "3.45", and a carry through the second digit turns "3.496" into
		  		// "3.50".
		  		String temp= "";
		  		long temp1=Long.parseLong(temp+num1.charAt(index+3));
		 			if(temp1>4)
		   		{		   						   				
		   		  temp1=Long.parseLong(temp+num1.charAt(index+2));
		   		  temp1++;
		
		   			if(temp1 > 9)
		   			{
		   			    long tt=temp1%10;
		   					
		   				temp1=Long.parseLong(temp+num1.charAt(index+1));
		   				temp1++; 
		
		   				if(temp1 > 10)
		   				{
		   					temp1=temp1%10;	   					
		   					num1=(Long.parseLong(num1.substring(0,index))+1)+"."+temp1+temp+tt;
		   				}   
		   				else
		   				{
		   					num1=num1.substring(0,index+1)+temp1+temp+tt;
		   				}
		   					 	
		   			}
		   			else
		   				num1=num1.substring(0,index+2)+temp1;
		   				
		   		 }
		   		 else
		   			num1=num1.substring(0,index+3);
		   							   		
		  	}
	  	}
	  
	  // Cents over 99 carry into the whole part: 1.75 plus 2.50 gives 125 cents, 25 kept and 1
	  // carried, for 4.25.
	  long  n1=(Long.parseLong(num2.substring(0,num2.indexOf("."))));
	  long  n2=(Long.parseLong(num2.substring(num2.indexOf(".")+1,num2.length())));
	  long  n3=(Long.parseLong(num1.substring(0,num1.indexOf("."))));
	  long  n4=(Long.parseLong(num1.substring(num1.indexOf(".")+1,num1.length())));
	
	  long  n5=((n2+n4)%100);
	  long  n6=(((n2+n4)/100)+n3+n1);
	  String total;
	
	    // A single-digit cent value is padded, so 5 cents prints as .05.
	    if(n5<10)
	    	{
	    		total=""+n6+".0"+n5;
	    	}
	    	else
	    	{
	    		total=""+n6+"."+n5;
	    	}
		return total;
	}

	public void commandAction(Command c,Displayable d)
  {   
		if (c == ok) 
		{
  		    new ManageCredit(mgc);
    }  
    
    if (c == add)
    {
    		new AddTransaction(mgc,par,1);
    		
    }
    
    if (c == edit) 
    {
    			// The row is reread from the store by record id because data[move][2] may already
    			// hold formatted text after a sort; if no id matches, editdata keeps its previous
    			// value.
    			int id=Integer.parseInt(data[move][0]);
			    String sid=id+"";
			    data2=new TransactionDatabase(Integer.parseInt(par[0]),8).readDatabase();
			    int i=0;
			    
			    while(i<data2.length)
			    {
			    	if(sid.equals(data2[i][0]))
			    	{
			    			editdata=data2[i];
			    			break;
			    	}	
			    i++;
			    } 
    			new AddTransaction(mgc,par,editdata,1);   		
   		}	 
   		
   		if(c==delete)
   		{
   			int id=Integer.parseInt(data[move][0]);
   			new TransactionDatabase(Integer.parseInt(par[0]),8).deleteDatabase(id);
   			
   			// If records remain, the transaction list is reopened; otherwise AddTransaction opens
   			// in mode 0.
   			if(new TransactionDatabase(Integer.parseInt(par[0]),8).recordcount()!=0){
   			     
   					new ManageTransaction(mgc,par);  
   				}
   			 else{
   				   	
   				new AddTransaction(mgc,par,0);
   			 }	
   			 repaint();
   			     		
   		}
   		
   		if(c==asc)
	    {
	     	
	     	// Makes the next paint format the dates of the freshly sorted rows.
	     	set=true;
	     	data=new  TransactionDatabase(Integer.parseInt(par[0]),8).ascending();
	  		repaint();
	    }
	    
	    if (c == view) 
    	{
    			new ViewTransaction(mgc,data[move],par,1);
    	
    	}  
    			
		if(c==desc)
	  {
	     set=true;
	     data=new  TransactionDatabase(Integer.parseInt(par[0]),8).descending();
	  	repaint();
	  }	  
	  
	  if(c == email) 
    	{
    			new Senddatat(mgc,par,data[move],12);
    	
    	}  
	  	  
 }
 
 /**
  * UP and DOWN keep move between 0 and data.length-1; FIRE opens the highlighted record; every key
  * repaints.
  */
 protected void keyPressed(int keyCode)
  {
      switch (getGameAction(keyCode)) 
		  {   
		    case UP :    if(move >0 ) 
		    						{ 	
		    							move--;    		
		    				     
		    						} 
		    		 break;  
		    case   DOWN:if(move<data.length-1) 
		    						{ 
		    							move++;   				     
		    						} 
		    		   break;
		    		   
		    case    FIRE:  
		    						new ViewTransaction(mgc,data[move],par,1);
		    						

		    	  break;		    
      }
      repaint();
  }
  
}
