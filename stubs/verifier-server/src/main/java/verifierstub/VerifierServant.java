/*
 * Part of the stand-in for the remote verifier server, whose back-end verifier is a whole engine
 * and is not rebuilt. It checks difference constraints "X - Y <= C": an assertion constraint holds
 * when the specification together with its negation has a negative cycle in the constraint graph.
 */
package verifierstub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omg.CORBA.ORB;

import velvetec.gui.plugin.corbacommunicator.remote.IClient;
import velvetec.gui.plugin.corbacommunicator.remote.IClientHelper;
import velvetec.gui.plugin.corbacommunicator.remote.IServer;
import velvetec.gui.shared.ZConfigException;
import velvetec.gui.shared.ZEvent;
import velvetec.gui.shared.ZLogEvent;
import velvetec.gui.shared.xml.XmlConfig;

public class VerifierServant extends IServerPOA
{
	private static final String SOURCE = "verifier-server";
	private static final String SP_INPUT = "./sp-formulas.in";
	private static final String SA_INPUT = "./sa-formulas.in";
	private static final Pattern CONSTRAINT = Pattern.compile("([A-Za-z_]\\w*)\\s*-\\s*([A-Za-z_]\\w*)\\s*<=\\s*(-?\\d{1,9})");

	/**
	 * The constraint x - y <= c, an edge y -> x of weight c in the constraint graph.
	 */
	private record Constraint(String x, String y, int c)
	{
		Constraint negation()
		{
			return new Constraint(y, x, -c - 1);
		}

		@Override
		public String toString()
		{
			return x + " - " + y + " <= " + c;
		}
	}

	/**
	 * Thrown when verification cannot go on; the message names the cause.
	 */
	private static class VerificationException extends Exception
	{
		VerificationException(String message)
		{
			super(message);
		}
	}

	private final ORB m_orb;
	private IClient m_target = null;
	private final Set<Integer> m_basicEvents = new HashSet<>();
	private final Set<String> m_customEvents = new HashSet<>();
	private String m_config = null;
	private final Map<String, String> m_files = new HashMap<>();

	public VerifierServant(ORB orb)
	{
		m_orb = orb;
	}

	public synchronized short forwardEventsTo(String strTarget)
	{
		m_target = IClientHelper.narrow(m_orb.string_to_object(strTarget));
		return IServer.OK;
	}

	public synchronized short cancelEventForwarding(String strTarget)
	{
		m_target = null;
		return IServer.OK;
	}

	public synchronized short subscribeForBasicEvents(int evtType)
	{
		m_basicEvents.add(evtType);
		return IServer.OK;
	}

	public synchronized short subscribeForCustomEvents(String evtSid)
	{
		m_customEvents.add(evtSid);
		return IServer.OK;
	}

	public synchronized short cancelBasicEventSubscription(int evtType)
	{
		m_basicEvents.remove(evtType);
		return IServer.OK;
	}

	public synchronized short cancelCustomEventSubscription(String evtSid)
	{
		m_customEvents.remove(evtSid);
		return IServer.OK;
	}

	public synchronized short transferTextFile(String fileName, String fileContent)
	{
		m_files.put(fileName, fileContent);
		return IServer.OK;
	}

	/**
	 * "data" gives the configuration text itself, "file" the path of a file on this machine that
	 * holds it. A configuration that is not received drops the previous one.
	 */
	public synchronized short configure(String strTarget, String strName, String configData)
	{
		m_config = null;
		if (strName.equals("data"))
		{
			m_config = configData;
		}
		else if (strName.equals("file"))
		{
			try
			{
				m_config = Files.readString(Paths.get(configData));
			}
			catch (IOException e)
			{
				return IServer.FILE_NOT_FOUND;
			}
		}
		else
		{
			return IServer.INVALID_CONFIG_DATA;
		}
		return IServer.OK;
	}

	/**
	 * Returns OK when every assertion constraint holds, FAILED when one does not and ERROR when
	 * the configuration or an input is missing or unreadable. The transferred inputs serve this
	 * run only.
	 */
	public synchronized short verify()
	{
		try
		{
			log(ZLogEvent.INFORMATION, "Verification started.");
			if (m_config == null)
			{
				throw new VerificationException("No configuration received.");
			}
			XmlConfig config = new XmlConfig();
			config.executeConfigCommand("setRootNodeName", "velvetec-verifier-frontend");
			config.executeConfigCommand("init", null);
			config.parseConfig(m_config);
			String[] chain = config.getString("verification/run/chain", "").split("\\|");

			List<Constraint> specification = parse(input(SP_INPUT, config, chain, 0));
			List<Constraint> assertion = parse(input(SA_INPUT, config, chain, 1));
			sendConstraintGraph(specification);

			List<String> clauses = new ArrayList<>();
			for (Constraint constraint : specification)
			{
				clauses.add(constraint.toString());
			}
			short result = IServer.OK;
			for (int i = 0; i < assertion.size(); i++)
			{
				Constraint negation = assertion.get(i).negation();
				List<Constraint> constraints = new ArrayList<>(specification);
				constraints.add(negation);
				boolean holds = hasNegativeCycle(constraints);
				log(ZLogEvent.INFORMATION, "Assertion '" + assertion.get(i) + "' " + (holds ? "holds." : "does not hold."));
				send("stNodeAdded", "st-node-added-event", "id", Integer.toString(i + 1), "parent", "0",
						"inequality", negation.toString(), "unsat", holds ? "1" : "0", "clauses", String.join("; ", clauses));
				if (!holds)
				{
					result = IServer.FAILED;
				}
			}
			log(ZLogEvent.INFORMATION, "Verification finished.");
			return result;
		}
		catch (VerificationException | ZConfigException e)
		{
			log(ZLogEvent.ERROR, e.getMessage());
			return IServer.ERROR;
		}
		finally
		{
			m_files.clear();
		}
	}

