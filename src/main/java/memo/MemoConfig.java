package memo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * MemoConfig is a serializable object that stores necessary information
 * about general settings. It only saves the most recent file used.
 */
public class MemoConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String flashFile;
	private boolean ready;
	
	public static final String DEFAULT_CONFIG = "config.mz";
	
	/**
	 * Default constructor. Sets the recent file to a blank string.
	 */
	public MemoConfig() {
		flashFile = "";
		ready = false;
	}
	
	/**
	 * Use this constructor to set the last recent file used.
	 * @param s The full filename to set.
	 */
	public MemoConfig(String s) {
		flashFile = s;
		ready = true;
	}
	
	/**
	 * Reads in the default configuration file.
	 */
	public void read() { // default config file
		read(DEFAULT_CONFIG);
	}
	
	/**
	 * Reads in the specified configuration file.
	 * @param fileName - The filename to read.
	 */
	public void read(String fileName) {
		try(FileInputStream in = new FileInputStream(fileName)) {
			ObjectInputStream ois = new ObjectInputStream(in);
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("memo.MemoConfig;!*"));
			MemoConfig m = (MemoConfig)ois.readObject();
			flashFile = m.flashFile;
			ready = m.ready;
			ois.close();
		} catch(Exception e) {/*assume nulls*/ ready = false;}
	}
	
	public boolean isReady() {
		return ready;
	}
	
	/**
	 * Gets the last used filename.
	 * @return The last used filename.
	 */
	public String getLastFile() {
		return flashFile;
	}
	
	/**
	 * Sets the last used file to the input String.
	 * This also saves the changes immediately.
	 * @param s The String to set.
	 */
	public void setFile(String s) {
		flashFile = s;
		ready = true;
		commit();  // Save now
	}
	
	/**
	 * Saves settings to file immediately.
	 */
	public void commit() {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(
					new FileOutputStream(DEFAULT_CONFIG));
			oos.writeObject(this);
			oos.close();
		} catch(Exception e) {/*Don't care about failed saves*/}
	}
	
	/**
	 * Parses the saved FlashSeries file name to find the default directory
	 * in which they are stored.
	 * @return The directory (as a File object) in which FlashSeries are
	 * stored. Null if not found.
	 */
	public File getDefaultDir() {
		String parent = (new File(flashFile)).getParent();
		if(parent == null) {
			return null;
		}
		else {
			return new File(parent);
		}
	}
}
