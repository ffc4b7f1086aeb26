package memo;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Used when an incorrect answer is submitted. Gives the user options
 * on how to process the entry.
 */
public class FailDialog extends JDialog implements ActionListener {
	
	private static final long serialVersionUID = 1L;

	private JTable jt;  // Displays the correct answers.
	private FlashCard card;  // The card in use.
	private String answer;  // The incorrect answer.
	
	private JButton jbAccept, jbOk, jbCancel;  // Buttons
	private JLabel lblInfo;  // Label to inform the user.
	private String info;  // The HTML-formatted text used to inform the user.
	private JPanel ctlPanel = new JPanel(new GridLayout(1, 3, 5, 5));  // Panel to control this dialog.
	
	private SeriesRunPanel caller;  // The SeriesRunPanel that summoned this dialog.
	
	/**
	 * ACCEPT - used if the user wishes to add this answer to the list
	 * <br><br>
	 * OK - used if the user wishes to proceed anyway, but keeps original
	 * answers
	 * <br>
	 * CANCEL - used if the user wants to try again (close the dialog, return
	 * to the previous state).
	 */
	public static final int ACCEPT = 1, OK = 2, CANCEL = 3;
	
	/**
	 * Default and should never be called.
	 */
	public FailDialog() {
		setVisible(false);
	}
	
	/**
	 * Constructor for the dialog.
	 * @param owner - The frame that owns this dialog.
	 * @param caller - The SeriesRunPanel that called this dialog.
	 * @param fc - The card being responded to.
	 * @param typed - The answer the user submitted.
	 */
	public FailDialog(Frame owner, SeriesRunPanel caller, FlashCard fc, String typed) {
		super(owner);
		
		this.caller = caller;
		
		answer = typed;
		card = fc;
		
		info = "<html>The entered answer: '" + typed + "' is incorrect.<br>" +
				"Below are the current acceptable answers.<br>" +
				"Choose how to proceed.</html>";
		
		jt = new JTable(fc);
		
		jbAccept = new JButton("<html>Add to answers.</html>");
		jbOk = new JButton("<html>Proceed (Incorrect)</html>");
		jbCancel = new JButton("<html>Try again</html>");
		
		lblInfo = new JLabel(info);
		
		setLayout(new BorderLayout());
		add(lblInfo, BorderLayout.NORTH);
		add(new JScrollPane(jt), BorderLayout.CENTER);
		
		ctlPanel.add(jbAccept); ctlPanel.add(jbOk); ctlPanel.add(jbCancel);
		add(ctlPanel, BorderLayout.SOUTH);
		jbAccept.addActionListener(this);
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		Object s = event.getSource();
		
		if(s == jbAccept) {
			card.addAlt(answer);
			caller.answerCorrect();
			setVisible(false);
		}
		else if(s == jbOk) {
			caller.answerIncorrect();
			setVisible(false);
		}
		else if(s == jbCancel) {
			setVisible(false);
		}
	}

}
