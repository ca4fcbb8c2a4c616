import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class ForgetPass implements CommandListener {
	/** parent - Midlet reference */
	private CreditCardManager parent;
	
	/** display - display reference */
	private Display display;
	
	/** answer - String answer of "question" */
	private TextField answer;
	
	/** update, cancel, ok - All are command references */
	private Command update,cancel,ok;
	
	/** quest - ChoiceGroup reference */
	private ChoiceGroup quest;
	
	/** changePass, show - All are form references */
	private Form changePass,show;
	
	/**
	 * question - Secret question
	 */
	public static String[] question={
		"Your Secret ?",
			"Your date of birth ?",
			"Your first school?",
			"Your favorite color?",
			"Your first Teacher?"};
	
	/**
	 * Initialize Midlet reference, get reference of actual display object.
	 * Initialize a Form
	 * Initialize the TextFields, Commands and ChoiceGroup and add them to the Form.
	 * Set the Command Listener.
	 * Set the initial Display.
	 * @param CreditCardManager parent
	 */

	public ForgetPass(CreditCardManager parent){
		this.parent = parent;
		this.display = Display.getDisplay(this.parent);
		this.answer = new TextField("Answer","",20,TextField.ANY);
		this.quest = new ChoiceGroup("Secret Question",ChoiceGroup.POPUP,question,null);
		this.update = new Command("OK",Command.SCREEN,1);
		this.cancel = new Command("Cancel",Command.EXIT,1);
		this.changePass = new Form("Forgot Password");
		this.changePass.append(this.quest);
		this.changePass.append(this.answer);
		this.changePass.addCommand(this.update);
		this.changePass.addCommand(this.cancel);
		this.display.setCurrent(this.changePass);
		this.changePass.setCommandListener(this);
	}
	
	/**
	 * Check database for Security question and answer.
	 * if Question and Answer is Correct, return true
	 * else return false
	 * @return boolean
	 */
	
	public boolean check(){
		String str_q = new PasswordDataBase().readQues();
		String str_a = new PasswordDataBase().readAnswer();
		if(Integer.parseInt(str_q) == this.quest.getSelectedIndex() && this.answer.getString().equals(str_a)){
			return true;
		}
		return false;
	}
	
	public void show(){
		this.show = new Form("Password Manager");
		this.ok = new Command("Ok",Command.SCREEN,1);
		this.show.append("Your Password is \n"+ new PasswordDataBase().readPass());
		this.show.addCommand(this.ok);
		this.show.setCommandListener(this);
		this.display.setCurrent(this.show);
	}  
	
	/**
	 * Handle all the events which can fire in for Form
	 */
	
	public void commandAction(Command c,Displayable d){
		if(c == this.update){
			if(!check()){
				Alert alert = new Alert("Message","Invalid Password ! Try again !",null,null);
				alert.setTimeout(Alert.FOREVER);
				display.setCurrent(alert);
			}else{
				this.show();
			}
		}else if(c == this.cancel){
			parent.disp1();
		}else if(c == this.ok){
			parent.indicate = 0;
			parent.startApp();	
		}
	}
}
