/*
 * Exercises one handler on its own: the first entry of configuration.xml is published, its WSDL
 * fetched and then stopped; stopping with nothing published reports false; and an entry whose name
 * matches no class in its package makes publish throw while the handler stays unpublished.
 */
package com.pelbetor.javaws.webservices.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelbetor.javaws.Http;
import com.pelbetor.javaws.jaxb.Configuration;
import com.pelbetor.javaws.jaxb.ConfigurationLoader;
import com.pelbetor.javaws.jaxb.WebService;
import com.pelbetor.javaws.webservices.IWebService;

import org.junit.Test;

public class WSHandlerTest {

	private static IWebService shipped() throws Exception {
		return ConfigurationLoader.build(Configuration.class, "configuration.xml").get(0);
	}

	@Test
	public void publishesTheConfiguredServiceThenStops() throws Exception {
		IWebService handler = shipped();
		// The address is built from port and url alone, with localhost in place of the configured
		// host.
		String address = "http://localhost:" + handler.getPort() + handler.getUrl();

		handler.publish();
		assertTrue(handler.isPublished());
		String wsdl = Http.get(address + "?wsdl");
		assertTrue(wsdl.contains("definitions") && wsdl.contains("HelloWorld"));

		// stopPublishing returns true here because something was published to stop.
		assertTrue(handler.stopPublishing());
		assertFalse(handler.isPublished());
		assertFalse(Http.answers(address + "?wsdl"));
	}

	@Test
	public void stopPublishingWhenNothingIsPublishedReturnsFalse() throws Exception {
		assertFalse(shipped().stopPublishing());
	}

	@Test
	public void publishOfAMissingClassThrowsAndStaysUnpublished() {
		WebService entry = new WebService();
		entry.setPackage("com.pelbetor.javaws.webservices");
		entry.setName("Missing");
		entry.setHost("http://localhost");
		entry.setPort("9998");
		entry.setUrl("/ws/Missing");
		WSHandler handler = new WSHandler(entry);
		try {
			handler.publish();
			fail("publish of a missing class must throw");
		} catch (Exception expected) {
			assertFalse(handler.isPublished());
		}
	}
}
