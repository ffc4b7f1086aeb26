package memo;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.rules.ExternalResource;

/**
 * Test helper: answers the program's dialogs as a user would and records the messages they show.
 * Message dialogs are read and closed with OK. Every other dialog takes the next queued answer:
 * the text for the name prompt, a path for a file chooser, a button's text for FailDialog, and
 * null to cancel. Each test starts in an empty working folder state, without config.mz.
 */
public class Dialogs extends ExternalResource implements AWTEventListener {
	/** Answers still to give, in order. */
	public final List<String> answers = Collections.synchronizedList(new LinkedList<String>());
	/** The text of each message dialog shown. */
	public final List<String> shown = Collections.synchronizedList(new ArrayList<String>());

	@Override
	protected void before() {
		new File(MemoConfig.DEFAULT_CONFIG).delete();
		Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.WINDOW_EVENT_MASK);
	}

	@Override
	protected void after() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		for(Window w : Window.getWindows())
			w.dispose();
	}

	@Override
	public void eventDispatched(AWTEvent event) {
		if(event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof JDialog)
			SwingUtilities.invokeLater(() -> answer((JDialog)event.getSource()));
	}

	// The answer is taken off the queue only once the dialog's work is done.
	private void answer(JDialog d) {
		List<JOptionPane> panes = all(d, JOptionPane.class);
		List<JFileChooser> choosers = all(d, JFileChooser.class);
		if(!panes.isEmpty() && !panes.get(0).getWantsInput()) {
			shown.add(String.valueOf(panes.get(0).getMessage()));
			panes.get(0).setValue(JOptionPane.OK_OPTION);
			return;
		}
		String a = answers.isEmpty() ? null : answers.get(0);
		if(!panes.isEmpty()) {
			panes.get(0).setInputValue(a);
			panes.get(0).setValue(a == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
		}
		else if(!choosers.isEmpty() && a == null)
			choosers.get(0).cancelSelection();
		else if(!choosers.isEmpty()) {
			choosers.get(0).setSelectedFile(new File(a));
			choosers.get(0).approveSelection();
		}
		else for(JButton b : all(d, JButton.class))
			if(a != null && b.getText().contains(a))
				b.doClick();
		if(!answers.isEmpty())
			answers.remove(0);
	}

	/**
	 * Runs the action on the event thread, then waits until every queued answer is given.
	 */
	public void run(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
		for(int i = 0; i < 200 && !answers.isEmpty(); i++)
			SwingUtilities.invokeAndWait(() -> {});
		Assert.assertEquals("dialogs that never showed", "[]", answers.toString());
	}

	/**
	 * Opens the main frame as Launcher does.
	 */
	public MemoZapper open() throws Exception {
		MemoZapper[] mz = new MemoZapper[1];
		run(() -> mz[0] = new MemoZapper());
		return mz[0];
	}

	/**
	 * Clicks the menu item or Manage button with the given action command.
	 */
	public void click(MemoZapper mz, String command) throws Exception {
		List<AbstractButton> items = ((MemoMB)mz.getJMenuBar()).getActionItems();
		items.addAll(all(mz, SeriesEditPanel.class).get(0).getActionItems());
		for(AbstractButton b : items)
			if(command.equals(b.getActionCommand()))
				run(b::doClick);
	}

	/**
	 * Types a question and an answer on the Manage tab and clicks Add.
	 */
	public void add(MemoZapper mz, String question, String answer) throws Exception {
		List<JTextArea> fields = all(mz, JTextArea.class);
		run(() -> { fields.get(0).setText(question); fields.get(1).setText(answer); });
		click(mz, MemoZapper.ADD);
	}

	/**
	 * Selects the given row of the Manage tab's table, or none for -1.
	 */
	public void select(MemoZapper mz, int row) throws Exception {
		JTable table = all(mz, JTable.class).get(0);
		run(() -> { if(row < 0) table.clearSelection(); else table.setRowSelectionInterval(row, row); });
	}

	/**
	 * Lists the components of the given type inside c, in the order they were added.
	 */
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for(Component k : c.getComponents()) {
			if(type.isInstance(k))
				found.add(type.cast(k));
			if(k instanceof Container)
				found.addAll(all((Container)k, type));
		}
		return found;
	}
}
