package com.pelbetor.javaws.monitor;

import com.pelbetor.javaws.webservices.IWebService;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.SystemColor;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Le composant graphique de JavaWS.
 * Chaque widget est associé à un web service.
 */
public class WebServiceWidget extends JPanel {


	private static final long serialVersionUID = 1557498784157258103L;


	/// Variables

	// L'url racine publique de JavaWS
	public final static String WS_URL = "http://localhost";

	// Le point d'accès du web service ([racine]:[port][url])
	private String wsEndPoint;

	// Les composant graphiques de l'interface du web widget

	private JLabel widgetWSStatusLabel;
	private JButton widgetWSPublishButton;

	// Le web service associé à ce widget
	private IWebService webService;

	// Le logger servant à afficher les messages de publication du web service.
	private Logger logger;

	private JLabel widgetWSNameLabel;
	private JLabel widgetWSEndPointLabel;

	private JPanel widgetWSStatusView;
	private JPanel widgetWSEndPointPanel;
	private JPanel widgetWSCenterPanel;
	private JPanel widgetWSNamePanel;
	private JPanel widgetWSSouthPanel;
	private JPanel widgetWSStatusPanel;
	private JPanel widgetWSPublishButtonPanel;

	// Set when stopPublishing finds nothing published, so that a publish still running in the
	// worker thread is stopped as soon as it ends.
	private boolean stopRequested;

	/// Constuctors

	/**
	 * Constructeur complet.
	 * Le widget est construit à partir d'un web service et d'un logger.
	 * @param webService
	 * @param logger
	 */
	public WebServiceWidget(IWebService webService, Logger logger) {
		super();

		// Affectations des variables privées
		this.webService = webService;
		this.logger = logger;

		// Construction de l'url = [racine]:[port][url du webservice]
		wsEndPoint = new StringBuilder(WS_URL)
				.append(":")
				.append(webService.getPort())
				.append(webService.getUrl())
				.toString();


		// initialisation des composants graphiques
		initComponents();
	}


	/** 
	 * Initializations. 
	 */
	public void initComponents()  {

		// Minimum, maximum and preferred sizes are all 300x85 so size-respecting layouts keep
		// every widget the same size instead of stretching it.
		this.setMinimumSize(new Dimension(300, 85));
		this.setMaximumSize(new Dimension(300, 85));
		this.setSize(new Dimension(300, 85));
		this.setBorder(new LineBorder(SystemColor.activeCaption, 1, true));
		this.setPreferredSize(new Dimension(300, 85));

		this.setLayout(new BorderLayout(0, 0));

		widgetWSNamePanel = new JPanel();
		widgetWSNamePanel.setBackground(Color.WHITE);
		// This cast holds only because a new JPanel starts with a FlowLayout; setting another
		// layout before this line would make it throw ClassCastException.
		FlowLayout fl_widgetWSNamePanel = (FlowLayout) widgetWSNamePanel.getLayout();
		fl_widgetWSNamePanel.setVgap(3);
		fl_widgetWSNamePanel.setHgap(3);
		fl_widgetWSNamePanel.setAlignment(FlowLayout.LEFT);
		this.add(widgetWSNamePanel, BorderLayout.NORTH);

		widgetWSNameLabel = new JLabel(webService.getName());
		widgetWSNameLabel.setBackground(new Color(0, 100, 0));
		widgetWSNameLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
		widgetWSNamePanel.add(widgetWSNameLabel);

		widgetWSCenterPanel = new JPanel();
		this.add(widgetWSCenterPanel, BorderLayout.CENTER);
		// Two rows filled in add order: the endpoint row first, then the status/button row.
		widgetWSCenterPanel.setLayout(new GridLayout(2, 1, 0, 0));

		widgetWSEndPointPanel = new JPanel();
		widgetWSEndPointPanel.setBackground(Color.WHITE);
		FlowLayout fl_widgetWSEndPointPanel = (FlowLayout) widgetWSEndPointPanel.getLayout();
		fl_widgetWSEndPointPanel.setVgap(2);
		fl_widgetWSEndPointPanel.setHgap(10);
		fl_widgetWSEndPointPanel.setAlignment(FlowLayout.LEFT);
		widgetWSCenterPanel.add(widgetWSEndPointPanel);

		// Affichage du point d'accés du web service
		String widgetWSEndPointLabelText = new StringBuilder("Located at : ").append(wsEndPoint).toString();
		widgetWSEndPointLabel = new JLabel(widgetWSEndPointLabelText);
		// The label width is fixed at 280, so a long endpoint is cut off on screen; the tooltip
		// below still carries the full WSDL address.
		widgetWSEndPointLabel.setMaximumSize(new Dimension(280, 14));
		widgetWSEndPointLabel.setMinimumSize(new Dimension(280, 14));
		widgetWSEndPointLabel.setPreferredSize(new Dimension(280, 14));
		// On agit également sur l'infobulle
		widgetWSEndPointLabel.setToolTipText(new StringBuilder(wsEndPoint).append("/").append(webService.getName()).append("?wsdl").toString());

		widgetWSEndPointLabel.setFont(new Font("Calibri", Font.PLAIN, 12));
		widgetWSEndPointPanel.add(widgetWSEndPointLabel);

		widgetWSSouthPanel = new JPanel();
		widgetWSSouthPanel.setBorder(new LineBorder(Color.BLACK, 0, true));
		widgetWSSouthPanel.setBackground(new Color(230, 230, 250));
		widgetWSCenterPanel.add(widgetWSSouthPanel);
		// Zero rows means any number of rows in two columns: the status on the left, the button on
		// the right.
		widgetWSSouthPanel.setLayout(new GridLayout(0, 2, 0, 0));

		widgetWSStatusPanel = new JPanel();
		widgetWSStatusPanel.setBackground(Color.WHITE);
		FlowLayout fl_widgetWSStatusPanel = (FlowLayout) widgetWSStatusPanel.getLayout();
		fl_widgetWSStatusPanel.setAlignment(FlowLayout.LEFT);
		widgetWSSouthPanel.add(widgetWSStatusPanel);

		widgetWSStatusView = new JPanel();
		// This small panel is the coloured status bullet; only its background changes between
		// states.
		widgetWSStatusView.setMaximumSize(new Dimension(10, 10));
		widgetWSStatusView.setBorder(null);
		widgetWSStatusPanel.add(widgetWSStatusView);

		widgetWSStatusLabel = new JLabel("");
		widgetWSStatusPanel.add(widgetWSStatusLabel);
		widgetWSStatusLabel.setFont(new Font("Verdana", Font.PLAIN, 11));

		widgetWSPublishButtonPanel = new JPanel();
		FlowLayout fl_widgetWSPublishButtonPanel = (FlowLayout) widgetWSPublishButtonPanel.getLayout();
		fl_widgetWSPublishButtonPanel.setHgap(4);
		fl_widgetWSPublishButtonPanel.setVgap(1);
		fl_widgetWSPublishButtonPanel.setAlignment(FlowLayout.RIGHT);
		widgetWSPublishButtonPanel.setBackground(Color.WHITE);
		widgetWSSouthPanel.add(widgetWSPublishButtonPanel);

		// The text stays empty until setStopApparence fills it in below.
		widgetWSPublishButton = new JButton("");
		widgetWSPublishButton.setFont(new Font("Verdana", Font.PLAIN, 11));
		widgetWSPublishButton.setFocusable(false);
		widgetWSPublishButton.setPreferredSize(new Dimension(85, 20));
		widgetWSPublishButton.addActionListener(e -> onPublishButtonClick());

		widgetWSPublishButtonPanel.add(widgetWSPublishButton);

		// Every widget starts in the stopped state, whatever isPublished() returns at this point.
		this.setStopApparence();

		this.setVisible(true);
	}

