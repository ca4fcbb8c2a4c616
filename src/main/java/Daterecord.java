/*
 * Keeps one string setting in the record store "cc_Date_DB" as a single UTF-encoded record. Each
 * public method opens the store, works on it and closes it. writeDatabase calls readDataBase
 * between its own open and close, so the store is opened and closed twice in that call. Every
 * exception is swallowed, so a failure shows up only as 0, null, or a write that did not happen.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Daterecord {
	private RecordStore recordstore = null;
	private RecordEnumeration recordEnumeration = null;
	
	String billdatedb = "cc_Date_DB";
	
	/**
	 * Trying to open the Database Table in Record Management System.
	 * Create the Database Table if the table doesn't exists
	 */
	public void openDatabase(String dbname){
		try{
			// Passing true creates the store when it does not exist yet.
			recordstore = RecordStore.openRecordStore(dbname,true);
		}catch(Exception e){
		}
		
	}
	
	/**
	 * Closing the Database Table in the Record Management System
	 */
	
	public void closeDataBase(){
		try{
			recordstore.closeRecordStore();
		}catch(Exception e){
		}
	}
	
	/**
	 * Return the Number of Records available in the Database Table.
	 * @return int
	 */
	
	public int recordcount(){
		openDatabase(billdatedb);
		int i=0;
		try{
			i=recordstore.getNumRecords();
		}catch(Exception e){
		}
		closeDataBase();
		return i;
	}
	
	
	public void writeDatabase(String Info[]){
		openDatabase(billdatedb);
		try{
			// The first write adds a record; later writes overwrite the first enumerated record,
			// so the store keeps one record.
			if(recordstore.getNumRecords()== 0){
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				
				// Only Info[0] is stored; any further array entries are ignored.
				dos.writeUTF(Info[0]);
				dos.flush();
				byte[] output = baos.toByteArray();
				recordstore.addRecord(output,0,output.length);
				
				baos.reset();
				baos.close();
				dos.close();
			}else{
				recordEnumeration=recordstore.enumerateRecords(null,null,false);
				int i = recordEnumeration.nextRecordId();
				recordEnumeration.destroy();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				dos.writeUTF(Info[0]);
				dos.flush();
				dos.flush();
				byte[] output = baos.toByteArray();
				recordstore.setRecord(i,output,0,output.length);
				baos.reset();
				baos.close();
				dos.close();
				
			}			
		}catch(Exception e){   
		}
		readDataBase();
		closeDataBase();
	}
	
	
	
	public String  readDataBase(){
		String address = null;
		openDatabase(billdatedb);
		try{
			recordEnumeration=recordstore.enumerateRecords(null,null,false);
			// Uses a fixed 200-byte buffer: a larger record makes getRecord throw, the catch
			// swallows it, and the method returns whatever value it had read so far.
			byte output[] = new byte[200];
			ByteArrayInputStream bais = new ByteArrayInputStream(output);
			DataInputStream dis = new DataInputStream(bais);
			while(recordEnumeration.hasNextElement()){
				int m = recordEnumeration.nextRecordId();
				recordstore.getRecord(m,output,0);
				// readUTF reads a two-byte length and then the text. reset rewinds the stream to
				// offset 0 of the reused buffer, so the last record wins; the result is null for
				// an empty store.
				address = dis.readUTF();
				bais.reset();
			}
			recordEnumeration.destroy();
			bais.close();
			dis.close();
			
		}catch(Exception e){
		}
		closeDataBase();
		return address;
	}
}
