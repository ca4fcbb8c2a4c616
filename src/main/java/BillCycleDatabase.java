import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * It is used to open, close and perform some operations with the database
 *
 */
public class BillCycleDatabase {
    /**
     * Each public method opens the store and closes it again before returning, so opens and closes
     * stay paired.
     */
    private RecordStore recordstore = null;
    private RecordEnumeration recordEnumeration = null; 
    private static final String CardTypeDb="BillCycleDB";

     /**
     * Open the particular database, creating it if needed
     * @param rsname database's name
     */
    public void openDatabase(String rsname){
        try{
              // The store is created on first use; a failed open is swallowed and the later calls
              // fail inside their own catch blocks.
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
     * @return Returns the number of Records of BillCycleDB
     */
    public int recordcount() {
        // Returns 0 when the store can't be read.
        openDatabase(CardTypeDb);
        int no = 0;
        try {
            no = recordstore.getNumRecords();
        } catch (Exception e) {
        }
        closeDataBase();
        return no;
        }
    /**
     * Writes the particular value to BillCycleDB
     * @param data 
     */
    public void writeCardType(String[] data){
        // All strings go into one record, each as a 2-byte length plus modified UTF-8, so {"abc"}
        // takes 5 bytes. The store assigns the record id.
        openDatabase(CardTypeDb);
         try{
        byte[] abyte0;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(bout);
                            for (int i = 0; i < data.length; i++) {
                                dout.writeUTF(data[i]);
                            }

                            dout.flush();
                            abyte0 = bout.toByteArray();
                            recordstore.addRecord(abyte0, 0, abyte0.length);
                            bout.reset();
                            bout.close();
                            dout.close();
        }catch(Exception e){
           }          
        closeDataBase();
    }
   /**
    * Reads the entire values in BillCycleDB
    * @return pairs of record id and stored value
    */
    public String[][] readDataBase(){              
            int id=0,counter=0;
            String data[][]  = null;
            openDatabase(CardTypeDb);
            try {
            recordEnumeration = recordstore.enumerateRecords(null, null, false);
            // Enumeration order without a comparator is not defined, so each row carries its own
            // record id.
            data = new String[recordstore.getNumRecords()][2];
            // Only the first string of each record is read. A record longer than 900 bytes makes
            // getRecord throw, and the rows not yet filled stay null.
            byte[] rbuf=new byte[900];
            ByteArrayInputStream bin = new ByteArrayInputStream(rbuf);
                            DataInputStream din = new DataInputStream(bin);
                            while (recordEnumeration.hasNextElement()) {
                                id = recordEnumeration.nextRecordId();
                                data[counter][0]=Integer.toString(id);
                                recordstore.getRecord(id, rbuf, 0);            
                                data[counter][1]= din.readUTF();
                                counter++;
                                // The stream wraps rbuf itself, so rewinding to its start lets the
                                // next readUTF see the next record copied in.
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
     * Deletes the record with the given id from BillCycleDB
     * @param id 
     */
    public void deleteDatabase(int id){
            // Deleting an unknown id throws inside the try and is ignored.
            openDatabase(CardTypeDb);
            try {
		recordstore.deleteRecord(id);
            }catch (Exception e) {
            }
            closeDataBase();
    }
}
