package unnamed;

/**
 * The log: a(level, text) writes a line; a() notes that the step just logged has finished.
 */
public final class bk {
	private static String a_2="";

	public static void a(byte level,String text) {
		a_2=text;
		System.out.println("[" + level + "] " + text);
	}

	public static void a() {
		System.out.println("[0] done: " + a_2);
	}
}
