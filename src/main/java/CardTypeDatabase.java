/*
 * Wraps the record store named CardTypeDB, where each record holds strings written with writeUTF.
 * Every public operation opens the store, creating it if absent, does one task and closes the
 * store again. Failures are swallowed: the count falls back to 0, a read returns null or a partly
 * filled array, and a failed write or delete leaves no sign.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * This class used to open, close and perform some operations with the database(CardTypeDB)
 */
public class CardTypeDatabase {
    /**
     * Holds whatever openDatabase last opened. If opening fails it keeps its old value, and later
     * calls on it throw and are caught.
     */
    private RecordStore recordstore = null;
    private RecordEnumeration recordEnumeration = null; 
    private static final String CardTypeDb="CardTypeDB";

     /**
	 * Open the particular database
	 * @param rsname database's name
	 */
    public void openDatabase(String rsname){
        try{
              // The true flag creates the store on first use.
              recordstore = RecordStore.openRecordStore(rsname, true );
        }catch (Exception e) {
        }
    }
    /**
     * Close the particular database
     */
    public void closeDataBase(){
    	 try{
             recordstore.closeRecordStore();
       }catch (Exception e) {
       }
    }
    /**
     * @return Returns the number of Records of CardTypeDB
     */
    public int recordcount() {
        openDatabase(CardTypeDb);
        int no = 0;
        try {
            // Stays 0 if the store could not be opened.
            no = recordstore.getNumRecords();
        } catch (Exception e) {
        }
        closeDataBase();
        return no;
        }
    /**
     * Writes the particular value to CardTypeDB
     * @param data 
     */
    public void writeCardType(String[] data){
        openDatabase(CardTypeDb);
         try{
        byte[] abyte0;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(bout);
                            // Each string is written as a two-byte length followed by its modified
                            // UTF-8 bytes, so "Gold" takes 6 bytes; all the strings go into one
                            // record.
                            for (int i = 0; i < data.length; i++) {
                                dout.writeUTF(data[i]);
                            }

                            dout.flush();
                            abyte0 = bout.toByteArray();
                            // addRecord assigns the id that readDataBase later reports and
                            // deleteDatabase takes.
                            recordstore.addRecord(abyte0, 0, abyte0.length);
                            bout.reset();
                            bout.close();
                            dout.close();
        }catch(Exception e){
           }          
        closeDataBase();
    }
   /**
    * Reads the entire values in CardTypeDB
    * @return pairs of record id and stored value
    */
    public String[][] readDataBase(){              
            int id=0,counter=0;
            String data[][]  = null;
            openDatabase(CardTypeDb);
            try {
            // A null filter and comparator enumerate every record in an implementation-defined
            // order.
            recordEnumeration = recordstore.enumerateRecords(null, null, false);
            // Sized from the record count so each enumerated record fills one row.
            data = new String[recordstore.getNumRecords()][2];
            // One 900-byte buffer serves every record. A larger record makes getRecord throw,
            // which ends the loop and leaves the remaining rows null.
            byte[] rbuf=new byte[900];
            ByteArrayInputStream bin = new ByteArrayInputStream(rbuf);
                            DataInputStream din = new DataInputStream(bin);
                            while (recordEnumeration.hasNextElement()) {
                                id = recordEnumeration.nextRecordId();
                                data[counter][0]=Integer.toString(id);
                                recordstore.getRecord(id, rbuf, 0);            
                                // Only the first string of each record is read.
                                data[counter][1]= din.readUTF();
                                counter++;
                                // Rewinds the stream to the buffer start, since its mark defaults
                                // to 0, so the next record is read from offset 0.
                                bin.reset();
                            }
                            bin.close();
                            din.close();
            }catch(Exception e){
            }
            closeDataBase();
            return data;
    }
    /**
     * Deletes the record with the given id from CardTypeDB
     * @param id 
     */
    public void deleteDatabase(int id){
            openDatabase(CardTypeDb);
            try {
		// id is a record id such as one from column 0 of readDataBase; an unknown id throws and is
		// ignored.
		recordstore.deleteRecord(id);
            }catch (Exception e) {
            }
            closeDataBase();
    }
}
