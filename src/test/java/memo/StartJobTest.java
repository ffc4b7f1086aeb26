/*
 * Checks that closing the window stores the current series in config.mz and that the next frame
 * reopens it. windowClosing is called directly on the event thread, so frames follow each other
 * within one test.
 */
package memo;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

/**
 * The start: config.mz, committed when the window closes, reopens the last series.
 */
public class StartJobTest {
	@Rule
	public Dialogs dialogs = new Dialogs();

	@Test
	public void aNewFrameReopensTheSavedSeriesAndStartsQuietlyWithout() throws Exception {
		MemoZapper first = dialogs.open();
		// An unsaved series is closed first, so the second frame finds no file to open and shows
		// no message.
		dialogs.run(() -> first.windowClosing(null));
		MemoZapper second = dialogs.open();
		assertEquals("[]", dialogs.shown.toString());
		assertEquals("--", second.fs.getTitle());

		dialogs.answers.add("French");
		dialogs.click(second, MemoZapper.NEW_FCS);
		dialogs.add(second, "cat", "chat");
		dialogs.answers.add(new File("start.ser").getAbsolutePath());
		// The series has no file yet, so Save opens a chooser answered with start.ser.
		dialogs.click(second, MemoZapper.SAVE);
		dialogs.run(() -> second.windowClosing(null));
		MemoZapper third = dialogs.open();
		assertEquals("Flash Card Series:  French", Dialogs.all(third, JLabel.class).get(0).getText());
		assertEquals("chat", third.fs.getCards().get(0).getA());
		assertEquals("[]", dialogs.shown.toString());
	}
}
