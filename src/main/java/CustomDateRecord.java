/*
 * Keeps one record in the store "cc_custommonth_DB". writeDataBase adds the record when the store
 * is empty and otherwise overwrites the first enumerated record. readDataBase returns the first
 * two UTF fields plus the record ID. updateDataBase rewrites the record with a given ID. Each
 * method opens the store and closes it again, and exceptions are swallowed, so a failure leaves
 * the record as it was.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class CustomDateRecord {
	private RecordStore recordstore = null;

	private RecordEnumeration recordEnumeration = null;

	String billMonthdb = "cc_custommonth_DB";

	//Open RecordStore
	public void openDatabase(String db) {
		try {
			recordstore = RecordStore.openRecordStore(db, true);

		} catch (Exception ex) {
		}
	}

	//Close RecordStore
	public void closeDataBase() {
		try {
			recordstore.closeRecordStore();

		} catch (Exception ex) {
		}
	}

	//writing into the database
	public void writeDataBase(String[] values) {
		openDatabase(billMonthdb);
		try {
			// A record is added only when the store is empty, which keeps the store to a single
			// record.
			if (recordstore.getNumRecords() == 0) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dout = new DataOutputStream(baos);
				for (int j = 0; j < values.length; j++) {
					dout.writeUTF(values[j].trim());
				}

				dout.flush();
				byte[] record = baos.toByteArray();
				recordstore.addRecord(record, 0, record.length);
				baos.reset();
				baos.close();
				dout.close();
			} else {
				recordEnumeration = recordstore.enumerateRecords(null, null,
						false);
				// With no filter or comparator, the enumeration order is unspecified. With a
				// single record, the result is that record.
				int recordID = recordEnumeration.nextRecordId();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dout = new DataOutputStream(baos);
				for (int j = 0; j < values.length; j++) {
					dout.writeUTF(values[j].trim());
				}
				dout.flush();
				byte[] record = baos.toByteArray();
				recordstore.setRecord(recordID, record, 0, record.length);
				baos.reset();
				baos.close();
				dout.close();
			}
		} catch (Exception e) {
		}
		closeDataBase();
	}

	//reading from the database
	public String[] readDataBase() {
		// If reading fails, values[0] is "" and the other two entries stay null.
		String[] values = new String[3];
		values[0] = "";
		openDatabase(billMonthdb);
		try {
			int recordID;
			// The record is read into a fixed 1000-byte buffer. A larger record makes getRecord
			// throw, and the defaults are returned.
			byte[] record = new byte[1000];
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream diss = new DataInputStream(bais);
			recordEnumeration = recordstore.enumerateRecords(null, null, false);
			recordID = recordEnumeration.nextRecordId();
			recordstore.getRecord(recordID, record, 0);
			values[0] = diss.readUTF();
			values[1] = diss.readUTF();
			// The ID is returned as text so callers can parse it and pass it to updateDataBase.
			values[2] = Integer.toString(recordID);
		} catch (Exception e) {
		}
		closeDataBase();
		return values;

	}

	//for update
	public void updateDataBase(String[] values, int id) {
		openDatabase(billMonthdb);
		try {
			int recordID = id;
			// This array is replaced by toByteArray below, so 200 does not limit the record size.
			byte[] record = new byte[200];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(baos);

			for (int j = 0; j < values.length; j++) {
				// Values are trimmed. A null entry throws before setRecord runs, which leaves the
				// stored record unchanged.
				dout.writeUTF(values[j].trim());
			}

			dout.flush();
			record = baos.toByteArray();
			recordstore.setRecord(recordID, record, 0, record.length);
			baos.reset();
			baos.close();
			dout.close();
		} catch (Exception e) {
		}
		closeDataBase();
	}

}
