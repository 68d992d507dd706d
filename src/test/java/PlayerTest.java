/*
 * Runs the audio-player plug-in from AudioPlayer on a test phone, with a playlist written once for
 * the class. By name order it holds two Artist One songs, then an empty .mp3, then a Band Two
 * encore, then a one-second single at the audio root. Each test drives keys, menu choices and
 * waits through TestPhone.act. It then checks the screen's strings, the seconds TestPhone.played
 * counts, or the player's times.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Plugins.Player.CurrentPlaylistPlayer;
import Plugins.Player.CurrentSongView;
import Plugins.Player.CurrentSongViewIdle;
import Plugins.Player.Settings;

import com.motorola.synerj.svc.user.HomeScreen;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import phone.Phone;

/** The audio-player plug-in on a standard platform, from its start class as the phone creates it. */
public class PlayerTest {
    @BeforeClass
    public static void music() throws Exception {
        // Intro's 3 matches the 0:03 whole time the first test expects.
        TestPhone.wav("c/mobile/audio/Artist One/First Album/01 Intro.wav", 3);
        TestPhone.wav("c/mobile/audio/Artist One/First Album/02 Song.wav", 20);
        // An empty .mp3 passes the extension filter but can't be played, which the skipping test
        // relies on.
        new FileOutputStream(TestPhone.file("c/mobile/audio/Band Two/Live/A broken.mp3")).close();
        TestPhone.wav("c/mobile/audio/Band Two/Live/Encore.wav", 20);
        // Z single sits at the audio root, so songParams leaves its artist and album empty.
        TestPhone.wav("c/mobile/audio/Z single.wav", 1);
    }

    @After
    public void clear() {
        TestPhone.clear();
    }

    private static String act(String line) {
        return TestPhone.act(line);
    }

    private static String screen() {
        return TestPhone.screen();
    }

    private static void start() throws Exception {
        TestPhone.start("Plugins.Player.AudioPlayer");
    }

    @Test
    public void nowPlayingShowsTheSongAndItsTimesAdvance() throws Exception {
        start();
        assertEquals("screen: [Текущая песня, 0:00, 0:03, 0:03, Artist One, 01 Intro, First Album, Назад, ≡, Стоп]\n", screen());
        act("wait 1600");
        // After 1.6 s, 1 whole second is played; left is 3 - 1 = 2, since getElapcedTime subtracts
        // whole seconds.
        assertTrue(screen().startsWith("screen: [Текущая песня, 0:01, 0:03, 0:02,"));
    }

    @Test
    public void keysChangeVolumeSongPauseAndSeek() throws Exception {
        start();
        act("down 1");
        // The volume starts at 5, key 1 raises it to 6 and the repeated -101 lowers it back.
        assertTrue(screen().contains("0:00, 6, 0:03"));
        act("repeat -101");
        assertTrue(screen().contains("0:00, 5, 0:03"));
        act("short 6");
        assertTrue(screen().contains("02 Song"));
        act("short -2");
        assertTrue(screen().contains("01 Intro"));
        // While paused by -1, nothing is counted in 1.2 s; after 2 resumes it, one second is.
        act("short -1");
        act("wait 1200");
        assertEquals(0, TestPhone.played());
        act("short 2");
        act("wait 1200");
        assertEquals(1, TestPhone.played());
        act("short -5");
        // Holding 6 for 500 ms must move at least 4 s, and after release at most 1 s more may pass
        // in 600 ms.
        act("long 6");
        act("wait 500");
        act("up 6");
        int at = TestPhone.played();
        assertTrue("seeked to " + at, at >= 4);
        act("wait 600");
        assertTrue(TestPhone.played() - at <= 1);
        act("short -8");
        assertEquals("screen: []\n", screen());
    }

    @Test
    public void optionsRepeatIsObeyedAtTheEndOfTheList() throws Exception {
        start();
        act("short 4");
        // From Intro, short 4 goes back round to Z single. With repeat off, its end after 1 s
        // stops at the end of the list, and the time reads 0:00.
        act("wait 1500");
        assertTrue(screen().contains("0:00, 0:01, 0:01, , Z single, ,"));
        assertEquals("menu Меню песен:\n  0 Опции плеера\n  1 Сменить время\n  2 Скрыть AudioPlayer\n", act("menu"));
        act("choose 0");
        assertTrue(screen().contains("Повтор плейлиста: выкл"));
        act("left");
        assertTrue(screen().contains("Повтор плейлиста: вкл"));
        act("right");
        // With repeat on, the single plays again, and its end wraps round to 01 Intro.
        act("short 2");
        act("wait 1500");
        assertTrue(screen().contains("01 Intro"));
    }

