/*
 * Swing window that lets a user publish and withdraw one web service through an
 * IServeurServiceWeb, and keeps a timestamped text log of each action. The constructor builds the
 * widgets first, then stores the server and the service name, and puts the display in the stopped
 * state. The Start and Stop buttons call publish and stopPublishing and swap which of the two is
 * enabled, so the buttons alternate. Exit withdraws the service if it is published and then closes
 * the window. Nothing is shown until run is called.
 */
package com.pelbetor.javaws.monitor;

import com.pelbetor.javaws.serveur.IServeurServiceWeb;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

/**
 * Permet le démarrage et l'arrêt du serveur
 * 
 *
 */
public class Monitor extends JFrame {

	private static final long serialVersionUID = 1L;

	private JLabel serverStatus;
	private JButton start;
	private JButton stop;
	private JButton clear;
	private JButton exit;
	private JEditorPane logEditor;
	
	/**
	 * The pattern gives 24-hour stamps with the year, month and day separated by slashes, so a log
	 * line has the shape yyyy/MM/dd HH:mm:ss - Monitor is started.
	 */
	private DateTimeFormatter dateTimeformatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
	
	/**
	 * Start, Stop and Exit all call into this server; it is assigned only in the constructor.
	 */
	private IServeurServiceWeb serveur;
	private String webServiceName;

	
	/**
	 * <strong>Constructor</strong>
	 *
	 * @param serveur
	 * @param webServiceName
	 */
	public Monitor(IServeurServiceWeb serveur, String webServiceName) {
		// This must run before any log call, because log reads and writes logEditor, which
		// initComponents creates; the status label and buttons changed below also come from it.
		this.initComponents();
		this.webServiceName = webServiceName;
		this.serveur = serveur;
		
		this.log("Monitor is started.");
		// These lines override the running text and colour that initComponents gave the status
		// label, so the window opens in a state that matches a server that has not been published.
		this.stop.setEnabled(false);
		this.start.setEnabled(true);
		this.serverStatus.setForeground(Color.red);
		this.serverStatus.setText("stopped");
		this.log("WebServices Server is currently stopped.");
		this.log("No WebServices is actually published.");
	}

