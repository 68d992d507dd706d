package unnamed;

/**
 * The logic engine (LogicEngine). It loads the picture the media-editor service names (system
 * property imed.file) into the working copy, checks its size against the limits, shows it, and on
 * Save writes the working copy back over the picture.
 */
public final class bd {
	/** The working copy. */
	static final String a_6="file:///c/mobile/temp.jpg";
	/** Exit codes: the picture can't be read or copied; the picture's size is refused. */
	static final int a_7=1;
	static final int b_7=2;

	private static bd a_9;
	static d a_8;
	private static f a_10;
	private static boolean a_11;
	private static int minHeight;
	private static int minWidth;
	private static int maxWidth;
	private static int maxHeight;
	/** The most pixels a picture may have, from maxWidth and maxHeight (0: no limit). */
	private static long maxPixels;
	private static int value107;
	private static int value108;
	private static byte value63;

	private String url;

	public static void a(d application) {
		a_8=application;
	}

	public static synchronized bd a_5() {
		if (a_9 == null)
			a_9=new bd();
		return a_9;
	}

	/** Start: the picture is copied to the working copy, read, checked and shown; else an exit after error. */
	public void a() {
		url=System.getProperty("imed.file");
		f picture;
		try {
			f.a(url,a_6);
			picture=new f(a_6);
		} catch (Exception e) {
			bk.a((byte)0,"can't read " + url + ": " + e);
			a_8.a(a_7);
			return;
		}
		int width=picture.b_2.getWidth();
		int height=picture.b_2.getHeight();
		if (width < minWidth || height < minHeight || maxPixels > 0 && (long)width * height > maxPixels) {
			bk.a((byte)0,"picture size refused: " + width + "x" + height);
			picture.a_3();
			a_8.a(b_7);
			return;
		}
		a_10=picture;
		a_11=true;
		cn.a_5().a(url.substring(url.lastIndexOf('/') + 1));
	}

	/** The URL of the picture that is saved. */
	public String a_3() {
		return url;
	}

	/** Save: the working copy is written over the picture, then the application exits with save. */
	void c() {
		try {
			f.a(a_6,url);
		} catch (Exception e) {
			bk.a((byte)0,"can't save " + url + ": " + e);
			a_8.a(a_7);
			return;
		}
		a_8.a();
	}

	public static void l(int value) {
		minHeight=value;
	}

	public static void m(int value) {
		minWidth=value;
	}

	public static int g_3() {
		return minHeight;
	}

	public static int f_4() {
		return minWidth;
	}

	public static void f(int value) {
		maxWidth=value;
	}

	public static void g(int value) {
		maxHeight=value;
	}

	/** Applies the size settings: the pixel limit a loaded picture is checked against. */
	public static void p() {
		maxPixels=(long)maxWidth * maxHeight;
	}

	public static void v(int value) {
		value108=value;
	}

	public static void r(int value) {
		value107=value;
	}

	public static void a(byte value) {
		value63=value;
	}

	/** Sets whether the engine runs. */
	public static void b(boolean running) {
		a_11=running;
	}

	/** Lets go of the application: it gets no more exits. */
	public static void b() {
		a_8=null;
	}

	/** The picture in work, null when none. */
	public static f a_12() {
		return a_10;
	}

	/** Forgets the picture in work. */
	public static void q() {
		a_10=null;
	}

	public static cn a_14() {
		return cn.a_5();
	}
}
