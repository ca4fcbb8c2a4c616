/*
 * Orders record-store records descending by a UTF string read from each record's bytes. It is the
 * reverse of ascending order: a larger string comes first. The boolean constructor skips the first
 * UTF field and compares the second one.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

public class Comparatordec implements RecordComparator {

	ByteArrayInputStream bipstream = null;

	DataInputStream dipstream = null;

	boolean extra;

	public Comparatordec() {
		extra = false;
	}

	/**
	 * The argument's value is ignored. Calling this constructor always enables skipping the first
	 * field.
	 */
	public Comparatordec(boolean check) {
		extra = true;
	}

	public int compare(byte[] rec1, byte[] rec2) {
		try {

			bipstream = new ByteArrayInputStream(rec1);
			dipstream = new DataInputStream(bipstream);

			if (extra)
				dipstream.readUTF();
			String val1 = dipstream.readUTF();

			bipstream = new ByteArrayInputStream(rec2);
			dipstream = new DataInputStream(bipstream);

			if (extra)
				dipstream.readUTF();
			String val2 = dipstream.readUTF();

			int result = val1.compareTo(val2);

			// descending order
			if (result == 0) {
				return RecordComparator.EQUIVALENT;
			} else if (result >= 1) {
				// A positive result means val1 is larger, so rec1 is placed first. For example,
				// "b" against "a" gives PRECEDES.
				return RecordComparator.PRECEDES;
			} else {
				return RecordComparator.FOLLOWS;
			}

		} catch (Exception e) {
		}
		// Any read failure makes the two records compare as equivalent.
		return RecordComparator.EQUIVALENT;
	}

	public void compareClose() {
		try {
			if (bipstream != null)
				bipstream.close();
			if (dipstream != null)
				dipstream.close();
		} catch (Exception s) {
		}
	}
}
