/*
 * Keeps SMTP settings as UTF strings in the record store named by billdbs. Writers turn null
 * fields into a marker string, write each trimmed field with writeUTF into one byte array, and
 * either add it as the first record or overwrite the first enumerated one. Readers reverse this
 * with readUTF and map the marker back to "". Most methods open the store, work, then close it
 * through closeDataBase, which closes whatever recordStore refers to. Errors are mostly swallowed,
 * leaving default or partly filled results.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

class SMTPSettingRecord {

	/**
	 * The one store handle per instance, set by each open and used by closeDataBase.
	 */
	private RecordStore recordStore = null;
	private RecordEnumeration recordEnumeration = null;
	private String billdbs = "cc_SMTP_DB";
	String msg = "";
	String value;
	String value1;
	String value2;
	String value3;
	String value4;
	String value5;
	String value6;
	String text;
	String temp;

	/**
	 * Null entries are replaced in the caller's own array with the marker, because writeUTF cannot
	 * take null; reads turn the marker back into "". Leading and trailing spaces are dropped by
	 * trim.
	 */
	public void writeDataBase(String[] recData) {

		for (int i = 0; i < recData.length; i++) {
			if (recData[i] == null) {
				recData[i] = "ni\tl";

			}
		}
		try {
			// The create flag is true, so the first write makes the store.
			recordStore = RecordStore.openRecordStore(billdbs, true);
		} catch (Exception e) {
		}
		try {

			int recordCount = recordStore.getNumRecords();

			int lenght = 0;
			byte[] arrayByte = null;
			lenght = this.getRecSize(recData);
			arrayByte = new byte[lenght];
			ByteArrayOutputStream bos = null;
			DataOutputStream dos;

			// An empty store gets a new record; otherwise the first record is overwritten, so the
			// settings stay in one record.
			if (recordCount == 0) {

				bos = new ByteArrayOutputStream();
				dos = new DataOutputStream(bos);

				for (int i = 0; i < recData.length; i++) {

					// writeUTF writes a two-byte length and then the bytes, so readers must read
					// fields in the same order.
					dos.writeUTF(recData[i].trim());
				}
				dos.flush();
				// Start write data into the store

				arrayByte = bos.toByteArray();

				recordStore.addRecord(arrayByte, 0, arrayByte.length);

				bos.reset();
				bos.close();
				dos.close();
			} else {
				// The settings are kept in the first record; overwrite it.
				recordEnumeration = recordStore.enumerateRecords(null, null,
						false);
				// With a single record, this is that record's id.
				int id = recordEnumeration.nextRecordId();
				bos = new ByteArrayOutputStream();
				dos = new DataOutputStream(bos);

				for (int i = 0; i < recData.length; i++) {

					dos.writeUTF(recData[i].trim());
				}
				dos.flush();
				// Start write data into the store

				arrayByte = bos.toByteArray();

				recordStore.setRecord(id, arrayByte, 0, arrayByte.length);

				bos.reset();
				bos.close();
				dos.close();
			}

		} catch (Exception e) {

		}

		// Runs after a failure too; if the open failed, closeDataBase just returns false.
		closeDataBase(billdbs);

	}

	/**
	 * Returns false when the store does not exist, since the create flag is false here.
	 */
	public boolean openDataBase(String db_name) {
		try {
			recordStore = RecordStore.openRecordStore(db_name, false);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean closeDataBase(String db_name) {
		try {
			recordStore.closeRecordStore();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Returns 0 when the store is absent or counting fails; the finally closes the store after the
	 * count is taken.
	 */
	public int numRec(String pass) {
		try {
			recordStore = RecordStore.openRecordStore(billdbs, false);
		} catch (Exception e) {
			return 0;
		}
		try {

			return recordStore.getNumRecords();

		} catch (Exception e) {
			return 0;
		} finally {
			closeDataBase(billdbs);
		}
	}

	public int numRecAt() {
		int num_rec = 0;
		if (!openDataBase(billdbs))
			return 0;
		try {
			num_rec = recordStore.getNumRecords();
		} catch (Exception e) {
		}
		closeDataBase(billdbs);
		return num_rec;
	}

	/**
	 * Counts characters, not encoded bytes.
	 */
	public int getRecSize(String[] recData) {

		int recSize = 0;
		for (int i = 0; i < recData.length; i++) {
			recSize = recSize + recData[i].length();
		}
		return recSize;
	}

	/**
	 * Returns the five fields of the first record. If the store cannot be opened, temp[0] is ""
	 * and the rest are null, and fields a failed read does not reach also stay null.
	 */
	public String[] readDataBase() {
		String[] temp = new String[5];
		int id = -1;
		temp[0] = "";
		if (!openDataBase(billdbs))
			return temp;
		try {
			// The stream wraps the buffer before getRecord fills it; it reads the array directly,
			// so it sees the record bytes. A record over 1000 bytes throws and is swallowed.
			byte[] arrayByte = new byte[1000];
			ByteArrayInputStream bais = new ByteArrayInputStream(arrayByte);

			DataInputStream dis = new DataInputStream(bais);

			recordEnumeration = recordStore.enumerateRecords(null, null, false);
			id = recordEnumeration.nextRecordId();

			recordStore.getRecord(id, arrayByte, 0);

			temp[0] = dis.readUTF();
            temp[1] = dis.readUTF();
            temp[2] = dis.readUTF();
            temp[3] = dis.readUTF();
            temp[4] = dis.readUTF();

            
		}

		catch (Exception e) {

		}

		closeDataBase(billdbs);
		// Maps the null marker back to "".
		for (int i = 0; i < temp.length; i++) {
			if ("ni\tl".equals(temp[i]))
				temp[i] = "";
		}
		return temp;
	}

	/**
	 * Reads up to 16 fields from the given record id; a shorter record ends in an exception after
	 * its last field, leaving the remaining entries null.
	 */
	public String[] readDataBase(int recordid) {
		String[] temp = new String[16];
		temp[0] = "";
		if (!openDataBase(billdbs))
			return temp;

		try {
			byte[] arrayByte = new byte[1000];
			ByteArrayInputStream bais = new ByteArrayInputStream(arrayByte);

			DataInputStream dis = new DataInputStream(bais);

			recordEnumeration = recordStore.enumerateRecords(null, null, false);

			recordStore.getRecord(recordid, arrayByte, 0);

			for (int i = 0; i < 16; i++) {
				temp[i] = dis.readUTF();

			}
		}

		catch (Exception e) {

		}

		closeDataBase(billdbs);

		for (int i = 0; i < temp.length; i++) {
			if ("ni\tl".equals(temp[i])) {
				temp[i] = "";

			}
		}
		return temp;
	}

	/**
	 * Overwrites the given record id with the same encoding as writeDataBase; an unknown id throws
	 * and is swallowed.
	 */
	public void updateDataBase(String[] recData, int recordid) {
		for (int i = 0; i < recData.length; i++) {
			if (recData[i] == null) {
				recData[i] = "ni\tl";

			}
		}
		try {
			recordStore = RecordStore.openRecordStore(billdbs, true);
		} catch (Exception e) {
		}

		try {
			int lenght = 0;

			byte[] arrayByte = null;
			lenght = this.getRecSize(recData);
			arrayByte = new byte[lenght];
			ByteArrayOutputStream bos = null;
			DataOutputStream dos;
			bos = new ByteArrayOutputStream();
			dos = new DataOutputStream(bos);
			for (int i = 0; i < recData.length; i++) {
				dos.writeUTF(recData[i].trim());
			}
			dos.flush();
			// Start write data into the store

			arrayByte = bos.toByteArray();
			recordStore.setRecord(recordid, arrayByte, 0, arrayByte.length);
			bos.reset();
			bos.close();
			dos.close();
		} catch (Exception e) {

		}
		closeDataBase(billdbs);
	}

	/**
	 * Returns false on any failure; the finally closes the store on every path.
	 */
	public boolean delete(int recordId) {
		try {
			if (!openDataBase(billdbs))
				return false;
			recordStore.deleteRecord(recordId);
		} catch (Exception e) {
			return false;
		} finally {
			closeDataBase(billdbs);
		}
		return true;
	}

	/**
	 * Deletes each record: the current id is removed before the next is fetched, and the last one
	 * is removed after the loop. An empty store throws at the first nextRecordId and is swallowed.
	 */
	public void deleteDatabase(String pass) {
		try {
			if (!openDataBase(billdbs))
				return;
			recordEnumeration = recordStore
					.enumerateRecords(null, null, false);
			int id = recordEnumeration.nextRecordId();

			while (recordEnumeration.hasNextElement()) {
				recordStore.deleteRecord(id);
				id = recordEnumeration.nextRecordId();
			}
			recordStore.deleteRecord(id);

		} catch (Exception e) {
		}
		closeDataBase(billdbs);
	}

}
