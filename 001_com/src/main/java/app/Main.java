/*
 * Opens a monitor window that can publish a HelloWorld web service at a local address on port
 * 9999.
 */
package app;

import com.pelbetor.javaws.monitor.Monitor;
import com.pelbetor.javaws.serveur.ServeurServiceWeb;
import com.pelbetor.javaws.webservices.HelloWorld;

public class Main {

	public static void main(String[] args) {
		new Monitor(new ServeurServiceWeb(new HelloWorld(), "http://localhost:9999/ws/HelloWorld"), "HelloWorld").run();
	}

}
