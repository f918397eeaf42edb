/*
 * Holds four strings about a module (an entry name, a sid, input info and input data), each read
 * and replaced through its own getter and setter, which store values as given without checks.
 */
package velvetec.gui.core.verifier;

/* Class Module Information
 *
 * Represents informations about module (entry name, settings, module's file and so on).
 *
 */

public class ModuleInfo {

	private String m_entryName;
	private String m_sid;
	private String m_inputInfo;
	private String m_inputData;

	/**
	 * Each field starts as an empty string, so getters return non-null values until a setter
	 * stores null.
	 */
	public ModuleInfo() {

		m_entryName = new String();
		m_sid = new String();
		m_inputInfo = new String();
		m_inputData = new String();
	}

	/**
	 * Only the entry name comes from the caller, null included; the other three fields start
	 * empty.
	 */
	public ModuleInfo(String entryName) {

		m_entryName = entryName;
		m_sid = new String();
		m_inputInfo = new String();
		m_inputData = new String();
	}

	public String getEntryName() {

		return m_entryName;
	}

	public void setEntryName(String entryName) {

		m_entryName = entryName;
	}

	public String getSid() {

		return m_sid;
	}

	public void setSid(String sid) {

		m_sid = sid;
	}

	public String getInputInfo() {

		return m_inputInfo;
	}

	public void setInputInfo(String inputInfo) {

		m_inputInfo = inputInfo;
	}

	public String getInputData() {

		return m_inputData;
	}

	public void setInputData(String inputData) {

		m_inputData = inputData;
	}
}
