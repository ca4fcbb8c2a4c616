/*
 * Shows one month's transactions in the same table layout as the date view, with the month and
 * year in the header and the total of the amounts below. The month comes from the stored
 * custom-date record, which is read once into CustomData, Mleft and MYear when the canvas is
 * built. LEFT and RIGHT step the month, read that month's rows from TransactionDatabase, write the
 * month and year back to the record and hand the rows to mgc.DateCheck. UP, DOWN and FIRE move
 * through rows and open them as in the date view. The Ok command calls mgc.startApp.
 */
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

	class ViewByMonthCanvas extends Canvas implements CommandListener{
	CreditCardManager mgc;
	Command ok;
	String[][] data,data1,data2,data3;
	String[] value,editdata;	
	String Colordata[][];
	String date;
	String data4[];
	Font lowfont;
	int[] bg,fore;
	int fontface,fontsize,fontstyle;
	boolean set;
	int b1,b2,b3,b4,b5,t1,t2,t3,t4,t5;
	private String[] months={"","Jan","Feb","Mar","Apr","May","Jun","July","Aug","Sep","Oct","Nov","Dec"};	
	String total = "0";
	/**
	 * Read once per canvas; keyPressed later reuses CustomData[2] from this snapshot when it
	 * writes the record back.
	 */
	String CustomData[] = new CustomDateRecord().readDataBase();	
	/**
	 * Mleft indexes months, whose entry 0 is empty, so the header needs a value from 1 to 12.
	 */
	int Mleft = Integer.parseInt(CustomData[0]);
	int MYear = Integer.parseInt(CustomData[1]);
	private Image[] image=new Image[13];
    private String[] icon1={"/1.png","/2.png","/3.png","/4.png","/5.png","/6.png","/7.png","/8.png","/9.png","/10.png","/11.png","/12.png","/13.png"};
    int move;
    String[] view1;
	public ViewByMonthCanvas(CreditCardManager mgc,String data[][]){
	this.mgc=mgc;
	ok=new Command("Ok", Command.STOP, 1);
	Colordata =new colorrecord().readDataBase();
	date = new Daterecord().readDataBase();
	// bg fills both the header bar and the selected-row highlight; fore colours the headings and
	// row text.
	bg=new Displaycolor().colorsetting(Colordata[0][0],0);	// Display color setting 
	fore=new Displaycolor().colorsetting(Colordata[0][1],1);
	fontface=new Displaycolor().valuefontface(Colordata[0][2]);
	fontsize=new Displaycolor().valuefsize(Colordata[0][3]);
	fontstyle=new Displaycolor().valuefstyle(Colordata[0][4]);
	lowfont=Font.getFont(fontface,fontstyle,fontsize);		
	addCommand(ok);
	setCommandListener(this);
	this.data=data;		
	move=0;
	// A failed icon load is swallowed, which leaves that icon and every later one null.
	try {
            for (int i=0;i<icon1.length;i++){
                image[i]=Image.createImage(icon1[i]);
               }   
            }
        catch(Exception e){
        }
       	setDimension();
	}
	public void setDimension(){
	// The b values are divider x positions, and t1 to t4 are text origins two pixels to their
	// right.
	b1=1;b2=21;b3=68;b4=122;b5=175;
    t1=b1+2;t2=b2+2;t3=b3+2;t4=b4+2;
    }
	/**
	 * Same rounding and two-decimal addition as ViewByDateCanvas.sum; tot must hold a '.' followed by
	 * two digits.
	 */
	public String sum(String trans,String tot)
	{			
	if(trans.equals(""))
	trans="0.00";
	else if(trans.indexOf(".")==-1)
	trans=trans+".00";
	else{
	int indexOf=trans.indexOf(".");
	int last=trans.length();
	// Amounts are padded to two decimals first, so "7" becomes "7.00", "7.5" becomes "7.50", and
	// an empty amount counts as zero.
	if((last-indexOf)==1)
	trans=trans+"00";
	else if((last-indexOf)==2)
	trans=trans+"0";	
	else if((last-indexOf)>3)
	{		
	long a=Long.parseLong(""+trans.charAt(indexOf+3));
	// Rounding on the third decimal: "3.456" has a 6 there, which raises the 5 to 6 and gives
	// "3.46".
	if(a>4)
	{
	long d=Long.parseLong(""+trans.charAt(indexOf+2));
	d++;
	if(d>9)
	{
	// A 9 in the second decimal carries into the first, so "2.498" becomes "2.50".
	long ts=d%10;
	long t=Long.parseLong(""+trans.charAt(indexOf+1));
	t++;
	if(t>10){
	long f=t%10;
	long k=Long.parseLong(trans.substring(0,indexOf));		
	k++;
	trans=""+k+"."+f+""+ts;
	}else{
	trans=trans.substring(0,indexOf+1)+t+""+ts;
	}	
	}else{
	trans=trans.substring(0,indexOf+2)+d;}
	}else{
	trans=trans.substring(0,indexOf+3);}
	}
	}										
	
	long ap=Long.parseLong(tot.substring(0,tot.indexOf(".")));
	long as=Long.parseLong(tot.substring(tot.indexOf(".")+1,tot.length()));
	long dp=Long.parseLong(trans.substring(0,trans.indexOf(".")));
	long ds=Long.parseLong(trans.substring(trans.indexOf(".")+1,trans.length()));
	// Example: tot "0.95" plus "0.10" gives 105 cents, so ts is 5, ak carries 1 into the whole
	// part and the result is "1.05".
	long ts=(as+ds)%100;
	long ak=(as+ds)/100;
	long fs=ap+dp+ak;
	
	if(ts<10)
	tot=""+fs+".0"+ts; 
	else
	tot=""+fs+"."+ts;
	return tot;
	}
	/**
	 * A stored setting of "0" to "3" picks the DateFormat method, with trans read as epoch
	 * milliseconds; other settings leave trans unchanged.
	 */
	public String Datedisp(String trans){	
	if(date.equals("0"))
	trans=new DateFormat().whichDatum1(new Date(Long.parseLong(trans)));
	else if(date.equals("1"))
	trans=new DateFormat().whichDatum2(new Date(Long.parseLong(trans)));
	else if(date.equals("2"))
	trans=new DateFormat().whichDatum3(new Date(Long.parseLong(trans)));
	else if(date.equals("3"))
	trans=new DateFormat().whichDatum4(new Date(Long.parseLong(trans)));					
	return trans;
     }
	public  void paint(Graphics g) {
	// total restarts at "0.00" on every paint, because sum needs a '.' in its running value.
	total="0.00";	
	g.setFont(lowfont);
	g.setColor(230,230,230);
	g.fillRect(0,0,getWidth(),getHeight());
	g.setColor(bg[0],bg[1],bg[2]);
	if(data.length>0)
		g.fillRect(21,(move*20)+41,225,20);
	g.fillRect(0,0,getWidth(),22);	
	g.setColor(0,0,0);
	/* Display Header */
	g.drawString("<< "+months[Mleft]+" "+MYear+" >>",40,3,Graphics.TOP | Graphics.LEFT);
	/* Display the cases */
	g.drawLine(b1,22,b1,40);
	g.drawLine(b2,22,b2,40);
	g.drawLine(b3,22,b3,40);
	g.drawLine(b4,22,b4,40);
	g.drawLine(3,22,237,22);
	g.drawLine(3,40,237,40);
	g.setColor(fore[0],fore[1],fore[2]);
	g.drawString("Date",t2,25,Graphics.TOP|Graphics.LEFT);
	g.drawString("Trans.No",t3,25,Graphics.TOP|Graphics.LEFT); 
	g.drawString("Amount",t4,25,Graphics.TOP|Graphics.LEFT);
	if(data.length>0)
	{	
	for(int i=0;i<data.length;i++){ 
	g.setColor(fore[0],fore[1],fore[2]);
	// The lookup on column 9 must return 0 to 12 to index the image array.
	int type = new AddDatabase().readDatabase(Integer.parseInt(data[i][9]));
	// When set is true, Datedisp rewrites the date cell in place; set is cleared after the loop,
	// so this happens during one paint only.
	if(set)
	data[i][2]=Datedisp(data[i][2]);
	g.drawImage(image[type],t1,45+(i*20),Graphics.TOP | Graphics.LEFT);	
	g.drawString(data[i][2],t2,45+(i*20),Graphics.TOP|Graphics.LEFT);
	String t=data[i][1];
	if(t.length()>11)
		t=t.substring(0,10)+".";
	g.drawString(t,t3,45+(i*20),Graphics.TOP|Graphics.LEFT);
	String k=data[i][6];
	if(k.length()>9)
		k=k.substring(0,8)+".";
	g.drawString((k),t4,45+(i*20),Graphics.TOP|Graphics.LEFT);
	g.setColor(0,0,0);
	g.drawLine(b1,40,b1,60+i*21);
	g.drawLine(b2,40,b2,60+i*21);
	g.drawLine(b3,40,b3,60+i*21);
	g.drawLine(b4,40,b4,60+i*21);
	g.drawLine(0,61+(i*20),237,61+(i*20));
	total=sum(data[i][6],total);
	}
	set=false;
	// The total sits at 20 pixels per row plus 50, right-aligned at x 150.
	int th=(data.length*20)+50;
	g.drawString("Total Amount:"+total,150,th,Graphics.TOP|Graphics.RIGHT);
	}
	else
	{
	g.drawString("No Data Found",40,63,Graphics.TOP|Graphics.LEFT);
	}	
	}	
	public void  commandAction(Command c,Displayable d){
		if(c==ok)
		{
		mgc.startApp();	
		}

	}	
	protected  void keyPressed(int key)
	{
	int gameAction = getGameAction(key);
	
	String Mnum,Mnum1;	
	switch(gameAction)
	{
	case Canvas.LEFT:
		{
		// Stepping back from January: Mleft drops from 1 to 0, and the second check turns that
		// into 12 of the previous year. A stored month of 0 is handled by the first check in the
		// same way.
		if(Mleft==0){
		MYear=MYear-1;
		Mleft=12;
		}else{
		Mleft=Mleft-1;
		}
		if(Mleft==0)
		{	
		MYear=MYear-1;
		Mleft=12;
		}
		Mnum=Integer.toString(Mleft);
		Mnum1=Integer.toString(MYear);		
		// The key is the month number without zero padding, followed directly by the year digits.
		// This local data hides the field, so the rows shown here are not replaced; DateCheck
		// receives the new rows.
		String[][] data = new TransactionDatabase().readMonth(Mnum.concat(Mnum1));	
		int btn=Integer.parseInt(CustomData[2]);
		String Date[] = {Integer.toString(Mleft),Integer.toString(MYear),Integer.toString(btn)};		
		// Writes the new month and year back together with the btn value taken from CustomData[2].
		new CustomDateRecord().updateDataBase(Date,btn);
		mgc.DateCheck(data);
		}
	break;

	case Canvas.RIGHT:
		{
		// Stepping forward from December: 12 becomes 13, which wraps to 1 and advances the year.
		if(Mleft<13){
		Mleft=Mleft+1;
		if(Mleft==13){
		MYear=MYear+1;
		Mleft=1;
		}
		}
		Mnum=Integer.toString(Mleft);
		Mnum1=Integer.toString(MYear);		
		String[][] data = new TransactionDatabase().readMonth(Mnum.concat(Mnum1));	
		int btn=Integer.parseInt(CustomData[2]);
		String Date[] = {Integer.toString(Mleft),Integer.toString(MYear),Integer.toString(btn)};		
		new CustomDateRecord().updateDataBase(Date,btn);
		mgc.DateCheck(data);
		}
	break;

	case Canvas.UP:
	if(move>0)
	{
	move=move-1;	
	}
	break;

	case Canvas.DOWN:
	// move stays between 0 and data.length-1; with no rows the bound is -1, so move stays 0.
	if(move<data.length-1)
	{
	move=move+1;	
	}	
	break;

	case Canvas.FIRE:
	if(data.length>0)
	new ViewTransaction(mgc,data[move],new AddDatabase().readDatabase(data[move][9]),7); 
	break;		
	}
	// Every key ends with a repaint, including LEFT and RIGHT after DateCheck.
	repaint();
	
	}
}
