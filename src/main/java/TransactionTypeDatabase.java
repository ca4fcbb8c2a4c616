/*
 * Stores rows of strings in a record store named "TransactionTypeDB" and reads them back with
 * their record ids. Each public method opens the store, does one action and closes it again, so
 * callers need no open or close calls of their own. A write packs every string of the array into a
 * single record with writeUTF, while a read decodes only the first string of each record.
 * Exceptions are swallowed: the count falls back to 0, and a read can return null or an array with
 * unfilled rows.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class TransactionTypeDatabase {
	private RecordStore recordstore;
	private RecordEnumeration recordEnumeration = null;
	private static final String CardTypeDb = "TransactionTypeDB";
	public TransactionTypeDatabase(){
		recordstore = null;
	}
	public void openDatabase(String databasename){
		try{
			recordstore = RecordStore.openRecordStore(databasename, true);
		}catch(Exception ex){
		}
	}
	public void closeDataBase(){
		try{
			recordstore.closeRecordStore();
		}catch(Exception ex){}
	}

	public int recordcount(){
		openDatabase(CardTypeDb);
		int x = 0;
		try{	
			x = recordstore.getNumRecords();
		}catch(Exception ex){		
		}
		closeDataBase();
		return x;
	}
	public void writeCardType(String [] data){
		openDatabase(CardTypeDb);
		try{
			ByteArrayOutputStream bb = new ByteArrayOutputStream();
			DataOutputStream dd = new DataOutputStream(bb);
			for (int i=0; i<data.length;i++){
				dd.writeUTF(data[i]);
			}
			dd.flush();
			byte[] bt = bb.toByteArray();
			recordstore.addRecord(bt, 0, bt.length);
			bb.reset();
			bb.close();
			dd.close();
		}catch(Exception ex){
		}
		closeDataBase();
	}
	public String[][] readDataBase(){
		int y = 0;
		
		String[][] value = null;
		openDatabase(CardTypeDb);
		try{
			recordEnumeration = recordstore.enumerateRecords(null, null, false);
			// One row per record: column 0 holds the record id as text, column 1 the first UTF
			// string stored in that record.
			value=new String[recordstore.getNumRecords()][2];
			// Every record is copied into this one fixed 900-byte buffer, so a record longer than
			// that makes getRecord throw and ends the loop early.
			byte[] by = new byte[900];
			ByteArrayInputStream b = new ByteArrayInputStream(by);
			DataInputStream d = new DataInputStream(b);
			int i = 0;
			while (recordEnumeration.hasNextElement()){
				i = recordEnumeration.nextRecordId();
				value[y][0]=Integer.toString(i);
				recordstore.getRecord(i, by, 0);
				value[y][1]=d.readUTF();
				y++;
				// Rewinds the stream to the start of the shared buffer, so the next record is
				// decoded from offset 0 rather than from where the last readUTF stopped.
				b.reset();
			}
			b.close();
			d.close();
		}catch(Exception ex){
		}
		closeDataBase();
		return value;
	}
	
	public void deleteDatabase(int i){
		openDatabase(CardTypeDb);
		try{
			recordstore.deleteRecord(i);
		}catch(Exception ex){}
		closeDataBase();
		
	}
}
