/*
 * Plays a Run tab pass over four cards, one of them already promoted, and compares screen() after
 * each submit. A queued button text picks the FailDialog choice, while correct answers and the end
 * of the pass show messages collected in dialogs.shown.
 */
package memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

/**
 * The Run tab: a pass through one tier, answered by typing and Submit.
 */
public class RunJobTest {
	@Rule
	public Dialogs dialogs = new Dialogs();

	/**
	 * Both fields are set at the start of the test, before screen or submit use them.
	 */
	private MemoZapper mz;
	private SeriesRunPanel run;

	// What the Run tab shows: question, answer field, counter, last run date and tiers.
	private String screen() {
		// The counter is found by its " of " text; labels.get(1) is taken as the last-run label.
		List<JLabel> labels = Dialogs.all(run, JLabel.class);
		String counter = "";
		for(JLabel l : labels)
			if(l.getText().contains(" of "))
				counter = l.getText();
		// Tags are stripped and anything but "Never" collapses to "dated", so the run's actual
		// date never matters.
		return Dialogs.all(run, JTextArea.class).get(0).getText() + "|"
				+ Dialogs.all(run, JTextField.class).get(0).getText() + "|" + counter + "|"
				+ labels.get(1).getText().replaceAll("<[^>]*>", "").replaceAll("^(?!Never$).*", "dated") + "|"
				+ mz.fs.getValueAt(0, 2) + mz.fs.getValueAt(1, 2) + mz.fs.getValueAt(2, 2) + mz.fs.getValueAt(3, 2);
	}

	// Types the answer and clicks Submit; a wrong one is followed by the FailDialog button named.
	private void submit(String typed, String button) throws Exception {
		dialogs.run(() -> Dialogs.all(run, JTextField.class).get(0).setText(typed));
		if(button != null)
			dialogs.answers.add(button);
		// Dialogs.run waits until the queued button answer has been used.
		dialogs.run(submitButton()::doClick);
	}

	private JButton submitButton() {
		// get() throws if no button reads "Submit".
		return Dialogs.all(run, JButton.class).stream().filter(b -> "Submit".equals(b.getText())).findFirst().get();
	}

	@Test
	public void aPassPromotesRightAnswersCountsItsCardsAndDatesTheRun() throws Exception {
		mz = dialogs.open();
		run = Dialogs.all(mz, SeriesRunPanel.class).get(0);
		dialogs.answers.add("French");
		dialogs.click(mz, MemoZapper.NEW_FCS);
		dialogs.add(mz, "cat", "chat");
		dialogs.add(mz, "dog", "chien");
		dialogs.add(mz, "bird", "oiseau");
		dialogs.add(mz, "fish", "poisson");
		dialogs.select(mz, 1);
		dialogs.click(mz, MemoZapper.PROMOTE);
		// Dog sits in tier 2, so the tier 1 pass holds cat, bird and fish: "1 of 3".
		assertEquals("cat||1 of 3|Never|1211", screen());

		submit(" CHAT ", null);
		assertEquals("bird||2 of 3|Never|2211", screen());
		// "Try again" keeps bird and the typed text.
		submit("wrong", "Try again");
		assertEquals("bird|wrong|2 of 3|Never|2211", screen());
		// "Add to answers" stores "wrong" lowercased as bird's alt and promotes it without a
		// "Correct" message.
		submit("Wrong", "Add to answers");
		assertEquals("fish||3 of 3|Never|2221", screen());
		assertEquals("[wrong]", mz.fs.getCards().get(2).getAlts().toString());
		submit("poisson", null);
		assertEquals("[Correct, Correct, All done]", dialogs.shown.toString());
		// The pass is empty, the run is dated and every card reached tier 2.
		assertEquals("||0 of 0|dated|2222", screen());
		assertFalse(submitButton().isEnabled());

		// Index 1 picks the pass holding all four tier 2 cards.
		dialogs.run(() -> Dialogs.all(run, JComboBox.class).get(0).setSelectedIndex(1));
		assertEquals("cat||1 of 4|dated|2222", screen());
		// "Proceed" moves on and drops cat from tier 2 to 1.
		submit("nope", "Proceed");
		assertEquals("dog|nope|2 of 4|dated|1222", screen());
	}
}
