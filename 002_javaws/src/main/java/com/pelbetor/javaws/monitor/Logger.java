package com.pelbetor.javaws.monitor;

import java.awt.Dimension;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

public class Logger extends JEditorPane {
	
	private static final long serialVersionUID = 1L;
	/**
	 * HH is the 24-hour clock. Times are local to the JVM's default zone.
	 */
	private DateTimeFormatter dateTimeformatter =
			DateTimeFormatter
				.ofPattern("yyyy/MM/dd HH:mm:ss");
	
	public Logger() {
		this.setPreferredSize(new Dimension(106, 150));
		this.setEditable(false);
	}
	
	private String getCurrentTime() {
		LocalDateTime currentTime = LocalDateTime.now();
		return dateTimeformatter.format(currentTime);
	}
	
	/**
	 * The whole text is read and rewritten on every call, so each append costs more as the log
	 * grows. Nothing trims old entries.
	 */
	public void append(String log) {
		String date = getCurrentTime();
		// Widgets log from their worker threads, so each line is added on the event thread, one
		// after another, and none is lost.
		SwingUtilities.invokeLater(() -> {
			String currentLog = this.getText();
			currentLog += date + " - " + log + "\n";	
			this.setText(currentLog);
		});
	}
	
	public void clear() {
		this.setText("");
	}

}
