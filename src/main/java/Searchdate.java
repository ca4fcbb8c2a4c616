/*
 * Asks for a start and end date, searches transactions between them and hands the results to
 * Datedisp. Both fields default to a one-day span starting now. On Search, getData turns the two
 * dates into millisecond strings, and these bounds go to TransactionDatabase.searchdate. The same
 * two-element array then goes to Datedisp along with the matching rows. Back returns to the
 * parent's start screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Searchdate implements CommandListener{
    private Display display;
    private CreditCardManager parent ; 
    private Form sear;
    private DateField date1;
    private DateField date2;
    private Command back;
    private Command search;
    String table1;
    String getdate;
    String[][] data;
    
    public Searchdate(CreditCardManager parent,String table1) {
        this.table1=table1;
        this.parent = parent;
    	this.display = Display.getDisplay(this.parent);
        sear = new Form("Search  By Date");

        date1 = new DateField(" Start Date ", DateField.DATE);
        date2 = new DateField(" End Date ", DateField.DATE);
        search = new Command("Search", Command.SCREEN, 1);
        back = new Command("Back", Command.BACK, 1);
        date1.setDate(new java.util.Date());
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which is one day. The (long) cast on the first
        // factor makes the whole product long arithmetic.
        date2.setDate(new java.util.Date(new java.util.Date().getTime() +(long) 1000 * 60 * 60 * 24));
        
        sear.append(date1);
        sear.append(date2);
        sear.addCommand(back);
        sear.addCommand(search);
        
        sear.setCommandListener(this);
        
        display.setCurrent(sear);
    }
  /**
   * Returns both dates as decimal strings of milliseconds since the epoch, start first and end
   * second.
   */
  public  String[] getData() {
        String[] record = new String[2];
        
        record[0] = Long.toString(date1.getDate().getTime());
        
        record[1] = Long.toString(date2.getDate().getTime());

        return record;
    }
    public void commandAction(Command cmd, Displayable d) {
       
          if (cmd == back) {

            parent.startApp();
        }
          if (cmd == search ) {
             
             // This local array shadows the field of the same name. The field then receives the
             // search rows.
             String[] data = getData();
             this.data = new TransactionDatabase().searchdate(data[0],data[1]);
             new Datedisp(parent,this.data,data);


        }
       
    }
}