    @Test
    public void changeTimeMovesPlaybackAndCancelLeavesIt() throws Exception {
        start();
        act("short 6");
        act("menu");
        act("choose 1");
        assertEquals("screen: [Введите время, 000:00, OK, Отмена]\n", screen());
        // The mask fills from the right: 1, 5, 7 give 001:57. Then -8 moves each digit one place
        // right with a 0 coming in: 000:15.
        act("down 1");
        act("down 5");
        act("down 7");
        act("down -8");
        assertTrue(screen().contains("000:15"));
        act("left");
        // OK is expected to move playback to 15 s; Cancel after typing 2 must leave it there.
        assertEquals(15, TestPhone.played());
        act("menu");
        act("choose 1");
        act("down 2");
        act("right");
        assertEquals(15, TestPhone.played());
    }

    @Test
    public void aSongThatEndsIsFollowedByTheNext() throws Exception {
        start();
        // 3.3 s passes Intro's 3 s end, and the search for the next song starts 02 Song.
        act("wait 3300");
        assertTrue(screen().contains("Artist One, 02 Song, First Album"));
    }

    @Test
    public void aSongThatCannotBePlayedIsSkipped() throws Exception {
        start();
        act("short 6");
        // The second next reaches the empty .mp3. Its failure is reported like an end, and the
        // following search lands on Encore.
        act("short 6");
        assertTrue(screen().contains("Band Two, Encore, Live"));
    }

    @Test
    public void hiddenPlayerGoesOnOnTheHomeScreen() throws Exception {
        start();
        act("menu");
        act("choose 2");
        String s = screen();
        // The hidden player must show the song, its times, a date, a clock and the home soft keys.
        assertTrue(s, s.matches("screen: \\[Artist One, 01 Intro, First Album, 0:00, 0:03, 0:03, \\d{4}-\\w{3}-\\d\\d, \\d\\d:\\d\\d, Контакты, ≡, Сообщения\\]\n"));
        act("wait 1100");
        assertEquals(1, TestPhone.played());
        // Each home-screen key must print the launch it causes. Renaming shortcut 5 and a language
        // change must rewrite the soft-key labels.
        assertEquals("HomeScreen.launch 4 Контакты\n", act("left"));
        assertEquals("HomeScreen.launch 5 Сообщения\n", act("right"));
        act("rename 5 Контакты");
        assertTrue(screen().endsWith("Контакты, ≡]\n"));
        Phone.set("home.4", "Музыка");
        act("language en");
        assertTrue(screen().endsWith("Музыка, ≡, Контакты]\n"));
        assertEquals("event ITUNES_START_PLAY 0\n", act("short -6"));
        assertEquals("DialEditor.launch 53\n", act("short 5"));
        assertEquals("DialEditor.launch 43\n", act("long 0"));
        assertEquals("DialEditor.launchSpeedNo 57\n", act("long 9"));
        assertEquals("HomeScreen.launch 6 null\n", act("down -102"));
        assertEquals("MainMenu.launch\n", act("up -23"));
        assertEquals("RecentCalls.launch 2\n", act("up -10"));
    }

    @Test
    public void closedFlipOrLockedKeypadStopsTheHomeScreenRefresh() throws Exception {
        start();
        act("short 6");
        act("menu");
        act("choose 2");
        // With the flip closed or the keypad locked, the played count must not grow; reopening or
        // unlocking lets it grow again.
        act("flip 2");
        act("wait 1100");
        assertEquals(0, TestPhone.played());
        act("flip 1");
        act("wait 600");
        int at = TestPhone.played();
        assertTrue(at > 0);
        act("lock 1");
        act("wait 1100");
        assertEquals(at, TestPhone.played());
        act("lock 0");
        act("wait 600");
        assertTrue(TestPhone.played() > at);
    }

    @Test
    public void backStopsOnlyAPausedPlayerAndTheHomeScreenViewStopsItWhenTakenOff() throws Exception {
        start();
        // This test builds its own player, options and view without an AudioPlayer, after clearing
        // the phone.
        TestPhone.clear();
        Settings settings = new Settings();
        CurrentPlaylistPlayer player = new CurrentPlaylistPlayer(settings);
        CurrentSongView view = new CurrentSongView(null, player, settings);
        player.setListener(view);
        player.searchNextSong();
        view.show();
        // Back on a playing player leaves it playing, since the time is 0:01 a second later. After
        // 2 pauses it, back stops it at 0:00, as stopPlaying does without keepTime.
        act("short -8");
        act("wait 1100");
        assertEquals("0:01", player.getTime());
        view = new CurrentSongView(null, player, settings);
        player.setListener(view);
        view.show();
        act("short 2");
        act("short -8");
        assertEquals("0:00", player.getTime());
        CurrentSongViewIdle idle = new CurrentSongViewIdle(player);
        player.setListener(idle);
        HomeScreen.getInstance().setIdleView(idle);
        // -1 on the home screen must start the song again (whole time 0:03). Taking the view off
        // stops it, and the whole time then reads 0:00, as all() gives with no open player.
        act("short -1");
        assertEquals("0:03", player.getAllTime());
        act("off");
        assertEquals("0:00", player.getAllTime());
    }
}
