/*
 * Keeps configuration as a DOM document whose keys are element paths. The document exists once the
 * "init" command has run, and it gets its root once "setRootNodeName" has also run, in either
 * order. getString, setString and deleteEntry all go through findElement, which walks from that
 * root, so both commands must come first. parseConfig and loadConfig replace the whole document,
 * but only when the parsed root has the set name. getConfig and saveConfig write it back as text.
 */
package velvetec.gui.shared.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import velvetec.gui.shared.ZComponent;
import velvetec.gui.shared.ZConfig;
import velvetec.gui.shared.ZConfigException;
import velvetec.gui.shared.ZCoreProxy;
import velvetec.gui.shared.ZEventListener;

/**
 * ZConfig kept as an XML document. A key is a '/'-separated path of elements under the root
 * element, so "subsystem/logging/log-level" is the text of
 * &lt;ROOT&gt;&lt;subsystem&gt;&lt;logging&gt;&lt;log-level&gt;.
 */
public class XmlConfig extends ZComponent implements ZConfig
{
	/**
	 * Name the root element must carry. While it is null, placeRootNode does nothing and parse
	 * refuses every document, because equals(null) is false.
	 */
	private String m_rootNodeName = null;
	/**
	 * Set by "init", or replaced by a parse that passes the root name check.
	 */
	private Document m_document = null;

	@Override
	public void saveConfig(String filePath) throws ZConfigException
	{
		// Writes the same text that getConfig returns, encoded as UTF-8. A path that can't be
		// opened, such as a directory, surfaces as ZConfigException.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(filePath), StandardCharsets.UTF_8))
		{
			writer.write(getConfig());
		}
		catch (IOException e)
		{
			throw new ZConfigException(e.getLocalizedMessage());
		}
	}

	@Override
	public void loadConfig(String filePath) throws ZConfigException
	{
		// The file becomes a URI string so the parser reads it as a system id. A file that doesn't
		// exist fails inside parse as an IOException.
		parse(new InputSource(new File(filePath).toURI().toString()));
	}

	@Override
	public void parseConfig(String configXmlData) throws ZConfigException
	{
		parse(new InputSource(new StringReader(configXmlData)));
	}

	@Override
	public String getConfig() throws ZConfigException
	{
		StringWriter writer = new StringWriter();
		try
		{
			// The default identity transformer puts an XML declaration before the root element, so
			// the text starts with that declaration, not with the root.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(m_document), new StreamResult(writer));
		}
		catch (TransformerException e)
		{
			throw new ZConfigException(e.getLocalizedMessage());
		}
		return writer.toString();
	}

	@Override
	public String getString(String key, String defaultValue) throws ZConfigException
	{
		Element element = findElement(key, false);
		// getTextContent joins the text of all descendants, so for an element that holds child
		// elements the result includes their text too.
		return (element == null) ? defaultValue : element.getTextContent();
	}

	@Override
	public void setString(String key, String value) throws ZConfigException
	{
		// setTextContent replaces every child of the element, child elements included, with a
		// single text node.
		findElement(key, true).setTextContent(value);
	}

	/**
	 * Without deleteRecursively an element that holds other elements keeps them and loses only
	 * its own text.
	 */
	@Override
	public void deleteEntry(String key, boolean deleteRecursively) throws ZConfigException
	{
		Element element = findElement(key, false);
		if (element == null)
		{
			return;
		}
		// "*" matches descendant elements of any name. An element with none is a leaf, so it is
		// removed whole even without deleteRecursively.
		if (deleteRecursively || element.getElementsByTagName("*").getLength() == 0)
		{
			element.getParentNode().removeChild(element);
			return;
		}
		// next is read before the removal because a detached child no longer has a next sibling,
		// which would end the loop early.
		for (Node child = element.getFirstChild(); child != null; )
		{
			Node next = child.getNextSibling();
			if (child.getNodeType() == Node.TEXT_NODE)
			{
				element.removeChild(child);
			}
			child = next;
		}
	}

