/*
 * Turns java.util.Date values into short unpadded display strings, compares two dates by their
 * calendar fields, and converts 12-hour time text that ends in AM, PM, NOON or MID into 24-hour
 * hour text. Each method builds a fresh Calendar in the default time zone, so the fields it reads
 * depend on the device zone. compareDate writes the fields it extracts into the six instance
 * fields, so they are overwritten on every call and shared by anyone using the same instance.
 * whatTimet produces the hour, colon, two-digit minute and suffix layout that the
 * convertTo24HrFormat overloads take apart with indexOf and substring.
 */
import java.util.Date;

public class DateFormat {
	/**
	 * Year, month (1-12) and day of the first date from the latest compareDate call; the d2 fields
	 * hold the same parts of the second date.
	 */
	int d1Year,d1Month,d1Day;
       int d2Year,d2Month,d2Day;

/**
 * Month is 1-based and neither part is padded, so month 3 yields "3" directly followed by the four
 * year digits.
 */
public String Custom(Date dob) {
			java.util.Calendar CAL = java.util.Calendar.
			getInstance();
			CAL.setTime(dob);
			String str_Year = String.valueOf(CAL.get(CAL.YEAR));
			String str_Month = String.valueOf(CAL.get(CAL.MONTH)+1);
			String Datum = str_Month+str_Year;
			return Datum;
	}
/**
 * Compares year, then month, then day, so the time of day is ignored. Mode "G" asks whether date1
 * falls on a later day, "L" an earlier day, and "E" the same day; any other mode returns false.
 * Example: same year and month with days 5 and 9 gives true for "L" and false for "G".
 */
public boolean compareDate(Date Date1,Date Date2,String mode){		
		java.util.Calendar CAL1 = java.util.Calendar.getInstance();
		java.util.Calendar CAL2 = java.util.Calendar.getInstance();
		CAL1.setTime(Date1);
		CAL2.setTime(Date2);
		// Calendar.MONTH counts from 0, hence the +1; the results go into fields, so they stay
		// readable after the call.
		d1Year = CAL1.get(CAL1.YEAR);
		d1Month = CAL1.get(CAL1.MONTH)+1;
		d1Day = CAL1.get(CAL1.DATE);
		
   		d2Year = CAL2.get(CAL2.YEAR); 
		d2Month = CAL2.get(CAL2.MONTH)+1;
		d2Day = CAL2.get(CAL2.DATE);           
  			if (mode.equals("G")){	// date1 greater then date2
     			  if(d1Year > d2Year){
      			         return true;
				}else if(d1Year == d2Year){
  				  // Months are compared only when the years tie, so a later month in an earlier
  				  // year still gives false.
  				  if(d1Month > d2Month){
				       return true;
				     }else if(d1Month == d2Month){
				      if(d1Day > d2Day){
				          return true;
				        }
				        return false;
				      }
				  return false; 	    
				}
			return false; 
			
		 } else if (mode.equals("L")){// date1 less then date2
    		        if(d1Year < d2Year){
                          	return true;
     		          }else if(d1Year == d2Year){
     		            if(d1Month < d2Month){
                                   return true;
                                  }else if(d1Month == d2Month){
                                   if(d1Day < d2Day){
                                    return true;
			                  }
			       		 return false;
                                  }
				  return false;
			     }else {
	       			return false;
			}		
		} else if (mode.equals("E")){     		// date1 equal to date2          			
                         if(d1Year == d2Year){
       	     		  if(d1Month == d2Month){
       		  	   if(d1Day == d2Day){
       		                return true;
       				}		
              			}	
               		   }		
                        return false; 
			}
	return false; 
  }
/**
 * Formats as day/month/year with no padding, e.g. day 5 of month 11 gives "5/11/" followed by the
 * four-digit year.
 */
public String whichDatum(Date dob1)
	{

			java.util.Calendar cal = java.util.Calendar.
			getInstance();
			cal.setTime(dob1);
			String st_Year = String.valueOf(cal.get(cal.YEAR));
			String st_Month = String.valueOf(cal.get(cal.MONTH)+1);
			String st_Day = String.valueOf(cal.get(cal.DATE));
			String st_Datum = st_Day+"/"+st_Month+"/"+st_Year;
				
			 return st_Datum;
	}
/**
 * Day of month as unpadded text in the range 1-31.
 */
public String day(Date dob1)
        {
                        java.util.Calendar cal = java.util.Calendar.
                        getInstance();
                        cal.setTime(dob1);
                        String st_Day = String.valueOf(cal.get(cal.DATE));
                        return st_Day;
        }
/**
 * Month/day, e.g. day 5 of month 11 gives "11/5".
 */
public String whichDatum1(Date dob1)
        {
                        java.util.Calendar cal = java.util.Calendar.
                        getInstance();
                        cal.setTime(dob1);
                        String st_Month = String.valueOf(cal.get(cal.MONTH)+1);
                        String st_Day = String.valueOf(cal.get(cal.DATE));
                        String st_Datum = st_Month+"/"+st_Day;

                         return st_Datum;
        }
/**
 * Day/month, e.g. day 5 of month 11 gives "5/11".
 */
public String whichDatum2(Date dob1)
        {

			java.util.Calendar cal = java.util.Calendar.
			getInstance();
			cal.setTime(dob1);
			String st_Month = String.valueOf(cal.get(cal.MONTH)+1);
			String st_Day = String.valueOf(cal.get(cal.DATE));
			String st_Datum = st_Day+"/"+st_Month;
				
                	 return st_Datum;
        }
public String whichDatum3(Date dob1)
        {

			java.util.Calendar cal = java.util.Calendar.
			getInstance();
			cal.setTime(dob1);
			String st_Year = String.valueOf(cal.get(cal.YEAR));
			String st_Month = String.valueOf(cal.get(cal.MONTH)+1);
			String st_Day = String.valueOf(cal.get(cal.DATE));
			// substring(2,4) keeps the last two digits of a four-digit year; a year with fewer
			// than four digits makes substring throw StringIndexOutOfBoundsException.
			String st_show = st_Year.substring(2,4); 
			String st_Datum = st_Month+"/"+st_Day+"/"+st_show;
				
               		 	 return st_Datum;
        }
/**
 * Same as whichDatum3, but with the day first, e.g. "5/11/" plus two year digits.
 */
public String whichDatum4(Date dob1)
        {

			java.util.Calendar cal = java.util.Calendar.
			getInstance();
			cal.setTime(dob1);
			String st_Year = String.valueOf(cal.get(cal.YEAR));
			String st_Month = String.valueOf(cal.get(cal.MONTH)+1);
			String st_Day = String.valueOf(cal.get(cal.DATE));
			String st_show = st_Year.substring(2,4); 
			String st_Datum = st_Day+"/"+st_Month+"/"+st_show;
				
               		 	 return st_Datum;
        }

/**
 * Maps HOUR_OF_DAY (0-23) to a 1-12 hour with a suffix. Hour 14, minute 5 gives "2:05PM". Hour 0,
 * minute 0 gives "12:00MID". Hour 12, minute 0 becomes 0 and then 12, giving "12:00NOON".
 */
public String whatTimet(Date dob1)
	{
		String st_AMPM= null;
			java.util.Calendar cal = java.util.Calendar.
			getInstance();
			cal.setTime(dob1);
			String st_Hour = String.valueOf(cal.get(cal.HOUR_OF_DAY));
			String st_Minute= String.valueOf(cal.get(cal.MINUTE));
			String st_code = String.valueOf(cal.get(cal.AM_PM));
			// Calendar.AM_PM is 0 before noon and 1 after.
			if(st_code.trim().equals("0")) {
		                st_AMPM = "AM";
			   } else {
				   st_AMPM = "PM";
			}
			
			// Pads single-digit minutes so the result always has two minute digits, which the
			// converters rely on when they cut three characters after the colon.
			if((Integer.parseInt(st_Minute)) < 10){
		              	st_Minute = "0" + st_Minute;
			}
			// Subtracts 12 from hours 12-23; the next check then turns the resulting 0, and the
			// original hour 0, into 12.
			if((Integer.parseInt(st_Hour))>=12){
				st_Hour = Integer.toString(Integer.parseInt(st_Hour)-12);
                        }
			if((Integer.parseInt(st_Hour)) == 0){
		              	st_Hour = "12";
			}
			// Only exactly 12:00 gets the MID or NOON suffix; 0:30 stays "12:30AM".
			if((st_Hour.equals("12") && st_AMPM.equals("AM") && st_Minute.equals("00"))){
				 st_AMPM = "MID";
			}
			if((st_Hour.equals("12") && st_AMPM.equals("PM") && st_Minute.equals("00"))){
				st_AMPM = "NOON";
			
		        }
			
		return st_Hour+":"+st_Minute+st_AMPM;				
			}
 /**
  * Returns false only when "AM" occurs after position 0, so "9:15AM" gives false, while "2:05PM"
  * or text without AM gives true.
  */
 public boolean getAM_PM(String str_tmep)
	 {
            int int_AM = str_tmep.indexOf("AM");
            if(int_AM > 0 )
                 return false;
            else
                return true;
         }

/**
 * Returns the hour in 24-hour form, a colon and the two minute digits; any text beyond those two
 * digits is dropped.
 */
public String convertTo24HrFormat(String str_Temp)
     {	
    	int int_PM =0;
    	// A result above 0 means PM appears after at least the hour digit.
    	int_PM = str_Temp.indexOf("PM");
    	int int_attop = str_Temp.indexOf(":");
    	int int_temp = 0;
    	// PM hours below 12 get 12 added
	 String str_converted = null;
    	 if(int_PM >0){
    	 	try{
		 	// The hour is the text before the colon, e.g. "2:05PM" parses 2, becomes 14 and
		 	// returns "14:05"; "12:30PM" stays "12:30".
		 	int_temp = Integer.parseInt(str_Temp.substring(0,int_PM).
    	 	substring(0,int_attop));
    	 	}
    	 	catch(Exception e){
    	    	// When the hour cannot be parsed, this falls back to the first two characters,
    	    	// then to the first one, each joined to the colon and minutes.
    	    	try{
    	    	       str_converted = Integer.valueOf(str_Temp.substring(0,2)).
    	    		     toString() + str_Temp.substring(int_attop, int_attop+3);
    			 return str_converted;
    	    	}catch(NumberFormatException n){
    	    		 String str_Hour = str_Temp.substring(0,1);
    	    		 String tmp1 = str_Hour + str_Temp.substring(int_attop, int_attop+3);
    	    		 return tmp1;   
    	    	 }
       		}
    	   
    	 if(int_PM > 0 && int_temp < 12 ){
    	 		int_temp = int_temp + 12;
    	      }
    	   str_converted = new Integer(int_temp).toString() + str_Temp.substring(int_attop, int_attop+3);
	   return str_converted;
    	   
    	 } else{ 
                	try{
                	      // The first two characters must both be digits; for "9:15AM", "9:" fails
                	      // and the catch returns "9:15".
                	      int_temp = Integer.parseInt(str_Temp.substring(0,2));
			      int int_noon= str_Temp.indexOf("NOON");
	                      // "12:00NOON" keeps hour 12 and returns "12:00".
	                      if(int_noon>0 && int_temp == 12 ) { 
                              String str_NOON = "12" + str_Temp.substring(int_attop, int_attop+3);
                              return str_NOON;
			            }
			      // Matches only lowercase "mid"; hour 12 without NOON still reaches the next
			      // check, so "12:00MID" and "12:40AM" become "00:00" and "00:40".
			      int int_mid= str_Temp.indexOf("mid");
                              if(int_mid>0 && int_temp == 12 ) {
                              String str_mid = "00" + str_Temp.substring(int_attop, int_attop+3);
                              return str_mid;
                            }
                      if(int_temp == 12){
                              String str_temp = "00" + str_Temp.substring(int_attop, int_attop+3);
                              return str_temp;
                            }
                        else {
                		// Integer.valueOf drops a leading zero, so "07:10AM" returns "7:10".
                		str_converted = Integer.valueOf(str_Temp.substring(0,2)).toString() + str_Temp.substring(int_attop, int_attop+3);
                		return str_converted ;
                    	     }
           	   }catch(NumberFormatException e){
                    	    	 String str_Hour = str_Temp.substring(0,1);
                    	    	 String tmp3 = str_Hour + str_Temp.substring(int_attop, int_attop+3);
                    	 	 return tmp3;   
                    	     }
    	    }
    	}

