/*
 * Composes an email describing one card together with its transactions, statements and payments,
 * then sends it over SMTP. The constructor reads the stored SMTP record and checks it. If the
 * record is incomplete, it shows an alert over the settings form; otherwise it calls start. start
 * builds the body text, formatting date columns through Datedisp, and shows the compose form. Send
 * runs run on a new thread, which opens the SMTP session, sends the message and shows a result
 * form. Done and Cancel both return to ManageCredit.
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

public class Senddata implements CommandListener, Runnable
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

    /**
     * Field initializers run before the constructor body. This code ("0" to "3") chooses the
     * DateFormat method that Datedisp uses.
     */
    String date=new Daterecord().readDataBase();

    public Senddata(CreditCardManager parent,String[] data) {
        this.parent = parent;
    	this.display = Display.getDisplay(parent);
        
        // Record slots used: 0 host, 1 authentication flag, 2 user, 3 password, 4 sender. Host,
        // flag and sender must be non-empty. User and password are also required unless the flag
        // is "1". For example, flag "1" with an empty user passes, and smtpAuth becomes false.
        String[] smtprecord=new SMTPSettingRecord().readDataBase();
        // User name and password are needed only when Require Authenetication is Yes ("0").
        if(!smtprecord[0].equals("")&&!smtprecord[1].equals("")&&(smtprecord[1].equals("1")||(!smtprecord[2].equals("")&&!smtprecord[3].equals("")))&&!smtprecord[4].equals("")){
        this.smtpHost =smtprecord[0]; // SMTP server
        this.smtpUser =smtprecord[2]; // SMTP username
        this.smtpPass =smtprecord[3]; // SMTP password
        this.address =smtprecord[4]; // sender address
        this.smtpAuth =smtprecord[1].equals("0");

        this.hostname = "j2me.com";
        this.httpHost = "192.168.1.1";
    	this.sendCommand  = new Command("Send", Command.SCREEN, 1);
        this.doneCommand  = new Command("Done", Command.SCREEN, 1);
        
        this.exitCommand   = new Command("Cancel", Command.EXIT, 1);
        // start is called only after the commands exist, because it adds sendCommand and
        // exitCommand to its form.
        start(data);
    }else{
     Alert a=new Alert("Message","You must enter the SMTP settings!",null,null);
     // The timeout is 100,000 ms, which is 100 seconds.
     a.setTimeout(100000);
     // The settings form is set first, so it shows when the alert ends.
     new SmtpSetting(this.parent,1);
     display.setCurrent(a);
    }
    }

    /**
     * Parses date1 as milliseconds and formats it with the method chosen by the stored date code.
     * If the code is not "0" to "3", or parsing fails, the input is returned unchanged.
     */
    public String Datedisp(String date1){

        try {
        if(this.date.equals("0")){
            date1 = new DateFormat().whichDatum1(new java.util.Date(Long.parseLong(date1)));
        }
        else if(this.date.equals("1")){

                date1=new DateFormat().whichDatum2(new java.util.Date(Long.parseLong(date1)));

            }
           
        else if(this.date.equals("2")){
                date1=new DateFormat().whichDatum3(new java.util.Date(Long.parseLong(date1)));

            }
        else if(this.date.equals("3")){
                date1=new DateFormat().whichDatum4(new java.util.Date(Long.parseLong(date1)));

            }
        } catch (Exception e) {
        }
    return date1;
    }

    
    protected void start(String[] data) {


        
        // Both fields start as a single space, not empty.
        recipient  = new TextField("To:", " ", 128, TextField.EMAILADDR);
        subject    = new TextField("Subject:", " ", 128, TextField.ANY);
         String value="";
         
        // data[0] holds the card id. Label i pairs with data[i+1], and labels equal to "No" are
        // skipped. Entries 7 and 8 are reformatted as dates before they are appended.
        for(int i=0;i<AddCredit.label.length;i++){
         if(!AddCredit.label[i].equals("No")){
          if(i==7 || i==8){
            data[i+1]=Datedisp(data[i+1]);
          }
          
          value=value+AddCredit.label[i]+ data[i+1]+"\n";
         }
        }
        // The card id parsed from data[0] selects the rows. In each row, label j pairs with column
        // j+1.
        String[][] data1=new TransactionDatabase(Integer.parseInt(data[0]),8).readDatabase();
       for(int i=0;i<data1.length;i++){
         for(int j=0;j<AddTransaction.label.length;j++){
           
         if(!AddTransaction.label[j].equals("no")){
          if(j==1){
            data1[i][j+1]=Datedisp(data1[i][j+1]);
          }
          
          value=value+AddTransaction.label[j]+ data1[i][j+1]+"\n";
         }
        }
       }

        // Statement rows follow the same label-to-column offset. Label positions 0 and 4 are date
        // columns.
        String[][] data2=new StatementDatabase(Integer.parseInt(data[0]),6).readDatabase();
       for(int i=0;i<data2.length;i++){
         for(int j=0;j<AddStatement.label.length;j++){

         if(!AddStatement.label[j].equals("no")){
          if(j==0 || j==4){
            data2[i][j+1]=Datedisp(data2[i][j+1]);
          }

          value=value+AddStatement.label[j]+ data2[i][j+1]+"\n";
         }
        }
       }

        // In payment rows only label position 0 is formatted as a date.
        String[][] data3=new PaymentDatabase(Integer.parseInt(data[0]),7).readDatabase();
       for(int i=0;i<data3.length;i++){
         for(int j=0;j<AddPayment.label.length;j++){

         if(!AddPayment.label[j].equals("no")){
          if(j==0){
            data3[i][j+1]=Datedisp(data3[i][j+1]);
          }

          value=value+AddPayment.label[j]+ data3[i][j+1]+"\n";
         }
        }
       }


        // A card with many records makes a body longer than 8192 characters; the field takes it whole.
        body       = new TextField("Body:",value, Math.max(8192, value.length()), TextField.ANY);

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
     * Runs on the thread started in commandAction, so the socket work does not block the thread
     * that delivers commands.
     */
    public void run() {
        // The sender is the stored address. The whole body, newlines included, is added as one
        // body line.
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
            // Closing happens on both the success and failure paths. Errors from close are ignored
            // so that a result form is still shown.
            try { smtp.close(); } catch (Exception e) {  }
        }

        // The form is shown only after the connection is closed.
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
    		new ManageCredit(parent);
    	}
        else if (cmd == exitCommand) {
        	new ManageCredit(parent);
        }
    }

   
}
