/*
 * Starts AudioPlayer on the test phone, with keyboard settings laid over stubs/phone.properties,
 * and drives it by act lines, checking the screen texts. Without csm, the left soft key reads Меню
 * and opens a menu; with csm, the left key keeps Назад.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The Stable soft-key folding on an R452F platform: the positive soft key becomes "Меню" without CSM. */
public class SoftKeysFoldingTest {
    @After
    public void clear() {
        // PrimaryDisplay keeps its views in a static list, so each test's views are taken off
        // here.
        TestPhone.clear();
    }

    @Test
    public void withoutCsmThePositiveKeyIsFoldedIntoAMenu() throws Exception {
        TestPhone.start("Plugins.Player.AudioPlayer", "device.software.version", "R452F_G");
        String s = TestPhone.screen();
        // The screen texts end with the soft-key bar in paint order: left label, the ≡ menu mark,
        // then the right label.
        assertTrue(s.endsWith("Меню, ≡, Стоп]\n"));
        assertEquals("menu Меню песен:\n", TestPhone.act("menu"));
        assertEquals("menu:\n  0 Назад\n  1 Опции плеера\n  2 Сменить время\n  3 Скрыть AudioPlayer\n", TestPhone.act("left"));
        TestPhone.act("choose 1");
        s = TestPhone.screen();
        assertTrue(s, s.endsWith("Повтор плейлиста: выкл, Меню, Назад]\n"));
        assertEquals("menu:\n  0 Выбрать\n", TestPhone.act("left"));
        TestPhone.act("choose 0");
        assertTrue(TestPhone.screen().contains("Повтор плейлиста: вкл"));
    }

    @Test
    public void withCsmTheCommandsStayWhereTheyWerePut() throws Exception {
        TestPhone.start("Plugins.Player.AudioPlayer", "device.software.version", "R452F_G", "csm", "true");
        assertTrue(TestPhone.screen().endsWith("Назад, ≡, Стоп]\n"));
        assertEquals("menu Меню песен:\n  0 Опции плеера\n  1 Сменить время\n  2 Скрыть AudioPlayer\n", TestPhone.act("menu"));
    }
}
