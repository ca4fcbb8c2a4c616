/*
 * Maps setting names to rendering numbers: colour names to RGB triples, and font face, size and
 * style names to the values of the MIDP Font constants. Names must match exactly, including case.
 * An unmatched name returns the previous result, because each result lives in an instance field.
 */
import javax.microedition.lcdui.Display;

public class Displaycolor {
	private CreditCardManager parent;
	
	/** display - display reference */
	private Display display;
	int value[]=new int[3];
	int fval,fsval,fstval;
	/**
	 * Returns the same value array on every call, so an earlier result held by a caller changes
	 * too. For "Default", dm 0 gives 128,128,255 and any other dm gives 0,0,0.
	 */
	public int[] colorsetting(String color,int dm)
	{
		if(color.equals("Default")){
		if(dm==0){
			value[0]=128;
			value[1]=128;
			value[2]=255;
							}
		else	{
			value[0]=0;
			value[1]=0;
			value[2]=0;
				}
		}
		if(color.equals("Black")){
			value[0]=0;
			value[1]=0;
			value[2]=0;
		}
		if(color.equals("Red")){
			value[0]=255;
			value[1]=0;
			value[2]=0;
		}
		if(color.equals("Blue")){

			value[0]=0;
			value[1]=0;
			value[2]=255;
		}
		if(color.equals("Gray")){

			value[0]=128;
			value[1]=128;
			value[2]=128;
		}
		if(color.equals("Green")){

			value[0]=0;
			value[1]=255;
			value[2]=0;
		}
		if(color.equals("Yellow")){

			value[0]=255;
			value[1]=255;
			value[2]=132;
		}
		if(color.equals("Brown")){

			value[0]=128;
			value[1]=64;
			value[2]=0;
		}
		if(color.equals("Pink")){

			value[0]=254;
			value[1]=160;
			value[2]=200;
		}

		return value;
	}
        /**
         * 0, 32 and 64 equal Font.FACE_SYSTEM, FACE_MONOSPACE and FACE_PROPORTIONAL; "Default"
         * maps to the monospace value, and "Proprotional" matches only as spelled.
         */
        public int valuefontface(String fntface)
        {
		if(fntface.equals("Default"))
                {
                 fval=32;
                 }
 		if(fntface.equals("Monospace"))
                {
                  fval=32;
                 }
 		if(fntface.equals("Proprotional"))
                {
                  fval=64;
                 }
		if(fntface.equals("System"))
                {
                  fval=0;
                 }
                 return fval;
        }
	 /**
	  * 0, 8 and 16 equal Font.SIZE_MEDIUM, SIZE_SMALL and SIZE_LARGE; "Default" gives the same
	  * value as "Medium".
	  */
	 public int valuefsize(String fntsize)
        {
		if(fntsize.equals("Default"))
                {
                 fsval=0; 
		} 
		if(fntsize.equals("Large"))
                {
                 fsval=16; 
		} 
		if(fntsize.equals("Medium"))
                {
                 fsval=0; 
		} 
		if(fntsize.equals("Small"))
                {
		fsval=8; 
		} 
                 return fsval;
	}
	 /**
	  * 1, 2 and 4 are the Font.STYLE_BOLD, STYLE_ITALIC and STYLE_UNDERLINED bits and 0 is
	  * STYLE_PLAIN; one name yields a single bit and never a combination.
	  */
	 public int valuefstyle(String fntstyle)
	{
		if(fntstyle.equals("Default"))
                {
                 fstval=0; 
		} 
		if(fntstyle.equals("Bold"))
                {
                 fstval=1; 
		} 
 		if(fntstyle.equals("Italic"))
                {
                 fstval=2; 
		} 
 		if(fntstyle.equals("Plain"))
                {
                 fstval=0; 
		} 
 		if(fntstyle.equals("Underline"))
                {
                 fstval=4; 
		} 
		return fstval;
	
	}
}
