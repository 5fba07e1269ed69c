package app;

public class Main {

	/**
	 * Empty body: running this class exits at once without opening a monitor.
	 */
	public static void main(String[] args) {
	}

}
