package velvetec.gui.shared;

/**
 * Interface which provides stop operations
 */
public interface ZStoppable
{
	/**
	 * These values overlap with ZCommunicator's codes: here 1 means NOT_RUNNING, but there 1 means
	 * ALREADY_STARTED.
	 */
	public static final int OK          = 0;
        public static final int NOT_RUNNING = 1;
	/**
	 * This method perform all necessary operations for this object and stop it.
	 * @param wait if the caller want to be blocked till the method returns
	 * @return OK on successfull stop or NOT_RUNNING if the object is already stoped
	 */
	public int stop(boolean wait);
}