	@Override
	public int executeConfigCommand(String message, Object argument) throws ZConfigException
	{
		// A wrong argument type returns INVALID_CONFIG_COMMAND_ARGUMENT before any state changes,
		// and instanceof is false for null, so a null argument is refused too. An unknown message
		// gives INVALID_CONFIG_COMMAND.
		if (message.equals("setEventListener"))
		{
			if (!(argument instanceof ZEventListener))
			{
				return INVALID_CONFIG_COMMAND_ARGUMENT;
			}
			addZEventListener((ZEventListener) argument);
		}
		else if (message.equals("setCoreProxy"))
		{
			if (!(argument instanceof ZCoreProxy))
			{
				return INVALID_CONFIG_COMMAND_ARGUMENT;
			}
			setCoreProxy((ZCoreProxy) argument);
		}
		else if (message.equals("setRootNodeName"))
		{
			if (!(argument instanceof String))
			{
				return INVALID_CONFIG_COMMAND_ARGUMENT;
			}
			m_rootNodeName = (String) argument;
			placeRootNode();
		}
		else if (message.equals("init"))
		{
			try
			{
				// A fresh empty document replaces any existing one, so running "init" again drops
				// all entries.
				m_document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			}
			catch (ParserConfigurationException e)
			{
				throw new ZConfigException(e.getLocalizedMessage());
			}
			placeRootNode();
		}
		else
		{
			return INVALID_CONFIG_COMMAND;
		}
		return CONFIG_COMMAND_EXECUTED_OK;
	}

	/**
	 * Gives the document its root element under the set name; "init" and "setRootNodeName" may
	 * come in either order.
	 */
	private void placeRootNode()
	{
		if (m_document == null || m_rootNodeName == null)
		{
			return;
		}
		if (m_document.getDocumentElement() == null)
		{
			m_document.appendChild(m_document.createElement(m_rootNodeName));
		}
		else
		{
			// Renaming keeps the root's children, so entries set before a later "setRootNodeName"
			// stay under the new name.
			m_document.renameNode(m_document.getDocumentElement(), null, m_rootNodeName);
		}
	}

	/**
	 * Replaces the document with the parsed one, which must have the set root name.
	 */
	private void parse(InputSource source) throws ZConfigException
	{
		Document document;
		try
		{
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source);
		}
		catch (ParserConfigurationException | SAXException | IOException e)
		{
			throw new ZConfigException(e.getLocalizedMessage());
		}
		// The check comes before the assignment, so a refused document leaves the current one in
		// place.
		if (!document.getDocumentElement().getNodeName().equals(m_rootNodeName))
		{
			throw new ZConfigException("Root element '" + document.getDocumentElement().getNodeName()
					+ "' is not '" + m_rootNodeName + "'.");
		}
		m_document = document;
	}

	/**
	 * Walks the key's path from the root element; with create the missing elements are added on
	 * the way, otherwise a missing one gives null.
	 */
	private Element findElement(String key, boolean create) throws ZConfigException
	{
		// The limit of -1 keeps trailing empty parts. For example, "a/" splits into "a" and "" and
		// is refused, like "", "/a" and "a//b".
		String[] parts = key.split("/", -1);
		for (String part : parts)
		{
			if (part.isEmpty())
			{
				throw new ZConfigException("Invalid configuration key '" + key + "'.");
			}
		}
		// All parts are checked before the walk, so an empty part never leads to elements being
		// added.
		Element element = m_document.getDocumentElement();
		for (String part : parts)
		{
			Element child = null;
			// Only the first element child with the name is used, so later siblings with the same
			// name are never reached.
			for (Node node = element.getFirstChild(); node != null && child == null; node = node.getNextSibling())
			{
				if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(part))
				{
					child = (Element) node;
				}
			}
			if (child == null)
			{
				if (!create)
				{
					return null;
				}
				try
				{
					// createElement throws DOMException for a part that is not a legal XML name,
					// such as one with a space. Elements already added for earlier parts of the
					// key stay in the document.
					child = (Element) element.appendChild(m_document.createElement(part));
				}
				catch (DOMException e)
				{
					throw new ZConfigException("Invalid configuration key '" + key + "'.");
				}
			}
			element = child;
		}
		return element;
	}
}
