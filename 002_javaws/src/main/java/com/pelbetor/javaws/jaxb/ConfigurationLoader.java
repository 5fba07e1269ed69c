/*
 * Reads an XML configuration file with JAXB and turns each web-service entry into a WSHandler,
 * which is returned as an IWebService. The public entry point is build. It first calls init, which
 * creates the shared static JAXBContext for the given class. It then calls unmarshal, which reads
 * through that context. Because the context, marshaller and unmarshaller live in static fields,
 * every call replaces the values left by the previous one. marshal writes an object back to a file
 * with indented output, using the same context.
 */
package com.pelbetor.javaws.jaxb;

import com.pelbetor.javaws.webservices.IWebService;
import com.pelbetor.javaws.webservices.impl.WSHandler;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/*
 * This class is used to handle JaxB configuration binding
 * It marshall and unmarshall xml file
 * 
 */

public class ConfigurationLoader {

	private static Marshaller marshaller;
	private static Unmarshaller unMarshaller;
	private static JAXBContext context;

	/**
	 * Replaces the shared context on each call; marshal and unmarshal both read it, so init must
	 * run before either.
	 */
	private static void init(Class<?> classe) throws JAXBException {

		context = JAXBContext.newInstance(classe);

	}

	private static <T> void marshal(T items, String xmlFileName)
			throws FileNotFoundException, JAXBException {

		marshaller = context.createMarshaller();
		// set output property for xml formatting
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		FileOutputStream file = new FileOutputStream(xmlFileName);

		marshaller.marshal(items, file);

	}

	/**
	 * The cast to T is unchecked: the caller's type must match the root element the context maps,
	 * or a ClassCastException appears where the result is assigned; in build, T is inferred as
	 * Configuration.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T unmarshal(String xmlFileName)
			throws JAXBException, IOException, XMLStreamException {

		unMarshaller = context.createUnmarshaller();
		// DTDs and external entities are disabled
		XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
		// Parsing through a StAX reader with DTD support and external entities switched off stops
		// the document from pulling in outside content while it is unmarshalled.
		xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		// try-with-resources closes the reader whether unmarshal returns or throws.
		try (FileReader fileReader = new FileReader(xmlFileName)) {
			XMLStreamReader xmlReader = xmlInputFactory.createXMLStreamReader(fileReader);
			T items = (T) unMarshaller.unmarshal(xmlReader);

			return items;
		}
	}

	/**
	 * classe must give a context that maps the configuration root, such as Configuration.class.
	 * Each web-service entry yields one WSHandler, in document order, and an empty list gives an
	 * empty result. JAXB, I/O and parse errors propagate to the caller.
	 */
	public static <T> List<IWebService> build(Class<?> classe, String file)
			throws Exception {

		List<IWebService> wsInterfaces = new ArrayList<IWebService>();

		init(classe);
		Configuration configuration = unmarshal(file);

		List<WebService> webServices = configuration.getWebService();
		for (WebService webService : webServices) {
			WSHandler wsHandler = new WSHandler(webService);
			wsInterfaces.add(wsHandler);

		}
		// Clearing empties only the Configuration's list; the WebService objects already handed to
		// the handlers are left as they are.
		webServices.clear();
		return wsInterfaces;
	}

}
