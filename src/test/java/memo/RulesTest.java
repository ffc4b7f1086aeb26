/*
 * Checks FlashCard.check, FlashSeries.removeCard bounds and MemoZapper.parseCard by calling them
 * directly; only parseCard needs an open frame.
 */
package memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

/**
 * The rules that the jobs rest on: answer checking, removal by index and parsing input lines.
 */
public class RulesTest {
	@Rule
	public Dialogs dialogs = new Dialogs();

	@Test
	public void checkIgnoresCaseAndOuterSpacesAndTakesAcceptedAnswers() {
		// Outer spaces and case are ignored, but inner spaces are not, and an alt counts only once
		// added.
		FlashCard fc = new FlashCard("cat", "chat");
		assertTrue(fc.check(" CHAT "));
		assertFalse(fc.check("ch at"));
		assertFalse(fc.check("le chat"));
		fc.addAlt(" Le Chat ");
		assertTrue(fc.check("LE CHAT"));
	}

	@Test
	public void removeCardOutOfRangeRemovesNothing() {
		FlashSeries fs = new FlashSeries("French");
		fs.addCard("cat", "chat");
		fs.addCard("dog", "chien");
		// With two cards, -1 and 2 both fall outside 0..1.
		fs.removeCard(-1);
		fs.removeCard(2);
		assertEquals(2, fs.getCount());
		fs.removeCard(1);
		assertEquals("cat", fs.getCards().get(0).getQ());
		assertEquals(1, fs.getCount());
	}

	@Test
	public void parseCardNeedsAQuestionAndAnAnswer() throws Exception {
		MemoZapper mz = dialogs.open();
		assertNull(mz.parseCard("cat"));
		assertNull(mz.parseCard("cat,"));
		assertNull(mz.parseCard(",,"));
		// The empty part between the commas is skipped, and the alt is trimmed and lowercased.
		FlashCard fc = mz.parseCard(" cat , chat ,, Le Chat ");
		assertEquals("cat/chat/1[le chat]", fc.getQ() + "/" + fc.getA() + "/" + fc.getTier() + fc.getAlts());
	}
}
