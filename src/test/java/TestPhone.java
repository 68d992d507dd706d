import com.motorola.synerj.svc.user.HomeScreen;
import com.motorola.synerj.ui.PrimaryDisplay;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import phone.Phone;

/** Starts programs on the stand-in phone with the shipped settings over target/test-phone. */
final class TestPhone {
    static final File ROOT = new File("target/test-phone");

    /** settings: key, value pairs over stubs/phone.properties. */
    static Object start(String startClass, String... settings) throws Exception {
        Properties p = new Properties();
        p.load(new InputStreamReader(new FileInputStream("stubs/phone.properties"), "UTF-8"));
        p.setProperty("fsroot", ROOT.getPath());
        for (int i = 0; i < settings.length; i += 2) {
            p.setProperty(settings[i], settings[i + 1]);
        }
        return Phone.start(startClass, p);
    }

    static File file(String path) {
        File f = new File(ROOT, path);
        f.getParentFile().mkdirs();
        return f;
    }

    static void wav(String path, int seconds) throws Exception {
        AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000 * seconds]), format, 8000 * seconds),
                AudioFileFormat.Type.WAVE, file(path));
    }

    static String act(String line) {
        return Phone.act(line);
    }

    /** The texts on the screen as last painted. */
    static String screen() {
        return act("png target/screen.png");
    }

    /** Seconds of the first m:ss on the screen. */
    static int played() {
        Matcher m = Pattern.compile("(\\d+):(\\d\\d)").matcher(screen());
        m.find();
        return Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
    }

    /** Takes every view off the display and the home screen. */
    static void clear() {
        HomeScreen.getInstance().setIdleView(null);
        while (PrimaryDisplay.focused() != null) {
            PrimaryDisplay.close(PrimaryDisplay.focused());
        }
    }
}
