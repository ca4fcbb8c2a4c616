/*
 * Composes and sends an email whose body lists the labelled fields of a transaction record, using
 * SMTP settings stored by SMTPSettingRecord. The constructor checks the stored settings and shows
 * either a prompt for missing settings or the compose form. Send runs run() on a new thread, which
 * sends through SmtpClient and shows a result form. Done and Cancel both return to
 * ManageTransaction or ViewByTransaction, chosen by source.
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

public class Senddatat implements CommandListener,Runnable{
    private Display display;
    private CreditCardManager parent;
    private TextField recipient,subject,body;
    private Command sendCommand,exitCommand, doneCommand;
    private String smtpHost,smtpUser,smtpPass;
    private String hostname,address;
    private String  httpHost;
    private boolean smtpAuth = true;
    /**
     * Kept only to hand back to ManageTransaction when source is 12.
     */
    String[] pass;
    int source;
    public Senddatat(CreditCardManager app, String data[],String data1[],int source)
    {
        parent = app;
        this.pass=data;
        this.source=source;
        display = Display.getDisplay(parent);
        String[] data3;
        // Index 0 is the host, 1 the authentication flag, 2 the user, 3 the password and 4 the
        // sender address.
        data3 = new SMTPSettingRecord().readDataBase();
        // User name and password are needed only when Require Authenetication is Yes ("0").
        if(data3[0].equals("")||data3[1].equals("")||(data3[1].equals("0")&&(data3[2].equals("")||data3[3].equals("")))||data3[4].equals(""))
        {
            Alert alert=new Alert("Message","You must enter the SMTP settings!",null,null);
            alert.setTimeout(100000);
            // The settings form is set first, so it shows when the alert ends.
            new SmtpSetting(parent,source);
            display.setCurrent(alert);
        }
        else
        {
            smtpHost=data3[0];
            smtpUser=data3[2];
            smtpPass=data3[3];
            address=data3[4];
            // Only the flag value "0" turns on authenticated login; any other non-empty value
            // sends without login.
            smtpAuth=data3[1].equals("0");
            hostname = "j2me.com";
            httpHost = "192.168.1.1";
            sendCommand = new Command("Send", Command.OK, 1);
            doneCommand = new Command("Done", Command.OK, 1);
            exitCommand = new Command("Cancel", Command.EXIT, 1);
            // The form is built from data1; data is kept only as pass for the way back.
            start(data1);
        }
    }

    protected void start(String[] data)
    {

        // Both fields start with a single space, which is sent as is unless the user edits it.
        recipient = new TextField("To:", " ", 128, TextField.EMAILADDR);
        subject = new TextField("Subject:", " ", 128, TextField.ANY);
        String body1="";
        // Each label pairs with data[i+1], so data[0] is skipped and data needs at least
        // label.length+1 entries; labels equal to "no" are left out. For example, labels {"Amount:
        // ","no"} with data {"x","5","B"} give "Amount: 5\n".
        for(int i=0;i<AddTransaction.label.length;i++)
        {
            if(!AddTransaction.label[i].equals("no"))
                body1=body1+AddTransaction.label[i]+data[i+1]+"\n";
        }
        // MIDP throws IllegalArgumentException if body1 is longer than the 8192-character maximum.
        body=new TextField("Body:", body1, 8192, TextField.ANY);
        Form form = new Form("Send a message");
        form.append(recipient);
        form.append(subject);
        form.append(body);
        form.addCommand(sendCommand);
        form.addCommand(exitCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }


    public void run(){

        Message msg = new Message(address, recipient.getString(),subject.getString());
        msg.addBodyLine(body.getString());
        SmtpClient client = null;
        client = new SmtpClient(hostname);
        Form form;
        try {
            if (smtpAuth) {
                // The login form connects on port 25 with the stored user and password.
                client.open(smtpHost, 25, false, smtpUser, smtpPass);
            } else {
                client.open(smtpHost);

            }
            client.sendMessage(msg);
            form = new Form("Success");
            form.append("Message sent Successfully");
            form.addCommand(doneCommand);
            form.setCommandListener(this);
        } catch (Exception e) {
            form = new Form("Failed");
            form.append("Sorry, Message sending failed");
            form.addCommand(doneCommand);
            form.setCommandListener(this);
        }finally{

            // Closing in finally runs after success or failure; its own exceptions are dropped so
            // the result form is still shown.
            try {
                client.close();

            } catch (Exception e) {
            }
        }
        display.setCurrent(form);
    }


    public void commandAction(Command c,Displayable d)
    {
        if(c==sendCommand)
        {
            try{
                // The send runs on its own thread so the network wait does not block the thread
                // that delivers commands.
                Thread t=new Thread(this);
                t.start();
            }catch(Exception e){}
        }
        else if(c==doneCommand)
        {
            // Done and Cancel lead to the same screen.
            if(source==12)
                new ManageTransaction(parent,pass);
            else
                new ViewByTransaction(parent);
        }
        else if(c==exitCommand)
        {
            if(source==12)
                new ManageTransaction(parent,pass);
            else
                new ViewByTransaction(parent);

        }
    }
}
