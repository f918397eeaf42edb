/*
 * Contract for text log sinks, with FileLogger as one: set a target first, then write plain or
 * time-stamped text.
 */
package velvetec.gui.shared;

import java.io.IOException;

public interface ZLogger
{
	public void setTarget(String target) throws IOException;
	public void write(String text) throws IOException;
	public void writeLine(String text) throws IOException;
	public void log(String text) throws IOException;
	public void logLine(String text) throws IOException;
}
