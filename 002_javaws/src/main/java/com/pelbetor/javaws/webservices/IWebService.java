package com.pelbetor.javaws.webservices;

/**
 * Interface d'un web service.
 * Un web service est entre autre caractérisé par un port, une url et un nom.
 */
public interface IWebService {

	
	/** Publie le web service. Une exeption est levé lorsqu'un problème est rencontré lors de publication. */
	public void publish() throws Exception;

	/** Stop la publication du web service. */
	public boolean stopPublishing();

	/** @return true si le web service est publié. Dans le cas contraire false. */
	public boolean isPublished();

	/** @return le nom du ws */
	public String getName();
	
	/** @return le port du ws */
	public String getPort();
	
	/** @return l'url du ws */
	public String getUrl();
}
