package com.pelbetor.javaws.webservices;

import jakarta.jws.WebService;

/**
 * Service web de démonstration publié par le moniteur.
 */
@WebService
public class HelloWorld {

	public String sayHello(String name) {
		return "Hello " + name;
	}
}
