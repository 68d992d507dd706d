package unnamed;

import java.util.Hashtable;

/**
 * The editor's options: the tools that are available (b, tool id to Boolean) and the option bits.
 */
public final class ae {
	public static final Hashtable b=new Hashtable();
	public static long a_2;

	public static void a(long options) {
		a_2=options;
	}
}
