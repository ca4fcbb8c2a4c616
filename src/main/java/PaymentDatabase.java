/*
 * Keeps payment records in the record store named by creditdb, each record being one string array
 * written as consecutive UTF strings. readDatabase, ascending and descending return a String[n][9]
 * table with the record id in column 0 and the first eight stored strings after it, differing only
 * in the comparator that orders the enumeration. An instance from the two-argument constructor
 * restricts recordcount and those three readers to records its Filter accepts; deleteDatabase1
 * passes f either way, while readMonth and deleteallDatabase always see every record. Writes,
 * updates and deletes address records by the id found in column 0.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

//Database to store all details related to paymentCanvas
public class PaymentDatabase {


  /**
   * Each method opens the store, works, then closes it again. Every error is swallowed, so a
   * failed call just returns its default (false from writeDatabase).
   */
  private RecordStore recordstore = null;
  private RecordEnumeration recordEnumeration = null;
  Comparator cmp = new Comparator();
  Comparatordec cmpd = new Comparatordec();
  String creditdb = "cc_payment_DB";
  Filter f;
  boolean filtering;

  public PaymentDatabase() {
    filtering = false;

  }

  /**
   * Filter receives both arguments; PaymentCanvas passes the parsed par[0] and 7.
   */
  public PaymentDatabase(int filterparam, int length) {
    f = new Filter(filterparam, length);
    filtering = true;
  }

  //Function to open Record db
  public void openDatabase(String name) {

    try {
      // Passing true creates the store on first use. If opening fails, recordstore keeps its
      // earlier value, and the caller's store calls then throw into their own catch.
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
    // Counts through an enumeration rather than getNumRecords so that, with filtering on, only
    // matching records count.
    openDatabase(creditdb);
    int rr = 0;
    try {
      if (filtering == true) {
        recordEnumeration = recordstore.enumerateRecords(f, null, false);

      } else {
        recordEnumeration = recordstore.enumerateRecords(null, null, false);

      }
      rr = recordEnumeration.numRecords();

    } catch (Exception e) {
    }
    closeDataBase();
    return rr;
  }

  //Function to write data to db; false when the record could not be added
  public boolean writeDatabase(String str1[]) {
    // Each string is trimmed and written as UTF in array order, and readDatabase reads back the
    // first eight into columns 1 to 8. A null element throws before addRecord, so nothing is added
    // and false is returned.
    boolean saved = false;
    openDatabase(creditdb);
    try {

      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);
      for (int i = 0; i < str1.length; i++) {
        out.writeUTF(str1[i].trim());
      }
      out.flush();
      byte[] record = buffer.toByteArray();
      recordstore.addRecord(record, 0, record.length);
      saved = true;
      buffer.reset();
      buffer.close();
      out.close();

    } catch (Exception e) {
    }
    closeDataBase();
    readDatabase();
    return saved;
  }

  //Function to read data from db
  public String[][] readDatabase() {
    int i = 0;
    String str1[][] = null;
    openDatabase(creditdb);
    try {
      if (filtering == true) {
        recordEnumeration = recordstore.enumerateRecords(f, null, false);

      } else {
        recordEnumeration = recordstore.enumerateRecords(null, null, false);

      }
      str1 = new String[recordEnumeration.numRecords()][9];
      // One 900-byte array backs the stream for every record: getRecord copies each record to
      // offset 0, and buffer.reset() moves the stream back to its start. A record longer than 900
      // bytes makes getRecord throw, which ends the read and returns the table with its later
      // entries null.
      byte[] byteArray = new byte[900];
      ByteArrayInputStream buffer = new ByteArrayInputStream(byteArray);
      DataInputStream input = new DataInputStream(buffer);
      while (recordEnumeration.hasNextElement()) {
        int recordno = recordEnumeration.nextRecordId();
        // Column 0 carries the record id as decimal text, which PaymentCanvas parses back for edit
        // and delete.
        str1[i][0] = Integer.toString(recordno);
        recordstore.getRecord(recordno, byteArray, 0);
        for (int j = 1; j < 9; j++) {

          str1[i][j] = input.readUTF();

        }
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

  //Function to sort the db with ascending order
  public String[][] ascending() {
    int i = 0;
    String str1[][] = null;
    openDatabase(creditdb);
    try {


      if (filtering == true) {
        // Same as readDatabase except that cmp orders the enumeration; descending uses cmpd in the
        // same way.
        recordEnumeration = recordstore.enumerateRecords(f, cmp, false);

      } else {
        recordEnumeration = recordstore.enumerateRecords(null, cmp, false);

      }
      str1 = new String[recordEnumeration.numRecords()][9];
      byte[] byteArray = new byte[900];
      ByteArrayInputStream buffer = new ByteArrayInputStream(byteArray);
      DataInputStream input = new DataInputStream(buffer);
      while (recordEnumeration.hasNextElement()) {
        int recordno = recordEnumeration.nextRecordId();
        str1[i][0] = Integer.toString(recordno);
        recordstore.getRecord(recordno, byteArray, 0);
        for (int j = 1; j < 9; j++) {

          str1[i][j] = input.readUTF();

        }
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

  //Function to sort the db with descending order
  public String[][] descending() {
    int i = 0;
    String str1[][] = null;
    openDatabase(creditdb);
    try {


      if (filtering == true) {
        recordEnumeration = recordstore.enumerateRecords(f, cmpd, false);

      } else {
        recordEnumeration = recordstore.enumerateRecords(null, cmpd, false);

      }
      str1 = new String[recordEnumeration.numRecords()][9];
      byte[] byteArray = new byte[900];
      ByteArrayInputStream buffer = new ByteArrayInputStream(byteArray);
      DataInputStream input = new DataInputStream(buffer);
      while (recordEnumeration.hasNextElement()) {
        int recordno = recordEnumeration.nextRecordId();
        str1[i][0] = Integer.toString(recordno);
        recordstore.getRecord(recordno, byteArray, 0);
        for (int j = 1; j < 9; j++) {

          str1[i][j] = input.readUTF();

        }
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

  //Function to update database
  public void updateDatabase(String str1[], int record_no) {
    openDatabase(creditdb);
    try {

      byte[] rec = new byte[200];
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);
      for (int x = 0; x < str1.length; x++) {
        out.writeUTF(str1[x]);
      }
      out.flush();
      rec = buffer.toByteArray();
      recordstore.setRecord(record_no, rec, 0, rec.length);
      buffer.reset();
      buffer.close();
      out.close();
    } catch (Exception e) {
    }
    closeDataBase();
  }

  //Function to delete database
  public void deleteDatabase(int r_n) {
    openDatabase(creditdb);
    try {

      recordstore.deleteRecord(r_n);
    } catch (Exception rs) {
    }
    closeDataBase();
  }

  //Function to delete database
  public void deleteDatabase1(String str1) {
    // recordcount opens and closes the same store, and one close ends every open of it, so the
    // count is taken before the store is opened here.
    int k = recordcount();
    openDatabase(creditdb);
    try {
      if (k != 0) {

        // Passes f even when filtering is false; f is then null and every record matches. The
        // enumeration is not kept updated, so deleting while walking it does not change the ids
        // still to come.
        recordEnumeration = recordstore.enumerateRecords(f, null, false);
        while (recordEnumeration.hasNextElement()) {
          int c = recordEnumeration.nextRecordId();
          recordstore.deleteRecord(c);

        }
      }
    } catch (Exception rs) {
    }
    closeDataBase();

  }

  //Function to read the db with respect to month field
  public String[][] readMonth(String s) {
    String str1[][] = null;
    String str2[][] = null;
    int j = 0;
    openDatabase(creditdb);
    try {

      recordEnumeration = recordstore.enumerateRecords(null, null, false);
      str1 = new String[recordEnumeration.numRecords()][16];
      byte[] byteArray = new byte[900];
      ByteArrayInputStream buffer = new ByteArrayInputStream(byteArray);
      DataInputStream input = new DataInputStream(buffer);
      while (recordEnumeration.hasNextElement()) {
        int recordno = recordEnumeration.nextRecordId();
        str1[j][0] = Integer.toString(recordno);
        recordstore.getRecord(recordno, byteArray, 0);
        str1[j][1] = input.readUTF();
        str1[j][2] = input.readUTF();
        String s1 = str1[j][2];
        s1 = str1[j][2];
        String mn = new DateFormat().Custom(new Date(Long.parseLong(s1)));
        if (mn.equals(s)) {
          for (int k = 3; k < 16; k++) {

            if (k == 12) {

              str1[j][k] = input.readUTF();
            } else {
              str1[j][k] = input.readUTF();
            }

          }
          j++;

        }
        buffer.reset();


      }
      // Copies the j matching rows into an array of exactly that length: with 5 records of which 2
      // match, the result has 2 rows.
      str2 = new String[j][16];
      for (int y = 0; y < j; y++) {
        str2[y] = str1[y];

      }
      buffer.close();
      input.close();
    } catch (Exception rs) {
    }
    closeDataBase();
    return str2;
  }

  //Function to delete all database
  public void deleteallDatabase() {
    try {
      int p = 0;
      openDatabase(creditdb);
      recordEnumeration = recordstore.enumerateRecords(null, null, false);
      p = recordEnumeration.nextRecordId();
      while (recordEnumeration.hasNextElement()) {

        recordstore.deleteRecord(p);
        p = recordEnumeration.nextRecordId();

      }
      recordstore.deleteRecord(p);
    } catch (Exception rs) {
    }
    closeDataBase();
  }
}
