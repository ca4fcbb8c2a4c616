/*
 * Emails the fields of a single payment record over SMTP, using the same settings check and send
 * thread as the card report. The constructor keeps pass and source for later navigation. It
 * validates the stored SMTP record, then either calls start or shows an alert over the settings
 * form, passing source on to that form. start builds the body from payment labels. run sends the
 * message and shows a result form. Done and Cancel both return to ManagePayment with pass when
 * source is 14, and to ViewByPayment otherwise.
 */
import de.trantor.mail.Message;
import de.trantor.mail.SmtpClient;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class Senddatap implements CommandListener, Runnable
{
    private Display display;
    private CreditCardManager parent ;

    private TextField recipient;
    private TextField subject;
    private TextField body;
    private Command sendCommand;
    private Command doneCommand;
    private Command exitCommand;
    private String smtpHost;
    private String smtpUser;
    private String smtpPass;
    private String hostname;
    private String address;
    private String httpHost;

    private boolean smtpAuth = true;
    String[] pass;
    int source;

  

    public Senddatap(CreditCardManager parent,String[] pass,String[] data, int source) {
        this.parent = parent;
        this.pass=pass;
        this.source=source;
    	this.display = Display.getDisplay(parent);

        String[] smtprecord=new SMTPSettingRecord().readDataBase();
        // User name and password are needed only when Require Authenetication is Yes ("0").
        if(!smtprecord[0].equals("")&&!smtprecord[1].equals("")&&(smtprecord[1].equals("1")||(!smtprecord[2].equals("")&&!smtprecord[3].equals("")))&&!smtprecord[4].equals("")){
        this.smtpHost =smtprecord[0]; // SMTP server
        this.smtpUser =smtprecord[2]; // SMTP username
        this.smtpPass =smtprecord[3]; // SMTP password
        this.address =smtprecord[4]; // sender address
        // Flag "0" turns on the login with user and password. Any other accepted value, in
        // practice "1", sends without logging in.
        this.smtpAuth =smtprecord[1].equals("0");

        this.hostname = "j2me.com";
        this.httpHost = "192.168.1.1";
    	this.sendCommand  = new Command("Send", Command.SCREEN, 1);

        this.doneCommand  = new Command("Done", Command.SCREEN, 1);

        this.exitCommand   = new Command("Cancel", Command.EXIT, 1);
        start(data);
    }else{
     Alert a=new Alert("Message","You must enter the SMTP settings!",null,null);
     // The alert stays for 100,000 ms, which is 100 seconds, before the settings form underneath
     // shows.
     a.setTimeout(100000);
     // The settings form is set first, so it shows when the alert ends.
     new SmtpSetting(this.parent,this.source);
     display.setCurrent(a);
    }
    }


    protected void start(String[] data) {



        recipient  = new TextField("To:", " ", 128, TextField.EMAILADDR);
        subject    = new TextField("Subject:", " ", 128, TextField.ANY);
         String value="";

        // Label i pairs with data[i+1], and data[0] is not included in the body. Labels equal to
        // "no" are left out.
        for(int i=0;i<AddPayment.label.length;i++){
         if(!AddPayment.label[i].equals("no")){

          value=value+AddPayment.label[i]+ data[i+1]+"\n";
         }
        }
        
        // The maximum size is fixed at 8192. A MIDP TextField constructor throws
        // IllegalArgumentException if the initial text is longer than its maximum size.
        body       = new TextField("Body:",value, 8192, TextField.ANY);

        Form form = new Form("Send a message");
    	form.append(recipient);
    	form.append(subject);
        	form.append(body);
        
        	form.addCommand(sendCommand);

        	form.addCommand(exitCommand);

        	form.setCommandListener(this);
        	display.setCurrent(form);
    }

    /**
     * Runs on its own thread, started from the Send command.
     */
    public void run() {
        Message message_obj = new Message(address, recipient.getString(), subject.getString());
        message_obj.addBodyLine(body.getString());

        Form form;
        SmtpClient smtp = new SmtpClient(hostname);

        try {
            if (smtpAuth == true) {
                // Log in with the stored username and password
                smtp.open(smtpHost, 25, false, smtpUser, smtpPass);
            }
            else {
                smtp.open(smtpHost);
            }

            smtp.sendMessage(message_obj);

            form = new Form("Success");
            form.append("Message sent successfully");
               form.addCommand(doneCommand);
               form.setCommandListener(this);
        }
        catch (Exception e) {
            form = new Form("Failed");
            form.append("Sorry, Message sending failed");
            form.addCommand(doneCommand);
               form.setCommandListener(this);
        }
        finally {
            // Runs after both the success and failure branches, so the session is closed before
            // the result form appears.
            try { smtp.close(); } catch (Exception e) {  }
        }

        display.setCurrent(form);

    }

    public void commandAction(Command cmd, Displayable d) {
        if (cmd == sendCommand) {
            try {
               new Thread(this).start();
            } catch (Exception e) {

            }
        }
        else if (cmd == doneCommand) {

            // Source 14 returns to ManagePayment with the stored pass. Any other value goes to
            // ViewByPayment.
            if(source==14){
               new ManagePayment(parent, pass);

            }
            else{
                 new ViewByPayment(parent);

                }
    	}
        else if (cmd == exitCommand) {
            // Cancel uses the same routing as Done.
            if(source==14){
               new ManagePayment(parent,pass);

            }
            else{
                 new ViewByPayment(parent);

                }
        }
    }


}
