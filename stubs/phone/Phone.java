/*
 * STAND-IN: the stand-in phone, not a real host. It sets the platform up headless on MicroEmulator,
 * creates the start class it is named and reads one phone action a line from standard input.
 * What host applications receive is printed.
 */
package phone;

import com.motorola.synerj.fw.event.EventManager;
import com.motorola.synerj.svc.user.HomeScreen;
import com.motorola.synerj.svc.user.HomeScreenListener;
import com.motorola.synerj.svc.user.SettingsListener;
import com.motorola.synerj.ui.PrimaryDisplay;
import com.motorola.synerj.ui.PrimaryView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.cldc.file.FileSystem;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

public final class Phone {
    private static Properties settings = new Properties();
    private static final StringBuffer said = new StringBuffer();
    /** The menu the last action listed, for "choose N". */
    private static Vector menu = new Vector();

    /** A setting of the phone's settings file, "" when it has none. */
    public static String setting(String key) {
        return settings.getProperty(key, "").trim();
    }

    /** A number setting, 0 when it has none. */
    public static int number(String key) {
        String value = setting(key);
        return value.length() == 0 ? 0 : Integer.parseInt(value);
    }

    public static void set(String key, String value) {
        settings.setProperty(key, value);
    }

    /** Prints a line of what the phone's own applications receive. */
    public static void say(String line) {
        System.out.println(line);
        synchronized (said) {
            said.append(line).append('\n');
        }
    }

    /** Usage: Phone START_CLASS [SETTINGS_FILE]; then one action a line on standard input. */
    public static void main(String[] args) throws Exception {
        Properties p = new Properties();
        InputStream in = new FileInputStream(args.length > 1 ? args[1] : "stubs/phone.properties");
        p.load(new InputStreamReader(in, "UTF-8"));
        in.close();
        start(args[0], p);
        BufferedReader r = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = r.readLine()) != null; ) {
            act(line);
        }
        System.exit(0);
    }

    /** Sets the platform up from the settings (once a JVM) and creates the start class. */
    public static Object start(String startClass, Properties p) throws Exception {
        settings = p;
        System.setProperty("device.software.version", setting("device.software.version"));
        System.setProperty("imed.file", setting("imed.file"));
        if (DeviceFactory.getDevice() == null) {
            System.setProperty("java.awt.headless", "true");
            J2SEDevice device = new J2SEDevice();
            DeviceFactory.setDevice(device);
            device.init(new EmulatorContext() {
                private final InputMethod input = new J2SEInputMethod();
                private final FontManager fonts = new J2SEFontManager();
                private final DeviceDisplay display = new J2SEDeviceDisplay(this);

                public DisplayComponent getDisplayComponent() { return null; }
                public InputMethod getDeviceInputMethod() { return input; }
                public DeviceDisplay getDeviceDisplay() { return display; }
                public FontManager getDeviceFontManager() { return fonts; }
                public InputStream getResourceAsStream(String name) { return Phone.class.getResourceAsStream(name); }
                public boolean platformRequest(String url) { return false; }
            });
            Map files = new HashMap();
            files.put("fsRoot", new File(setting("fsroot")).getAbsolutePath());
            new FileSystem().registerImplementation(files);
        }
        return Class.forName(startClass).newInstance();
    }

    /** Carries out one action and returns what was printed meanwhile. */
    public static String act(String line) {
        int mark = said.length();
        String[] w = line.trim().split(" +", 3);
        try {
            if (w[0].equals("wait")) Thread.sleep(Long.parseLong(w[1]));
            else if (w[0].equals("png")) say("screen: " + PrimaryDisplay.write(w[1]));
            // as on the phone's one UI thread, no paint runs while a view handles an action
            else synchronized (PrimaryDisplay.class) {
                act(w, PrimaryDisplay.focused());
            }
        } catch (Exception e) {
            say("error: " + e);
        }
        synchronized (said) {
            return said.substring(mark);
        }
    }

    private static void act(String[] w, PrimaryView view) throws Exception {
        String a = w[0];
        if (a.equals("down")) view.onKeyDown(key(w[1]));
        else if (a.equals("up")) view.onKeyReleased(key(w[1]));
        else if (a.equals("repeat")) view.onKeyRepeated(key(w[1]));
        else if (a.equals("short")) view.onKeyShortPress(key(w[1]));
        else if (a.equals("long")) view.onKeyLongPress(key(w[1]));
        else if (a.equals("left") || a.equals("right")) run(view, view.softkey(a.equals("left")));
        else if (a.equals("menu")) list(view, -1);
        else if (a.equals("choose")) run(view, (PrimaryView.Command) menu.elementAt(Integer.parseInt(w[1])));
        else if (a.equals("flip")) post("svc.device.Case.FLIP_STATE_EVENT", "flip", w[1]);
        else if (a.equals("lock")) post("svc.device.Keyboard.KEYBOARD_LOCK_EVENT", "lock", w[1]);
        else if (a.equals("rename")) rename(Integer.parseInt(w[1]), w[2]);
        else if (a.equals("language") && HomeScreen.getInstance().getIdleView() instanceof SettingsListener)
            ((SettingsListener) HomeScreen.getInstance().getIdleView()).languageChanged(w[1]);
        else if (a.equals("off")) HomeScreen.getInstance().setIdleView(null);
        else if (a.length() > 0) say("actions: down|up|repeat|short|long KEY, left, right, menu, choose N,"
                + " flip N, lock N, rename SLOT NAME, language CODE, off, wait MS, png FILE");
    }

    /** A key by its code, or a digit, '*' or '#' by itself. */
    private static int key(String k) {
        return k.length() == 1 ? k.charAt(0) : Integer.parseInt(k);
    }

    /** A command opens its menu when it has one, else it goes to the view. */
    private static void run(PrimaryView view, PrimaryView.Command c) {
        if (c == null) {
            say("no command there");
        } else if (!view.menu(c.id).isEmpty()) {
            list(view, c.id);
        } else {
            view.onCommand(c.id);
        }
    }

    private static void list(PrimaryView view, int parent) {
        menu = view.menu(parent);
        say("menu" + (parent == -1 ? " " + view.getMenuCommandsTitle() : "") + ":");
        for (int i = 0; i < menu.size(); i++) {
            say("  " + i + " " + ((PrimaryView.Command) menu.elementAt(i)).label);
        }
    }

    private static void post(String category, String key, String state) {
        set(key, state);
        EventManager.postEvent(category, Integer.parseInt(state), null, 2);
    }

    private static void rename(int slot, String name) {
        set("home." + slot, name);
        if (HomeScreen.getInstance().getIdleView() instanceof HomeScreenListener) {
            ((HomeScreenListener) HomeScreen.getInstance().getIdleView()).hkeySettingsChanged(slot, 0);
        }
    }
}
