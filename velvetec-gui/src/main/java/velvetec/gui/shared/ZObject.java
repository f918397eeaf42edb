package velvetec.gui.shared;

/**
 * Base of all framework objects. The name falls back to the simple class name when it is unset.
 */
public abstract class ZObject
{
	private String m_name;

	public ZObject()
	{
		m_name = null;
	}

	public ZObject(String name)
	{
		m_name = name;
	}

	/**
	 * this method returns the name of the object, which is the class by default, if not otherwise set
	 * @return a name of the object; the class simple name if not specific set
	 */
	public String getName()
	{
		if (m_name == null)
		{
			return this.getClass().getSimpleName();
		}

		return m_name;
	}

	/**
	 * this method sets a name of the object
	 * @param name a name to be set to the object
	 */
	public void setName(String name)
	{
		// Passing null brings back the class-name default.
		m_name = name;
	}
}
