/*
 * Shows a scrollable table of the transaction rows passed in, each with an icon, date, transaction
 * number and amount, followed by a running total built with sum. The constructor loads colors,
 * font and the date-format choice from record stores and the icons from resources, then
 * setDimension fixes the column positions that paint uses. keyPressed moves the highlighted row
 * index that paint reads to place its highlight bar. FIRE opens the selected row, and Ok opens a
 * search screen.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class ViewByTypeCanvas extends Canvas implements CommandListener{

	CreditCardManager mgc;
	Command ok;
	/**
	 * Each row of data is read by column: 1 is the transaction number, 2 the date, 6 the amount
	 * and 9 the key that AddDatabase turns into an icon index.
	 */
	String [][] data,data1,data2,data3;
	String [] value,editdata;
	String [][] Colordata;
	String date;
	String [] data4;
	Font lowfont;

	int [] bg, fore;
	int fontface, fontsize, fontstyle;
	/**
	 * When true, the next paint rewrites each row's date column in place through Datedisp and then
	 * clears the flag, so every stored date is converted only once.
	 */
	boolean set;

	/**
	 * b values are the x positions of the column lines; each t value is its b plus 2, the x where
	 * that column's text starts.
	 */
	int b1, b2, b3, b4, b5; //boundaryline
	int t1, t2, t3, t4, t5;
	
	String total = "0";
	String Name ="";

	private Image image[] = new Image[13];
	private String []icon1 ={"/1.png","/2.png","/3.png","/4.png","/5.png","/6.png","/7.png","/8.png","/9.png","/10.png","/11.png","/12.png","/13.png", };


	/**
	 * Index of the highlighted row; keyPressed keeps it between 0 and data.length - 1.
	 */
	int move;
	String [] view1,par;

	public ViewByTypeCanvas(CreditCardManager mgc,String [][] datas,String Name){

		this.mgc = mgc;
		ok = new Command("Ok", Command.EXIT, 1);

		Colordata = new colorrecord().readDataBase();
		date = new Daterecord().readDataBase();
		bg = new Displaycolor().colorsetting(Colordata[0][0], 0);
		fore = new Displaycolor().colorsetting(Colordata[0][1], 1);
		fontface = new Displaycolor().valuefontface(Colordata[0][2]);
		fontsize = new Displaycolor().valuefsize(Colordata[0][3]);
		fontstyle = new Displaycolor().valuefstyle(Colordata[0][4]);
		lowfont = Font.getFont(fontface, fontstyle, fontsize);

		addCommand(ok);
		setCommandListener(this);
		data = datas;
		this.Name = Name;

		move = 0;	

		// A failed load ends the loop silently, so the slots from the failing icon onward stay
		// null.
		try{
			for(int i = 0; i< icon1.length; i++){
				image[i]=Image.createImage(icon1[i]);
			}
		} catch(Exception e){ }

		setDimension();
	}

	/**
	 * Column widths are 20, 47, 54 and 53, giving b2 = 21, b3 = 68, b4 = 122 and b5 = 175.
	 */
	public void setDimension(){

		b1 = 1;
		b2 = 1 + 20;
		b3 = 1 + 20 + 47;
		b4 = 1+ 20 + 47 + 54;
		b5 = 1+ 20 + 47 + 54 + 53;

		t1=b1+2;
		t2=b2+2;
		t3=b3+2;
		t4=b4+2;

	}

	/**
	 * Parses dt as milliseconds since the epoch and formats it with one of four DateFormat methods
	 * chosen by the stored setting "0" to "3". Any other setting returns dt unchanged without
	 * parsing it.
	 */
	public String Datedisp(String dt){

		if( date.equals("0") ){
			dt = new DateFormat().whichDatum1(new Date(Long.parseLong(dt) ) );
		}else if( date.equals("1") ){
			dt = new DateFormat().whichDatum2(new Date(Long.parseLong(dt) ) );
		}else if( date.equals("2") ){
			dt = new DateFormat().whichDatum3(new Date(Long.parseLong(dt) ) );
		}else if( date.equals("3") ){
			dt = new DateFormat().whichDatum4(new Date(Long.parseLong(dt) ) );
		}


		return dt;
	}

	/**
	 * Rounds str1 to two decimals ("" gives "0.00", "12.5" gives "12.50", "1.236" gives "1.24"),
	 * then adds it to str2, which must contain a period and two decimals.
	 */
	public String sum(String str1,String str2){
		if(str1.equals("")){
			str1 = "0.00";
		}else if(str1.indexOf(".") == -1){
			str1 = str1 +".00";
		}else{
			int indexOfPeriod = str1.indexOf(".");

			int leng =str1.length();

			if(leng - indexOfPeriod == 1){
				str1 = str1 + "00";
			}else if(leng - indexOfPeriod == 2){
				str1 = str1 + "0";
			}else if(leng - indexOfPeriod > 3){
				if(Long.parseLong(""+str1.charAt(indexOfPeriod + 3))>4){
					long charValue = Long.parseLong(""+str1.charAt( indexOfPeriod + 2 )) + 1;
					if(charValue>9){
						charValue = charValue%10;
						long carry = Long.parseLong(""+str1.charAt( indexOfPeriod + 1 )) + 1;
						if(carry > 10){
							carry = carry%10;
							long carry1 = Long.parseLong(str1.substring(0,indexOfPeriod)) + 1;
							str1 = carry1 + "." + carry + "" + charValue;
						}else{
							str1 = str1.substring(0,indexOfPeriod+1) + carry + "" + charValue;
						}
					}else{
						str1 = str1.substring(0,indexOfPeriod+2) + charValue;
					}
				}else{
					str1 = str1.substring(0,indexOfPeriod+3);
				}
			}



		}

		long long1 = Long.parseLong(str2.substring(0,str2.indexOf(".")));
		long longDecimal1 = Long.parseLong(str2.substring(str2.indexOf(".")+1,str2.length()));

		long long2 = Long.parseLong(str1.substring(0,str1.indexOf(".")));
		long longDecimal2 = Long.parseLong(str1.substring(str1.indexOf(".")+1,str1.length()));

		// Cents carry into the whole part: "1.24" plus "0.90" gives 114 cents, so 14 cents and 1 +
		// 0 + 1 = 2, returning "2.14".
		long totalDecimal = (longDecimal1 + longDecimal2)%100;
		long totalInteger = (long1+long2) + (longDecimal1 + longDecimal2)/100;

		if(totalDecimal<10){
			return totalInteger +".0" + totalDecimal ;
		}else{
			return totalInteger +"." + totalDecimal ;
		}
	}


	/************paints the transaction table and the total amount**************/
	public void paint(Graphics g){
		// The total is rebuilt from every row on each paint, so it is reset first.
		total="0.00";
		g.setFont(lowfont);
		g.setColor(230,230,230);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(bg[0],bg[1],bg[2]);

		// The bar's y of 41 + move*20 lines up with row text at 45 + counter*20; move 2 puts it at
		// 81.
		if(data.length >0)
			g.fillRect(b1 + 20,41+(move*20),225,20);

		g.fillRect(0, 0, getWidth(), 22);

		g.setColor(0,0,0);

		g.drawString("ViewByTransactionType", 30, 3, Graphics.TOP | Graphics.LEFT);

		g.drawLine(b1, 20+2, b1, 40);	
		g.drawLine(b2, 20+2, b2, 40);		
		g.drawLine(b3, 20+2, b3, 40);		
		g.drawLine(b4, 20+2, b4, 40);		


		g.drawLine(3,20+2,3+234, 20+2);//H1
		g.drawLine(3,20+20,3+234, 20+20);//H2

		g.setColor(fore[0],fore[1],fore[2]);

		g.drawString("Date",t2, 20+5, Graphics.TOP | Graphics.LEFT);
		g.drawString("TransNo", t3, 20+5, Graphics.TOP | Graphics.LEFT);
		g.drawString("Amount", t4, 20+5, Graphics.TOP | Graphics.LEFT);

		if( data.length > 0 ){
			for( int counter= 0; counter< data.length; counter++ ){

				g.setColor(fore[0],fore[1],fore[2]);
				int index0 = new AddDatabase().readDatabase(Integer.parseInt(data[counter][9]));

				if(set){ data[counter][2] = Datedisp(data[counter][2]); }
				/************Setting Image*****************/ 
				g.drawImage(image[index0],t1, 20+(counter*20)+22+3, Graphics.TOP | Graphics.LEFT);
				g.drawString(data[counter][2],t2,20+(counter*20)+22+3, Graphics.TOP | Graphics.LEFT);	
				String trans = data[counter][1];
				// Long values are cut to fit their columns: a transaction number over 11
				// characters keeps 10 plus ".", and an amount over 9 keeps 8 plus ".".
				if(trans.length() > 11 )
					trans = trans.substring(0,10) + ".";
				g.drawString(trans, t3,20+(counter*20)+22+3, Graphics.TOP | Graphics.LEFT);							
				String amt = data[counter][6];
				if(amt.length() > 9 )
					amt = amt.substring(0,8) + ".";
				g.drawString(amt, t4,20+(counter*20)+22+3, Graphics.TOP | Graphics.LEFT);		

				g.setColor(0,0,0);
				g.drawLine(b1, 20+20, b1, 20+20+20 + (counter*21));	
				g.drawLine(b2, 20+20, b2, 20+20+20 + (counter*21));		
				g.drawLine(b3, 20+20, b3, 20+20+20 + (counter*21));		
				g.drawLine(b4, 20+20, b4, 20+20+20 + (counter*21));							

				g.drawLine(0,1+20+20+20 +(counter*20),3+234, 1+20+20+20 +(counter*20));					

				// Sums the full amount string, not the shortened one drawn in the table.
				total = sum(data[counter][6],total);

			}
			set=false;
			// Places the total below the last row; three rows give y = 110.
			int yk=(data.length*20)+30+20;
			// The total ends at x 150.
			g.drawString("TotalAmount:"+total,150,yk, Graphics.TOP | Graphics.RIGHT);
		}
		else{
			g.drawString("No Data Found", 40, 63, Graphics.TOP | Graphics.LEFT);

		}	
	}


	public void commandAction(Command c, Displayable d){

		if(c == ok){
			new SearchTransType(mgc);
		}
	}

	protected void keyPressed(int keyCode) {

		int gameAction = getGameAction(keyCode);

		switch(gameAction) {

		case UP: if(move> 0) move--;	
		break ;
		// With no rows, data.length - 1 is -1, so move stays at 0.
		case DOWN: if(move<data.length-1) move++;	
		break ;
		case FIRE:  if(data.length > 0) new ViewTransaction(mgc,data[move],par,5,Name);
		break ;

		}
		// Repaints after every key so the highlight follows move.
		repaint();	
	}
}
