/*
 * Drives the File menu and Manage tab through a real MemoZapper frame, checking the title label,
 * the table and files on disk after each command. Each prompt or file chooser is answered by
 * queueing its answer in the Dialogs rule before the click that raises it, because Dialogs.run
 * fails the test if any answer is left unused. The files these tests write, such as french.ser and
 * out.txt, are created relative to the working folder.
 */
package memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * The File menu and Manage tab jobs, each through the frame as the program joins it.
 */
public class FileAndManageTest {
	/**
	 * JUnit applies the rule around each test only if the field is public, so every test starts
	 * without config.mz and ends with all windows disposed.
	 */
	@Rule
	public Dialogs dialogs = new Dialogs();

	// The rows of the Manage tab's table as "question/answer/tier".
	private static String rows(MemoZapper mz) {
		// Takes the first JTable in the frame's component tree, which these tests treat as the
		// Manage table.
		JTable table = Dialogs.all(mz, JTable.class).get(0);
		String s = "";
		for(int r = 0; r < table.getRowCount(); r++)
			s += table.getValueAt(r, 0) + "/" + table.getValueAt(r, 1) + "/" + table.getValueAt(r, 2) + " ";
		// Each row ends in a space that trim removes, so an empty table yields "" and two rows
		// yield "cat/chat/1 bird/oiseau/1".
		return s.trim();
	}

	private static String title(MemoZapper mz) {
		// The first JLabel in add order holds the title, shown with two spaces after the colon.
		return Dialogs.all(mz, JLabel.class).get(0).getText();
	}

	private static String path(String name) {
		// An absolute path lets the chooser take the file whatever folder it shows.
		return new File(name).getAbsolutePath();
	}

	@Test
	public void newSeriesTakesTheTypedNameAndCancelChangesNothing() throws Exception {
		MemoZapper mz = dialogs.open();
		dialogs.add(mz, "cat", "chat");
		dialogs.answers.add("French");
		dialogs.click(mz, MemoZapper.NEW_FCS);
		assertEquals("Flash Card Series:  French", title(mz));
		// The new series starts empty, so cat/chat from the unnamed series does not carry over.
		assertEquals("", rows(mz));

		dialogs.add(mz, "dog", "chien");
		// A null answer cancels the name prompt, so the title and the dog card both stay.
		dialogs.answers.add(null);
		dialogs.click(mz, MemoZapper.NEW_FCS);
		assertEquals("Flash Card Series:  French", title(mz));
		assertEquals("dog/chien/1", rows(mz));
	}

	@Test
	public void addRemovePromoteAndDemoteTheSelectedCard() throws Exception {
		MemoZapper mz = dialogs.open();
		dialogs.add(mz, "cat", "chat");
		dialogs.add(mz, "dog", "chien");
		dialogs.add(mz, "bird", "oiseau");
		assertEquals("cat/chat/1 dog/chien/1 bird/oiseau/1", rows(mz));

		dialogs.select(mz, 1);
		dialogs.click(mz, MemoZapper.REMOVE);
		assertEquals("cat/chat/1 bird/oiseau/1", rows(mz));
		// With nothing selected, Remove leaves every row in place.
		dialogs.select(mz, -1);
		dialogs.click(mz, MemoZapper.REMOVE);
		assertEquals("cat/chat/1 bird/oiseau/1", rows(mz));

		dialogs.select(mz, 0);
		String tiers = "";
		// The tiers read 2, 3, 3, 1: a third promote stays at 3 and a demote from 3 drops the card
		// to 1.
		for(String cmd : new String[] {MemoZapper.PROMOTE, MemoZapper.PROMOTE, MemoZapper.PROMOTE, MemoZapper.DEMOTE}) {
			dialogs.click(mz, cmd);
			// Reads the tier from the model rather than the table, after each click.
			tiers += mz.fs.getCards().get(0).getTier();
		}
		assertEquals("2331", tiers);
		dialogs.select(mz, -1);
		dialogs.click(mz, MemoZapper.PROMOTE);
		dialogs.click(mz, MemoZapper.DEMOTE);
		assertEquals("cat/chat/1 bird/oiseau/1", rows(mz));
	}

