package memo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.DefaultTableModel;

/**
 * FlashSeries is essentially a collection of FlashCard objects.
 * <br><br>
 * This class is also serializable for saving data between program sessions.
 */
public class FlashSeries extends DefaultTableModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;  // The title of this FlashSeries.
	private Date lastTaken;  // The date on which this FlashSeries was taken.
	private ArrayList<FlashCard> cards;
	private final String[] COL_HEADERS = {"Question", "Answer", "Tier"};
	
	/**
	 * Default constructor. Initializes the ArrayList of FlashCards, and
	 * sets the title to "New Blank Series".
	 */
	public FlashSeries() {
		title = "New Blank Series";
		cards = new ArrayList<FlashCard>();
	}
	
	/**
	 * Constructor that sets the title.
	 * @param t - Title to use.
	 */
	public FlashSeries(String t) {
		cards = new ArrayList<FlashCard>();
		title = t;
	}

	/**
	 * Sets the title of this FlashSeries.
	 * @param s - The String to set for the title.
	 */
	public void setTitle(String s) {
		title = s;
	}
	
	/**
	 * Retrieves the title of this FlashSeries.
	 * @return The title as a String.
	 */
	public String getTitle() {
		return title;
	}
	///////////////////////////////
	/**
	 * This is the abridged version of the getTierCount method, getting only
	 * the amount of daily FlashCards.
	 * @return The amount of daily FlashCards in this series.
	 */
	public int getDailyCount() {
		int count = 0;
		for(FlashCard fc : cards)
			if(fc.tier == 1)
				count++;
		return count;
	}
	
	/**
	 * This is the abridged version of the getTierCount method, getting only
	 * the amount of weekly FlashCards.
	 * @return The amount of weekly FlashCards in this series.
	 */
	public int getWeeklyCount() {
		int count = 0;
		for(FlashCard fc : cards)
			if(fc.tier == 2)
				count++;
		return count;
	}
	
	/**
	 * This is the abridged version of the getTierCount method, getting only
	 * the amount of monthly FlashCards.
	 * @return The amount of monthly FlashCards in this series.
	 */
	public int getMonthlyCount() {
		int count = 0;
		for(FlashCard fc : cards)
			if(fc.tier == 3)
				count++;
		return count;
	}
	
	/**
	 * Retrieves the amount of FlashCard objects in this FlashSeries.
	 * @return The amount of FlashCard objects in this FlashSeries.
	 */
	public int getCount() {
		return cards.size();
	}
	
	
	/**
	 * Returns the ArrayList of FlashCards in this FlashSeries.
	 * @return The ArrayList of FlashCards in this FlashSeries.
	 */
	public ArrayList<FlashCard> getCards() {
		return cards;
	}
	
	/**
	 * Adds a FlashCard to this FlashSeries.
	 * @param fc - The FlashCard instance to add to this FlashSeries.
	 */
	public void addCard(FlashCard fc) {
		cards.add(fc);
	}
	
	/**
	 * Creates a new Tier-1 FlashCard with the input question and
	 * correct answer values, and adds it to this FlashSeries.
	 * @param q - The question to set.
	 * @param a - The correct answer for question q.
	 */
	public void addCard(String q, String a) {
		cards.add(new FlashCard(q, a));
	}
	
	/**
	 * Removes the FlashCard specified by index, where 0 = first.
	 * @param index The index to remove.
	 */
	public void removeCard(int index) {
		if(index >= cards.size() || index < 0) return;
		cards.remove(index);
	}
	
	////////////////////////////////
	
	@Override
	public int getColumnCount() {
		return COL_HEADERS.length;
	}
	
	@Override
	public String getColumnName(int column) {
		return COL_HEADERS[column];
	}

	@Override
	public int getRowCount() {
		if(cards == null)
			return 0;
		else
			return cards.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if(rowIndex >= cards.size()) return null;
		FlashCard row = cards.get(rowIndex);
		
		if(columnIndex == 0)
			return row.getQ();
		else if(columnIndex == 1)
			return row.getA();
		else if(columnIndex == 2)
			return row.getTier();
		else return null;
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		// Leave it static - entry is done through an input card
		// in SeriesEditPanel.
		return false;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		FlashCard f = cards.get(rowIndex);
		if(f == null) return;  // failed somehow
		
		if(columnIndex == 0)
			f.setQ(aValue.toString());
		else if(columnIndex == 1)
			f.setA(aValue.toString());
		else if(columnIndex == 2) {
			try {
				int t = Integer.parseInt(aValue.toString());
				f.setTier(t);
			} catch(Exception e) {
				return;  // Discards bad input
			}
		}
	}
	
	/**
	 * Retrieves the amount of cards in the given tier.
	 * @param t - The tier level to count.
	 * @return The number of cards at the given tier level.
	 */
	public int getTierCount(int t) {
		int c = 0;
		for(FlashCard fc : cards) {
			if(fc.getTier() == t)
				c++;
		}
		return c;
	}
	
	/**
	 * Returns the last time this series was taken.
	 * @return The last date in which this FlashSeries was completed.
	 */
	public String lastDate() {
		if(lastTaken == null)
			return "Never";
		else
			return lastTaken.toString();
	}
	
	/**
	 * Sets this series' taken date to the current date.
	 */
	public void setTakenDate() {
		lastTaken = new Date();
	}
	
	/**
	 * Removes all FlashCards from this FlashSeries' list.
	 */
	public void clearCards() {
		cards.clear();
	}

	/**
	 * Removes the last taken date stored in this series.
	 */
	public void nullifyDate() {
		lastTaken = null;
	}

	/**
	 * Copies the properties of the input FlashSeries to this.
	 * @param fs The series to copy.
	 */
	public void copy(FlashSeries fs) {
		this.setTitle(fs.getTitle());
		cards.clear();
		for(FlashCard fc : fs.getCards())
			cards.add(fc);
		lastTaken = fs.lastTaken;
	}
}
