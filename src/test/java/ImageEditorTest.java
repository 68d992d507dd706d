/*
 * Starts the image editor from its start class on a test phone, with a PNG written as the picture
 * the phone names. System.out is captured in a buffer before each test and restored after, along
 * with TestPhone.clear. The tests then check the printed media-editor reports, the working copy
 * and the screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.motorola.synerj.svc.auf.FeatureManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import main.CoreletImageEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.ae;
import unnamed.bt;

/** The image editor as the media-editor service starts it, on the picture the phone's settings name. */
public class ImageEditorTest {
    private static final File PICTURE = TestPhone.file("c/mobile/picture/photo.png");
    private static final File WORKING_COPY = TestPhone.file("c/mobile/temp.jpg");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @Before
    public void picture() throws Exception {
        // A 40x30 picture is accepted, so the editor opens; the buffer is installed after writing,
        // so it holds only the editor's output.
        picture(PICTURE, 40, 30);
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void clear() {
        System.setOut(stdout);
        TestPhone.clear();
    }

    private static void picture(File file, int width, int height) throws Exception {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** Waits up to 2 s for the phone to print the text. */
    private void said(String text) throws Exception {
        // 40 polls of 50 ms make the 2 s bound, and a failure message carries everything printed
        // so far.
        for (int i = 0; i < 40 && !out.toString("UTF-8").contains(text); i++) {
            Thread.sleep(50);
        }
        assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains(text));
    }

    private static void leftNothing() {
        // After any exit the working copy must be gone and the screen list empty.
        assertFalse(WORKING_COPY.exists());
        assertEquals("screen: []\n", TestPhone.screen());
    }

    @Test
    public void startShowsThePictureWithSaveAndCancel() throws Exception {
        CoreletImageEditor editor = (CoreletImageEditor) TestPhone.start("main.CoreletImageEditor");
        // a_4 is the application's has-started flag from interface d.
        assertTrue(editor.a_4());
        assertTrue(WORKING_COPY.exists());
        assertEquals("screen: [photo.png, Save, Cancel]\n", TestPhone.screen());
    }

    @Test
    public void saveWritesTheWorkingCopyOverThePictureAndSetsTheWallpaperAgain() throws Exception {
        TestPhone.start("main.CoreletImageEditor", "wallpaper", "/c/mobile/picture/photo.png");
        // The working copy becomes 80x60, so Save's copy over photo.png can be told by its width;
        // size is the byte count the save report must carry.
        picture(WORKING_COPY, 80, 60);
        long size = WORKING_COPY.length();
        TestPhone.act("left");
        said("MediaEditor editComplete /c/mobile/picture/photo.png " + size);
        said("wallpaper /c/mobile/picture/photo.png");
        assertEquals(80, ImageIO.read(PICTURE).getWidth());
        leftNothing();
    }

    @Test
    public void cancelReportsEditFailed4() throws Exception {
        TestPhone.start("main.CoreletImageEditor");
        TestPhone.act("right");
        said("MediaEditor editFailed 4");
        leftNothing();
    }

    @Test
    public void aPictureThatCannotBeReadOrIsRefusedExitsAfterError() throws Exception {
        // An empty file can't be read as a picture (code 1). At 10x30 only the width differs from
        // the accepted 40x30, so the minimum width refuses it (code 2). 700x480 passes both
        // minimums, so the pixel limit refuses it.
        new FileOutputStream(PICTURE).close();
        TestPhone.start("main.CoreletImageEditor");
        said("MediaEditor editFailed 1");
        leftNothing();
        picture(PICTURE, 10, 30);
        TestPhone.start("main.CoreletImageEditor");
        said("MediaEditor editFailed 2");
        picture(PICTURE, 700, 480);
        // The run before already printed editFailed 2, which would satisfy said at once without
        // the reset.
        out.reset();
        TestPhone.start("main.CoreletImageEditor");
        said("MediaEditor editFailed 2");
        leftNothing();
    }

    @Test
    public void optionBitsToolsAndFlagsFollowTheFeatures() throws Exception {
        TestPhone.start("main.CoreletImageEditor", "feature.81.available", "false", "feature.71.available", "true",
                "feature.84.available", "true", "feature.0.available", "true", "feature.77.available", "false",
                "feature.106.state", "2");
        // The feature settings must give option bits 0, 33, 20 and 7, tool 4 on and tools 5 and 1
        // off. State 2 of feature 106 sets only bt's second flag, and the start leaves feature 113
        // in state 1.
        assertEquals(1L | 1L << 33 | 1L << 20 | 1L << 7, ae.a_2);
        assertEquals(Boolean.TRUE, ae.b.get(new Integer(4)));
        assertEquals(Boolean.FALSE, ae.b.get(new Integer(5)));
        assertEquals(Boolean.FALSE, ae.b.get(new Integer(1)));
        assertFalse(bt.a_2);
        assertTrue(bt.b_2);
        assertEquals(1, new FeatureManager().getState(113));
        TestPhone.start("main.CoreletImageEditor", "feature.106.state", "5");
        assertTrue(bt.a_2 && bt.b_2);
    }
}