	/**
	 * The transferred text, or else the file named by the input data of the chain's module at
	 * that index (the first for the specification, the second for the assertion).
	 */
	private String input(String name, XmlConfig config, String[] chain, int index) throws VerificationException, ZConfigException
	{
		if (m_files.containsKey(name))
		{
			return m_files.get(name);
		}
		if (index >= chain.length || chain[index].isEmpty())
		{
			throw new VerificationException("No input for '" + name + "'.");
		}
		String path = config.getString("verification/module/" + chain[index] + "/input/data", "");
		try
		{
			return Files.readString(Paths.get(path));
		}
		catch (NoSuchFileException e)
		{
			throw new VerificationException("Input file '" + path + "' not found.");
		}
		catch (IOException e)
		{
			throw new VerificationException("Cannot read input file '" + path + "': " + e.getMessage());
		}
	}

	/**
	 * Items are separated by line breaks or ';'; blank items are skipped.
	 */
	private List<Constraint> parse(String text) throws VerificationException
	{
		List<Constraint> constraints = new ArrayList<>();
		for (String item : text.split("[;\\r\\n]"))
		{
			if (item.isBlank())
			{
				continue;
			}
			Matcher matcher = CONSTRAINT.matcher(item.trim());
			if (!matcher.matches())
			{
				throw new VerificationException("Cannot read '" + item.trim() + "' as a constraint X - Y <= C.");
			}
			constraints.add(new Constraint(matcher.group(1), matcher.group(2), Integer.parseInt(matcher.group(3))));
		}
		return constraints;
	}

	/**
	 * One edge a specification constraint, numbered from 1; each variable keeps the id it got
	 * when it first appeared.
	 */
	private void sendConstraintGraph(List<Constraint> specification) throws ZConfigException
	{
		Map<String, Integer> ids = new LinkedHashMap<>();
		for (int i = 0; i < specification.size(); i++)
		{
			Constraint constraint = specification.get(i);
			String from = ids.computeIfAbsent(constraint.y(), name -> ids.size() + 1).toString();
			String to = ids.computeIfAbsent(constraint.x(), name -> ids.size() + 1).toString();
			send("cgEdgeAdded", "cg-edge-added-event", "id", Integer.toString(i + 1), "weight", Integer.toString(constraint.c()),
					"from/id", from, "from/name", constraint.y(), "from-node/id", from, "from-node/name", constraint.y(),
					"to/id", to, "to/name", constraint.x(), "to-node/id", to, "to-node/name", constraint.x());
		}
	}

	/**
	 * Bellman-Ford from a virtual source joined to every variable: distances still falling after
	 * as many rounds as there are variables mean a negative cycle.
	 */
	private static boolean hasNegativeCycle(List<Constraint> constraints)
	{
		Map<String, Long> distance = new HashMap<>();
		for (Constraint constraint : constraints)
		{
			distance.put(constraint.x(), 0L);
			distance.put(constraint.y(), 0L);
		}
		for (int round = 0; round <= distance.size(); round++)
		{
			boolean relaxed = false;
			for (Constraint constraint : constraints)
			{
				long viaEdge = distance.get(constraint.y()) + constraint.c();
				if (viaEdge < distance.get(constraint.x()))
				{
					distance.put(constraint.x(), viaEdge);
					relaxed = true;
				}
			}
			if (!relaxed)
			{
				return false;
			}
		}
		return true;
	}

	private void log(int level, String message)
	{
		try
		{
			send("log", "log-event", "level", Integer.toString(level), "message", message);
		}
		catch (ZConfigException e)
		{
			System.err.println(message);
		}
	}

	/**
	 * Forwards the event to the client when it subscribed to that kind: basic event LOG for "log",
	 * else the event's own id. The payload holds the source and the given key-value pairs.
	 */
	private void send(String sid, String rootNodeName, String... keysAndValues) throws ZConfigException
	{
		boolean subscribed = sid.equals("log") ? m_basicEvents.contains(ZEvent.LOG) : m_customEvents.contains(sid);
		if (m_target == null || !subscribed)
		{
			return;
		}
		XmlConfig payload = new XmlConfig();
		payload.executeConfigCommand("setRootNodeName", rootNodeName);
		payload.executeConfigCommand("init", null);
		payload.setString("source", SOURCE);
		for (int i = 0; i < keysAndValues.length; i += 2)
		{
			payload.setString(keysAndValues[i], keysAndValues[i + 1]);
		}
		m_target.forwardCustomEvent(sid, payload.getConfig());
	}
}