	@Test
	public void aSavedSeriesOpensAgainAndSaveKeepsItsFile() throws Exception {
		MemoZapper mz = dialogs.open();
		dialogs.answers.add("French");
		dialogs.click(mz, MemoZapper.NEW_FCS);
		dialogs.add(mz, "cat", "chat");
		dialogs.select(mz, 0);
		dialogs.click(mz, MemoZapper.PROMOTE);
		// The alt goes straight into the model in mixed case; after the reload it reads back as
		// "le chat".
		mz.fs.getCards().get(0).addAlt("Le Chat");
		dialogs.answers.add(path("french.ser"));
		dialogs.click(mz, MemoZapper.SAVE_AS);
		dialogs.click(mz, MemoZapper.CLOSE);
		// Close resets the title to "--" and empties the table.
		assertEquals("Flash Card Series:  --", title(mz));
		assertEquals("", rows(mz));

		dialogs.answers.add(path("french.ser"));
		dialogs.click(mz, MemoZapper.OPEN);
		assertEquals("Flash Card Series:  French", title(mz));
		assertEquals("cat/chat/2", rows(mz));
		assertEquals(Arrays.asList("le chat"), mz.fs.getCards().get(0).getAlts());

		dialogs.add(mz, "dog", "chien");
		dialogs.click(mz, MemoZapper.SAVE);  // no file chooser is answered
		dialogs.click(mz, MemoZapper.CLOSE);
		dialogs.answers.add(path("french.ser"));
		dialogs.click(mz, MemoZapper.OPEN);
		assertEquals("cat/chat/2 dog/chien/1", rows(mz));
		// Neither the reopen nor the save raised a message.
		assertEquals("[]", dialogs.shown.toString());

		Files.writeString(new File("plain.txt").toPath(), "not a series");
		dialogs.answers.add(path("plain.txt"));
		dialogs.click(mz, MemoZapper.OPEN);
		// The failed open leaves the series as it was, so the next Save still writes french.ser
		// and plain.txt keeps its text.
		assertEquals(1, dialogs.shown.size());
		assertTrue(dialogs.shown.get(0), dialogs.shown.get(0).startsWith("Incompatible file"));
		dialogs.click(mz, MemoZapper.SAVE);  // still the series' own file
		assertEquals("not a series", Files.readString(new File("plain.txt").toPath()));

		// The missing folder makes the write fail, which shows an "Unable to save" message rather
		// than a chooser retry.
		dialogs.answers.add(path("missing/french.ser"));
		dialogs.click(mz, MemoZapper.SAVE_AS);
		assertEquals(2, dialogs.shown.size());
		assertTrue(dialogs.shown.get(1), dialogs.shown.get(1).startsWith("Unable to save"));
	}

	@Test
	public void populateAppendsTheLinesThatHoldAComma() throws Exception {
		// The first line splits into dog, chien and the alt "le chien", its trailing empty part
		// dropped; the second line has no comma and is skipped; the third works without spaces.
		Files.writeString(new File("words.txt").toPath(), "dog , chien , le chien,\nno comma here\nbird,oiseau\n");
		MemoZapper mz = dialogs.open();
		dialogs.add(mz, "cat", "chat");
		dialogs.answers.add(path("words.txt"));
		dialogs.click(mz, MemoZapper.POP);
		assertEquals("cat/chat/1 dog/chien/1 bird/oiseau/1", rows(mz));
		// Index 1 is dog, since populate appends after the existing cat card.
		assertEquals(Arrays.asList("le chien"), mz.fs.getCards().get(1).getAlts());
	}

	@Test
	public void generateWritesALineACardThatPopulateReadsBack() throws Exception {
		MemoZapper mz = dialogs.open();
		dialogs.add(mz, "cat", "chat");
		dialogs.add(mz, "dog", "chien");
		mz.fs.getCards().get(0).addAlt("le chat");
		dialogs.answers.add(path("out.txt"));
		dialogs.click(mz, MemoZapper.GEN);
		List<String> lines = Files.readAllLines(new File("out.txt").toPath());
		// Each card becomes one line joined by " , ", with alts after the answer and nothing
		// trailing for a card without alts.
		assertEquals(Arrays.asList("cat , chat , le chat", "dog , chien"), lines);

		dialogs.answers.add("Again");
		// A fresh series empties the table, so the populate below shows that the written lines
		// read back alone.
		dialogs.click(mz, MemoZapper.NEW_FCS);
		dialogs.answers.add(path("out.txt"));
		dialogs.click(mz, MemoZapper.POP);
		assertEquals("cat/chat/1 dog/chien/1", rows(mz));
		assertEquals(Arrays.asList("le chat"), mz.fs.getCards().get(0).getAlts());
	}
}
