/*
 * Builds the application's menu bar: a File menu holding a New submenu and the file actions,
 * followed by empty Edit and Tools menus. Each File item carries an action command string taken
 * from MemoZapper, so one listener can tell the items apart by command. The constructor creates
 * every item before getActionItems hands them out for listener registration.
 */
package memo;

import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * MemoMB (Menu Bar) organizes the menu elements in MemoZapper.
 */
public class MemoMB extends JMenuBar {
	private static final long serialVersionUID = 1L;
	
	private JMenu jmFile, jmEdit, jmTools;
	
	private JMenu jmFmNew;
	private JMenuItem jmFmNFlashSeries, jmFmNItemList;
	
	private JMenuItem jmFOpen, jmFClose, jmFSave, jmFSaveAs,
		jmFPop, jmFGen, jmFExit;
	
	/**
	 * Menus show left to right in call order, so this order gives File, Edit, Tools.
	 */
	public MemoMB() {
		initFileMenu();
		initEditMenu();
		initToolsMenu();
	}
	
	private void initFileMenu() {
		jmFile = new JMenu("File");
		
		// New submenu
		jmFmNew = new JMenu("New");
		
		// Submenu items
		jmFmNFlashSeries = new JMenuItem("Flash Card Series");
		jmFmNew.add(jmFmNFlashSeries);
		jmFmNFlashSeries.setActionCommand(MemoZapper.NEW_FCS);
		
		jmFmNItemList = new JMenuItem("Item List");
		jmFmNew.add(jmFmNItemList);
		// Adding the submenu before any other item puts New at the top of File.
		jmFile.add(jmFmNew);
		jmFmNItemList.setActionCommand(MemoZapper.NEW_IL);
		
		
		// File menu items
		jmFOpen = new JMenuItem("Open");
		jmFile.add(jmFOpen);
		jmFOpen.setActionCommand(MemoZapper.OPEN);
		
		jmFClose = new JMenuItem("Close");
		jmFile.add(jmFClose);
		jmFClose.setActionCommand(MemoZapper.CLOSE);
		
		jmFSave = new JMenuItem("Save");
		jmFSave.setActionCommand(MemoZapper.SAVE);
		
		jmFSaveAs = new JMenuItem("Save As...");
		jmFSaveAs.setActionCommand(MemoZapper.SAVE_AS);
		
		jmFPop = new JMenuItem("Populate from file");
		jmFPop.setActionCommand(MemoZapper.POP);
		
		jmFGen = new JMenuItem("Generate input file");
		jmFGen.setActionCommand(MemoZapper.GEN);
		
		jmFExit = new JMenuItem("Exit");
		jmFExit.setActionCommand(MemoZapper.EXIT);
		
		// Added after Open and Close, giving New, Open, Close, Save, Save As, Populate, Generate,
		// Exit.
		jmFile.add(jmFSave);
		jmFile.add(jmFSaveAs);
		jmFile.add(jmFPop);
		jmFile.add(jmFGen);
		jmFile.add(jmFExit);
		
		// Add to MenuBar
		add(jmFile);
	}
	
	private void initToolsMenu() {
		jmTools = new JMenu("Tools");
		add(jmTools);
	}
	
	private void initEditMenu() {
		jmEdit = new JMenu("Edit");
		add(jmEdit);
	}
	
	/**
	 * Returns a new list of the nine items that carry commands; the New submenu, Edit and Tools
	 * have none and are left out.
	 */
	public ArrayList<AbstractButton> getActionItems() {
		ArrayList<AbstractButton> ab = new ArrayList<AbstractButton>();
		ab.add(jmFmNFlashSeries);
		ab.add(jmFmNItemList);
		ab.add(jmFOpen);
		ab.add(jmFClose);
		ab.add(jmFSave);
		ab.add(jmFSaveAs);
		ab.add(jmFPop);
		ab.add(jmFGen);
		ab.add(jmFExit);
		return ab;
	}

}
