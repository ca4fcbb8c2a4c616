/*
 * Manages the card-type names kept in CardTypeDatabase. create() builds the form, reads the stored
 * rows and lists column 1 of each row as an exclusive choice, and each constructor then shows that
 * form. Add stores the typed name and rebuilds the screen as a fresh instance, which reloads the
 * list from the database. Delete saves the chosen position in the static index and opens a
 * confirmation form; Yes removes the row by the id in column 0 and rebuilds. Cancel constructs a
 * Setting with the same parent.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class AddCardType implements CommandListener {

    private Display display;
    private CreditCardManager parent;
    private Form specForm;
    private Form deleteForm;
    private TextField text;
    private ChoiceGroup special;
    private String[] value;
    private String[] value1;
    private Command add, delete, cancel, yes, no;
    private String[][] data;
    private String dat;
    /**
     * When it is zero, a rebuild uses the one-argument constructor; otherwise value1 and key are
     * carried into the new instance.
     */
    public int key;
    /**
     * Shared by all instances because it is static; it is set by Delete and read later by
     * deleteCommand and the Yes branch.
     */
    private static int index;

    public AddCardType(CreditCardManager m) {
        this.parent = m;
        create();
        display.setCurrent(specForm);
    }

    public AddCardType(CreditCardManager m, String[] value1, int k) {
        this.parent = m;
        this.key = k;
        create();
        this.value1 = value1;
        display.setCurrent(specForm);
    }

    public void create() {
        // The parent goes to Display.getDisplay, so it must be the running MIDlet; all later
        // screen changes use this display.
        display = Display.getDisplay(parent);
        text = new TextField("Add a new Card Type:", "", 30, TextField.ANY);
        special = new ChoiceGroup("CardType", ChoiceGroup.EXCLUSIVE);
        specForm = new Form("Add Card Type");
        add = new Command("Add", Command.SCREEN, 1);
        delete = new Command("Delete", Command.SCREEN, 1);
        cancel = new Command("Cancel", Command.EXIT, 1);
        specForm.addCommand(cancel);
        specForm.addCommand(add);
        specForm.addCommand(delete);
        specForm.append(text);
        specForm.append(special);
        specForm.setCommandListener(this);
        try {
            // List position i corresponds to data[i]; Yes depends on both coming from this single
            // read.
            data = new CardTypeDatabase().readDataBase();
            for (int i = 0; i < data.length; i++) {
                special.append(data[i][1], null);
            }
        } catch (Exception error) {
            // When the read or an append throws, Delete is removed; items appended before the
            // failure remain listed.
            specForm.removeCommand(delete);
        }
    }

    public void deleteCommand() {
        deleteForm = new Form("Delete");
        yes = new Command("Yes", Command.SCREEN, 1);
        no = new Command("No", Command.EXIT, 1);
        deleteForm.addCommand(no);
        deleteForm.addCommand(yes);
        // Reads the stored static index, not the current selection.
        deleteForm.append("Are you sure? Do you want to delete " + special.getString(index) + "?");
        deleteForm.setCommandListener(this);
        display.setCurrent(deleteForm);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == add) {
            // The local array shadows the field and becomes the one-element record written by
            // writeCardType.
            String[] value = new String[1];
            value[0] = text.getString();
            if (value[0].equals("")) {
                Alert a1 = new Alert("Information", "Enter the Card Type ", null, AlertType.ERROR);
                a1.setTimeout(Alert.FOREVER);
                display.setCurrent(a1);
            } else {
                // "VISA" is rejected as the default; the comparison is case-sensitive, so "visa"
                // is accepted.
                if (value[0].equals("VISA")) {
                    Alert a1 = new Alert("Information", "It's a default value, Try again !", null, AlertType.ERROR);
                    a1.setTimeout(Alert.FOREVER);
                    display.setCurrent(a1);
                } else {
                    new CardTypeDatabase().writeCardType(value);
                    // Building a new instance reloads the list, so the new entry appears.
                    if (key == 0) {
                        new AddCardType(parent);
                    } else {
                        new AddCardType(parent, value1, key);
                    }
                }
            }
        } else {
            if (c == delete) {
                // Saved before the default check so that the confirmation step can use it.
                index = special.getSelectedIndex();
                if (special.getString(special.getSelectedIndex()).equals("VISA")) {
                    Alert a = new Alert("Message", "Can't delete the default value", null, null);
                    a.setTimeout(Alert.FOREVER);
                    display.setCurrent(a);
                } else {
                    deleteCommand();
                }
            } else {
                if (c == yes) {
                    // The id is column 0 of the row read in create, not the displayed text.
                    int id = Integer.parseInt(data[index][0]);
                    new CardTypeDatabase().deleteDatabase(id);
                    if (key == 0) {
                        new AddCardType(parent);
                    } else {
                        new AddCardType(parent, value1, key);
                    }
                } else {
                    if (c == no) {
                        // No goes back to the current form without reloading.
                        display.setCurrent(specForm);
                    } else {
                        if (c == cancel) {
                            new Setting(parent);
                        }
                    }
                }
            }
        }
    }
}
