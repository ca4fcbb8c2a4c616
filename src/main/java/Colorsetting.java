/*
 * Shows a Display Settings form with five popups for two colours and the font face, size and
 * style. Each popup is preselected from the stored colour record by matching its label text. Ok
 * reads the chosen labels, writes them through colorrecord and returns to a new Setting screen.
 * Cancel returns to Setting without saving.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Colorsetting implements CommandListener {
    private CreditCardManager parent;
    private Display display;
    private Command cancel, ok;
    private Form form;
    /**
     * Stored settings are these label strings themselves, so renaming an entry stops old records
     * from matching it.
     */
    private String[] color =
            { "Default", "Black", "Red", "Blue", "Gray", "Green",
                              "Yellow", "Brown", "Pink" };
    private String[] face =
            { "Default", "Monospace", "Proprotional", "System" };
    private String[] size = { "Default", "Large", "Medium", "Small" };
    private String[] style =
            { "Default", "Bold", "Italic", "Plain", "Underline" };
    private ChoiceGroup fore, back, fontf, fontsz, fontst;

    public Colorsetting(CreditCardManager parent) {
	this.parent = parent;
	display = Display.getDisplay(parent);
	create();
	display.setCurrent(form);

    }

    public void create() {
	int i;
	form =new Form("Display Settings");
		               fore =
		            		   new ChoiceGroup("BackGround", Choice.POPUP, color,
						   null);
		               back =
		            		   new ChoiceGroup("ForeGround", Choice.POPUP, color,
						   null);
		               fontf =
		            		   new ChoiceGroup("Font Face", Choice.POPUP, face,
						   null);
		               fontsz =
		            		   new ChoiceGroup("Font Size", Choice.POPUP, size,
						   null);
		               fontst =
		            		   new ChoiceGroup("Font Style", Choice.POPUP,
						   style, null);

		               cancel = new Command("Cancel", Command.CANCEL, 1);
		               ok = new Command("Ok", Command.SCREEN, 1);

		               form.append(fore);
		      		 form.append(back);
		      		 form.append(fontf);
		      		 form.append(fontsz);
		      		 form.append(fontst);

		      		 form.addCommand(cancel);
		      		 form.addCommand(ok);
		      		 form.setCommandListener(this);
	// Colordata is filled here, before the loops below read row 0, column k for the k-th popup.
	Colordata = new colorrecord().readDataBase();

	// Each loop selects the entry whose label equals the stored text, for example "Blue" selects
	// index 3. If nothing matches, the popup keeps its first entry selected.
	for (i = 0; i < fore.size(); i++) {
	    if (fore.getString(i).equals(Colordata[0][0])) {
		fore.setSelectedIndex(i, true);
		break;
	    }
	}

	for (i = 0; i < back.size(); i++) {
	    if (back.getString(i).equals(Colordata[0][1])) {
		back.setSelectedIndex(i, true);
		break;
	    }
	}
	for (i = 0; i < fontf.size(); i++) {
	    if (fontf.getString(i).equals(Colordata[0][2])) {
		fontf.setSelectedIndex(i, true);
		break;
	    }
	}

	for (i = 0; i < fontsz.size(); i++) {
	    if (fontsz.getString(i).equals(Colordata[0][3])) {
		fontsz.setSelectedIndex(i, true);
		break;
	    }
	}
	for (i = 0; i < fontst.size(); i++) {
	    if (fontst.getString(i).equals(Colordata[0][4]) ) {
		fontst.setSelectedIndex(i, true);
		break;
	    }
	}
    }

    /**
     * Returns labels rather than indexes, in the same column order that create() reads them back.
     */
    private String[] getdata() {
	String[] set = new String[6];
	set[0] = fore.getString(fore.getSelectedIndex());
	set[1] = back.getString(back.getSelectedIndex());
	set[2] = fontf.getString(fontf.getSelectedIndex());
	set[3] = fontsz.getString(fontsz.getSelectedIndex());
	set[4] = fontst.getString(fontst.getSelectedIndex());

	return set;
    }

    /**
     * Holds the colour record read in create(). Only row 0 is used.
     */
    String Colordata[][];

    public void commandAction(Command c, Displayable d) {
	if (c == cancel) {
	    // Each return builds a fresh Setting screen for the parent.
	    new Setting(parent);
	}
	if (c == ok) {
	    String[] set = getdata();
	    colorrecord db= new colorrecord();
	    db.writeDatabase(set);
	    new Setting(parent);
	}
    }

}
