/*
 * A Swing window that shows one widget per configured web service above a shared log pane. The
 * constructor stores the service list and builds the whole layout in initComponents. The layout
 * has a header, a horizontal strip of WebServiceWidget instances that all use the same Logger, the
 * log beneath them, and Clear and Exit buttons in the footer. Nothing is shown until run is
 * called. The title-bar close button is ignored; Exit stops each widget's publishing and then
 * disposes the frame.
 */
package com.pelbetor.javaws.monitor;

import com.pelbetor.javaws.webservices.IWebService;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * WebServerMonitor
 * 
 */
public class Monitor extends JFrame {

	private static final long serialVersionUID = 1L;
	private JButton clear, exit;
	/**
	 * Kept as passed in; it must be non-null because initComponents iterates it.
	 */
	private List<IWebService> webServices;
	/**
	 * Holds the widgets in the same order as webServices so that Exit can stop each one.
	 */
	private List<WebServiceWidget> webServiceWidgets =
			new ArrayList<WebServiceWidget>();
	private Logger logger = new Logger();
	/**
	 * After construction this field only refers to the last widget the loop created.
	 */
	private WebServiceWidget webServiceWidget;
	private JPanel monitorButtonPanel, mainPanel;

	public Monitor(List<IWebService> webServices) {
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				Monitor.class.getResource("/com/pelbetor/ressources/server-icone.PNG")));

		setPreferredSize(new Dimension(685, 600));

		// This assignment must come before initComponents, which reads the list to create the
		// widgets.
		this.webServices = webServices;

		initComponents();
	}

	private void initComponents() {

		logger.setBackground(Color.BLACK);
		logger.setForeground(new Color(220, 220, 220));

		logger.setFont(new Font("Consolas", Font.PLAIN, 13));

		// Logger.append queues each line on the event thread, so these three startup lines are
		// queued before any message from the widgets created below.
		logger.append("[Main] Monitor is started.");
		logger.append("[Main] All webServices is currently stopped.");
		logger.append("[Main] No webServices is actually published.");

		setName("wsServer"); // NOI18N

		setMinimumSize(new Dimension(685, 600));
		setSize(new Dimension(685, 600));
		setLocationRelativeTo(null);

		// Closing from the title bar does nothing, so the Exit button is the window's only way
		// out, and it stops the widgets before dispose.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("JAX-WS Server Monitor v2.1.10 [Compiled: Mar 10th 2021]"); // NOI18N
		getContentPane().setLayout(new BorderLayout(0, 0));

		JPanel headerPanel = new JPanel();
		headerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

		FlowLayout headerPanelFlowLayout = (FlowLayout) headerPanel.getLayout();
		headerPanelFlowLayout.setAlignment(FlowLayout.LEFT);

		headerPanel.setBackground(Color.WHITE);
		getContentPane().add(headerPanel, BorderLayout.NORTH);

		JLabel iconServerLabel = new JLabel("");
		iconServerLabel.setIcon(new ImageIcon(Monitor.class.getResource("/com/pelbetor/ressources/server-icone.PNG")));
		headerPanel.add(iconServerLabel);

		JLabel titleLabel = new JLabel("Startup / Shutdown JAX-WS Server v2.1.10");
		titleLabel.setFont(new Font("Tahoma", Font.PLAIN, 17));
		headerPanel.add(titleLabel);

		JPanel footerPanel = new JPanel();
		footerPanel.setBackground(new Color(119, 136, 153));

		FlowLayout flowLayout = (FlowLayout) footerPanel.getLayout();
		flowLayout.setVgap(3);
		flowLayout.setAlignment(FlowLayout.RIGHT);

		footerPanel
				.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

		getContentPane().add(footerPanel, BorderLayout.SOUTH);

		clear = new JButton("Clear");

		clear.setFocusable(false);

		clear.setToolTipText("Clear Messages ...");
		clear.setPreferredSize(new Dimension(70, 20));
		clear.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				onClearClick();
			}
		});
		footerPanel.add(clear);

		exit = new JButton("Exit");

		exit.setFocusable(false);

		exit.setToolTipText("Fermer le moniteur ...");
		exit.setPreferredSize(new Dimension(70, 20));
		exit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				onExitClick();
			}
		});
		footerPanel.add(exit);

		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout(0, 0));

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		monitorButtonPanel = new JPanel();

		monitorButtonPanel
				.setBorder(new TitledBorder(new EtchedBorder(
						EtchedBorder.LOWERED, null, null), "Web services",
						TitledBorder.LEADING, TitledBorder.TOP, null, new Color(
								255, 255, 255)));
		monitorButtonPanel.setBackground(new Color(119, 136, 153));

		monitorButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));

		JScrollPane monitorScrollPane = new JScrollPane();
		// The width of 2 is stretched to the frame width by BorderLayout.NORTH. The FlowLayout's
		// preferred size puts all widgets in one row. With the vertical bar disabled, the strip
		// can only scroll horizontally when the widgets overflow.
		monitorScrollPane.setPreferredSize(new Dimension(2, 200));
		monitorScrollPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		monitorScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		monitorScrollPane.setViewportView(monitorButtonPanel);

		mainPanel.add(monitorScrollPane, BorderLayout.NORTH);

		// One widget per service, in list order, all writing to the same logger; an empty list
		// leaves the strip empty.
		for (IWebService webService : webServices) {
			webServiceWidget = new WebServiceWidget(webService, logger);
			monitorButtonPanel.add(webServiceWidget);
			webServiceWidgets.add(webServiceWidget);

		}

		JPanel messageLogPanel = new JPanel();
		messageLogPanel.setBackground(SystemColor.inactiveCaptionText);
		messageLogPanel.setLayout(new BorderLayout(0, 0));

		JScrollPane logScrollPane = new JScrollPane();
		logScrollPane.setAutoscrolls(true);
		logScrollPane.setViewportView(logger);

		messageLogPanel.add(logScrollPane, BorderLayout.CENTER);

		mainPanel.add(messageLogPanel, BorderLayout.CENTER);

		// The look and feel is set after every component exists, and updateComponentTreeUI
		// reapplies it to them. If it fails, the exception is ignored and the default look stays.
		setLookAndFeel(this);

	}

	private void onExitClick() {
		// With no widgets, Exit disposes at once and shows no dialog; otherwise every widget is
		// stopped and then an information dialog is shown.
		if (webServiceWidgets.size() != 0) {
			for (WebServiceWidget webServiceWidget : webServiceWidgets) {
				webServiceWidget.stopPublishing();
			}
			JOptionPane.showMessageDialog(this,
					"Tous les web services ont \ufffdt\ufffd d\ufffdcharg\ufffds", "Information",
					JOptionPane.INFORMATION_MESSAGE);
		}

		dispose();
	}

	private void onClearClick() {
		// The text is emptied directly on the event thread, and the notice below is queued
		// afterwards, so it becomes the first line of the new log.
		logger.clear();
		logger.append("[Main] Clean up done.");

	}

	private void setLookAndFeel(Component component) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			SwingUtilities.updateComponentTreeUI(component);
		} catch (InstantiationException | ClassNotFoundException
				| UnsupportedLookAndFeelException | IllegalAccessException ex) {
		}
	}

	/**
	 * The constructor only builds the frame; it stays hidden until this is called.
	 */
	public void run() {
		setVisible(true);
	}
}
