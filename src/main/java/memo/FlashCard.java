package memo;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

/**
 * The FlashCard class is the basic unit of the MemoZapper program.
 * <br><br>
 * FlashCards are made of three items:
 * <ul>
 * <li> Question </li>
 * <li> One correct answer </li>
 * <li> Tier level </li>
 * </ul>
 * Additional acceptable answers can be added.
 * <br><br>
 * In the program, each FlashCard is part of a FlashSeries, which is
 * essentially a collection of FlashCards. In order to work properly,
 * FlashCards only function properly when combined with a FlashSeries.
 */
public class FlashCard extends DefaultTableModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The question portion of the FlashCard.
	 */
	public String question;
	
	/**
	 * The correct answer text.
	 */
	public String answer;
	
	/**
	 * List of alternate acceptable answers.
	 */
	public ArrayList<String> altAnswers;
	
	/**
	 * The Tier level of this FlashCard.
	 */
	public int tier;
	
	/**
	 * Default constructor. Sets questions and correct answers to some values,
	 * initializes the ArrayList, and sets Tier level to 1.
	 */
	public FlashCard() {
		question = "Insert question here";
		answer = "Answer to the question";
		altAnswers = new ArrayList<String>();
		tier = 1;
	}
	
	/**
	 * Use this constructor to set various attributes other than defaults.
	 * @param q - Question text.
	 * @param a - Correct answer to question.
	 */
	public FlashCard(String q, String a) {
		this();
		question = q;
		answer = a;
		tier = 1;
	}

	/**
	 * Validates the given answer, then returns whether or not it was
	 * accepted. This also runs the promote() method if the answer is correct.
	 * @param s - The answer given by the user.
	 * @return Whether or not the given answer was the correct answer.
	 */
	public boolean submit(String s) {
		boolean b = check(s);
		if(b) promote();
		return b;
	}
	
	/**
	 * If the answer to this card is successful, the Tier level is incremented.
	 */
	public void promote() {
		tier++;
		if(tier > 3) tier = 3;
	}
	
	/**
	 * If the answer to this card is failed, the Tier level is reset to 1,
	 * or daily.
	 */
	public void demote() {
		tier = 1;
	}
	
	/**
	 * Quickly adds an alternate acceptable answer to the list of alternates.
	 * Input is automatically trimmed and set to lower case.
	 * @param s - Answer to add.
	 */
	public void addAlt(String s) {
		altAnswers.add(s.trim().toLowerCase());
	}
	
	/**
	 * Checks the given string to the correct answers and the list of alternate
	 * correct answers. Input is trimmed and compared without regard to case.
	 * @param attempt - The user's answer to check.
	 * @return	Whether or not the answer given is acceptable.
	 */
	public boolean check(String attempt) {
		// Check correct answer
		if(attempt.trim().equalsIgnoreCase(answer.trim()))
			return true;
		// Check alt answers
		for(String alt : altAnswers) {
			if(alt.trim().equalsIgnoreCase(attempt.trim()))
				return true;
		}
		return false;
	}
	
	
	/**
	 * Gets the question as a string.
	 * @return The question of this FlashCard.
	 */
	public String getQ() {
		return question;
	}
	
	/**
	 * Gets the answer as a string.
	 * @return The answer of this FlashCard.
	 */
	public String getA() {
		return answer;
	}
	
	/**
	 * Gets the Tier level for this FlashCard.
	 * @return The Tier level of this FlashCard.
	 */
	public int getTier() {
		return tier;
	}
	
	/**
	 * Sets the question to the input string.
	 * @param s - String to set for the question.
	 */
	public void setQ(String s) {
		question = s;
	}
	
	/**
	 * Sets the answer to the input string.
	 * @param s - String to set for the answer.
	 */
	public void setA(String s) {
		answer = s;
	}
	
	/**
	 * Sets the tier level of this FlashCard.
	 * @param value The value to set.
	 */
	public void setTier(int value) {
		tier = value;
		if(tier <= 0) tier = 1;
		if(tier >= 4) tier = 3;
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public int getRowCount() {
		if( answer != null && altAnswers != null)
			return 1 + altAnswers.size();
		else
			return 0;
	}

	@Override
	public Object getValueAt(int row, int column) {
		if(row == 0) return answer;
		return altAnswers.get(row - 1);
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	@Override
	public String getColumnName(int i) {
		return "Acceptable Answers";
	}

	public ArrayList<String> getAlts() {
		return altAnswers;
	}

}
