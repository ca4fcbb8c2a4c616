/*
 * Keeps card statements in the record store "cc_statement_DB", where each record is a sequence of
 * writeUTF strings. Every operation opens the store, works through a RecordEnumeration and closes
 * the store before returning. The two-argument constructor sets a Filter so that counts, plain
 * reads and sorted reads see only matching records, and ascending and descending also pass cmp or
 * cmpd to order them. Readers return rows whose column 0 is the record id, followed by the stored
 * fields. Each method catches its own exceptions, which leaves defaults such as null, 0 or false,
 * or a partly filled result.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class StatementDatabase {
	private RecordStore recordstore = null;
	private RecordEnumeration recordEnumeration = null;
	/**
	 * cmp is the enumeration comparator for ascending and cmpd the one for descending.
	 */
	Comparator cmp = new Comparator();
	Comparatordec cmpd = new Comparatordec();
	String creditdb = "cc_statement_DB";

	Filter f;
	/**
	 * Only the two-argument constructor sets this to true; readToday, readMonth and
	 * deleteallDatabase ignore it and read every record.
	 */
	boolean filtering = false;

	public StatementDatabase() {
		this.filtering = false;
	}

	public StatementDatabase(int i, int id) {
        
		f = new Filter(i, id);
		this.filtering = true;
	}

	/**
	 * createIfNecessary is true, so the first access creates an empty store; if opening fails, the
	 * next store call throws inside the caller's catch.
	 */
	public void openDatabase(String names) {
		try {
			recordstore = RecordStore.openRecordStore(names, true);
		} catch (Exception e) {
		}
	}

	public void closeDataBase() {
		try {
			recordstore.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/**
	 * Counts the records the filter passes, or every record without a filter; the result is also 0
	 * when the store could not be read.
	 */
	public int recordcount() {
		openDatabase(creditdb);
		int size=0;
		try {
			if (filtering) {
				recordEnumeration = recordstore.enumerateRecords(f,
						null, false);
			} else {
				recordEnumeration = recordstore.enumerateRecords(
						null, null, false);
			}
			 size = recordEnumeration.numRecords();

		} catch (Exception e) {
		}

		closeDataBase();
		return size;
	}

	/**
	 * Fields are trimmed and written in array order. Readers return them as fields 1..n. The
	 * closing readDatabase result is discarded. Returns false when the record could not be added.
	 */
	public boolean writeDatabase(String[] st) {
		boolean saved = false;
		openDatabase(creditdb);
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			for (int i = 0; i < st.length; i++) {
				dos.writeUTF(st[i].trim());

			}
			dos.flush();
			byte[] record = baos.toByteArray();
			// addRecord assigns a new record id, which the readers later put in column 0.
			recordstore.addRecord(record, 0, record.length);
			saved = true;
			baos.reset();
			baos.close();
			dos.close();
		} catch (Exception e) {
		}
		closeDataBase();
		readDatabase();
		return saved;
	}

	/**
	 * All records are read through one 900-byte buffer: getRecord overwrites its start, readUTF
	 * reads seven strings, and bais.reset moves back to offset 0 because no mark was set; a record
	 * larger than the buffer, or one with fewer than seven strings, throws and leaves later rows
	 * with null entries.
	 */
	public String[][] readDatabase() {
		
		
		int index = 0;
		String[][] retrieve = null;
		openDatabase(creditdb);
	
		try {
			if (filtering) {
				
				recordEnumeration = recordstore.enumerateRecords(f,
						null, false);
			} else {
				recordEnumeration = recordstore.enumerateRecords(
						null, null, false);
			}
			// Rows are sized by numRecords before any reading, so with a filter only matching
			// records get a row.
			retrieve = new String[recordEnumeration.numRecords()][8];
			byte[] data = new byte[900];
			ByteArrayInputStream bais = new ByteArrayInputStream(data);

			DataInputStream dis = new DataInputStream(bais);
			while (recordEnumeration.hasNextElement()) {
				int recordId = recordEnumeration.nextRecordId();
				retrieve[index][0] = Integer.toString(recordId);
				recordstore.getRecord(recordId, data, 0);
				for (int i = 1; i < 8; i++) {

					retrieve[index][i] = dis.readUTF();
				}
				index++;
				bais.reset();
			}
			bais.close();
			dis.close();
		} catch (Exception e) {
		}
		closeDataBase();
		return retrieve;
	}

	/**
	 * Returns field 7 of each record whose field 5 formats by whichDatum the same as today; index
	 * walks every record while ik packs the matches to the front, so if only the third record
	 * matches, its fields move to row 0 and the result has one element.
	 */
	public String[] readToday() {
		int index = 0;
		String[][] retrieve = null;
		String[] value1 = null;
		int ik = 0;
		openDatabase(creditdb);
		try {
			recordEnumeration = recordstore.enumerateRecords(null,
					null, false);
			retrieve = new String[recordEnumeration.numRecords()][8];
			byte[] data = new byte[900];
			ByteArrayInputStream bais = new ByteArrayInputStream(data);

			DataInputStream dis = new DataInputStream(bais);
			while (recordEnumeration.hasNextElement()) {
				int recordId = recordEnumeration.nextRecordId();
				retrieve[index][0] = Integer.toString(recordId);
				recordstore.getRecord(recordId, data, 0);

				retrieve[index][1] = dis.readUTF();
				retrieve[index][2] = dis.readUTF();
				retrieve[index][3] = dis.readUTF();
				retrieve[index][4] = dis.readUTF();
				retrieve[index][5] = dis.readUTF();
				String va = retrieve[index][5];
				if (new DateFormat().whichDatum(new Date(Long.parseLong(va)))
						.equals(new DateFormat().whichDatum(new Date()))) {

					for (int i = 1; i < 8; i++) {

						// Fields 1 to 5 were already read, so they are copied; fields 6 and 7 are
						// still read from the stream.
						if (i < 6) {
							retrieve[ik][i] = retrieve[index][i];
						} else {
							retrieve[ik][i] = dis.readUTF();
						}
					}
					ik++;
				}

				index++;
				bais.reset();
			}
			value1 = new String[ik];
			for (int i = 0; i < ik; i++) {
				value1[i] = retrieve[i][7];
			}
			bais.close();
			dis.close();
		} catch (Exception e) {
		}

		closeDataBase();
		return value1;
	}

	/**
	 * Reads rows like readDatabase, with cmp ordering the enumeration.
	 */
	public String[][] ascending() {
		int index = 0;
		String[][] retrieve = null;
		openDatabase(creditdb);
		try {
			if (filtering) {
				
				recordEnumeration = recordstore.enumerateRecords(f,
						cmp, false);
			} else {
				recordEnumeration = recordstore.enumerateRecords(
						null, cmp, false);
			}
			retrieve = new String[recordEnumeration.numRecords()][8];
			byte[] data = new byte[900];
			ByteArrayInputStream bais = new ByteArrayInputStream(data);

			DataInputStream dis = new DataInputStream(bais);
			while (recordEnumeration.hasNextElement()) {
				int recordId = recordEnumeration.nextRecordId();
				retrieve[index][0] = Integer.toString(recordId);
				recordstore.getRecord(recordId, data, 0);
				for (int i = 1; i < 8; i++) {
					retrieve[index][i] = dis.readUTF();
				}
				index++;
				bais.reset();
			}

			bais.close();
			dis.close();
		} catch (Exception e) {
		}
		closeDataBase();
		return retrieve;
	}

	/**
	 * Reads rows like readDatabase, with cmpd ordering the enumeration.
	 */
	public String[][] descending() {
		int index = 0;
		String[][] retrieve = null;

		openDatabase(creditdb);
		try {
			if (filtering) {
				
				recordEnumeration = recordstore.enumerateRecords(f,
						cmpd, false);
			} else {
				recordEnumeration = recordstore.enumerateRecords(
					null, cmpd, false);
			}
			retrieve = new String[recordEnumeration.numRecords()][8];
			byte[] data = new byte[900];
			ByteArrayInputStream bais = new ByteArrayInputStream(data);

			DataInputStream dis = new DataInputStream(bais);
			while (recordEnumeration.hasNextElement()) {
				int recordId = recordEnumeration.nextRecordId();
				retrieve[index][0] = Integer.toString(recordId);
				recordstore.getRecord(recordId, data, 0);
				for (int i = 1; i < 8; i++) {
					retrieve[index][i] = dis.readUTF();
				}
				index++;
				bais.reset();
			}

			bais.close();
			dis.close();
		} catch (Exception e) {
		}
		closeDataBase();
		return retrieve;
	}

	/**
	 * Replaces the content of record ii with st, without the trimming that writeDatabase applies;
	 * setRecord keeps the same record id.
	 */
	public void updateDatabase(String[] st, int ii) {
		openDatabase(creditdb);
		try {
			byte[] data = new byte[200];

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			for (int i = 0; i < st.length; i++) {
				dos.writeUTF(st[i]);

			}

			dos.flush();
			data = baos.toByteArray();
			recordstore.setRecord(ii, data, 0, data.length);
			baos.reset();
			baos.close();
			dos.close();
		} catch (Exception e) {
		}
		closeDataBase();
	}

	public void deleteDatabase(int ii) {
		openDatabase(creditdb);
		try {
			// deleteRecord throws for an unknown id, and the catch leaves the store unchanged.
			recordstore.deleteRecord(ii);
		} catch (Exception e) {
		}
		closeDataBase();
	}

	/**
	 * ii is not used; every record that passes f is deleted. recordcount opens and closes the
	 * store on its own, and one close ends every open of it, so it runs before the store is opened.
	 */
	public void deleteDatabase1(String ii) {
		int count = recordcount();
		openDatabase(creditdb);
		try {
			if (count != 0) {
				
				// keepUpdated is false, so the enumeration keeps the ids it started with while
				// records are deleted; with the no-argument constructor f is null and every record
				// is removed.
				recordEnumeration = recordstore.enumerateRecords(f,
						null, false);
				while (recordEnumeration.hasNextElement()) {
					int recordId = recordEnumeration.nextRecordId();
					recordstore.deleteRecord(recordId);
				}
			}
		} catch (Exception e) {
		}
		closeDataBase();
	}

	/**
	 * Rows are 16 wide, holding the record id and fifteen fields. Each record is read only as far
	 * as field 2; when its date, formatted by Custom, equals month, fields 3 to 15 are read and ik
	 * moves on, and otherwise the next record overwrites that row. we keeps the first ik row
	 * arrays of retrieve.
	 */
	public String[][] readMonth(String month) {
		String[][] retrieve = null, we = null;
		String ke = "";
		int ik = 0;
		openDatabase(creditdb);
		
		try {
			recordEnumeration = recordstore.enumerateRecords(null,
					null, false);
			retrieve = new String[recordEnumeration.numRecords()][16];
			byte[] data = new byte[900];
			ByteArrayInputStream bais = new ByteArrayInputStream(data);

			DataInputStream dis = new DataInputStream(bais);
			while (recordEnumeration.hasNextElement()) {

				int recordId = recordEnumeration.nextRecordId();
				retrieve[ik][0] = Integer.toString(recordId);
				recordstore.getRecord(recordId, data, 0);

				retrieve[ik][1] = dis.readUTF();
				retrieve[ik][2] = dis.readUTF();
				ke = retrieve[ik][2];
				if (new DateFormat().Custom(new Date(Long.parseLong(ke)))
						.equals(month)) {

					for (int i = 3; i < 16; i++) {

						if (i == 12) {
							retrieve[ik][i] = dis.readUTF();
						} else {
							retrieve[ik][i] = dis.readUTF();
						}
					}
					ik++;
				}

				bais.reset();
			}

			
			we = new String[ik][16];
			for (int i = 0; i <ik; i++) {
				we[i] = retrieve[i];
			}
			bais.close();
			dis.close();
		} catch (Exception e) {
		}

		closeDataBase();
		return we;
	}

	/**
	 * The first id is taken before the loop, the previous id is deleted each time another one
	 * follows, and the last id is deleted after the loop; with 3 records the order is r1, r2, then
	 * r3. On an empty store nextRecordId throws and nothing is deleted.
	 */
	public void deleteallDatabase() {
		try {
			openDatabase(creditdb);
			recordEnumeration = recordstore.enumerateRecords(null,
					null, false);
			int ii = recordEnumeration.nextRecordId();
			while (recordEnumeration.hasNextElement()) {
				recordstore.deleteRecord(ii);
				ii = recordEnumeration.nextRecordId();
			}
			recordstore.deleteRecord(ii);
		} catch (Exception e) {
		}
		closeDataBase();
	}
	
}