	/**
	 * Modifie l'apparence du widget à l'état "STOPPED".
	 */
	public void setStopApparence() {

		// This call also paints the status bullet, so it must come before the bullet's own colour
		// is set.
		setAllPanelBackground(Color.WHITE);

		// Le bullet rouge à gauche
		widgetWSStatusView.setBackground(Color.RED);

		// le texte en orangé (wow; tomate)
		widgetWSStatusLabel.setForeground(new Color(255, 99, 71));

		// l'url en noir
		widgetWSEndPointLabel.setForeground(SystemColor.BLACK);

		// le nom du ws en bleu
		widgetWSNameLabel.setForeground(Color.BLUE);

		// le texte indiquant le status
		widgetWSStatusLabel.setText("Stopped  ");

		widgetWSPublishButton.setText("Publish");
		// The button is enabled again here because the loading state disables it.
		widgetWSPublishButton.setEnabled(true); 
		widgetWSPublishButton.setToolTipText("Publier le web service ...");
	}

	/**
	 * Modifie l'apparence du widget à "PUBLISHED".
	 */
	private void setPublishedApparence() {

		setAllPanelBackground(Color.WHITE);
		widgetWSStatusView.setBackground(Color.GREEN);
		widgetWSStatusLabel.setForeground(new Color(0, 128, 0));
		widgetWSEndPointLabel.setForeground(SystemColor.BLACK);
		widgetWSNameLabel.setForeground(Color.BLUE);
		widgetWSStatusLabel.setText("Published");
		widgetWSPublishButton.setText("Stop");
		widgetWSPublishButton.setEnabled(true);
		widgetWSPublishButton.setToolTipText("Arr\ufffdter de publier le web service ...");
	}

	/**
	 * Modifie l'apparence du widget à "LOADING".
	 */
	private void setLoadingApparence() {


		setAllPanelBackground(Color.WHITE);
		widgetWSStatusView.setBackground(Color.ORANGE);
		widgetWSStatusLabel.setForeground(Color.ORANGE);
		widgetWSEndPointLabel.setForeground(SystemColor.BLACK);
		widgetWSNameLabel.setForeground(Color.BLUE);
		widgetWSStatusLabel.setText("Publishing");
		// The button stays disabled while the worker thread runs, so a second click cannot start
		// another publish or stop.
		widgetWSPublishButton.setEnabled(false);
		widgetWSPublishButton.setText("Loading");
		widgetWSPublishButton.setToolTipText("Publication en cours ...");
	}

