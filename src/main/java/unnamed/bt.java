package unnamed;

/**
 * The two flags of feature 106.
 */
public final class bt {
	public static boolean a_2;
	public static boolean b_2;

	public static void a(boolean flag) {
		a_2=flag;
	}

	public static void b(boolean flag) {
		b_2=flag;
	}
}
