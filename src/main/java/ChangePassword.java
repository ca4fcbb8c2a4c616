/*
 * Builds the Change Password form on the MIDlet's display and prefills the secret question, the
 * answer and the "Don't ask password" box from PasswordDataBase. On Update, check() compares the
 * old password with the stored one and requires the new and confirm fields to match. Only then are
 * the password, question index, answer and flag written back in one array, and the parent is
 * restarted. Cancel sets the parent's indicate to 1 before restarting, so startApp shows the menu
 * list rather than the login form.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class ChangePassword implements CommandListener {

    private CreditCardManager parent;
    private Display display;
    private TextField oldPass, newPass, conformPass, answer;
    private Command update, cancel;
    private ChoiceGroup dont, quest;
    private Form changePass;
    /**
     * The popup is built from this array, so a stored question is the position of an entry here,
     * not its text.
     */
    public static String[] question = { "Your secret?",
                                         "Your date of birth?",
                                         "Your first school?",
                                         "Your favorite color?",
                                         "Your first Teacher?" };

    public ChangePassword(CreditCardManager parent) {
        this.parent = parent;
        display = Display.getDisplay(parent);
        // Each password field holds at most 20 characters and is masked while typing.
        oldPass = new TextField("Old Password", "", 20, TextField.PASSWORD);
        newPass = new TextField("New Password", "", 20, TextField.PASSWORD);
        conformPass = new TextField("Confirm Password", "", 20,
                                    TextField.PASSWORD);
        answer = new TextField("Answer", "", 20, TextField.ANY);
        // A MULTIPLE group with one entry acts as a single checkbox, and index 0 is that box.
        dont = new ChoiceGroup("", Choice.MULTIPLE);
        dont.append("Don't ask password", null);
        quest = new ChoiceGroup("Secret Question", Choice.POPUP, question, null);
        update = new Command("Update", Command.SCREEN, 1);
        cancel = new Command("Cancel", Command.EXIT, 1);
        changePass = new Form("Change Password");
        changePass.append(oldPass);
        changePass.append(newPass);
        changePass.append(conformPass);
        changePass.append(quest);
        changePass.append(answer);
        changePass.append(dont);
        changePass.addCommand(update);
        changePass.addCommand(cancel);
        display.setCurrent(changePass);
        changePass.setCommandListener(this);
        // Prefills the question, answer and flag with the stored ones so that unchanged fields are
        // saved again as they were.
        setData();
    }

    public void setData() {
        PasswordDataBase passDb = new PasswordDataBase();
        String ans = passDb.readAnswer();
        answer.setString(ans);
        // The stored question is parsed as an integer index into the popup, so a non-numeric
        // stored value throws NumberFormatException out of the constructor.
        quest.setSelectedIndex(Integer.parseInt(passDb.readQues()), true);
        // Only the exact string "1" ticks the box, and any other stored value leaves it clear.
        dont.setSelectedIndex(0, passDb.readDont().equals("1"));
    }

    /**
     * Returns true only when the old password equals the stored one and the new and confirm fields
     * are equal. For example, stored "pass", old "pass", new "abc" and confirm "abc" pass. Two
     * empty new fields also pass.
     */
    public boolean check() {
        PasswordDataBase passDb = new PasswordDataBase();
        String pass = passDb.readPass();
        String oldPassString = oldPass.getString();
        String newPassString = newPass.getString();
        String conPassString = conformPass.getString();
        if (pass.equals(oldPassString) && newPassString.equals(conPassString))
            return true;
        return false;
    }

    public void commandAction(Command c, Displayable d) {
        if (c == update) {
            if (!check()) {
                Alert loginErr = new Alert("Message",
                                           "Invalid Password ! Try again! ",
                                           null, null);
                loginErr.setTimeout(Alert.FOREVER);
                // With no next screen given, the alert stays until it is dismissed and then
                // returns to this form, so the typed values are kept for another try.
                display.setCurrent(loginErr);
            }
            else {
                // Fields go in this order: new password, question index, answer, then "1" or "0"
                // for the box.
                String[] passUpdate = new String[4];
                // The confirm text is used, which check() has just made equal to the new password.
                passUpdate[0] = conformPass.getString();
                passUpdate[1] = Integer.toString(quest.getSelectedIndex());
                passUpdate[2] = answer.getString();
                if (dont.isSelected(0)) {
                    passUpdate[3] = "1";
                }
                else {
                    passUpdate[3] = "0";
                }
                PasswordDataBase passDb = new PasswordDataBase();
                passDb.updateDataBase(passUpdate);
                parent.startApp();
            }

        }
        else if (c == cancel) {
            parent.indicate = 1;
            parent.startApp();

        }
    }

}
