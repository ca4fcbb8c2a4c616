/*
 * Keeps card rows in one MIDP record store and offers adding, updating, deleting and several read
 * views over them. Each operation goes through openDatabase, works on the shared recordstore and
 * recordEnumeration fields, then calls closeDataBase. The readers share one pattern. They
 * enumerate record ids and copy each record into a 900-byte buffer wrapped by a DataInputStream.
 * They read the strings back in the order writeDatabase wrote them, then rewind the stream with
 * reset before the next record. The day and month views move matching rows to the front of a
 * working array and return only those.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Stores card records in the record store "cc_addcredit_DB". Each public method opens the store
 * and closes it again before returning, and every error is swallowed; writeDatabase returns false
 * when its record could not be added. A record is a sequence of writeUTF strings. Read methods
 * return rows with the record id in column 0 and the stored strings after it.
 */
public class AddDatabase {
	/**
	 * Set by openDatabase and used by the other methods. If an open fails it keeps its earlier
	 * value, so the following calls throw inside their own try blocks and return their defaults.
	 */
	private RecordStore recordstore = null;
	/**
	 * Shared by the read and delete methods; each of them replaces it with a fresh enumeration
	 * before use.
	 */
	private RecordEnumeration recordEnumeration=null;
	/**
	 * Passed as the record comparator to enumerateRecords in ascending; cmpd plays the same part
	 * in descending.
	 */
	Comparator cmp=new Comparator();
	Comparatordec cmpd=new Comparatordec();
	String creditdb="cc_addcredit_DB";
	
	
	//to open the Database, creating it if it does not exist
	public void openDatabase(String databaseName) {
	try{	
		// The true flag creates the store when it does not exist yet. MIDP counts opens, so each
		// call here needs a matching closeDataBase before the store is really closed.
		recordstore=RecordStore.openRecordStore(databaseName,true);
		
		}
	catch(Exception e)
	{
		
	}
	}

	//to close the Recordstore
	public void closeDataBase()
	{
		
	try
	{
		// When the store was never opened, recordstore is null or already closed and the resulting
		// exception is swallowed.
		recordstore.closeRecordStore();
		
	}
	catch(Exception e)
	{
		
	}
	}
	
	/**
	 * Returns the number of card records, or 0 when the store could not be opened or counted.
	 */
	public int recordcount()
	{
		openDatabase(creditdb);
		int count=0;
		try
		{
			count=recordstore.getNumRecords();
			
		}
		catch(Exception e)
		{
			
		}
		closeDataBase();
		return(count);
	}
	//to write the element to the database; false when the record could not be added.
	
