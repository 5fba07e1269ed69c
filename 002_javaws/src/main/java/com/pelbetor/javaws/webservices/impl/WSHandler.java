package com.pelbetor.javaws.webservices.impl;

import com.pelbetor.javaws.jaxb.WebService;
import com.pelbetor.javaws.webservices.IWebService;

import jakarta.xml.ws.Endpoint;

/**
 * Implementation de l'interfache IWebService.java .
 * 
 * Un wsHandler est un web service avec son "endPoint" qui permet la publication ou l'arrêt de la publication de ce service.
 *
 */
public class WSHandler extends WebService implements IWebService  {

	
	/// Private variables
	
	// L'endPoint associé à ce web service
	private Endpoint endpoint = null;
	
	// Indique si le web service est publié ou non
	private boolean published = false;

	
	/// Constructors
	
	/** Constructeur */
	public WSHandler(WebService webService) {
		
		// The fields are copied, so this handler does not keep the given object itself.
		this.setPackage(webService.getPackage());
		this.setName(webService.getName());
		this.setHost(webService.getHost());
		this.setPort(webService.getPort());
		this.setUrl(webService.getUrl());
	}
	
	
	/**
	 * Publie le web service et crée le publicator.
	 * Throw une exeption lors d'une erreur.
	 */
	@Override
	public void publish() throws Exception {
		
		// Exemple
		// http://localhost:9999/ws/HelloWorld
		
	    // récup de la class
	    Class<?> webServiceClass = Class.forName( new StringBuilder(String.valueOf(_package)).append(".").append(name).toString() );
	    
        // instanciation
	    endpoint = Endpoint.create(webServiceClass.getConstructor().newInstance());
		
		// On initialise son url = [nom du host][port][nom du ws].
		// [nom du host]    -> MyExpl : localhost
		// [port]    -> MyExpl : 9999
		// [nom du ws] -> MyExpl : ws/HelloWorld
		endpoint.publish(new StringBuilder(String.valueOf(host)).append(":").append(port).append(url).toString());
		
		// Set only after endpoint.publish returned. If anything above throws, the flag stays false
		// even though endpoint may already hold the created Endpoint.
		published = true;
	}

	
	/**
	 * Arrêt la publication du web service.
	 * Retourne <b>true</b> si et seulement si la publication a été arrêtée.
	 */
	@Override
	public boolean stopPublishing() {
		
		// Returns false when nothing was stopped.
		if(!published) return false;
		
		if(endpoint == null) return false;
		
		endpoint.stop();
		
		// Clearing the flag makes isPublished() report false, and the next publish() creates a new
		// Endpoint.
		published = false;
		
		return true;
	}
	
	
	
	/** Indique si le web service est publié ou non. */
	@Override
	public boolean isPublished() {
		
		if(!published) return false;
		
		if(endpoint == null) return false;
		
		// Reports true only when the flag is set and the Endpoint itself still reports being
		// published.
		return endpoint.isPublished();
	}
}
