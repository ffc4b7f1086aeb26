package memo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * MemoZapper is a tool to help students learn via FlashCard-based methods.
 */
public class MemoZapper extends JFrame implements ActionListener, WindowListener {
	private static final long serialVersionUID = 1L;
	private static final String TITLE = "MemoZapper";
	// Classes that may appear in a stored FlashSeries object graph.
	private static final String SERIES_CLASSES = "memo.*;java.lang.*;java.util.*;java.awt.**;java.beans.*;javax.swing.**;sun.swing.**;!*";
	private MemoMB mmb;
	private JTabbedPane jtp;  // Easy Tab integration, since they're all JPanels
	private SeriesEditPanel sep;
	private SeriesRunPanel srp;
	public final FlashSeries fs = new FlashSeries("--");
	private MemoConfig mc;
	private boolean fileReady;  // Means whether a FlashSeries object has already been saved to a file.
	
	public static final String NEW_FCS = "new flash series";
	public static final String NEW_IL = "new item list";
	public static final String OPEN = "open";
	public static final String CLOSE = "close";
	public static final String ADD = "add";
	public static final String REMOVE = "remove";
	public static final String PROMOTE = "promote";
	public static final String DEMOTE = "demote";
	public static final String SAVE = "save";
	public static final String SAVE_AS = "save as";
	public static final String POP = "populate";
	public static final String GEN = "generate";
	public static final String EXIT = "exit";
	
	/**
	 * Default constructor - makes this frame visible.
	 */
	public MemoZapper() {
		fileReady = false;
		initialize();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		addWindowListener(this);
		
		mc = new MemoConfig();
		mc.read();
		if(mc.isReady())
			loadFlashSeries(mc.getLastFile());
		
		setVisible(true);  // Display
	}
	
	// Initialize
	private void initialize() {
		mmb = new MemoMB();
		setJMenuBar(mmb);
		setSize(650, 500);
		setTitle(TITLE);
		setLayout(new BorderLayout());
		
		jtp = new JTabbedPane();
		sep = new SeriesEditPanel(fs);
		srp = new SeriesRunPanel(fs);
		jtp.addTab("Manage", sep);
		jtp.addTab("Run", srp);
		add(jtp, BorderLayout.CENTER);
		
		listen(mmb.getActionItems());
		listen(sep.getActionItems());
	}
	
	// Assigns listeners to buttons
	private void listen(ArrayList<AbstractButton> ab) {
		for(AbstractButton b : ab)
			b.addActionListener(this);
	}
	
	/**
	 * Prompts the user for a file to save the FlashSeries to.
	 * @return The full filename of the selected file.
	 */
	public String promptForFile() {
		JFileChooser jfc = new JFileChooser();
		File f = mc.getDefaultDir();
		if(f != null) jfc.setCurrentDirectory(f);
		int r = jfc.showSaveDialog(this);
		if(r == JFileChooser.CANCEL_OPTION)
			return null;
		else
			return jfc.getSelectedFile().getAbsolutePath();
	}
	
	/**
	 * Prompts the user for a file to load as an open FlashSeries.
	 * @return The full filename of the selected file.
	 */
	public String promptForOpen() {
		JFileChooser jfc = new JFileChooser();
		File f = mc.getDefaultDir();
		if(f != null) jfc.setCurrentDirectory(f);
		int r = jfc.showOpenDialog(this);
		if(r == JFileChooser.CANCEL_OPTION)
			return null;
		else
			return jfc.getSelectedFile().getAbsolutePath();
	}
	
