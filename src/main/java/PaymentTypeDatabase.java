/*
 * Keeps payment type entries in the record store "PaymentTypeDB", each written as consecutive UTF
 * strings, with every method opening the store, doing its work and closing it while ignoring any
 * exception. readDataBase returns a String[n][2] table of record id and first stored string, and
 * deleteDatabase takes such an id.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class PaymentTypeDatabase {

  private RecordStore recordstore = null;
  private RecordEnumeration recordEnumeration = null;
  private static final String CardTypeDb = "PaymentTypeDB";

  //Function to open Record db
  public void openDatabase(String name) {
    try {
      recordstore = RecordStore.openRecordStore(name, true);
    } catch (Exception e) {
    }
  }

  //Function to close Record db
  public void closeDataBase() {
    try {
      recordstore.closeRecordStore();
    } catch (Exception e) {
    }
  }

  //Function to obtain number of records available
  public int recordcount() {
    openDatabase(CardTypeDb);
    int rr = 0;
    try {
      // Counts every record in the store; no filter applies here.
      rr = recordstore.getNumRecords();
    } catch (Exception e) {
    }
    closeDataBase();
    return rr;
  }

  //Function to write data to db
  public void writeCardType(String str1[]) {
    openDatabase(CardTypeDb);
    try {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);
      for (int i = 0; i < str1.length; i++) {
        out.writeUTF(str1[i]);
      }
      out.flush();
      byte[] record = buffer.toByteArray();
      recordstore.addRecord(record, 0, record.length);
      buffer.reset();
      buffer.close();
      out.close();
    } catch (Exception e) {
    }
    closeDataBase();
  }

  //Function to read data from db
  public String[][] readDataBase() {
    int i = 0;
    String str1[][] = null;
    openDatabase(CardTypeDb);
    try {
      recordEnumeration = recordstore.enumerateRecords(null, null, false);
      // Sized from getNumRecords, so with no entries an empty array is returned.
      str1 = new String[recordstore.getNumRecords()][2];

      // The 900-byte array is reused for each record, and reset returns the stream to offset 0 so
      // that readUTF starts at the new record's first byte.
      byte[] byteArray = new byte[900];
      ByteArrayInputStream buffer = new ByteArrayInputStream(byteArray);
      DataInputStream input = new DataInputStream(buffer);

      while (recordEnumeration.hasNextElement()) {
        int recordno = recordEnumeration.nextRecordId();
        str1[i][0] = Integer.toString(recordno);
        recordstore.getRecord(recordno, byteArray, 0);
        str1[i][1] = input.readUTF();
        i++;
        buffer.reset();
      }

      buffer.close();
      input.close();
    } catch (Exception rs) {
    }
    closeDataBase();
    return str1;
  }

  //Function to delete Record db
  public void deleteDatabase(int r_n) {
    openDatabase(CardTypeDb);
    try {
      recordstore.deleteRecord(r_n);
    } catch (Exception rs) {
    }
    closeDataBase();
  }

}
