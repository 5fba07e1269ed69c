package com.pelbetor.javaws.serveur;

/**
 * Interface commune pour démarrer / arrêter un service web
 * 
 *
 */
public interface IServeurServiceWeb {
	/*
	 * Permet de publier le service web.
	 */
	public void publish();
	
	/*
	 * Permet d'arrêter la publication du service web.
	 */
	public void stopPublishing();
	
	/*
	 * Permet de savoir si le service web est publié ou non
	 */
	public boolean isPublished();
}
