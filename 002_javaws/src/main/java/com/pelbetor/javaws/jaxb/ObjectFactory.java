/*
 * JAXB registry that the binding runtime uses to create Configuration and WebService instances. It
 * also wraps plain string values for the unqualified elements package, port, name, host and url.
 * Each create method returns a fresh object. The string factories pair a value with its fixed
 * QName and a null scope, which marks a global element declaration.
 */
package com.pelbetor.javaws.jaxb;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * An empty namespace URI matches the unqualified element names in the configuration XML, as
	 * namespace = "" does in the declarations below.
	 */
	private final static QName _Package_QNAME = new QName("", "package");
	private final static QName _Port_QNAME = new QName("", "port");
	private final static QName _Name_QNAME = new QName("", "name");
	private final static QName _Host_QNAME = new QName("", "host");
	private final static QName _Url_QNAME = new QName("", "url");

	public Configuration createConfiguration() {
		return new Configuration();
	}

	public WebService createWebService() {
		return new WebService();
	}

	@XmlElementDecl(namespace = "", name = "package")
	public JAXBElement<String> createPackage(String value) {
		return new JAXBElement<String>(_Package_QNAME, String.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "port")
	public JAXBElement<String> createPort(String value) {
		return new JAXBElement<String>(_Port_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "name")
	public JAXBElement<String> createName(String value) {
		return new JAXBElement<String>(_Name_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "host")
	public JAXBElement<String> createHost(String value) {
		return new JAXBElement<String>(_Host_QNAME, String.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "url")
	public JAXBElement<String> createUrl(String value) {
		return new JAXBElement<String>(_Url_QNAME, String.class, null, value);
	}

}
