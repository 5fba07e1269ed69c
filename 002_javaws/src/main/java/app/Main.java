package app;

import com.pelbetor.javaws.jaxb.Configuration;
import com.pelbetor.javaws.jaxb.ConfigurationLoader;
import com.pelbetor.javaws.monitor.Monitor;
import com.pelbetor.javaws.webservices.IWebService;

import java.util.List;

import javax.swing.SwingUtilities;

public class Main {

	/**
	 * @param args le chemin du fichier de configuration des web services
	 */
	public static void main(String[] args) throws Exception {
		List<IWebService> webServices = ConfigurationLoader.build(Configuration.class, args[0]);
		// The window is built on the event thread, where the logger also adds its lines.
		SwingUtilities.invokeLater(() -> new Monitor(webServices).run());
	}

}
