package unnamed;

/**
 * The application that the engine serves: its exits (a: with save, b: without, a(int): after an
 * error), its screen, and whether it has started.
 */
public interface d {
	void a();

	void b();

	void a(int errorCode);

	ab a_3();

	boolean a_4();

	void a(boolean status);
}
