/*
 * Form for the SMTP host, whether authentication is required, user name, password and e-mail
 * address. One constructor fills the fields from a stored settings array and the other starts
 * blank; both build the form with create, show it and keep the screen code indicate. On Ok,
 * getdata packs the fields into five strings and SMTPSettingRecord writes them. Both Ok and Cancel
 * then open the screen picked by indicate: 9 the settings screen, 2, 3 or 4 the view-by
 * transaction, statement or payment screen, and any other value the card list.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class SmtpSetting implements CommandListener{

    private CreditCardManager parent;
    private Display display;
    private TextField sHost,sUser,sPass,sadd,hname;
    private ChoiceGroup special;
    private String[] data1;
    private Command ok,cancel;
    private Form f1;
    /**
     * Choice labels: index 0 is Yes and index 1 is No, stored as "0" or "1".
     */
    private String s[]={"Yes","No"};
    /**
     * Screen code from the caller that picks where commandAction goes next.
     */
    int indicate;

    /****************************************************************************
                   FUNCTION:<Init>
         INPUT PARAMETERS:<CreditCardManager ap, String[] data, int str>
                 RESULTS: <Shows the form filled with the stored settings>
     ****************************************************************************/
    public SmtpSetting(CreditCardManager ap,String[] data,int str)
    {
        parent = ap;
        display = Display.getDisplay(parent);
        data1=data;
        // create must run before setData, since the fields are null until the form is built.
        create();
        setData(data1);
        indicate=str;
        display.setCurrent(f1);
    }
     /****************************************************************************
                   FUNCTION:<Create_Form>
         INPUT PARAMETERS:<NO>
                 RESULTS: <Creats a Form with SMTP setting>
     ****************************************************************************/
    public void create()
    {
        f1 = new Form("SMTP Settings");
        // Maximum lengths are 60 characters, or 15 for the password; setString with longer text
        // throws IllegalArgumentException.
        sHost=new TextField("SMPT Host :","",60,TextField.ANY);
        sUser=new TextField("User Name: ","",60,TextField.EMAILADDR);
        sPass=new TextField("Password: ","",15,TextField.PASSWORD);
        sadd=new TextField("E-Mail Address : ","",60,TextField.EMAILADDR);
        // EXCLUSIVE keeps exactly one entry selected, so getSelectedIndex gives 0 or 1.
        special=new ChoiceGroup("Require Authenetication",Choice.EXCLUSIVE,s,null);
        cancel=new Command("Cancel",Command.EXIT,1);
        ok=new Command("Ok",Command.OK,1);
        // Append order sets only the order on screen; the storage order comes from getdata.
        f1.append(sHost);
        f1.append(special);
        f1.append(sUser);
        f1.append(sPass);
        f1.append(sadd);
        f1.addCommand(cancel);
        f1.addCommand(ok);
        f1.setCommandListener(this);
    }
    /**
     * Blank form; indicate is set after the form is shown, which is before any command can arrive.
     */
    public SmtpSetting(CreditCardManager ap,int str)
    {
        parent = ap;
        display = Display.getDisplay(parent);
        create();
        display.setCurrent(f1);
        indicate=str;
    }
/************************************************************************/
//function to get SMTP setting data from user and pass it in string array
/************************************************************************/
    private String[] getdata()
    {
        // Order is host, authentication index, user, password, address, the same positions setData
        // reads, so a saved array can be passed back in.
        String data[]=new String[5];
        data[0]=sHost.getString();
        data[1]=Integer.toString(special.getSelectedIndex());
        data[2]=sUser.getString();
        data[3]=sPass.getString();
        data[4]=sadd.getString();
        return data;
    }
/***************************************************************************/
//function to get the old data from record and put it in elements of the form.
/***************************************************************************/
public void setData(String data[])
    {
        sHost.setString(data[0]);
        // data[1] is trimmed and parsed; an empty or non-numeric value throws out of the
        // constructor.
        special.setSelectedIndex(Integer.parseInt(data[1].trim()),true);
        sUser.setString(data[2]);
        sPass.setString(data[3]);
        sadd.setString(data[4]);
    }
/***************************************************************************/
//saves the settings on Ok and returns to the screen given by indicate.
/***************************************************************************/
    public void commandAction(Command c,Displayable d)
    {
        // Cancel leaves the stored settings untouched and only moves to another screen.
        if(c==cancel)
        {
            // An exception from the settings screen constructor is swallowed, and the form stays
            // shown.
            if(indicate==9)
                try{
                    new Setting(parent);
                }catch(Exception e){}
            else if(indicate==2)
                new ViewByTransaction(parent);
            else if(indicate==3)
                new ViewByStatement(parent);
            else if(indicate==4)
                new ViewByPayment(parent);
            else
                new ManageCredit(parent);
        }if(c==ok)
        {
            // Every Ok branch saves the settings the same way before opening the next screen; only
            // the target screen differs.
            if(indicate==9)
            {
                String[] settings;
                settings=getdata();
                new SMTPSettingRecord().writeDataBase(settings);
                try{
                    new Setting(parent);
                }catch(Exception e){}
            }else if(indicate==2)
            {
                String[] settings;
                settings=getdata();
                new SMTPSettingRecord().writeDataBase(settings);
                new ViewByTransaction(parent);
            }
            else if(indicate==3)
            {
                String[] settings;
                settings=getdata();
                new SMTPSettingRecord().writeDataBase(settings);
                new ViewByStatement(parent);
            }
            else if(indicate==4)
            {
                String[] settings;
                settings=getdata();
                new SMTPSettingRecord().writeDataBase(settings);
                new ViewByPayment(parent);
            }
            else
            {
                String[] settings;
                settings=getdata();
                new SMTPSettingRecord().writeDataBase(settings);
                new ManageCredit(parent);
             }
        }
    }
}
