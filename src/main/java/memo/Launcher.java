package memo;

/**
 * This launcher creates a new instance of MemoZapper,
 * which displays itself immediately.
 */
public class Launcher {
	
	public static void main(String[] args) {
		new MemoZapper();
	}
}
