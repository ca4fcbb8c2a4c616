import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The store is meant to hold one record: five UTF strings for the display settings.
 */
public class colorrecord{
/*********************************************************************************************************
	This is a database class which contains the methods for writing and reading the color settings record
	and opening and closing of the database. The record is created by the writeDatabase method.
*********************************************************************************************************/

	private RecordStore recordstore = null ;
	private RecordEnumeration recordEnumeration = null;
	String billColordb = "cc_color_DB";

	public colorrecord(){
	}

	/*********************************************************************************
		This method will open the database.
	*********************************************************************************/
	public void openDatabase(String s){	
		try{
			// The store is created if it does not exist.
			recordstore = RecordStore.openRecordStore(s, true);	
		}
		catch(Exception e){
		}
	}

	/********************************************************************************
		This method will close the database.
	*******************************************************************************/
	public void closeDataBase(){
		try{
			recordstore.closeRecordStore();		
		}
		catch(Exception e){}
	}

	/*********************************************************************************
		This method will count the number of records present in the database
	**********************************************************************************/
	public int recordcount(){
		int n=0;
		openDatabase(billColordb);
		try{
			n = recordstore.getNumRecords();
		}catch(Exception e){}
		closeDataBase();
		return n;
	}

	/*********************************************************************************
		This method will write the given data into database.
	*********************************************************************************/
	public void writeDatabase(String[] s){	
			int recordId;
			openDatabase(billColordb);
			try{
				if(recordstore.getNumRecords() == 0){
						/************************************************
							To add a record to the RecordStore, 
							first create a byte buffer to hold the data 
						************************************************/

							ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
							DataOutputStream dataOutputStream =  new DataOutputStream(outputstream);

							dataOutputStream.writeUTF(s[0]);
							dataOutputStream.writeUTF(s[1]);  
							dataOutputStream.writeUTF(s[2]);
							dataOutputStream.writeUTF(s[3]);
							dataOutputStream.writeUTF(s[4]);
																			
							dataOutputStream.flush();
							byte [] anything = outputstream.toByteArray();

							/*************************************** 
								Add the record to database 
							***************************************/
							recordstore.addRecord(anything, 0, anything.length);

							outputstream.reset();
							outputstream.close();
							dataOutputStream.close();

					}else{

							recordEnumeration = recordstore.enumerateRecords(null, null, false);
								// overwrite the first record found
								recordId = recordEnumeration.nextRecordId();

								ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
								DataOutputStream dataOutputStream =  new DataOutputStream(outputstream);

								dataOutputStream.writeUTF(s[0]);
								dataOutputStream.writeUTF(s[1]);  
								dataOutputStream.writeUTF(s[2]);
								dataOutputStream.writeUTF(s[3]);
								dataOutputStream.writeUTF(s[4]);
								dataOutputStream.flush();
							
								dataOutputStream.flush();
								byte [] anything = outputstream.toByteArray();
								recordstore.setRecord(recordId,anything,0,anything.length);

								outputstream.reset();
								outputstream.close();
								dataOutputStream.close();
					}
			}
			catch(Exception e){

			}
		// readDataBase opens and closes the store itself, so the open count stays balanced before
		// the final close.
		readDataBase();	
		closeDataBase();
	}

	/*******************************************************************************************
		This method will read all the values stored in the database and return a String
		array with the values.
	*******************************************************************************************/
	public String[][] readDataBase(){
			int index=0;
			String sdata[][]=null;
			int recordId;
			String s="";
			byte[] recData;
			openDatabase(billColordb);
			try{
				recordEnumeration = recordstore.enumerateRecords(null, null, false);// creates the enumeration object
				recordstore.getNumRecords();
				
				// Only one row exists, so each record overwrites row 0 and the last one enumerated
				// wins.
				sdata = new String[1][5];				

				String trans = null;
				String card = null;
				String die = null;
				String date = null;
				String amount = null;

				// A record longer than 200 bytes makes getRecord throw, and the catch then returns
				// sdata as it stands.
				recData = new byte[200];
				ByteArrayInputStream inputstream = new ByteArrayInputStream(recData);
				DataInputStream dataInputStream = new DataInputStream(inputstream);

				while(recordEnumeration.hasNextElement()){
						recordId = recordEnumeration.nextRecordId();
						recordstore.getRecord(recordId,recData,0);
						trans = dataInputStream.readUTF();
						card = dataInputStream.readUTF();
						die = dataInputStream.readUTF();
						date = dataInputStream.readUTF();
						amount = dataInputStream.readUTF();
						sdata[index][0]=trans;
						sdata[index][1]=card;
						sdata[index][2]=die;
						sdata[index][3]=date;
						sdata[index][4]=amount;
						
						s=s+"\n"+trans+"---"+card+"---"+die;
					// Rewinds the stream to the start of the buffer before the next record is read
					// into it.
					inputstream.reset();
				}
				inputstream.close();
				dataInputStream.close();
			}
			catch(Exception e){

			}
			closeDataBase();
			return sdata;
	}	
}
