/*
 * Shows a settings menu as an implicit list with an icon per entry and opens the chosen settings
 * screen. Selecting an entry arrives in commandAction as the list's select command, and the
 * selected index picks the screen; Cancel goes back through parent.startApp().
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class Setting implements CommandListener{
    private CreditCardManager parent;
    private Display display;
    private Command cancel;
    private String[] type={"Date Settings","Display Settings","Bill Cycle",
                           "Card Type","PaymentType","Transaction Type","SMTP Settings"};
    /**
     * Icons line up with type by index, and image has room for all seven entries.
     */
    private String[] icon={"/date.png","/color.png","/bill.png","/card.png","/payment.png","/type.png","/smtp.png"};
    private Image[] image=new Image[7];
    private List list;

    public Setting(CreditCardManager a)
    {
        parent=a;
        display=Display.getDisplay(parent);
        list=new List("Settings",List.IMPLICIT);
        create();
    }

    public void create()
    {
        try{
            // One try covers the whole loop, so a failed icon load stops it and later entries are
            // not appended.
            for(int i=0;i<type.length;i++)
            {
                image[i]=Image.createImage(icon[i]);
                list.append(type[i],image[i]);
            }
        }catch(Exception e){}
        cancel=new Command("Cancel",Command.CANCEL,1);
        list.addCommand(cancel);
        list.setCommandListener(this);
        display.setCurrent(list);
    }
    public void commandAction(Command c,Displayable d)
    {
        if(c==cancel)
        {
            parent.startApp();
        }else{
            // Case numbers must follow the order of type; anything other than cancel, including
            // the list's select command, lands here.
            switch (list.getSelectedIndex())
            {
                case 0:
                    new Datesetting(parent);
                    break;
                case 1:
                    new Colorsetting(parent);
                    break;
                case 2:
                    new AddBillCycle(parent);
                   break;
                case 3:
                    new AddCardType(parent);
                    break;
                case 4:
                    new AddPaymentType(parent);
                    break;
                case 5:
                    new AddTransactionType(parent);
                    break;
                case 6:
                    // A successful read opens the form filled with the saved settings; if reading
                    // throws, an empty form opens instead, both with source 9.
                    try{
                    String[] data;
                    data=new SMTPSettingRecord().readDataBase();
                    new SmtpSetting(parent,data,9);
                       }catch(Exception ex){
                    new SmtpSetting(parent,9);
                    }
                    break;
            }
        }
    }
}
