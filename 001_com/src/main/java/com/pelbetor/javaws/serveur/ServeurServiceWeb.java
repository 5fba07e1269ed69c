package com.pelbetor.javaws.serveur;

import jakarta.xml.ws.Endpoint;

/**
 * Publie un service web à une adresse, au moyen d'un Endpoint JAX-WS.
 */
public class ServeurServiceWeb implements IServeurServiceWeb {

	private Object serviceWeb;
	private String adresse;
	private Endpoint endpoint;

	public ServeurServiceWeb(Object serviceWeb, String adresse) {
		this.serviceWeb = serviceWeb;
		this.adresse = adresse;
	}

	@Override
	public void publish() {
		// Un Endpoint arrêté ne peut plus être publié : chaque publication en crée un nouveau.
		this.endpoint = Endpoint.publish(this.adresse, this.serviceWeb);
	}

	@Override
	public void stopPublishing() {
		if (this.endpoint != null) {
			this.endpoint.stop();
		}
	}

	@Override
	public boolean isPublished() {
		return this.endpoint != null && this.endpoint.isPublished();
	}
}
