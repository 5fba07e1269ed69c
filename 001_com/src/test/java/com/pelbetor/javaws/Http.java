/*
 * Small HTTP client for the tests: get reads a whole response body as UTF-8, answers turns any
 * IOException from get into false, and sayHello posts a hand-built SOAP 1.1 envelope and cuts the
 * reply down to its return text.
 */
package com.pelbetor.javaws;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Client HTTP des tests : GET d'une adresse et appel SOAP de sayHello. */
public class Http {

	public static String get(String address) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		// HttpURLConnection.getInputStream throws an IOException for a refused connection or an
		// error status, so get returns only on success.
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** true when the address answers a GET with a success status. */
	public static boolean answers(String address) {
		try {
			get(address);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static String sayHello(String address, String name) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// The namespace is the JAX-WS default taken from the package of HelloWorld, and arg0 the
		// default name of its single parameter.
		String envelope = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
				+ "<ns:sayHello xmlns:ns=\"http://webservices.javaws.pelbetor.com/\"><arg0>" + name
				+ "</arg0></ns:sayHello></S:Body></S:Envelope>";
		try (OutputStream out = connection.getOutputStream()) {
			out.write(envelope.getBytes(StandardCharsets.UTF_8));
		}
		String response = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Example: a reply holding <return>Hello Bob</return> gives "Hello Bob"; a reply with no
		// return element comes back unchanged.
		return response.replaceAll(".*<return>(.*)</return>.*", "$1");
	}
}