	public boolean writeDatabase(String dbVal[]) {
		// Set only after addRecord returns, so any exception before that, such as a null element
		// in dbVal, leaves the result false.
		boolean saved=false;
		openDatabase(creditdb);
	
	 int i;
		try {
			
			
			ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
			DataOutputStream dataOutputStream = new DataOutputStream(byteOutputStream);
			for(i=0;i<dbVal.length; i++) {
				// Values are trimmed, so leading and trailing spaces never reach the store. Each
				// writeUTF writes a two-byte length before the string's bytes, which is how
				// readUTF later finds each field.
				dataOutputStream.writeUTF(dbVal[i].trim());
				
			}
			
			dataOutputStream.flush();
			
			byte[] data = byteOutputStream.toByteArray();
			// The store assigns the new record id here; the readers put that id in column 0.
			recordstore.addRecord(data, 0, data.length);
			saved=true;
			byteOutputStream.reset();
			byteOutputStream.close();
			dataOutputStream.close();
}
		catch(Exception e) {}
		closeDataBase();
		// Its result is discarded; the call reopens and reads the whole store again after the add.
		readDatabase();
		return saved;
	}
	
	
	public String[][] readDatabase() {
		int i=0;
		String[][] str=null;
		
		openDatabase(creditdb);
		try{
		recordEnumeration=recordstore.enumerateRecords(null, null, false);
		// One row per record: the id in column 0 and 14 strings in columns 1 to 14.
		str=new  String[recordstore.getNumRecords()][15];
		int record;
		// Each record is copied into this fixed buffer, so a record longer than 900 bytes makes
		// getRecord throw and the read stops, leaving later rows null. The stream wraps this same
		// array, so it sees each newly copied record.
		byte[] data=new byte[900];
		ByteArrayInputStream byteInputStream=new ByteArrayInputStream(data);
		DataInputStream dataInputStream=new DataInputStream(byteInputStream);
		
		while(recordEnumeration.hasNextElement())
		{
			record=recordEnumeration.nextRecordId();
			str[i][0]=Integer.toString(record);
			recordstore.getRecord(record,data,0);
			
			for(int j=1;j<15;j++)
			{   
				
				str[i][j]=dataInputStream.readUTF();
				
			}
		i++;
		// Rewinds to the mark, which stays at position 0, so the next record is read from its
		// first byte.
		byteInputStream.reset();	
		}
		byteInputStream.close();
		dataInputStream.close();
		
		}catch(Exception e){}
		closeDataBase();
		
		return(str);
	
	}
	
/**
 * Returns column 1 of each record whose column 9 timestamp, read as epoch milliseconds, gives the
 * same whichDatum string as the current time. Returns an empty array when nothing matches, and
 * null when a read or parse fails before the result is built.
 */
public String[] readToday() {
		int i=0;
		String[][] str=null;
		String[] str1=null;
		int j=0;
		openDatabase(creditdb);
		try{
		recordEnumeration=recordstore.enumerateRecords(null, null, false);
		str=new  String[recordEnumeration.numRecords()][15];
		int record;
		byte[] data=new byte[900];
		ByteArrayInputStream byteInputStream=new ByteArrayInputStream(data);
		DataInputStream dataInputStream=new DataInputStream(byteInputStream);
		
		while(recordEnumeration.hasNextElement())
		{
			record=recordEnumeration.nextRecordId();
			str[i][0]=Integer.toString(record);
			recordstore.getRecord(record,data,0);
			
			str[i][1]=dataInputStream.readUTF();
			str[i][2]=dataInputStream.readUTF();
			str[i][3]=dataInputStream.readUTF();
			str[i][4]=dataInputStream.readUTF();
			str[i][5]=dataInputStream.readUTF();
			str[i][6]=dataInputStream.readUTF();
			str[i][7]=dataInputStream.readUTF();
			str[i][8]=dataInputStream.readUTF();
			str[i][9]=dataInputStream.readUTF();
			String sDate=str[i][9];
			// A non-numeric column 9 throws here and ends the whole read.
			if((new DateFormat().whichDatum(new Date(Long.parseLong(sDate)))).equals(new DateFormat().whichDatum(new Date())))
			{
			// The match moves down to row j, which is never above i, so only rows already passed
			// are overwritten. Columns 10 to 14 are read only for matches, since the stream is
			// rewound before the next record anyway.
			for(int q=1;q<15;q++)
			{   
			     
				if(q<10)
				{
					str[j][q]=str[i][q];
				}
				else
				{
					str[j][q]=dataInputStream.readUTF();	
					
				}	
			}
			j=j+1;
			
			}
			
			i++;
			byteInputStream.reset();	
			}
		 // Only the first j rows hold matches. For example, with four records of which the second
		 // and fourth match, j ends at 2 and the result holds those two column 1 values.
		 str1=new String[j];
		for(int k=0;k<j;k++)
		{
			str1[k]=str[k][1];
		}
	
		byteInputStream.close();
		dataInputStream.close();
		
		}
		
		catch(Exception e){}
		closeDataBase();
		
		return(str1);
	
	}



/**
 * Same filter as readToday, but column 12 is compared as a string with DateFormat.day of the
 * current time, so it matches only that exact day string.
 */
public String[] readToday1() {
	int i=0;
	String[][] str=null;
	String[] str1=null;
	int j=0;
	openDatabase(creditdb);
	try{
	recordEnumeration=recordstore.enumerateRecords(null, null, false);
	str=new  String[recordEnumeration.numRecords()][15];
	int record;
	byte[] data=new byte[900];
	ByteArrayInputStream byteInputStream=new ByteArrayInputStream(data);
	DataInputStream dataInputStream=new DataInputStream(byteInputStream);
	
	while(recordEnumeration.hasNextElement())
	{
		record=recordEnumeration.nextRecordId();
		str[i][0]=Integer.toString(record);
		recordstore.getRecord(record,data,0);
		
		str[i][1]=dataInputStream.readUTF();
		str[i][2]=dataInputStream.readUTF();
		str[i][3]=dataInputStream.readUTF();
		str[i][4]=dataInputStream.readUTF();
		str[i][5]=dataInputStream.readUTF();
		str[i][6]=dataInputStream.readUTF();
		str[i][7]=dataInputStream.readUTF();
		str[i][8]=dataInputStream.readUTF();
		str[i][9]=dataInputStream.readUTF();
		str[i][10]=dataInputStream.readUTF();
		str[i][11]=dataInputStream.readUTF();
		str[i][12]=dataInputStream.readUTF();
		

		if((str[i][12].equals(new DateFormat().day(new Date()))))
		{
		for(int q=1;q<15;q++)
		{   
		     
			if(q<13)
			{
				str[j][q]=str[i][q];
			}
			else
			{
				str[j][q]=dataInputStream.readUTF();	
				
			}	
		}
		j=j+1;
		
		}
		
		i++;
		byteInputStream.reset();	
	}
	 str1=new String[j];
	for(int k=0;k<j;k++)
	{
		str1[k]=str[k][1];
	}

	byteInputStream.close();
	dataInputStream.close();
	
	}
	
	catch(Exception e){}
	closeDataBase();
	
	return(str1);

}

/**
 * Same filter as readToday1, but the day string is taken from column 13.
 */
public String[] readToday2() {
	int i=0;
	String[][] str=null;
	String[] str1=null;
	int j=0;
	openDatabase(creditdb);
	try{
	recordEnumeration=recordstore.enumerateRecords(null, null, false);
	str=new  String[recordEnumeration.numRecords()][15];
	int record;
	byte[] data=new byte[900];
	ByteArrayInputStream byteInputStream=new ByteArrayInputStream(data);
	DataInputStream dataInputStream=new DataInputStream(byteInputStream);
	
	while(recordEnumeration.hasNextElement())
	{
		record=recordEnumeration.nextRecordId();
		str[i][0]=Integer.toString(record);
		recordstore.getRecord(record,data,0);
		
		str[i][1]=dataInputStream.readUTF();
		str[i][2]=dataInputStream.readUTF();
		str[i][3]=dataInputStream.readUTF();
		str[i][4]=dataInputStream.readUTF();
		str[i][5]=dataInputStream.readUTF();
		str[i][6]=dataInputStream.readUTF();
		str[i][7]=dataInputStream.readUTF();
		str[i][8]=dataInputStream.readUTF();
		str[i][9]=dataInputStream.readUTF();
		str[i][10]=dataInputStream.readUTF();
		str[i][11]=dataInputStream.readUTF();
		str[i][12]=dataInputStream.readUTF();
		str[i][13]=dataInputStream.readUTF();
		

		if((str[i][13].equals(new DateFormat().day(new Date()))))
		{
		for(int q=1;q<15;q++)
		{   
		     
			if(q<14)
			{
				str[j][q]=str[i][q];
			}
			else
			{
				str[j][q]=dataInputStream.readUTF();	
				
			}	
		}
		j=j+1;
		
		}
		
		i++;
		byteInputStream.reset();	
	}
	 str1=new String[j];
	for(int k=0;k<j;k++)
	{
		str1[k]=str[k][1];
	}

	byteInputStream.close();
	dataInputStream.close();
	
	}
	
	catch(Exception e){}
	closeDataBase();
	
	return(str1);

}



/**
 * Looks up one record by its id as text, for example "3". Returns its 15-column row, or an empty
 * array when no id matches or the read fails. The j flag ends the loop at the first match, so
 * later records are not read.
 */
public String[] readDatabase(String id) {
	int i=0;
	String[] str= new String[0];
	String[][] str1=null;
	int j=0;
	
	openDatabase(creditdb);
	try{
	recordEnumeration=recordstore.enumerateRecords(null, null, false);
	str1=new  String[recordEnumeration.numRecords()][15];
	int record;
	byte[] data=new byte[900];
	ByteArrayInputStream byteInputStream=new ByteArrayInputStream(data);
	DataInputStream dataInputStream=new DataInputStream(byteInputStream);
	
	while((recordEnumeration.hasNextElement())&&(j==0))
	{
		record=recordEnumeration.nextRecordId();
		str1[i][0]=Integer.toString(record);
		recordstore.getRecord(record,data,0);
			
		for(int z=1;z<str1[i].length;z++)
		{
	
			str1[i][z]=dataInputStream.readUTF();   
				
		}
		if(id.equals(str1[i][0]))
		{
			str=str1[i];
			j=1;
		}
		i++;
		byteInputStream.reset();	
	}
	byteInputStream.close();
	dataInputStream.close();
	}catch(Exception e){}
	closeDataBase();
	return(str);
}
	
/**
 * Returns column 6 of the record with the given id, parsed as an int. The result stays 0 when no
 * id matches or column 6 is not a number, since the parse exception is swallowed.
 */
public int readDatabase(int id) {
	int i=0;
	int str=0;
	String[][] str1=null;
	int j=0;
	
	openDatabase(creditdb);
	try{
	recordEnumeration=recordstore.enumerateRecords(null, null, false);
	str1=new  String[recordEnumeration.numRecords()][15];
	int record;
	byte[] data=new byte[900];
	ByteArrayInputStream byteInputStream=new ByteArrayInputStream(data);
	DataInputStream dataInputStream=new DataInputStream(byteInputStream);
	
	while((recordEnumeration.hasNextElement())&&(j==0))
	{
		record=recordEnumeration.nextRecordId();
		str1[i][0]=Integer.toString(record);
		recordstore.getRecord(record,data,0);
			
		for(int z=1;z<str1[i].length;z++)
		{
	
			str1[i][z]=dataInputStream.readUTF();   
				
		}
		if(("" + id).equals(str1[i][0]))
		{
			str=Integer.parseInt(str1[i][6]);
			j=1;
		}
		i++;
		byteInputStream.reset();	
	}
	byteInputStream.close();
	dataInputStream.close();
	}catch(Exception e){}
	closeDataBase();
	return(str);
}


public String[][] ascending() {
	int i=0;
	String[][] str=null;
	
	openDatabase(creditdb);
	try{
	// The comparator fixes the order of ids; otherwise each row is read as in readDatabase.
	recordEnumeration=recordstore.enumerateRecords(null,cmp,false);
	str=new  String[recordstore.getNumRecords()][15];
	int record;
	byte[] data=new byte[900];
	ByteArrayInputStream byteInputStream=new ByteArrayInputStream(data);
	DataInputStream dataInputStream=new DataInputStream(byteInputStream);
	
	while(recordEnumeration.hasNextElement())
	{
		record=recordEnumeration.nextRecordId();
		str[i][0]=Integer.toString(record);
		recordstore.getRecord(record,data,0);
			
		for(int j=1;j<15;j++)
		{
	
				str[i][j]=dataInputStream.readUTF();   
				
		}
		i++;
		byteInputStream.reset();	
	}
	byteInputStream.close();
	dataInputStream.close();
	}catch(Exception e){}
	closeDataBase();
	return(str);
	
}

public String[][] descending() {
	int i=0;
	String[][] str=null;
	
	openDatabase(creditdb);
	try{
	// Same as ascending, with cmpd deciding the order.
	recordEnumeration=recordstore.enumerateRecords(null,cmpd,false);
	str=new  String[recordstore.getNumRecords()][15];
	int record;
	byte[] data=new byte[900];
	ByteArrayInputStream byteInputStream=new ByteArrayInputStream(data);
	DataInputStream dataInputStream=new DataInputStream(byteInputStream);
	
	while(recordEnumeration.hasNextElement())
	{
		record=recordEnumeration.nextRecordId();
		str[i][0]=Integer.toString(record);
		recordstore.getRecord(record,data,0);
			
		for(int j=1;j<15;j++)
		{
	
				str[i][j]=dataInputStream.readUTF();   
				
		}
		i++;
		byteInputStream.reset();	
	}
	byteInputStream.close();
	dataInputStream.close();
	}catch(Exception e){}
	closeDataBase();
	return(str);
	
}
/**
 * Replaces record z with val written as writeUTF strings; unlike writeDatabase, the values are not
 * trimmed. A z not in the store makes setRecord throw, and the record set is left unchanged.
 */
public void updateDatabase(String[] val,int z) {
	openDatabase(creditdb);
	int index=0;
	
	try{
	byte[] data=new byte[200];
	ByteArrayOutputStream byteOutputStream  = new ByteArrayOutputStream();
	DataOutputStream dataOutputStream=new DataOutputStream(byteOutputStream);
	
	for(index=0;index < val.length;index++) 
	{
		dataOutputStream.writeUTF(val[index]);
	}
	
	dataOutputStream.flush();
	data=byteOutputStream.toByteArray();
	recordstore.setRecord(z,data, 0,data.length);
	byteOutputStream.reset();
	byteOutputStream.close();
	dataOutputStream.close();
	}catch(Exception e){

	}
	closeDataBase();
}

//to delete the card record together with its transactions, payments and statements
public void deleteDatabase(int z){
	openDatabase(creditdb);
	try{
	// The dependent stores are cleared first, each given the card's record id as text. The card
	// record is removed last, so it stays when any call before it throws.
	TransactionDatabase transDatabase=new TransactionDatabase(z,8);
	transDatabase.deleteDatabase1("" + z);
	PaymentDatabase payDatabase=new PaymentDatabase(z,7);
	payDatabase.deleteDatabase1("" + z);
	StatementDatabase statementDatabase=new StatementDatabase(z,6);
	statementDatabase.deleteDatabase1("" + z);
	recordstore.deleteRecord(z);
	}catch(Exception e){}
	closeDataBase();
} 


/**
 * Returns the full rows of records whose column 2 date, read as epoch milliseconds and passed
 * through DateFormat.Custom, equals month. Rows here have 16 columns: the id plus 15 strings.
 */
public String[][] readMonth(String month)
{
		String[][] str=null;
			
		openDatabase(creditdb);
		int j=0;
		String[][] str2=null;
		try{
		recordEnumeration=recordstore.enumerateRecords(null, null, false);
		str=new  String[recordstore.getNumRecords()][16];
		int record;
		byte[] data=new byte[900];
		ByteArrayInputStream byteInputStream=new ByteArrayInputStream(data);
		DataInputStream dataInputStream=new DataInputStream(byteInputStream);
		
		while(recordEnumeration.hasNextElement())
		{
			record=recordEnumeration.nextRecordId();
			// Row j is filled before the test and only a match advances j, so a non-matching
			// record is overwritten by the next one.
			str[j][0]=Integer.toString(record);
			recordstore.getRecord(record,data,0);
			
			str[j][1]=dataInputStream.readUTF();
			str[j][2]=dataInputStream.readUTF();
			String sDate=str[j][2];
			if((new DateFormat().Custom(new Date(Long.parseLong(sDate)))).equals(month))
			{
			for(int z=3;z<16;z++)
			{
				if(z==12)
				{
					str[j][z]=dataInputStream.readUTF();
				}
				else
					{
					
					str[j][z]=dataInputStream.readUTF();
					
					}
			}
			j=j+1;
			
			}
			
			byteInputStream.reset();	
		}
		// Copies the first j row references into a result of the right size. Null is returned when
		// a read or parse failed before this point.
		str2=new String[j][16];
		for(int k=0;k<j;k++)
		{
			str2[k]=str[k];
		}
	
		byteInputStream.close();
		dataInputStream.close();
		
		}
		
		catch(Exception e){}
		closeDataBase();
		
		return(str2);
	
	}


/**
 * Removes each card record together with its dependent records, in the same order as
 * deleteDatabase. The enumeration is not kept updated, so it keeps walking the ids it started with
 * while they are deleted.
 */
public void deleteallDatabase(){
	try{
	openDatabase(creditdb);
	recordEnumeration=recordstore.enumerateRecords(null, null, false);
	int rec;
	while(recordEnumeration.hasNextElement())
	{
		rec=recordEnumeration.nextRecordId();
		TransactionDatabase transDatabase=new TransactionDatabase(rec,8);
		transDatabase.deleteDatabase1("" + rec);
		PaymentDatabase payDatabase=new PaymentDatabase(rec,7);
		payDatabase.deleteDatabase1("" + rec);
		StatementDatabase statementDatabase=new StatementDatabase(rec,6);
		statementDatabase.deleteDatabase1("" + rec);
		recordstore.deleteRecord(rec);
		
		
	}
	closeDataBase();
	}catch(Exception e){}
}


}