	/**
	 * Modifie la couleur de l'arrière des Panels du widget.
	 * @param color
	 */
	private void setAllPanelBackground(Color color) {

		// Red is used only by the retry state; the other states undo it because each calls this
		// method first.
		widgetWSStatusView.setBackground(color);
		widgetWSEndPointPanel.setBackground(color);
		widgetWSCenterPanel.setBackground(color);
		widgetWSNamePanel.setBackground(color);
		widgetWSSouthPanel.setBackground(color);
		widgetWSStatusPanel.setBackground(color);
		widgetWSPublishButtonPanel.setBackground(color);
	}

	/**
	 * Modifie l'apparence du widget à "RETRY".
	 */
	private void setRetryApparence() {

		setAllPanelBackground(Color.RED);
		widgetWSStatusView.setBackground(Color.YELLOW);
		widgetWSStatusLabel.setForeground(Color.YELLOW);
		widgetWSNameLabel.setForeground(Color.YELLOW);
		widgetWSEndPointLabel.setForeground(Color.YELLOW);

		widgetWSStatusLabel.setText("Error    ");


		widgetWSPublishButton.setText("Retry");
		widgetWSPublishButton.setEnabled(true);
		widgetWSPublishButton.setToolTipText("Un probl\ufffdme avec ce web service [d\ufffdj\ufffd publi\ufffd ou probl\ufffdme de configuration] ...");
	}

	/**
	 * Action effectuée lors du click sur le bouton "Publier" du widget de ce web service.
	 * Publie ou arrête le web service en fonction de son status en cours.
	 */
	private void onPublishButtonClick() {


		// La publication (ou l'arrêt) se fait dans un thread à part.
		Thread t = new Thread(() -> {
			// Si le web service n'est pas encore publié
			if(!webService.isPublished()) {


				// Any exception from publish() ends up here, including a missing class or a failed
				// endpoint, and leads to the retry state.
				try {

					// On journalise la tentative de publication
					logger.append(new StringBuilder("[").append(webService.getName()).append("] Trying to publish the web service ...").toString());

					// stopPublishing waits for this block, so a stop always comes after these lines.
					synchronized (this) {
						// on fait la publication
						webService.publish();
						
						// On appli les changement graphiques nécéssaires à l'aspects "publié"
						setPublishedApparence();

						// These lines are logged only when publish() returned without throwing.
						logger.append(new StringBuilder("[").append(webService.getName()).append("] done.").toString());
						logger.append(new StringBuilder("[").append(webService.getName()).append("] The web service is successfully published on '").append(wsEndPoint).append("/").append(webService.getName()).append("?wsdl'.").toString());
						logger.append(new StringBuilder("[").append(webService.getName()).append("] The web service is available for the clients.").toString());

						if (stopRequested) stopPublishing();
					}

				} catch (Exception e) {


					// En cas d'exception (le message peut être absent)
					String message = e.getMessage() != null ? e.getMessage() : e.toString();
					// The dialog is modal, so this worker thread waits here and the retry
					// appearance appears only after it is closed. Messages over 200 characters are
					// cut: 250 characters show the first 200 followed by "...".
					JOptionPane.showMessageDialog(null, 
							new StringBuilder("Impossible de publier le service ...\n")
							.append(message.length() <= 200 ? message : new StringBuilder(message.substring(0, 200)).append("...").toString())
							.toString(),
							"Publishing error", 
							JOptionPane.ERROR_MESSAGE
							);

					// On indique à l'utilisateur [ que le web service ne va pas ... ]
					logger.append(new StringBuilder("[").append(webService.getName()).append("] Error during publishing or invalid web service!").toString());

					// A Retry click goes through the publish branch again as long as isPublished()
					// still reports false.
					setRetryApparence();
					
				}

			}
			else
				// Si le web service est publié, besoin de l'arrêter
				stopPublishing();
		});

		// Afin d'éviter que l'utilisateur ne lance cette action de façon successive.
		setLoadingApparence();

		// On demare le thread
		t.start();
	}

	/**
	 * Arrêt la publication de ce web service.
	 * (et change le widget en conséquence)
	 */
	public synchronized void stopPublishing() {


		// This runs on the caller's thread; from a button click that is the worker thread. The
		// attempt is logged even when nothing is published.
		logger.append(new StringBuilder("[").append(webService.getName()).append("] Trying to shutdown the web service ...").toString());

		// SI le web service est publié - arrêt de sa publication
		if(webService.isPublished()) {

			// Arrête la publication du web service.
			webService.stopPublishing();

			// Applique à ce widget l'apparence d'un web service non publier
			setStopApparence();

			logger.append(new StringBuilder("[").append(webService.getName()).append("] done.").toString());
			logger.append(new StringBuilder("[").append(webService.getName()).append("] The web service is no more available for the clients.").toString());

		} else {
			stopRequested = true;
			logger.append(new StringBuilder("[").append(webService.getName()).append("] Nothing to be done! The web service is not published.").toString());
		}
	}
}
