package velvetec.gui.shared;

/**
 * Lets an enum constant expose the object it stands for.
 */
public interface IEntry
{
	/**
	 * returns the actual enum entry
	 * @return Object which represents the actual enum entry
	 */
	public Object extension();
}
