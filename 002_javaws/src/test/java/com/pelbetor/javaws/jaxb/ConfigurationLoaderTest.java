/*
 * Checks that ConfigurationLoader.build turns a configuration file with two web-service entries
 * into two handlers, in file order, each exposing its own entry's name, port and url.
 */
package com.pelbetor.javaws.jaxb;

import static org.junit.Assert.assertEquals;

import com.pelbetor.javaws.webservices.IWebService;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class ConfigurationLoaderTest {

	private static String entry(String name, String port, String url) {
		// Builds one web-service element; only name, port and url differ between the entries.
		return "<web-service><package>p</package><name>" + name + "</name><host>http://localhost</host><port>"
				+ port + "</port><url>" + url + "</url></web-service>";
	}

	@Test
	public void buildGivesOneHandlerPerEntryInFileOrder() throws Exception {
		File file = File.createTempFile("configuration", ".xml");
		file.deleteOnExit();
		Files.writeString(file.toPath(),
				"<configuration>" + entry("First", "8001", "/a/First") + entry("Second", "8002", "/b/Second") + "</configuration>");

		List<IWebService> handlers = ConfigurationLoader.build(Configuration.class, file.getPath());

		// Two entries must give exactly two handlers, so none is merged or dropped.
		assertEquals(2, handlers.size());
		assertEquals("First", handlers.get(0).getName());
		assertEquals("8001", handlers.get(0).getPort());
		assertEquals("/a/First", handlers.get(0).getUrl());
		assertEquals("Second", handlers.get(1).getName());
		assertEquals("8002", handlers.get(1).getPort());
		assertEquals("/b/Second", handlers.get(1).getUrl());
	}
}
