/*
 * Shows a form for entering or editing one payment of a card and saves it through PaymentDatabase.
 * The constructors build and display the form at once, and the edit constructor then fills it from
 * a stored row. The payment-type popup is filled from PaymentTypeDatabase when the object is
 * created. On Save, getdata turns the fields into an eight-string row ending with the card id from
 * par[0]. That row is either written as a new record or replaces record editdata[0].
 */
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class AddPayment implements CommandListener{
	private Display display;
	private Form form;
	 private CreditCardManager parent;
	 private ChoiceGroup type;
	 private TextField amt;
	 private TextField notes;
	 private TextField cno;
	private TextField branch;
	 private TextField  rno;
	 private DateField date;
	 /**
	  * editdata is a stored payment row: the id at index 0, then the fields getdata returns, so
	  * editdata[k+1] matches getdata[k].
	  */
	 String[] getdata;String[] editdata;
	String[] par;
	Command cancel,save;
	/**
	 * flag is true only for the edit constructor and makes Save update instead of write.
	 */
	boolean flag;int indicate;
	 /**
	  * Read before the constructor body runs; column 1 of each row becomes a popup entry.
	  */
	 private String[][] ctype=new PaymentTypeDatabase().readDataBase();
	 static String label[]={"Date:","Pay Mode:","Check No:","Bank:","Amount:","Ref.:","Notes:"};
	public AddPayment(CreditCardManager parent,String[] par, int indicate)
	 {
		this.parent=parent;
		display=Display.getDisplay(this.parent);
		this.indicate=indicate;
		this.par=par;
		flag=false;
		insform();
	}
public AddPayment(CreditCardManager parent,String[] par,String[] editdata, int indicate)
{
	this.parent=parent;
	display=Display.getDisplay(this.parent);
	this.indicate=indicate;
	this.par=par;
	this.editdata=editdata;
	flag=true;
	// insform must come first, since edit writes into the fields it creates.
	insform();edit();
}
public void edit()
{
	date.setDate(new Date(Long.parseLong(editdata[1].trim())));
	// Selects the first type whose label equals the stored one; when none matches, the popup keeps
	// its default selection.
	for(int i=0; i<type.size(); i++)
	{
		if(type.getString(i).equals(editdata[2]))
		{
			type.setSelectedIndex(i, true);
			break;
		}
	}
	cno.setString(editdata[3]);
	branch.setString(editdata[4]);
	amt.setString(editdata[5]);
	rno.setString(editdata[6]);
	notes.setString(editdata[7]);
}
	public void insform()
	{
		cancel=new Command("Cancel",Command.CANCEL,1);
		save = new Command("Save", Command.SCREEN, 1);
		form = new Form(par[1] + ":Payment");
		date=new DateField("Date",DateField.DATE);
		date.setDate(new Date());
		type=new ChoiceGroup("Payment Type",ChoiceGroup.POPUP);
		cno=new TextField("Check No","",20,TextField.NUMERIC);
		branch=new TextField("Bank/Branch","",30,TextField.ANY);
		amt=new TextField("Amount","",18,TextField.DECIMAL);
		rno=new TextField("Reference No:","",30,TextField.ANY);
		notes=new TextField("Notes","",300,TextField.ANY);
		for(int i=0;i < ctype.length;i++)
		{
			type.append(ctype[i][1], null);
		}
		form.append(date);
		form.append(type);
		form.append(cno);
		form.append(branch);
		form.append(amt);
		form.append(rno);
		form.append(notes);

		form.addCommand(cancel);
		form.addCommand(save);
		form.setCommandListener(this);
		display.setCurrent(form);
	
	}

	public String[] getdata(){
		// Builds the row in a fixed order: date as epoch milliseconds, type, cheque number, bank,
		// amount, reference, notes, then the card id.
		String[] data=new String[8];int h=-1;
	h=h+1;
	data[h]="" + date.getDate().getTime();
	h=h+1;
	// Needs at least one payment type: with an empty popup, getSelectedIndex returns -1 and
	// getString throws.
	data[h]=type.getString(type.getSelectedIndex());
	h=h+1;
	data[h]=cno.getString();
	h=h+1;
	data[h]=branch.getString();
	h=h+1;
	data[h]=amt.getString();
	h=h+1;
	data[h]=rno.getString();
	h=h+1;
	data[h]=notes.getString();
	h=h+1;
	data[h]=par[0];
	return data;
	}
	public void commandAction(Command c, Displayable s){
		// indicate selects the screen to return to: 1 for ManagePayment, 4 for ViewByPayment,
		// anything else for ManageCredit. Save always returns to ManagePayment.
		if (c==cancel){
			if(indicate==1)
				new ManagePayment(parent, par);
			else if(indicate==4)
				new ViewByPayment(parent);
			else
				new ManageCredit(parent);
		}

		if(c==save)
		{
			getdata=getdata();
			
			if(flag)
			{
				// editdata[0] is the record id of the payment being edited.
				new PaymentDatabase().updateDatabase(getdata, Integer.parseInt(editdata[0]));
				
			}
			else if(!new PaymentDatabase().writeDatabase(getdata))
			{
				// The form stays under the alert, its fields kept.
				display.setCurrent(new Alert("Message", "Could not save the payment!", null, null));
				return;
			}
			new ManagePayment(parent, par);
		}
	}
}
