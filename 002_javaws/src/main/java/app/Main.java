package app;

import com.pelbetor.javaws.jaxb.Configuration;
import com.pelbetor.javaws.jaxb.ConfigurationLoader;
import com.pelbetor.javaws.monitor.Monitor;

public class Main {

	/**
	 * @param args le chemin du fichier de configuration des web services
	 */
	public static void main(String[] args) throws Exception {
		new Monitor(ConfigurationLoader.build(Configuration.class, args[0])).run();
	}

}
