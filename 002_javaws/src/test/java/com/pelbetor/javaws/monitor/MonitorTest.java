/*
 * Opens the monitor through app.Main on configuration.xml, whose single HelloWorld entry shows as
 * one widget, and drives it through its buttons on the event thread. Helpers walk the component
 * tree to read the widget's button text, its status label and the Logger text, and poll until
 * changes made later on the event thread land. Each test that publishes stops the service before
 * ending, so port 9998 is free for the next one; after each test every window is disposed.
 */
package com.pelbetor.javaws.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelbetor.javaws.Http;
import com.pelbetor.javaws.jaxb.Configuration;
import com.pelbetor.javaws.jaxb.ConfigurationLoader;
import com.pelbetor.javaws.webservices.IWebService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The window that app.Main opens on the shipped configuration, driven through its own buttons. */
public class MonitorTest {

	private static final String ADDRESS = "http://localhost:9998/ws/HelloWorld";

	private Monitor monitor;

	@Before
	public void start() throws Exception {
		app.Main.main(new String[] { "configuration.xml" });
		// The window is built on the event thread, then the lines that it logs are added there.
		SwingUtilities.invokeAndWait(() -> {});
		SwingUtilities.invokeAndWait(() -> {});
		// Frames from earlier tests stay listed after dispose, so only a displayable Monitor is
		// taken.
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof Monitor && frame.isDisplayable()) {
				monitor = (Monitor) frame;
			}
		}
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	private static <T extends Component> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static JDialog dialog(String title) throws InterruptedException {
		JDialog[] found = new JDialog[1];
		// Waits up to about ten seconds for a showing dialog with that title; if several match,
		// the last one listed wins.
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
					found[0] = (JDialog) window;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static void click(AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(button::doClick);
		// The empty second call waits for any work the listeners queued with invokeLater to run
		// first.
		SwingUtilities.invokeAndWait(() -> {});
	}

	private WebServiceWidget widget() {
		// get(0) takes the first widget; the shipped configuration gives only one.
		return find(monitor, WebServiceWidget.class).get(0);
	}

	private JButton widgetButton() {
		return find(widget(), JButton.class).get(0);
	}

	private String widgetStatus() {
		// The labels are the name, the address and the status, in that order.
		return find(widget(), JLabel.class).get(2).getText().trim();
	}

	private JButton button(String text) {
		for (JButton button : find(monitor, JButton.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private String log() {
		return find(monitor, Logger.class).get(0).getText();
	}

	private void publish() throws Exception {
		click(widgetButton());
		// Publishing may finish after the click returns, so the test waits until the button reads
		// Stop and the log ends with the availability line.
		waitFor(() -> "Stop".equals(widgetButton().getText()));
		waitFor(() -> log().endsWith("The web service is available for the clients.\n"));
	}

	@Test
	public void opensOneStoppedWidgetPerEntryWithTheMainLines() {
		assertTrue(monitor.isShowing());
		assertEquals(1, find(monitor, WebServiceWidget.class).size());
		assertEquals("Stopped", widgetStatus());
		assertEquals("Publish", widgetButton().getText());
		String[] lines = log().split("\n");
		assertEquals(3, lines.length);
		for (String line : lines) {
			assertTrue(line, line.contains(" - [Main] "));
		}
	}

	@Test
	public void publishThenStop() throws Exception {
		publish();
		assertEquals("Published", widgetStatus());
		Matcher wsdl = Pattern.compile("'(http[^']*\\?wsdl)'").matcher(log());
		assertTrue(log(), wsdl.find());
		assertTrue(Http.get(wsdl.group(1)).contains("HelloWorld"));
		assertEquals("Hello Ana", Http.sayHello(ADDRESS, "Ana"));

		click(widgetButton());
		waitFor(() -> "Publish".equals(widgetButton().getText()));
		assertEquals("Stopped", widgetStatus());
		assertFalse(Http.answers(ADDRESS + "?wsdl"));
	}

	@Test
	public void anAddressTakenShowsTheErrorThenRetryPublishes() throws Exception {
		// A second handler from the same file publishes first, so the widget's own publish finds
		// its address taken.
		IWebService taker = ConfigurationLoader.build(Configuration.class, "configuration.xml").get(0);
		taker.publish();
		try {
			click(widgetButton());
			JDialog error = dialog("Publishing error");
			SwingUtilities.invokeAndWait(error::dispose);
			waitFor(() -> "Retry".equals(widgetButton().getText()));
			waitFor(() -> log().contains("[HelloWorld] Error during publishing or invalid web service!"));
		} finally {
			taker.stopPublishing();
		}

		// The button, now labelled Retry, goes through the same publish path.
		publish();
		assertEquals("Published", widgetStatus());
		assertTrue(Http.answers(ADDRESS + "?wsdl"));
		click(widgetButton());
		// Stopping is awaited so the next test starts with the port free.
		waitFor(() -> !Http.answers(ADDRESS + "?wsdl"));
	}

	@Test
	public void clearLeavesOnlyTheCleanUpLine() throws Exception {
		click(button("Clear"));
		String[] lines = log().split("\n");
		assertEquals(1, lines.length);
		assertTrue(lines[0].endsWith(" - [Main] Clean up done."));
	}

	@Test
	public void exitStopsEveryServiceAndCloses() throws Exception {
		publish();
		// invokeLater because the Exit handler stays in its modal dialog until the test disposes
		// it.
		SwingUtilities.invokeLater(button("Exit")::doClick);
		JDialog information = dialog("Information");
		// Checked while the information dialog is still showing, so Exit has stopped the services
		// before telling the user.
		assertFalse(Http.answers(ADDRESS + "?wsdl"));
		SwingUtilities.invokeAndWait(information::dispose);
		waitFor(() -> !monitor.isDisplayable());
	}
}
