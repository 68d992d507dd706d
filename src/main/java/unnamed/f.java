package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

/**
 * The file helper (file:///c/... URLs and their /c/... paths), and an open picture file: the working
 * copy that the engine shows.
 */
public final class f {
	private FileConnection a_2;
	Image b_2;

	public f() {
	}

	/** Opens the picture at url; IOException when it can't be read as a picture. */
	f(String url) throws IOException {
		a_2=(FileConnection)Connector.open(url,Connector.READ);
		InputStream in=a_2.openInputStream();
		try {
			b_2=Image.createImage(in);
		} catch (IllegalArgumentException e) {
			throw new IOException("not a picture: " + url);
		} finally {
			in.close();
		}
	}

	/** Drops the picture. */
	public void k() {
		b_2=null;
	}

	/** Closes the file. */
	public void a_3() {
		try {
			a_2.close();
		} catch (IOException e) {
			// closed already
		}
	}

	/** file:///c/mobile/a.jpg to /c/mobile/a.jpg */
	public static String g(String url) {
		return url.substring("file://".length());
	}

	/** /c/mobile/a.jpg to file:///c/mobile/a.jpg */
	public static String f(String path) {
		return "file://" + path;
	}

	/** The file's size in bytes, -1 when it can't be read. */
	public static long a_4(String url) {
		try {
			FileConnection fc=(FileConnection)Connector.open(url,Connector.READ);
			long size=fc.exists() ? fc.fileSize() : -1;
			fc.close();
			return size;
		} catch (IOException e) {
			return -1;
		}
	}

	/** Deletes the file when it is there. */
	public static void a_5(String url) {
		try {
			FileConnection fc=(FileConnection)Connector.open(url);
			if (fc.exists())
				fc.delete();
			fc.close();
		} catch (IOException e) {
			bk.a((byte)0,"can't delete " + url);
		}
	}

	/** Writes the file from over the file to, which is made when it is not there. */
	static void a(String from,String to) throws IOException {
		FileConnection in=(FileConnection)Connector.open(from,Connector.READ);
		FileConnection out=(FileConnection)Connector.open(to);
		try {
			if (!out.exists())
				out.create();
			else
				out.truncate(0);
			InputStream is=in.openInputStream();
			OutputStream os=out.openOutputStream();
			byte[] buffer=new byte[4096];
			for(int n;(n=is.read(buffer)) > 0;)
				os.write(buffer,0,n);
			is.close();
			os.close();
		} finally {
			in.close();
			out.close();
		}
	}
}