        /**
         * Returns only the hour: "2:05PM" gives "14", and the PM fallbacks return the first two
         * characters or the first one.
         */
        public String convertTo24HrFormat(String str_Temp, String temp, int flag)
     	{	
    	 String str_converted = null;
    	int int_PM =0;
    	int_PM = str_Temp.indexOf("PM");
    	int int_attop = str_Temp.indexOf(":");
    	int int_temp = 0;
    	// PM hours below 12 get 12 added
    	 if(int_PM >0){
    	 	try{
		  int_temp = Integer.parseInt(str_Temp.substring(0,int_PM).
    	 	 substring(0,int_attop));
    	 	}
    	 	catch(Exception e){
    	    		try{
    			
				str_converted = Integer.valueOf(str_Temp.substring(0,2)).
				toString();
				 return str_converted;
    	    		} catch(NumberFormatException n){
    	    		  String str_Hour = str_Temp.substring(0,1);
    	    		  return str_Hour;   
    	    		}
	       	}
    	   
    	 if(int_PM > 0 && int_temp < 12 ){
    	 		int_temp = int_temp + 12;
    	 	}
    	   str_converted = new Integer(int_temp).toString();
		
	        return str_converted;
    	   
    	 } else{ 
			String str_t;
			 // Hour 12 with NOON returns "12" plus the colon and minutes; any other hour 12
			 // returns "24".
			 String str_Rem="24"; 
			// With flag 1 the offset is 12, otherwise 0; only flag 1 applies it below.
			if(flag == 1) {
			  str_t = new String("12");
			} else {
			  str_t = new String("0");
			}
                	try{
                	      int_temp = Integer.parseInt(str_Temp.substring(0,2));
			      int int_noon = str_Temp.indexOf("NOON");
                             if(int_noon > 0 && int_temp == 12 ) { 
                               String str_NOON = "12" + str_Temp.substring(int_attop, int_attop+3);
                               return str_NOON;
			     }
			      int int_mid = str_Temp.indexOf("mid");
                               if(int_mid > 0 && int_temp == 12 ) {
                               return str_Rem ;  // for 12.00 mid night  
                                }

                             if(int_temp == 12){
                               return str_Rem;
			        }
                              else {
                		// For a two-digit hour other than 12, flag 1 returns 12 + hour + 2, so
                		// "10:20AM" gives "24"; any other flag returns the two characters
                		// unchanged, "10".
                		String str_Tem = str_Temp.substring(0,2).toString();
				if(flag == 1 ) {
                		String str_Tem2 =
				Integer.toString(Integer.parseInt(str_t)
				+Integer.parseInt(str_Tem)
				+Integer.parseInt("2"));
				return str_Tem2 ;
				}
				else {
				return str_Tem ;
				}
           	   }
		}catch(NumberFormatException e){
                    	    	 // For a single-digit hour, flag 1 gives 12 + 9 + 2 = "23" for
                    	    	 // "9:15AM"; otherwise it returns "9".
                    	    	 String str_Hour = str_Temp.substring(0,1).toString();
				if(flag == 1 ) {
                    	    	   String str_Hour2 =
				   Integer.toString(Integer.parseInt(str_t)
				   +Integer.parseInt(str_Hour)
				   +Integer.parseInt("2"));
                    	 	   return str_Hour2;
				}
				else {
					return str_Hour ;
				}
		   }
           }
				
	}
}
