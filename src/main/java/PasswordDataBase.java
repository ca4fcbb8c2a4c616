/*
 * Keeps a four-string array in the RecordStore cc_pass_DB as one record of consecutive UTF
 * strings, in the order password, question, answer and don't-ask flag, and reads it back whole or
 * one field at a time. Null entries are written as a marker string. Most methods open the store
 * into the shared recordStore field and close it before returning. Failures are swallowed and
 * answered with "", false or 0 instead.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Stores the password, security question, answer and the "don't ask" flag
 * in a record store and reads them back.
 */

public class PasswordDataBase {
	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;
	private static final String DATABASE = "cc_pass_DB";

	/**
	 * Appends the array as a new record and creates the store if needed. Nulls in the caller's
	 * array are replaced in place with the marker, each string is trimmed, and every call adds one
	 * more record.
	 */
	public void writeDataBase(String[] arr) {
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == null)
				arr[i] = "ni\tl";
		}
		try {

			recordStore = RecordStore.openRecordStore(DATABASE, true);
		} catch (Exception ex) {
		}

		try {

			// converting the array to byte array and using byte write to
			// dataoutput stream
			int length = getRecSize(arr);
			byte[] bytes = new byte[length];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dOut = new DataOutputStream(out);
			// Each writeUTF puts a two-byte length before the string, so the readers can take the
			// strings back in order with readUTF.
			for (int j = 0; j < arr.length; j++)
				dOut.writeUTF(arr[j].trim());
			dOut.flush();

			bytes = out.toByteArray();
			recordStore.addRecord(bytes, 0, bytes.length);
			out.reset();
			out.close();
			dOut.close();
		} catch (Exception e) {
		}
		closeDataBase(DATABASE);

	}

	// METHOD TO UPDATE DATA IN RECORD
	public void updateDataBase(String[] arr) {
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == null)
				arr[i] = "ni\tl";
		}
		try {

			recordStore = RecordStore.openRecordStore(DATABASE, false);
		} catch (Exception ex) {
		}
		try {

			int length = getRecSize(arr);
			byte[] bytes = new byte[length];
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dOut = new DataOutputStream(out);
			for (int j = 0; j < arr.length; j++)
				dOut.writeUTF(arr[j].trim());
			dOut.flush();

			bytes = out.toByteArray();
			recordStore.setRecord(1, bytes, 0, bytes.length);
			out.reset();
			out.close();
			dOut.close();
		} catch (Exception e) {
		}
		closeDataBase(DATABASE);
	}

	// opening a record store

	public boolean openDataBase(String record) {

		try {
			recordStore = RecordStore.openRecordStore(DATABASE, false);

			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Closes whatever store the recordStore field holds. Returns false when closing fails,
	 * including when the field is still null.
	 */
	public boolean closeDataBase(String record) {

		try {
			recordStore.closeRecordStore();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	// to get the number of records
	public int numRec(String record) {

		try {
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			return recordStore.getNumRecords();
		} catch (Exception e) {
			return 0;
		} finally {
			closeDataBase(DATABASE);
		}
	}

	// getting the size of record

	public int getRecSize(String[] arr) {
		int rec = 0;

		for (int i = 0; i < arr.length; i++) {
			rec = rec + arr[i].length();
		}
		return rec;
	}

	// reading
	public String[] readDataBase() {
		String[] arr = new String[4];
		arr[0] = "";
		if (!openDataBase(DATABASE)) {// returns empty fields if the record
			// store does not exist

			return arr;

		}
		int recordId = -1;

		try {
			// The stream wraps this same array, so readUTF sees what getRecord writes into it
			// later. A record longer than 1000 bytes makes getRecord throw, which leaves the
			// defaults.
			byte[] byte5 = new byte[1000];
			ByteArrayInputStream bin = new ByteArrayInputStream(byte5);
			DataInputStream din = new DataInputStream(bin);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);

			recordId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recordId, byte5, 0);
			arr[0] = din.readUTF();
			arr[1] = din.readUTF();
			arr[2] = din.readUTF();
			arr[3] = din.readUTF();
			// Only the password and answer fields are turned back from the marker into "".
			if (arr[0].equals("ni\tl"))
				arr[0] = "";
			if (arr[2].equals("ni\tl"))
				arr[2] = "";
                        }
		catch (Exception e) {
		}
		closeDataBase(DATABASE);
		return arr;
	}

	// RETURNING THE PASSWORD
	public String readPass() {

		if (!openDataBase(DATABASE)) {

			return "";
		}

		try {

			byte[] byte5 = new byte[1000];
			ByteArrayInputStream bin = new ByteArrayInputStream(byte5);
			DataInputStream din = new DataInputStream(bin);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);

			int recordId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recordId, byte5, 0);
			String s = din.readUTF();
			closeDataBase(DATABASE);
			if (s.equals("ni\tl"))
				s = "";
			return s;
		} catch (Exception e) {
			closeDataBase(DATABASE);
			return "";
		}
	}

	// question
	public String readQues() {
		if (!openDataBase(DATABASE)) {
			return "";

		}

		try {

			byte[] byte5 = new byte[1000];
			ByteArrayInputStream bin = new ByteArrayInputStream(byte5);
			DataInputStream din = new DataInputStream(bin);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);

			int recordId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recordId, byte5, 0);
			din.readUTF();// reading password
			String s1 = din.readUTF();
			closeDataBase(DATABASE);
			return s1;
		} catch (Exception e) {
			closeDataBase(DATABASE);
			return "";
		}
	}

	// RETURNING ANSWER
	public String readAnswer() {

		if (!openDataBase(DATABASE)) {
		  return "";

		}

		try {

			byte[] byte5 = new byte[1000];
			ByteArrayInputStream bin = new ByteArrayInputStream(byte5);
			DataInputStream din = new DataInputStream(bin);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);

			int recordId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recordId, byte5, 0);
			din.readUTF();// reading password
			din.readUTF();// reading question
			String s2 = din.readUTF();// reading answer
			closeDataBase(DATABASE);
			if (s2.equals("ni\tl"))
				s2 = "";
			return s2;
		} catch (Exception e) {
			closeDataBase(DATABASE);
			return "";
		}
	}

	// RETURNING DON'T ASK ME THIS
	public String readDont() {
		if (!openDataBase(DATABASE)) {
			

			return "";
		}

		try {

			byte[] byte5 = new byte[1000];
			ByteArrayInputStream bin = new ByteArrayInputStream(byte5);
			DataInputStream din = new DataInputStream(bin);
			recordEnumeration = recordStore.enumerateRecords(null, null, false);

			int recordId = recordEnumeration.nextRecordId();
			recordStore.getRecord(recordId, byte5, 0);
			din.readUTF();// reading password
			din.readUTF();// reading question
			din.readUTF();// reading answer
			String s3 = din.readUTF();/// reading no ask
			closeDataBase(DATABASE);
			return s3;
		} catch (Exception e) {
			closeDataBase(DATABASE);
			return "";
		}
	}

	// STATUS OF DATABASE
	public boolean status() {
		try {
			recordStore = RecordStore.openRecordStore(DATABASE, false);
			closeDataBase(DATABASE);
		} catch (Exception e) {

			return false;
		}
		return true;

	}

}
