/*
 * Keeps card transactions in the record store "cc_transact_DB"; each record is a run of UTF
 * strings written by DataOutputStream. Each method opens the store, does one job and closes it.
 * The readers return rows whose column 0 is the record id and columns 1 to 9 the first nine stored
 * strings. The (hid,id) constructor makes recordcount, readDatabase, ascending and descending
 * enumerate through a Filter, and the no-argument form makes them see all records. The String form
 * only sets the filter readTypeDatabase uses. Exceptions are swallowed, so failures show up as
 * null arrays, zero counts or unchanged records.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class TransactionDatabase
{
     private RecordStore recordstore = null;
     private RecordEnumeration recordEnumeration = null;
     /**
      * Orderings used by ascending and descending respectively.
      */
     Comparator cmp=new Comparator(true);
     Comparatordec cmpd=new Comparatordec(true);
     String creditdb="cc_transact_DB";
     Filter filter;
     TypeFilter typeFilter;
     boolean filtering;
			
    public TransactionDatabase()
    {
      filtering=false;
    }
    
    public TransactionDatabase(int hid,int id)
    {
      filter=new Filter(hid,id);
      filtering=true;
    }
    
    /**
     * typeFilter is used only by readTypeDatabase.
     */
    public TransactionDatabase(String id)
    {
      typeFilter=new TypeFilter(id);
    }
    
    
    /**
     * Creates the store if absent; if opening fails, recordstore keeps its old value and the
     * caller's next store call throws inside its own try.
     */
    public void openDatabase(String dbname)
    {
      try
      {
     		 recordstore = RecordStore.openRecordStore(dbname, true);
      } 
      catch(Exception e)
      {}
    }
    
    
    
    public void closeDataBase() 
    {
      try
      {
        recordstore.closeRecordStore();
      } 
      catch(Exception e)
      {
      }
    }
    
    /**
     * Returns 0 when the store cannot be enumerated.
     */
    public int recordcount()
    {
     openDatabase(creditdb);
     int recordcount=0;
     try
      {
        if(filtering)
        {
          recordEnumeration =
          recordstore.enumerateRecords(filter, null,false);
        }
        else
        {
          recordEnumeration = recordstore.enumerateRecords(null,null,false);
        }
        recordcount=recordEnumeration.numRecords();
      } 
      catch (Exception error)
      {
      
      }
     closeDataBase();
     return recordcount;
    }
    
    /**
     * Values are trimmed before storing and always appended as a new record. The readDatabase
     * result is discarded. Returns false when the record could not be added.
     */
    public boolean writeDatabase(String data[])
    {
      boolean saved=false;
      openDatabase(creditdb);
      try
      {
       	ByteArrayOutputStream bstream = new ByteArrayOutputStream();
        DataOutputStream ostream = new DataOutputStream(bstream);
        for(int i=0; i<data.length; i++)
        ostream.writeUTF(data[i].trim());
        ostream.flush();
        byte[] rec = bstream.toByteArray();
        recordstore.addRecord(rec,0,rec.length);
        saved=true;
        bstream.reset();
        bstream.close();
        ostream.close();
     } 
     catch (Exception e) 
     {
     
     }
     closeDataBase();
     readDatabase();
     return saved;
   }
 
    
    public String[][] readDatabase()   
    {
      int count=0;
      String data[][]=null;
      openDatabase(creditdb);
      try
      {
        if(filtering)
        {
          recordEnumeration =   recordstore.enumerateRecords(filter, null,false);
        }
      	else
        {
        	recordEnumeration =   recordstore.enumerateRecords(null,null,false);
        }
        // Rows are allocated from the count before reading, so if a read fails midway the
        // unreached rows hold null strings.
        data=new String[recordEnumeration.numRecords()][10];       

        // One 900-byte buffer serves every record; the stream wraps the array itself, so each
        // getRecord fill is visible to it, and a record that does not fit makes getRecord throw.
        byte[] invoice = new byte[900];
        ByteArrayInputStream byteInput = new ByteArrayInputStream(invoice);
        DataInputStream dataInput = new DataInputStream(byteInput);
       	
        while (recordEnumeration.hasNextElement()) 
        {     
          int i=recordEnumeration.nextRecordId();
			    data[count][0]=Integer.toString(i);
      	  recordstore.getRecord(i,invoice,0);  
          for(int j=1;j<10;j++)
		      {
			     data[count][j]=dataInput.readUTF();
		      }
          count++;
          // reset returns to offset 0, the initial mark, so the next record is parsed from the
          // buffer start rather than after this record's bytes.
          byteInput.reset();
      	}	
       byteInput.close();
       dataInput.close();
     }
     catch(Exception e)
     {
     }  
     closeDataBase();  
     return data;
	}  
	public String[][] readTypeDatabase()   
  {
    int count=0;
    String data[][]=null;
    openDatabase(creditdb);
    try
    {
      // If the String constructor was not used, typeFilter is null here and every record is
      // enumerated.
      recordEnumeration =   recordstore.enumerateRecords(typeFilter, null,false);
      data=new String[recordEnumeration.numRecords()][10];       
      byte[] invoice = new byte[900];
      ByteArrayInputStream byteInput = new ByteArrayInputStream(invoice);
      DataInputStream dataInput = new DataInputStream(byteInput);
       	
      while (recordEnumeration.hasNextElement()) 
      {     
          int i=recordEnumeration.nextRecordId();
			    data[count][0]=Integer.toString(i);
      	  recordstore.getRecord(i,invoice,0);  
          for(int j=1;j<10;j++)
		      {
			     data[count][j]=dataInput.readUTF();
		      }
          count++;
          byteInput.reset();
      	}	
      byteInput.close();
      dataInput.close();
    }
    catch(Exception e)
    {
    }  
     closeDataBase();  
     return data;
	}  
	
	public String[][] ascending()
 	{
   	int count=0;
    String data[][]=null;
    openDatabase(creditdb);
    try
    {
      if(filtering)
      {
        recordEnumeration = recordstore.enumerateRecords(filter,cmp,false);
      }
      else
      {
        recordEnumeration = recordstore.enumerateRecords(null,cmp,false);
      }	
      data=new String[recordEnumeration.numRecords()][10];     	
      byte[] invoice = new byte[900];
      ByteArrayInputStream byteInput = new ByteArrayInputStream(invoice);
      DataInputStream dataInput = new DataInputStream(byteInput);
       	
      while (recordEnumeration.hasNextElement()) 
      {     
          int i=recordEnumeration.nextRecordId();
			    data[count][0]=Integer.toString(i);
      	  recordstore.getRecord(i,invoice,0);  
          for(int j=1;j<10;j++)
		      {
			     data[count][j]=dataInput.readUTF();
		    	}
          count++;
          byteInput.reset();
      	} 	
      byteInput.close();
      dataInput.close();
     }
     catch(Exception e)
     {
     }
     closeDataBase();    
     return data;
 	}
 
 	public String[][] descending()
	{
 	  int count=0;
    String data[][]=null;

    openDatabase(creditdb);
    try
    {
      if(filtering)
      {
        recordEnumeration = recordstore.enumerateRecords(filter,cmpd,false);
      }
      else
      {
        recordEnumeration = recordstore.enumerateRecords(null,cmpd,false);
      }
      data=new String[recordEnumeration.numRecords()][10];   
      byte[] invoice = new byte[900];
      ByteArrayInputStream byteInput = new ByteArrayInputStream(invoice);
      DataInputStream dataInput = new DataInputStream(byteInput);
     	
      while (recordEnumeration.hasNextElement()) 
      {     
        int i=recordEnumeration.nextRecordId();
		    data[count][0]=Integer.toString(i);
      	recordstore.getRecord(i,invoice,0);  
        for(int j=1;j<10;j++)
		    {
		    	data[count][j]=dataInput.readUTF();
		    }
          count++;
          byteInput.reset();
      } 	
      byteInput.close();
      dataInput.close();
    }
    catch(Exception e)
    {
    }
    closeDataBase();    
    return data;
	}
	/**
	 * Replaces record id with the fields as given, untrimmed unlike writeDatabase; an unknown id
	 * leaves the store unchanged.
	 */
	public void updateDatabase(String value[],int id)  
  {
  	openDatabase(creditdb);
    try
    {
      byte[] data;
   
      ByteArrayOutputStream bstream = new ByteArrayOutputStream();
      DataOutputStream ostream = new DataOutputStream(bstream);
      for(int i=0;i<value.length;i++)
        ostream.writeUTF(value[i]);
      ostream.flush();
      data = bstream.toByteArray();
      recordstore.setRecord(id,data,0,data.length);
      bstream.reset();
      bstream.close();
      ostream.close();
    } 
    catch (Exception e) 
    {
      
    }  
    closeDataBase();  
  }   
	/**
	 * An unknown id is ignored.
	 */
	public void deleteDatabase(int id)
	{
	  openDatabase(creditdb);
    try
    {
      recordstore.deleteRecord(id); 
    }
    catch (Exception e)
    {

    } 
    closeDataBase();  
	}
 /**
  * Deletes every record the filter passes. The month argument is not used. recordcount opens and
  * closes the same store, and one close ends every open of it, so the count is taken first.
  */
 public void deleteDatabase1(String month)
	{
	 int count=recordcount();
	 openDatabase(creditdb);
                             
   try 
   {

		// With a null filter, as after the no-argument or String constructor, every record is
		// enumerated and deleted. The enumeration is not kept updated, so deleting while walking
		// it leaves its ids intact.
		if(count==0)
		{
		}
   	else
 		{
 			
   	 	recordEnumeration = recordstore.enumerateRecords(filter,null,false);
   	 		
 			while (recordEnumeration.hasNextElement()) 
 			{  
 		  int i=recordEnumeration.nextRecordId();
 			recordstore.deleteRecord(i);
 			}
 		}     
    }
    catch (Exception e)
    {

    }  
    closeDataBase();  
	}
 	/**
 	 * Scans the whole store, ignoring filter, for records whose date field lies between the two
 	 * millisecond bounds inclusive; if date1 is later than date2, only exact matches to a bound
 	 * qualify.
 	 */
 	public String[][] searchdate(String date1,String date2)
	{
	  
   	Date d1=(new Date(Long.parseLong(date1)));
   	Date d2=(new Date(Long.parseLong(date2)));
   
   	Calendar cal1 = Calendar.getInstance();
   	Calendar cal2 = Calendar.getInstance();
   	cal1.setTime(d1);
		cal2.setTime(d2);
		
   	int count=0;
    String data[][]=null;
    int j=0;
   
  	openDatabase(creditdb);
    try
    {	
			recordEnumeration = recordstore.enumerateRecords(null,null,false);
			String data2[][]=new String[recordEnumeration.numRecords()][10];	
	
    	byte[] invoice = new byte[900];
    	ByteArrayInputStream byteInput = new ByteArrayInputStream(invoice);
    	DataInputStream dataInput = new DataInputStream(byteInput);
     	
    	while (recordEnumeration.hasNextElement()) 
    	{     
        int i=recordEnumeration.nextRecordId();
		  	data2[count][0]=Integer.toString(i);
      	recordstore.getRecord(i,invoice,0); 
      	// Only field 1 and the date are read first; a record outside the range is skipped by the
      	// reset without reading its other fields.
      	data2[count][1]=dataInput.readUTF(); 
      	data2[count][2]=dataInput.readUTF(); 
			
				String date=data2[count][2];
				Date date3=(new Date(Long.parseLong(date)));
		 		Calendar cal3 = Calendar.getInstance();
   			cal3.setTime(date3);
    
    
   			if(cal3.equals(cal1) || cal3.equals(cal2) || (cal3.after(cal1) && cal3.before(cal2)))
   			{
   				
				// compact matching records to the front, keeping their record id
				data2[j][0]=data2[count][0];
				// j never exceeds count, so row j only overwrites a row already handled; if record
				// 0 misses and record 1 matches, record 1 lands in row 0.
				for(int k=1;k<10;k++)
		    {
		    	if(k==1)
		    	{
		    		data2[j][k]=data2[count][1];
		    	}
		    	else if(k==2)
		    	{
		    		data2[j][k]=data2[count][2];
		    	}
		    	else
		    	data2[j][k]=dataInput.readUTF();
		    }
		      
 				j++;
		      	
  			}  
  			count++;     						
    		byteInput.reset();
      }
   
      
    // Trims the result to the j matching rows.
    data=new String[j][10];           
    for(int k=0;k<j;k++)
    data[k]=data2[k];
    			
    byteInput.close();
    dataInput.close();
    }
    catch(Exception e)
    {
    }
    closeDataBase();    
    return data;
		
	}
	/**
	 * Keeps records whose date, formatted by DateFormat.Custom, equals name; rows are built at
	 * index j, so a non-matching record is overwritten by the next one.
	 */
	public String[][] readMonth(String name)   
  {
	  
    String data[][]=null;
    int j=0;
    openDatabase(creditdb);
    try
    {
    	recordEnumeration =   recordstore.enumerateRecords(null,null,false);
      String data2[][]=new String[recordEnumeration.numRecords()][10];	

      byte[] invoice = new byte[900];
      ByteArrayInputStream byteInput = new ByteArrayInputStream(invoice);
      DataInputStream dataInput = new DataInputStream(byteInput);
	
 		  while(recordEnumeration.hasNextElement()) 
      {    
			  int i=recordEnumeration.nextRecordId();
		    data2[j][0]=Integer.toString(i);
      		recordstore.getRecord(i,invoice,0);  
        	data2[j][1]=dataInput.readUTF();
		    data2[j][2]=dataInput.readUTF();
				 String date=data2[j][2];
				
				if(new DateFormat().Custom(new Date(Long.parseLong(date))).equals(name))
   			{
					for(int k=3;k<data2[j].length;k++)
					{
						data2[j][k]=dataInput.readUTF();
					}
     			j++;
	      }  
    		byteInput.reset();
      }
                    	
   data=new String[j][10] ;      
             
   for(int k=0;k<j;k++)
   data[k]=data2[k];
                    
    byteInput.close();
    dataInput.close();
	  }
    catch(Exception e)
    {
    }
    closeDataBase();    
    return data;
	}	
	
	/**
	 * The first id is taken before the loop and the last is deleted after it. For ids 1, 2, 3 the
	 * loop deletes 1 and 2, then 3 once hasNextElement is false. On an empty store the first
	 * nextRecordId throws and nothing is deleted.
	 */
	public void deleteallDatabase()
	{
  	try
  	{

			openDatabase(creditdb);

  		recordEnumeration = recordstore.enumerateRecords(null,null,false);

			int i=recordEnumeration.nextRecordId();
  		while (recordEnumeration.hasNextElement()) 
  		{  
  		recordstore.deleteRecord(i);
  		i=recordEnumeration.nextRecordId();
  		}  
  		recordstore.deleteRecord(i);

  	}
  	catch(Exception e)
  	{}
  	closeDataBase();
	}
}
