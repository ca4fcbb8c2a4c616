/*
 * Shows four date formats, preselects the index stored by Daterecord, and on Ok saves the chosen
 * index as text before returning to the Setting screen; Cancel returns without saving.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Datesetting implements CommandListener {

	private CreditCardManager parent;
	private Display display;
	private Command cancel,ok;
	private Form form;
	/**
	 * In order, these labels match the patterns of whichDatum1 to whichDatum4, and the position is
	 * the value that gets stored.
	 */
	private String[] datevalues={"MM/DD","DD/MM","MM/DD/YY","DD/MM/YY"};
	private ChoiceGroup format;String date;

	public Datesetting(CreditCardManager parent){
		this.parent = parent;
		display = Display.getDisplay(this.parent);
		this.create();
		display.setCurrent(form);
	}
	
	public void create(){
             form = new Form("Date Setting");
	     format = new ChoiceGroup("Date Format",ChoiceGroup.EXCLUSIVE,datevalues,null);
             cancel = new Command("Cancel",Command.CANCEL,1);
	     ok = new Command("Ok",Command.SCREEN,1);
	     form.append(format);
             form.addCommand(cancel);
             form.addCommand(ok);
             form.setCommandListener(this);
	     date=(new Daterecord()).readDataBase();
	     // readDataBase returns null before any save, and parseInt then throws
	     // NumberFormatException. A stored index outside 0-3 leaves the group's default selection.
	     int formattype=Integer.parseInt(date);

             for(int i=0;i<format.size();i++)
             {
	     if(i==formattype)
	     {
	     format.setSelectedIndex(i,true);
	     break;
	     }
             }
	}
	private String[] getdata(){
	String[] d= new String[1];
	// Picking "DD/MM/YY" stores "3".
	d[0]=""+format.getSelectedIndex();
	return d;
	}
	public void commandAction(Command c,Displayable d){
		if(c==cancel){
			new Setting(this.parent);
		}
		if(c==ok){
			String[] val=this.getdata();
			(new Daterecord()).writeDatabase(val);
			new Setting(this.parent);

		}

	}

}