	/**
	 * Loads the given String as a FlashSeries file (hopefully properly).
	 * Copies data to this frame's internal FlashSeries object fs.
	 * @param path The full filename to open.
	 */
	public void loadFlashSeries(String path) {
		try(FileInputStream in = new FileInputStream(path)) {
			ObjectInputStream ois = new ObjectInputStream(in);
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(SERIES_CLASSES));
			FlashSeries tmp = (FlashSeries)ois.readObject();
			fs.copy(tmp);
			update();
			ois.close();
			mc.setFile(path);
			fileReady = true;
		}
		catch(Exception e) {
			JOptionPane.showMessageDialog(this, "Incompatible file: \n'" + path +
					"'.", "File Error", JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/**
	 * Saves the FlashSeries to a specific location. If fileReady is
	 * true, then this method is also assumed to be an overwrite since
	 * fileReady is set true only when a save or open method is called.
	 * Methods that reset fileReady are New Series or Close.
	 * @param path The full filename to save data into.
	 */
	public void saveFlashSeries(String path) {
		try(FileOutputStream out = new FileOutputStream(path)) {
			mc.setFile(path);
			ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(fs);
			oos.close();
			fileReady = true;
		}
		catch(Exception e) {
			JOptionPane.showMessageDialog(this, "Unable to save: \n'" + path +
					"'.", "File Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Calls the FlashSeries' table-update method, then refreshes
	 * and updates all panels connected to this frame.
	 */
	public void update() {
		int prev = sep.getSelectedCard();
		fs.fireTableDataChanged();
		sep.refresh();
		srp.reset();
		sep.setSelectedCard(prev);
	}
	
	// More methods to open and close files
	
	/**
	 * Reads input file and appends to active FlashSeries.
	 */
	public void readFile() throws Exception
	{
		JFileChooser jfc = new JFileChooser();
		File f = mc.getDefaultDir();
		if(f != null) jfc.setCurrentDirectory(f);
		int r = jfc.showOpenDialog(this);
		if(r == JFileChooser.CANCEL_OPTION)
			return;
		else {
			// Proceed
			String path = jfc.getSelectedFile().getAbsolutePath();
			BufferedReader br = new BufferedReader(new FileReader(path));
			String s = "";
			while(s != null) {
				if(s.indexOf(",") != -1) {
					FlashCard fc = parseCard(s);
					if(fc != null)
						fs.addCard(fc);
				}
				s = br.readLine();
			}
			br.close();
		}
	}
	
	/**
	 * Creates a properly formatted text file for use as inputs.
	 */
	public void writeFile() throws Exception
	{
		JFileChooser jfc = new JFileChooser();
		File f = mc.getDefaultDir();
		if(f != null) jfc.setCurrentDirectory(f);
		int r = jfc.showSaveDialog(this);
		if(r == JFileChooser.CANCEL_OPTION)
			return;
		else {
			PrintWriter pw = new PrintWriter(jfc.getSelectedFile());
			for(FlashCard fc : fs.getCards()) {
				String line = fc.getQ() + " , " + fc.getA();
				for(String s : fc.getAlts())
					line += " , " + s;
				pw.println(line);
			}
			pw.close();
		}
	}
	
	/**
	 * Reads an input line in the same format printed by writeFile(), and
	 * attempts to convert the line to a valid FlashCard. Commas are
	 * treated as delimiters.
	 * @param s Input string to parse.
	 * @return Returns a FlashCard parsed out of the input string. Null if
	 * unsuccessful.
	 */
	public FlashCard parseCard(String s) {
		String[] tokens = s.split(",");
		if(tokens.length < 2) return null;
		FlashCard fc = new FlashCard(tokens[0].trim(), tokens[1].trim());
		for(int i = 2; i < tokens.length; i++) {
			String s2 = tokens[i].trim();
			if(s2.length() > 0)
				fc.addAlt(s2);
		}
		return fc;
	}

	@Override
	public void windowActivated(WindowEvent event) {
		// Do nothing
	}

	@Override
	public void windowClosed(WindowEvent event) {
		// Do nothing
	}

	@Override
	public void windowClosing(WindowEvent event) {
		mc.commit();
	}

	@Override
	public void windowDeactivated(WindowEvent event) {
		// Do nothing
	}

	@Override
	public void windowDeiconified(WindowEvent event) {
		// Do nothing
	}

	@Override
	public void windowIconified(WindowEvent event) {
		// Do nothing
	}

	@Override
	public void windowOpened(WindowEvent event) {
		// Do nothing
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		String cmd = event.getActionCommand();
		if(cmd.equals(NEW_FCS)) runActionNEW_FCS();
		else if(cmd.equals(ADD)) runActionADD();
		else if(cmd.equals(REMOVE)) runActionREMOVE();
		else if(cmd.equals(PROMOTE)) runActionPROMOTE();
		else if(cmd.equals(DEMOTE)) runActionDEMOTE();
		else if(cmd.equals(SAVE)) runActionSAVE();
		else if(cmd.equals(SAVE_AS)) runActionSAVE_AS();
		else if(cmd.equals(OPEN)) runActionOPEN();
		else if(cmd.equals(CLOSE)) runActionCLOSE();
		else if(cmd.equals(POP)) runActionPOP();
		else if(cmd.equals(GEN)) runActionGEN();
		else if(cmd.equals(EXIT)) runActionEXIT();
	}

	// Methods that work when various actions are performed
	private void runActionNEW_FCS() {
		String s = JOptionPane.showInputDialog(this, "Name it", 
				"Name of new Flash Series?", 
				JOptionPane.QUESTION_MESSAGE);
		if(s == null) return;
		fs.setTitle(s);
		fs.clearCards();
		fs.nullifyDate();
		update();
		fileReady = false;  // Not yet saved
	}
	
	private void runActionOPEN() {
		String s = promptForOpen();
		if(s != null) loadFlashSeries(s);
		update();  // in case no file loaded
	}
	
	private void runActionADD() {
		fs.addCard(sep.getInputCard());
		update();
	}
	
	private void runActionREMOVE() {
		int index = sep.getSelectedCard();
		fs.removeCard(index);
		update();
	}
	
	private void runActionPROMOTE() {
		int index = sep.getSelectedCard();
		if(index == -1) return;
		FlashCard fc = fs.getCards().get(index);
		fc.promote();
		update();
	}
	
	private void runActionDEMOTE() {
		int index = sep.getSelectedCard();
		if(index == -1) return;
		FlashCard fc = fs.getCards().get(index);
		fc.demote();
		update();
	}
	
	private void runActionSAVE() {
		if(fileReady) {
			saveFlashSeries(mc.getLastFile());
		}
		else {
			String s = promptForFile();
			if(s != null) saveFlashSeries(s);
		}
		update();
	}
	
	private void runActionSAVE_AS() {
			String s = promptForFile();
			if(s != null) saveFlashSeries(s);
			update();
	}
	private void runActionCLOSE() {
		fs.clearCards();
		fs.setTitle("--");
		fileReady = false;
		update();
	}

	private void runActionPOP() {
		if(fs == null) {
			JOptionPane.showMessageDialog(this, "You need to create one first.",
					"File Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			readFile();
		}
		catch(Exception e) {
			JOptionPane.showMessageDialog(this, "Unable to read the file.",
					"File Error", JOptionPane.ERROR_MESSAGE);
		}
		update();
	}
	
	private void runActionGEN() {
		try {
			writeFile();
		}
		catch(Exception e) {
			JOptionPane.showMessageDialog(this, "You need to create one first.",
					"File Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private void runActionEXIT() {
		mc.commit();
		System.exit(0);
	}
}
