/*
 * Orders record-store records ascending by a UTF string read from the start of each record's
 * bytes. The boolean constructor makes compare skip the first UTF field and order by the second
 * one.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordComparator;

public class Comparator implements RecordComparator {

	ByteArrayInputStream bipstream = null;

	DataInputStream dipstream = null;

	boolean extra;

	public Comparator() {
		extra = false;
	}

	/**
	 * The argument's value is ignored. Any call to this constructor turns on skipping.
	 */
	public Comparator(boolean check) {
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

			// compareTo works on char values, so "Zeta" precedes "alpha".
			int result = val1.compareTo(val2);

			if (result == 0) {
				return RecordComparator.EQUIVALENT;
			} else if (result >= 1) {
				return RecordComparator.FOLLOWS;
			} else {
				return RecordComparator.PRECEDES;
			}

		} catch (Exception e) {
		}
		// A record that cannot be read as UTF is reported as equivalent to the other.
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
