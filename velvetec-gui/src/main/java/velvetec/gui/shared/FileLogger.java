/*
 * Appends text to the file named in setTarget, with or without a clock-time prefix, and flushes
 * after every call so each write reaches the file at once.
 */
package velvetec.gui.shared;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger implements ZLogger
{
	private BufferedWriter m_logFile = null;
	private String m_logFileName = null;

	/**
	 * Prefix such as "[14:05:09] ", trailing space included; log and logLine add it, write and
	 * writeLine do not.
	 */
	private DateFormat m_logTimeFormat = new SimpleDateFormat("[HH:mm:ss] ");

	@Override
	public void setTarget(String target) throws IOException
	{
		// The true flag opens in append mode, keeping earlier content; the writer starts null, so
		// setTarget must come before any write.
		m_logFile = new BufferedWriter(new FileWriter(target, true));
		m_logFileName = target;
	}

	@Override
	public void write(String text) throws IOException
	{
		m_logFile.write(text);
		m_logFile.flush();
	}

	@Override
	public void writeLine(String text) throws IOException
	{
		m_logFile.write(text);
		m_logFile.newLine();
		m_logFile.flush();
	}

	@Override
	public void log(String text) throws IOException
	{
		Date now = new Date();
		m_logFile.write(m_logTimeFormat.format(now) + text);
		m_logFile.flush();
	}

	@Override
	public void logLine(String text) throws IOException
	{
		Date now = new Date();
		m_logFile.write(m_logTimeFormat.format(now) + text);
		m_logFile.newLine();
		m_logFile.flush();
	}

	public String getLogFileName()
	{
		return m_logFileName;
	}
}