	/**
	 * Builds the GUI.
	 */
	private void initComponents() {
		setName("wsServer");
		setMinimumSize(new Dimension(400, 400));
		setSize(new Dimension(400, 400));
		setLocationRelativeTo(null);
		// The window's close button does nothing, so the Exit button is the only way to stop
		// publishing and dispose of the frame.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("JAX-WS Server Monitor");
		getContentPane().setLayout(new BorderLayout(0, 0));

		JPanel headerPanel = new JPanel();
		headerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		FlowLayout headerPanelFlowLayout = (FlowLayout) headerPanel.getLayout();
		headerPanelFlowLayout.setAlignment(FlowLayout.LEFT);
		headerPanel.setBackground(Color.WHITE);
		this.getContentPane().add(headerPanel, BorderLayout.NORTH);

		JLabel iconServerLabel = new JLabel("");
		iconServerLabel.setIcon(new ImageIcon(Monitor.class.getResource("/com/pelbetor/ressources/server-icone.PNG")));
		headerPanel.add(iconServerLabel);

		JLabel titleLabel = new JLabel("Startup / Shutdown JAX-WS Server");
		titleLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
		headerPanel.add(titleLabel);

		JPanel mainPanel = new JPanel();
		this.getContentPane().add(mainPanel, BorderLayout.CENTER);
		mainPanel.setLayout(new BorderLayout(0, 0));

		JPanel monitorButtonPanel = new JPanel();
		monitorButtonPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		monitorButtonPanel.setBackground(Color.WHITE);
		mainPanel.add(monitorButtonPanel, BorderLayout.NORTH);
		monitorButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));

		JLabel serverStatusLabel = new JLabel("The server is ");
		monitorButtonPanel.add(serverStatusLabel);
		serverStatusLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		serverStatus = new JLabel("running");
		monitorButtonPanel.add(serverStatus);
		serverStatus.setForeground(new Color(0, 128, 128));
		serverStatus.setHorizontalAlignment(SwingConstants.LEFT);

		start = new JButton("Start");
		monitorButtonPanel.add(start);
		start.setToolTipText("Démarrer le serveur ...");
		start.setFocusable(false);
		start.setPreferredSize(new Dimension(70, 20));
		start.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onStartClick();
			}
		});

		stop = new JButton("Stop");
		monitorButtonPanel.add(stop);
		stop.setToolTipText("Arrêter le serveur ...");
		stop.setFocusable(false);
		stop.setPreferredSize(new Dimension(70, 20));
		stop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onStopClick();
			}
		});

		JPanel footerPanel = new JPanel();
		footerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		mainPanel.add(footerPanel, BorderLayout.SOUTH);

		clear = new JButton("Clear");
		clear.setFocusable(false);
		clear.setToolTipText("Clear Messages ...");
		clear.setPreferredSize(new Dimension(70, 20));
		clear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onClearClick();
			}
		});
		footerPanel.add(clear);

		exit = new JButton("Exit");
		exit.setFocusable(false);
		exit.setToolTipText("Fermer le moniteur ...");
		exit.setPreferredSize(new Dimension(70, 20));
		exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onExitClick();
			}
		});
		footerPanel.add(exit);

		JPanel messageLogPanel = new JPanel();
		messageLogPanel.setBackground(SystemColor.inactiveCaptionText);
		mainPanel.add(messageLogPanel, BorderLayout.CENTER);
		messageLogPanel.setLayout(new BorderLayout(0, 0));

		JLabel messageLogTitle = new JLabel(" Startup Message Log");
		messageLogTitle.setForeground(Color.WHITE);
		messageLogTitle.setBackground(Color.BLACK);
		messageLogPanel.add(messageLogTitle, BorderLayout.NORTH);

		JPanel logPanel = new JPanel();
		messageLogPanel.add(logPanel, BorderLayout.CENTER);
		logPanel.setLayout(new BorderLayout(0, 0));

		JScrollPane logScrollPane = new JScrollPane();
		logPanel.add(logScrollPane);

		logEditor = new JEditorPane();
		logEditor.setEditable(false);
		logScrollPane.setViewportView(logEditor);

		// The look and feel is applied after every component exists, so that updateComponentTreeUI
		// can restyle the whole tree at once.
		this.setLookAndFeel(this);
	}
	
	private void onExitClick(){
		// The information dialog is modal, so stopPublishing runs only after the user dismisses
		// it; when nothing is published, the window closes at once.
		if(this.serveur.isPublished()) {
			JOptionPane.showMessageDialog(this,"Le service Web ne sera plus disponible par des tiers ...","Information",JOptionPane.INFORMATION_MESSAGE);
			this.serveur.stopPublishing();
		}
		dispose();
	}

	private void onClearClick() {
		// The log is emptied and then given one new entry, so after Clear it holds exactly one
		// line.
		this.logEditor.setText("");
		this.log("Clean up done.");
	}

	private void onStopClick() {
		this.log("The server is being shutdown ...");
		this.serveur.stopPublishing();
		this.log("done.");
		this.log(this.webServiceName + " is no more available for the clients.");
		// Enabling only Start keeps the two buttons alternating, so publish and stopPublishing are
		// reached from the buttons in turn and never twice in a row.
		this.start.setEnabled(true);
		this.stop.setEnabled(false);
		this.serverStatus.setForeground(Color.red);
		this.serverStatus.setText("stopped");
	}

	private void onStartClick() {
		this.log("Trying to start the server ...");
		// The success lines below are written after publish returns without checking anything. If
		// publish throws, the handler ends here, and the buttons and status label stay in the
		// stopped state.
		this.serveur.publish();
		this.log("done.");
		this.log(this.webServiceName + " is published.");
		this.log("Available for the clients.");
		this.start.setEnabled(false);
		this.stop.setEnabled(true);
		this.serverStatus.setForeground(new Color(0, 128, 128));
		this.serverStatus.setText("running");
	}

	private void log(String log) {
		// The whole text is rebuilt on each call. The current content is read, one line made of a
		// timestamp, a dash, the message and a newline is appended, and the result replaces the
		// pane's text.
		String currentLog = this.logEditor.getText();
		String date = getCurrentTime();
		currentLog += date + 	" - " + log + "\n";
		this.logEditor.setText(currentLog);
	}

	private void setLookAndFeel(Component component) {
		try {
			// If the platform look and feel cannot be loaded, the exception is swallowed and the
			// default look and feel stays in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			SwingUtilities.updateComponentTreeUI(component);
		} catch (InstantiationException | ClassNotFoundException | UnsupportedLookAndFeelException | IllegalAccessException ignore) 
		{ }
	}
	
	private String getCurrentTime() {
		LocalDateTime currentTime = LocalDateTime.now();
		return dateTimeformatter.format(currentTime);
	}
	
	/**
	 * 
	 * Rend visible le moniteur
	 */
	public void run() {
		// This only shows the frame; the constructor has already built it and logged the stopped
		// state.
		this.setVisible(true);		
	}
}
