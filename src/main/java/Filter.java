import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordFilter;

class Filter implements RecordFilter{
	
	/** search - int value the field has to match */
	
	private int search;
	
	/** inputstream - inputstream reference */
	private ByteArrayInputStream inputstream = null;
	
	/** datainputstream - DataInputStream reference */
	private DataInputStream datainputstream = null;
	
	/** skip - number of fields skipped before the compared field */
	int skip;

	/**
	 * Initialize this.search and this.skip with the arguments.
	 * @param int search
	 * @param int skip
	 */
	public Filter(int search, int skip){
		this.search = search;
	 this.skip = skip;
	}
	
	/**
	 * Return true if the field after the skipped ones equals search as a number
	 * else return false
	 * @param byte[] data
	 * @return boolean
	 */
	
	public boolean matches(byte[] data){
		boolean match = false;
		String value1 = null;
		try{
			inputstream = new ByteArrayInputStream(data);
			datainputstream = new DataInputStream(inputstream);
			int i = 0;
			while(i < skip)
			{
				datainputstream.readUTF();
				i++;
			}
			value1  = (new String(datainputstream.readUTF())).toLowerCase();
			if(Integer.parseInt(value1) == this.search){
				match = true;
			}else{
				match = false;
			}
		}catch(Exception e){
		}
		return match;
	}
	
	/**
	 * Close the Filter for further use.
	 * Close the Inputstreams & Readers
	 */
	
	public void filterClose(){
		try{
			if(inputstream != null){
				inputstream.close();
			}
			if(datainputstream != null){
				datainputstream.close();
			}
		}catch(Exception e){
		}
	}
	
}
