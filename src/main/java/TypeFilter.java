import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordFilter;

class TypeFilter implements RecordFilter{
	
	/** search - String reference that has the needed to be searched */
	
	private String search;
	
	/** inputstream - inputstream reference */
	private ByteArrayInputStream inputstream = null;
	
	/** datainputstream - DataInputStream reference */
	private DataInputStream datainputstream = null;
	
	/**
	 * Initialize this.search with the argument search.
	 * @param String search
	 */
	
	public TypeFilter(String search){
		this.search = search.toLowerCase();
	}
	
	/**
	 * Return true if the third field equals search, ignoring case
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
			int i=0;
			while(i<2)
			{
				datainputstream.readUTF();
				i++;
			}
			value1  = (new String(datainputstream.readUTF())).toLowerCase();
			if(value1.equals(this.search)){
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
