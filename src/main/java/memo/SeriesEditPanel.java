package memo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 *
 * Panel for editing a flash card series.  Includes fields and a button for
 * adding cards and a table view of all cards in the series.
 * 
 */
public class SeriesEditPanel extends JPanel
{
	
	private static final long serialVersionUID = 1L;
	private JTable fcView;
	private JButton jbAdd;
	private JButton jbRemove;
	private JButton jbCommit;
	private JButton jbPromote;
	private JButton jbDemote;
	private JLabel lblView;
	private static final String VIEW_STR = "Flash Card Series:  ";
	private JLabel lblQ;
	private JLabel lblA;
	private JTextArea jtQ;
	private JTextArea jtA;
	private JPanel jpView;
	private JPanel jpViewCtl;
	private JPanel jpAdd;
	private JPanel jpAddCtl;
	private JPanel jpAddBtn;

	private static Border lineBorder =  
							BorderFactory.createLineBorder(Color.BLACK);

	private FlashSeries fsTable;
	
	/**
	 * Constructor for flash series edit panel
	 */
	public SeriesEditPanel(FlashSeries fs)
	{
		super();
		
		fsTable = fs;
		
		// Set up the left side of the form: the flash card series view
		// window and associated buttons.
		fcView = new JTable();
		// The series itself is the table model, so the table reads rows from it directly and only
		// shows card changes after fireTableDataChanged.
		fcView.setModel(fsTable);

		jbAdd = new JButton("Add");
		jbAdd.setActionCommand(MemoZapper.ADD);
		
		jbRemove = new JButton("Remove");
		jbRemove.setActionCommand(MemoZapper.REMOVE);
		jbCommit = new JButton("Commit");
		
		jbPromote = new JButton("Promote");
		jbPromote.setActionCommand(MemoZapper.PROMOTE);
		jbDemote = new JButton("Demote");
		jbDemote.setActionCommand(MemoZapper.DEMOTE);
		
		lblView = new JLabel("Flash Card View");
		lblView.setHorizontalAlignment(SwingConstants.CENTER);
		lblView.setText(VIEW_STR + fs.getTitle());
		
		// Labels for the right side view
		lblQ = new JLabel("Question:");
		lblA = new JLabel("Answer:");
		lblQ.setHorizontalAlignment(SwingConstants.RIGHT);
		lblA.setHorizontalAlignment(SwingConstants.RIGHT);
		lblQ.setVerticalAlignment(SwingConstants.TOP);
		lblA.setVerticalAlignment(SwingConstants.TOP);
		
		// Create the text areas for the flash card
		// questions and answers
		jtQ = new JTextArea();
		jtA = new JTextArea();
		
		// Set up the overall layout
		this.setLayout(new GridLayout(1, 2, 10, 10));
		jpView = new JPanel(new BorderLayout());
		jpViewCtl = new JPanel(new GridLayout(2, 2, 5, 5));
		jpView.add(lblView, BorderLayout.NORTH);
		jpViewCtl.add(jbRemove);
		jpViewCtl.add(jbCommit);
		jpViewCtl.add(jbPromote);
		jpViewCtl.add(jbDemote);
		jpView.add(new JScrollPane(fcView), BorderLayout.CENTER);
		jpView.add(jpViewCtl, BorderLayout.SOUTH);
		
		this.add(jpView);
	
		// And the add panel
		jtQ.setBorder(lineBorder);
		jtA.setBorder(lineBorder);
		
		jpAdd = new JPanel(new BorderLayout());
		
		jpAddCtl = new JPanel(new GridLayout(2, 2, 5, 5));
		jpAddCtl.add(lblQ);
		jpAddCtl.add(jtQ);
		jpAddCtl.add(lblA);
		jpAddCtl.add(jtA);
		jpAdd.add(jpAddCtl, BorderLayout.CENTER);
		
		// A 2 by 3 grid filled with empty panels keeps the Add button in the top middle cell at
		// one third of the width.
		jpAddBtn = new JPanel(new GridLayout(2,3));
		jpAddBtn.add(new JPanel());
		jpAddBtn.add(jbAdd);
		jpAddBtn.add(new JPanel());
		jpAddBtn.add(new JPanel());
		jpAddBtn.add(new JPanel());
		jpAddBtn.add(new JPanel());
		jpAdd.add(jpAddBtn, BorderLayout.SOUTH);
		
		this.add(jpAdd);
		
	}  // SeriesEditPanel


	/**
	 * Refresh the table when a card is added or modified
	 */
	public void refresh()
	{
		// Read the selection before firing the change, because a full data change makes the table
		// clear its selection.
		int row = fcView.getSelectedRow();
		
		if(fsTable == null)
			return;
		
		fsTable.fireTableDataChanged();		
		lblView.setText(VIEW_STR + fsTable.getTitle());
		
		int max = fsTable.getCount() - 1;
		if (row == -1)
			return;
		// After removals the old row may be past the end, so with 3 cards left a selection on row
		// 4 moves to row 2, the last.
		if (row > max)
			row = max;
		fcView.setRowSelectionInterval(row, row);
	} // refresh

	
	/**
	 * Get the array of buttons which perform actions and need to check
	 * for action.  This includes the add, remove, promote and demote buttons.
	 */
	public ArrayList<AbstractButton> getActionItems()
	{
		ArrayList<AbstractButton> ab = 
								new ArrayList<AbstractButton>();
		
		ab.add(jbAdd);
		ab.add(jbRemove);
		ab.add(jbPromote);
		ab.add(jbDemote);
		
		return ab;		
	} // getActionItems


	/**
	 * Get the flash card entered in the panel text boxes
	 * @return Flash card object
	 */
	public FlashCard getInputCard()
	{
		// A new card is built from the current text on each call, and the text fields are not
		// cleared.
		return new FlashCard(jtQ.getText(), jtA.getText());
	} // getInputCard
	
	
	/**
	 * Get the index of the currently selected row in the edit table
	 * @return Selected row index
	 */
	public int getSelectedCard()
	{
		return fcView.getSelectedRow();
	} // getSelectedCard
	
	
	/**
	 * Set the current selected card in the table
	 */
	public void setSelectedCard(int i)
	{
		int nRows = fcView.getRowCount();
		// An index past the end selects the last row, so 7 with 5 rows selects row 4. A negative
		// index or an empty table leaves the selection unchanged.
		if (i >= nRows)
			i = nRows - 1;
		if (nRows <= 0 || i < 0)
			return;
		
		// Highlight the row
		fcView.setRowSelectionInterval(i, i);
	} // setSelectedCard


} // class SeriesEditPanel
