/*
 * Starts the monitor through app.Main before each test and drives its window only by clicking its
 * buttons on the event thread and reading its labels and log pane, while Http checks from outside
 * whether HelloWorld answers at port 9999. After each test a still published service is stopped
 * and every window disposed, so the next test finds the port free and a single displayable
 * Monitor.
 */
package com.pelbetor.javaws.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelbetor.javaws.Http;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The window that app.Main opens, driven through its own buttons. */
public class MonitorTest {

	private static final String ADDRESS = "http://localhost:9999/ws/HelloWorld";

	private Monitor monitor;

	@Before
	public void start() {
		app.Main.main(new String[0]);
		// Frames disposed by earlier tests stay listed in Frame.getFrames, so only a displayable
		// Monitor is kept.
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof Monitor && frame.isDisplayable()) {
				monitor = (Monitor) frame;
			}
		}
	}

	@After
	public void close() throws Exception {
		// Stopping through the Stop button frees port 9999 before the next test publishes again.
		if (Http.answers(ADDRESS + "?wsdl")) {
			click("Stop");
		}
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	/**
	 * Depth-first walk of the component tree: each parent is listed before its children, and
	 * children in their container order.
	 */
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

	private JButton button(String text) {
		for (JButton button : find(monitor, JButton.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private void click(String text) throws Exception {
		// invokeAndWait runs the click on the event thread and returns only after its listeners
		// are done, so the next assertion sees their effect.
		SwingUtilities.invokeAndWait(button(text)::doClick);
	}

	private String status() {
		for (JLabel label : find(monitor, JLabel.class)) {
			if ("The server is ".equals(label.getText())) {
				Container panel = label.getParent();
				// Relies on the status text being the panel's second child, right after the "The
				// server is " label.
				return ((JLabel) panel.getComponent(1)).getText();
			}
		}
		throw new AssertionError("no status");
	}

	private String log() {
		return find(monitor, JEditorPane.class).get(0).getText();
	}

	@Test
	public void opensStopped() {
		assertTrue(monitor.isShowing());
		assertEquals("stopped", status());
		assertTrue(button("Start").isEnabled());
		assertFalse(button("Stop").isEnabled());
		String[] lines = log().split("\n");
		assertEquals(3, lines.length);
		assertTrue(lines[0].endsWith(" - Monitor is started."));
	}

	@Test
	public void startPublishesThenStopEndsAndStartAgainPublishes() throws Exception {
		click("Start");
		assertEquals("running", status());
		assertFalse(button("Start").isEnabled());
		assertTrue(log().contains(" - HelloWorld is published.\n"));
		assertTrue(Http.get(ADDRESS + "?wsdl").contains("HelloWorld"));
		assertEquals("Hello Bob", Http.sayHello(ADDRESS, "Bob"));

		click("Stop");
		assertEquals("stopped", status());
		assertTrue(button("Start").isEnabled());
		// After Stop the WSDL no longer answers, and the next Start must publish again at the same
		// address.
		assertFalse(Http.answers(ADDRESS + "?wsdl"));

		click("Start");
		assertTrue(Http.answers(ADDRESS + "?wsdl"));
	}

	@Test
	public void clearLeavesOnlyTheCleanUpLine() throws Exception {
		click("Clear");
		String[] lines = log().split("\n");
		assertEquals(1, lines.length);
		assertTrue(lines[0].endsWith(" - Clean up done."));
	}

	@Test
	public void exitTellsThenStopsAndCloses() throws Exception {
		click("Start");
		// invokeLater, not invokeAndWait: the Exit handler shows a modal dialog and does not
		// return until it is closed.
		SwingUtilities.invokeLater(button("Exit")::doClick);
		// One-element array so the lambda can hand back the dialog it finds.
		JDialog[] information = new JDialog[1];
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && "Information".equals(((JDialog) window).getTitle())) {
					information[0] = (JDialog) window;
				}
			}
			return information[0] != null;
		});
		SwingUtilities.invokeAndWait(information[0]::dispose);
		waitFor(() -> !monitor.isDisplayable());
		assertFalse(Http.answers(ADDRESS + "?wsdl"));
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms up to 200 times, about ten seconds, then asserts once more so a
		// timeout fails the test.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}
}
