package memo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * The panel used to run the flash series
 * 
 */
public class SeriesRunPanel extends JPanel implements ActionListener,
																																							ItemListener
{
	
	private static final long serialVersionUID = 1L;
	private JLabel lblLast;
	private JLabel lblTier;
	private JLabel lblCount;
	private JLabel lblQ;
	private JLabel lblA;
	private JLabel lblDate;
	private JComboBox jcbTier;
	private JTextArea jtfQ;
	private JTextField jtfA;
	private JButton jbSubmit;
	/**
	 * Combo indexes 0 to 2 map to tier numbers 1 to 3, so the selected index is used plus one
	 * wherever a tier is needed.
	 */
	private String[] tiers = {"Daily", "Weekly", "Monthly"};
	private FlashSeries series;  // The series to be run
	private FlashCard card;  // The current card being run
	private int ndx;  // Index of current card
	private int pos;  // Place of the current card in this pass
	private int tier;  // The current tier
	private int count;  // Total number of cards in the tier
	private Border lb = BorderFactory.createLineBorder(Color.BLUE);
	private JPanel infoPanel;
	private JPanel fcPanel;
	private JPanel summPanel;
	private JPanel ctlPanel;
	/**
	 * Constructor for flash series run  panel
	 */
	public SeriesRunPanel(FlashSeries fs)
	{
		// Top part of the panel contains info 
		// on the flash series

		lblLast = new JLabel("Last Run: ");
		lblDate = new JLabel();
		lblTier = new JLabel("Tier:");
		
		lblCount = new JLabel("- of -");
		lblCount.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCount.setVerticalAlignment(SwingConstants.TOP);
		
		// Middle part contains the cards
		lblQ = new JLabel("Question");
		lblQ.setHorizontalAlignment(SwingConstants.CENTER);
		lblQ.setVerticalAlignment(SwingConstants.BOTTOM);
		lblQ.setHorizontalAlignment(SwingConstants.CENTER);
		jtfQ = new JTextArea();
		jtfQ.setBorder(lb);
		jtfQ.setEditable(false);
		
		lblA = new JLabel("Enter Answer");
		lblA.setHorizontalAlignment(SwingConstants.CENTER);
		lblA.setVerticalAlignment(SwingConstants.BOTTOM);
		jtfA = new JTextField();
		jtfA.addActionListener(this);
		
		// Tier selector and the submit button
		jcbTier = new JComboBox(tiers);
		jcbTier.addItemListener(this);
		jbSubmit = new JButton("Submit");
		jbSubmit.addActionListener(this);
		
		// Build the panel: top, center, and bottom
		this.setLayout(new BorderLayout());
		infoPanel = new JPanel(new GridLayout(1, 3, 10, 10));
		
		summPanel = new JPanel(new GridLayout(2, 2));
		summPanel.add(lblLast);
		summPanel.add(lblDate);
		summPanel.add(lblTier);
		summPanel.add(jcbTier);
		infoPanel.add(summPanel);

		infoPanel.add(lblCount);
		this.add(infoPanel, BorderLayout.NORTH);
		
		fcPanel = new JPanel(new GridLayout(4, 1, 10, 10));
		fcPanel.add(lblQ);
		fcPanel.add(jtfQ);
		fcPanel.add(lblA);
		fcPanel.add(jtfA);
		this.add(fcPanel, BorderLayout.CENTER);
		
		ctlPanel = new JPanel(new GridLayout(1, 3, 5, 5));
		ctlPanel.add(new JPanel());
		ctlPanel.add(jbSubmit);
		ctlPanel.add(new JPanel());
		this.add(ctlPanel, BorderLayout.SOUTH);
		
		// Submit stays disabled until reset finds a card in the chosen tier.
		jbSubmit.setEnabled(false);

		
		// These variables are needed to keep track of the current
		// position in the series
		ndx = 0;
		series = fs;
		
	}  // SeriesRunPanel


	/**
	 * Called to reset panel at the beginning of a run.
	 * Resets variables that are used to keep track of the current
	 * card. Enables the submit button and resets the text boxes
	 * and counter.
	 */
	public void reset()
	{
		jbSubmit.setEnabled(false);
		
		int t = jcbTier.getSelectedIndex() + 1;
		
		// Reset the counters
		ndx = 0;
		pos = 0;
		
		if (series == null)
			return;
		
		// count is the number of cards in this tier at the start of the pass.
		count = series.getTierCount(t);
				
		// Starting at -1 lets the increment in getNextCard land on index 0, the first card.
		ndx = -1;			// we're about to increment it
		card = getNextCard(t);
		updateCounter();
		
		// Clear the current card data
		jtfA.setText("");
		jtfQ.setText("");

		// Set the last run date on the screen
		lblDate.setText("<html>" + 
							series.lastDate().toString() + "</html>");
		
		// An empty tier leaves the question blank and submit disabled, and actionPerformed then
		// ignores input because card is null.
		if (card == null)
			return;
		
		showCard(card);
		jbSubmit.setEnabled(true);
		
	} // reset
	
	
	/**
	 * Get the next card for the specified tier.
	 * @param t Tier to test
	 * @return The next card or null if there are no more.
	 */
	public FlashCard getNextCard(int t)
	{
		if (series == null)
			return null;
		
		// This local count is the size of the whole series and hides the tier count field. When
		// ndx already sits on the last card there is nothing left to scan.
		int count = series.getCount();
		if (ndx >= count - 1)
			return null;
		
		// On to the next card
		ndx++;
			
		// Find the next card
		FlashCard fc = series.getCards().get(ndx);
		// Scan forward for the first card in tier t. ndx is left on the card found, or at count
		// when the tier has no more cards.
		while (ndx < count)
		{
			fc = series.getCards().get(ndx);
			if (fc.getTier() == t)
			{
				pos++;
				return fc;
			}
			ndx++;
		}
	
		return null;
	} // getNextCard
	
	
	/**
	 * Show a card on the screen
	 * @param fc Card to show
	 */
	public void showCard(FlashCard fc)
	{
		jtfQ.setText(fc.getQ());
	} // showCard
	


	/**
	 * Action performed.  In this case, most likely a click
	 * of the submit button
	 */
	@Override
	public void actionPerformed(ActionEvent event) 
	{
		if (card == null)
			return;
		
		// Pressing Enter in the answer field also fires an action event, so it submits the same
		// way the button does.
		if (event.getSource() == jbSubmit || event.getSource() == jtfA)
		{
			launchSubmitDialog();
		}	
		
	} // actionPerformed


	/**
	 * Launch check of the answer with a failure dialog
	 * for wrong answers
	 */
	private void launchSubmitDialog()
	{		
		String answer = jtfA.getText();
		
		boolean isRight = card.check(answer);
		if (isRight)
		{   // All is good
			JOptionPane.showMessageDialog(this, "Correct");
			answerCorrect();
			return;
		}
		// We have a failure, so show a dialog
		FailDialog fd = 
					new FailDialog(
							JOptionPane.getFrameForComponent(this),
							this,
							card,
							answer);

		fd.setSize(300, 300);
		fd.setVisible(true);  // Display the dialog
	} // launchSubmitDialog


	/**
	 * Handle item events - user selected a new tier
	 */
	@Override
	public void itemStateChanged(ItemEvent event) 
	{
		int t = jcbTier.getSelectedIndex() + 1;
		// A combo change fires one event for the deselected item and one for the selected item.
		// Both see the new index, so comparing with the stored tier resets only once.
		if (t != tier)
			reset();
		tier = t;
		
	} // itemStateChanged


	public void updateCounter()
	{
		lblCount.setText(pos + " of " + count);
	} // updateCounter

	/**
	 * Steps ndx back one card in the series and never below 0.
	 */
	public void backUp()
	{
		ndx--;
		if (ndx < 0)
			ndx = 0;
	} // backUp
	
	/**
	 * Answer was correct.  Promote the card
	 * and then move to the next card
	 */
	public void answerCorrect()
	{
		// Clear input
		jtfA.setText("");

		// Add knowledge
		card.promote();
		
		// Get the next card
		moveOn();
	} // answerCorrect
	
	public void answerIncorrect()
	{			
		card.demote();
		moveOn();
	} // answerIncorrect
	
	
	public void moveOn()
	{
		card = getNextCard(jcbTier.getSelectedIndex() + 1);
		if (card == null)
		{
			JOptionPane.showMessageDialog(this,  
							"All done");
			// The taken date is set before reset so that the restarted run shows the new last run
			// date.
			series.setTakenDate();
			reset();
		}	
		else
		{
			showCard(card);
		}
		updateCounter();
	} // moveOn
	
} // class SeriesRunPanel
