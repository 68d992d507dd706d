package unnamed;

/**
 * The lock that the release of the editor wakes.
 */
public final class ah {
	public static final Object a_2=new Object();
}
