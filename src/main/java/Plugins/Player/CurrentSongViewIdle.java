/*
 * Shows the current track on an idle screen and routes hardware keys to the player and to phone
 * applications. When the listener methods are called, playerParams turns artist, song and album
 * text into three images that paint centres in the top rows. changedVolume makes the middle of the
 * timers row show the volume for five seconds, and changedTime asks for a repaint. The bottom two
 * rows show playback times and a date and clock line, and a half-second repeating timer keeps them
 * fresh. Flip and keypad-lock events set csvScreenBlocked, which stops that timer and keeps it
 * from starting again.
 */
package Plugins.Player;

import UIBase.UIBase_2;

import DorlaTo.Stable.EventHandler_Stable;
import DorlaTo.Stable.EventManager_Stable;
import DorlaTo.Stable.SoftKeys_Stable;

import com.motorola.synerj.apps.dial.DialEditor;
import com.motorola.synerj.apps.mmenu.MainMenu;
import com.motorola.synerj.apps.rc.RecentCalls;
import com.motorola.synerj.svc.device.Case;
import com.motorola.synerj.svc.device.Keyboard;
import com.motorola.synerj.svc.user.HomeScreen;
import com.motorola.synerj.svc.user.HomeScreenListener;
import com.motorola.synerj.svc.user.SettingsListener;
import com.motorola.synerj.ui.Adjuster;
import com.motorola.synerj.ui.PrimaryDisplay;
import com.motorola.synerj.ui.Skin;
import com.motorola.synerj.ui.UIGraphics;
import com.motorola.synerj.ui.widget.Area;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Description of CurrentSongView UI component
 */
public final class CurrentSongViewIdle extends UIBase_2
		implements MPlayerListener, HomeScreenListener, SettingsListener, EventHandler_Stable {

    private final int csvCommand_Back = 600;    
    private final int csvCommand_Stop = 601;

    private final int csvCommand_Menu_Options = 650;
    private final int csvCommand_Menu_GoTo = 651;
    private final int csvCommand_Menu_Hide = 652;    

    /**
     * Holds the last non-null array given to playerParams, where entries 0, 1 and 2 are the
     * artist, song and album text.
     */
    private String [] sStrings;

    /**
     * Player that the timer texts and volume are read from and that key actions go to; it is set
     * once in the constructor.
     */
    private CurrentPlaylistPlayer cppPlayer;

    private int csvPlayerState;

    /**
     * Skin text colour, used both when the line images are built and for strings drawn directly in
     * paint.
     */
    private int csvTextColor;
    /**
     * Outline colours, one per outline level; initSkin replaces this with a new array, or with
     * null when outlining is off, so it is read only while csvIsOutline is true.
     */
    private int [] argbColors = {0};
    private boolean csvIsOutline;

    /**
     * While true, paintTimers draws the volume number in the middle of the timers row instead of
     * the total time; changedVolume sets it and the volume timer's thread clears it.
     */
    boolean csvShowVolume;
    private boolean csvHidden;
    /**
     * True while the flip is closed or the keypad is locked; startTimer does nothing while it is
     * set.
     */
    private boolean csvScreenBlocked;

    /**
     * Repeating repaint timer, null whenever none is running, so startTimer and stopTimer keep at
     * most one alive.
     */
    private Timer csvTimer;
    /**
     * One-shot timer that clears csvShowVolume; a newer volume change cancels it and replaces it.
     */
    Timer csvVolumeTimer;

    private Area csvTimersArea;
    private Area csvArtist;
    private Area csvSong;
    private Area csvAlbum;
    private Area csvClockArea;

    /**
     * Pre-rendered text lines, rebuilt on each playerParams call and centred in their rows by the
     * paint helpers.
     */
    private Image imgArtist;
    private Image imgSong;
    private Image imgAlbum;

    /** Constructor (cpp is for working with player) */
    public CurrentSongViewIdle ( CurrentPlaylistPlayer cpPlayer ) {
        super ( Adjuster.getDecorator ( 0 ) ) ;

        this.cppPlayer = cpPlayer;
        // Order matters: prepareAreas needs the component size, and initSkin must set the colours
        // before setLineImages draws any text.
        initSoftkeys ();
        prepareAreas ();
        initSkin ();
    }

    /**
     * Removes commands 1 and 2 and then adds them again from the home-screen names of slots 4 and
     * 5, so repeated calls on language or hot-key changes replace the soft keys rather than
     * stacking them; onCommand maps 1 and 2 back to those slots.
     */
    private void initSoftkeys () {
        removeCommand ( 2 );
        removeCommand ( 1 );

        String softLeftName = HomeScreen.getInstance().getName ( 4 );
        String softRightName = HomeScreen.getInstance().getName ( 5 );

        if ( softLeftName != null ) {
            setSoftkeyCommand ( softLeftName, 1, SoftKeys_Stable.LEFT_SOFT_KEY );
        }
        // The right soft key is left out when its name is missing or has the same text as the left
        // one.
        if ( softRightName != null && ! softRightName.equals ( softLeftName ) ) {
            setSoftkeyCommand ( softRightName, 2, SoftKeys_Stable.RIGHT_SOFT_KEY );
        }

        // for MENU soft key:
        setKeepMenuSofkeyIcon ( true );
    }

    /**
     * With font height h, the artist, song and album rows start at y = 2, 2+h and 2+2h. The timers
     * row sits at height-2h-2 and the clock row at height-h-2, each h tall and full width; for
     * height 220 and h 16 these give 186 and 202, with the clock ending at 218.
     */
    private void prepareAreas () {
        csvTimersArea = new Area ( 0, getHeight() - Font.getDefaultFont().getHeight()*2 - 2,
                                           getWidth(), Font.getDefaultFont().getHeight() );
        csvClockArea = new Area ( 0, getHeight() - Font.getDefaultFont().getHeight() - 2,
                                          getWidth(), Font.getDefaultFont().getHeight() );

        csvArtist = new Area ( 0, 2, getWidth(), Font.getDefaultFont().getHeight() );
        csvSong = new Area ( 0, 2+Font.getDefaultFont().getHeight(),
                                   getWidth(), Font.getDefaultFont().getHeight() );
        csvAlbum = new Area ( 0, 2+Font.getDefaultFont().getHeight()*2,
                                   getWidth(), Font.getDefaultFont().getHeight() );
    }

    /**
     * With outlining on, a skin level count of n gives n-1 near colours followed by one far
     * colour, so n = 3 yields {near, near, far} and n = 1 yields just {near}.
     */
    private void initSkin () {
        csvTextColor = Skin.getColorProperty( 68 );

        csvIsOutline = Skin.getBooleanProperty( 48 );
        if ( csvIsOutline == true ) {
            int numberOfLevels = Skin.getIntProperty ( 49 );
            int outlineTextColorNearBy = Skin.getColorProperty ( 53 );
            int outlineTextColorFarBy = Skin.getColorProperty ( 54 );
            argbColors = new int [ numberOfLevels ];
            if ( numberOfLevels > 1 ) {
                for ( int i = 0; i < numberOfLevels - 1; i ++) {
                    argbColors [ i ] = outlineTextColorNearBy;
                }
                argbColors [ numberOfLevels - 1 ] = outlineTextColorFarBy;
            } else {
                argbColors [ 0 ] = outlineTextColorNearBy;
            }
        } else argbColors = null;
    }

    /**
     * Builds one image per line, each exactly one font height tall and two pixels wider than its
     * text, so "Artist" measuring 40 px gives a 42 px image. The text is drawn at the origin with
     * outline or plain style. The final repaint shows the new images.
     */
    private void setLineImages ( String artist, String song, String album ) {
        Image img = null;

        imgArtist = Image.createImage
                ( Font.getDefaultFont().stringWidth ( artist ) + 2,
                  Font.getDefaultFont().getHeight() );
        
        img = imgArtist;
        UIGraphics g = UIGraphics.getImageGraphics(img, null);
        g.setDrawMode ( false );
        g.fillRect(0, 0, img.getWidth (), img.getHeight ());
        g.setColor( csvTextColor );
        if ( csvIsOutline == true )
            g.drawStringOutline ( artist , 0, 0, argbColors);
        else g.drawString ( artist, 0, 0, 0 );
       

        imgSong = Image.createImage
                ( Font.getDefaultFont().stringWidth ( song ) + 2,
                  Font.getDefaultFont().getHeight() );

        img = imgSong;
        g = UIGraphics.getImageGraphics(img, null);
        g.setDrawMode(false);
        g.fillRect(0, 0, img.getWidth(), img.getHeight() );
        g.setColor( csvTextColor );
        if ( csvIsOutline == true )
            g.drawStringOutline ( song , 0, 0, argbColors);
        else g.drawString ( song, 0, 0, 0 );

        
        imgAlbum = Image.createImage
                ( Font.getDefaultFont().stringWidth ( album ) + 2,
                  Font.getDefaultFont().getHeight() );

        img = imgAlbum;
        g = UIGraphics.getImageGraphics(img, null);
        g.setDrawMode(false);
        g.fillRect(0, 0, img.getWidth(), img.getHeight() );
        g.setColor( csvTextColor );
        if ( csvIsOutline == true )
            g.drawStringOutline ( album , 0, 0, argbColors);
        else g.drawString ( album, 0, 0, 0 );


        g = null;

        repaint();
    }

    /** Paint method ... */
    public void paint ( UIGraphics g ) {

        // Fills the background with an upward offset equal to the status-area height; the branch
        // picks the component's own fill method or the graphics object's.
        if ( SoftKeys_Stable.NOT_STANDART_VERSION && !SoftKeys_Stable.E770_PLATFORM ) {
            fillBackground( g, 0, -PrimaryDisplay.getStatusAreaHeight() );
        } else {
            g.fillBackground( 0, -PrimaryDisplay.getStatusAreaHeight() );
        }

        // Sets the colour for the plain drawString calls in paintTimers and paintClock; the line
        // images already carry their own colour.
        g.setColor( csvTextColor );

        // draw artist
        paintArtist ( g, csvArtist );

        // draw song name
        paintSongName ( g, csvSong );
        
        // draw album name
        paintAlbumName ( g, csvAlbum );

        // draw timers
        paintTimers ( g, csvTimersArea );

        // draw clock
        paintClock ( g, csvClockArea );
    }

    /**
     * Draws three values in one row: current time left-aligned 2 px in, total time centred,
     * elapsed time right-aligned 2 px from the edge. With a width of 176 and a total-time text 30
     * px wide, the centred x is (176-30)/2 = 73.
     */
    private void paintTimers ( UIGraphics g, Area csvTimersArea ) {
        String curTime = cppPlayer.getTime();
        String allTime = cppPlayer.getAllTime();
        String elapcedTime = cppPlayer.getElapcedTime ();

        int curTimeX = csvTimersArea.x + 2;
        int allTimeX  = ( csvTimersArea.width - Font.getDefaultFont().stringWidth(allTime) ) / 2;
        int elapcedX = csvTimersArea.width - Font.getDefaultFont().stringWidth(elapcedTime) - 2;
        int timersY = csvTimersArea.y;

        // The clip is saved and restored so that later drawing in paint is not confined to this
        // row.
        final int oldClipX = g.getClipX();
        final int oldClipY = g.getClipY();
        final int oldClipWidth = g.getClipWidth();
        final int oldClipHeigth = g.getClipHeight();
        
        g.setClip( csvTimersArea.x, csvTimersArea.y, csvTimersArea.width, csvTimersArea.height );
        
        if ( csvIsOutline == true ) {
            g.drawStringOutline ( curTime, curTimeX, timersY, argbColors );
            if ( csvShowVolume == false ) {
                g.drawStringOutline ( allTime, allTimeX, timersY, argbColors );
            } else {
                // After setClip, getClipWidth equals the row width, so the volume number is
                // centred just like the total time it replaces.
                int volumeX = ( g.getClipWidth() -
                        Font.getDefaultFont().stringWidth( "" + cppPlayer.getVolume() ) )/2;
                g.drawStringOutline ( "" + cppPlayer.getVolume(), volumeX, timersY, argbColors );
            }
            g.drawStringOutline ( elapcedTime, elapcedX, timersY, argbColors );
        } else {
            g.drawString ( curTime, curTimeX, timersY, 0 );
            if ( csvShowVolume == false ) {
                g.drawString ( allTime, allTimeX, timersY, 0 );
            } else {
                int volumeX = ( g.getClipWidth() -
                        Font.getDefaultFont().stringWidth( "" + cppPlayer.getVolume () ) )/2;
                g.drawString ( "" + cppPlayer.getVolume(), volumeX, timersY, 0 );
            }
            g.drawString ( elapcedTime, elapcedX, timersY, 0 );
        }
        g.setClip( oldClipX, oldClipY, oldClipWidth, oldClipHeigth );
    }

    private void paintArtist ( UIGraphics g, Area csvArtist ) {
        // If the image is wider than the row, x goes negative and the clip trims both ends evenly;
        // a 200 px image in a 176 px row gets x = -12.
        final int artistX = ( csvArtist.width - imgArtist.getWidth() ) / 2;
        final int artistY = csvArtist.y;

        final int oldClipX = g.getClipX();
        final int oldClipY = g.getClipY();
        final int oldClipWidth = g.getClipWidth();
        final int oldClipHeigth = g.getClipHeight();

        g.setClip( csvArtist.x, csvArtist.y, csvArtist.width, csvArtist.height );

        g.drawImage( imgArtist, artistX, artistY, 0 );
        
        g.setClip( oldClipX, oldClipY, oldClipWidth, oldClipHeigth );
    }

    private void paintSongName ( UIGraphics g, Area csvSong ) {
        // Centres the song image the same way as the artist, clipped to the song row.
        final int songX = ( csvSong.width - imgSong.getWidth() ) / 2;
        final int songY = csvSong.y;

        final int oldClipX = g.getClipX();
        final int oldClipY = g.getClipY();
        final int oldClipWidth = g.getClipWidth();
        final int oldClipHeigth = g.getClipHeight();

        g.setClip( csvSong.x, csvSong.y, csvSong.width, csvSong.height );

        g.drawImage( imgSong, songX, songY, 0 );

        g.setClip( oldClipX, oldClipY, oldClipWidth, oldClipHeigth );

    }

    private void paintAlbumName ( UIGraphics g, Area csvAlbum ) {
        // Centres the album image the same way, clipped to the album row.
        final int albumX = ( csvAlbum.width - imgAlbum.getWidth() ) / 2;
        final int albumY = csvAlbum.y;

        final int oldClipX = g.getClipX();
        final int oldClipY = g.getClipY();
        final int oldClipWidth = g.getClipWidth();
        final int oldClipHeigth = g.getClipHeight();

        g.setClip( csvAlbum.x, csvAlbum.y, csvAlbum.width, csvAlbum.height );

        g.drawImage( imgAlbum, albumX, albumY, 0 );

        g.setClip( oldClipX, oldClipY, oldClipWidth, oldClipHeigth );
    }

    /**
     * Cuts fields from Date.toString, whose fixed layout "EEE MMM dd HH:mm:ss zzz yyyy" puts the
     * month at 4-7, the day at 8-10, hours at 11-13, minutes at 14-16 and the year in the last
     * four characters. It builds a date as yyyy-MMM-dd and a time as HH:mm.
     */
    private void paintClock ( UIGraphics g, Area csvClockArea ) {
        Calendar c = Calendar.getInstance ();
        String rawTime = c.getTime ().toString ();
        String date = rawTime.substring ( rawTime.length () - 4 ) + "-" +
                      rawTime.substring ( 4, 7 ) + "-" +
                      rawTime.substring ( 8, 10 );
        String time = rawTime.substring ( 11, 13 ) + ":" +
                      rawTime.substring ( 14, 16 );

        // draw time and date
        int dateX = csvClockArea.x + 2;
        // The date is left-aligned 2 px in and the time right-aligned 2 px from the edge, on the
        // same row.
        int timeX  = csvClockArea.width - Font.getDefaultFont().stringWidth(time) - 2;
        int timerY = csvClockArea.y;

        final int oldClipX = g.getClipX();
        final int oldClipY = g.getClipY();
        final int oldClipWidth = g.getClipWidth();
        final int oldClipHeigth = g.getClipHeight();

        g.setClip( csvClockArea.x, csvClockArea.y, csvClockArea.width, csvClockArea.height );

        if ( csvIsOutline == true ) {
            g.drawStringOutline ( date, dateX, timerY, argbColors );
            g.drawStringOutline ( time, timeX, timerY, argbColors );
        } else {
            g.drawString ( date, dateX, timerY, 0 );
            g.drawString ( time, timeX, timerY, 0 );
        }

        g.setClip( oldClipX, oldClipY, oldClipWidth, oldClipHeigth );
    }

    /**
     * Repaints every 500 ms after a 500 ms delay, so both the timers and the clock update twice a
     * second. It does nothing if a timer already exists or the screen is blocked.
     */
    private void startTimer () {
        if ( csvTimer == null && csvScreenBlocked == false ) {
            csvTimer = new Timer ();
            csvTimer.scheduleAtFixedRate( new TimerTask () {
                public void run () {
                    repaint ();
                }
            }, 500, 500 );
        }
    }
    
    /**
     * Cancelling ends the timer's thread, and nulling the field lets a later startTimer create a
     * fresh timer.
     */
    private void stopTimer () {
        if ( csvTimer != null ) {
            csvTimer.cancel ();
            csvTimer = null;
        }
    }

    // PrimaryDisplay.Component stuff
    public void gainFocus(PrimaryDisplay pd) {
        // Repainting runs only while the view has focus; losing focus stops it.
        startTimer ();
    }
    public void loseFocus(PrimaryDisplay pd) {
        stopTimer ();
    }
    public void destroyed(PrimaryDisplay pd) {
    }

    /** Handles key presses */

    public void onKeyDown(int keyCode) {
        // Codes -100 and -101 step the volume by one in each direction; -102 opens home-screen
        // slot 6.
        if ( keyCode == -100 ) {
            // Volume UP
            cppPlayer.changeVolume ( 1 );
        } else if ( keyCode == -101 ) {
            // Volume DOWN
            cppPlayer.changeVolume( -1 );
        } else if ( keyCode == -102 ) {
            HomeScreen.launch ( 6 );
        }
    }

    public void onKeyReleased(int keyCode) {
        // Releasing -2 or -5 ends the rewind or fast forward that a long press started. If none is
        // running, the release matches no other branch. Codes -23 and -20 open the main menu, and
        // -10 opens recent calls with argument 2.
        if ( ( keyCode == -2 ||  keyCode == -5 ) &&
             cppPlayer.isFRstarted () == true ) {
            cppPlayer.stopFR ();
        } else if ( keyCode == -23 ||
                    keyCode == -20 ) {
            MainMenu.getMainMenu ().launch ();
        } else if ( keyCode == -10 ) {
            RecentCalls.getRecentCalls ().launch( 2 );
        }
    }

    /**
     * Holding a volume key keeps stepping the volume on each repeat.
     */
    public void onKeyRepeated(int keyCode) {
        if ( keyCode == -100 ) {
            // Volume UP
            cppPlayer.changeVolume ( 1 );
        } else if ( keyCode == -101 ) {
            // Volume DOWN
            cppPlayer.changeVolume ( -1 );
        }
    }

    public void onKeyLongPress(int keyCode) {
        // Codes -1 and -106 skip this block and go to the else branch below. Here -2 and -5 start
        // seeking backwards or forwards, '0' opens the dial editor with 43, and '*' passes its own
        // character code, 42.
        if ( keyCode != -1 &&
             keyCode != -106 ) {
            if ( keyCode == -2 ) {
                // rewind
                cppPlayer.startFR ( -1 );
            } else if ( keyCode == -5 ) {
                // fast forward
                cppPlayer.startFR ( 1 );
            } else if ( keyCode == '0' ) {
                // dial edit custom
                DialEditor.getDialEditor().launch ( 43 );
            } else if ( keyCode == '*' ) {
                DialEditor.getDialEditor().launch ( keyCode );
            } else if ( keyCode == '1' ||
                        keyCode == '2' ||
                        keyCode == '3' ||
                        keyCode == '4' ||
                        keyCode == '5' ||
                        keyCode == '6' ||
                        keyCode == '7' ||
                        keyCode == '8' ||
                        keyCode == '9' ) {
                // Digits 1 to 9 start speed dial with the key's character code, such as 49 for
                // '1'.
                DialEditor.getDialEditor().launchSpeedNo ( keyCode );
            }

        } else {
            // Pressed Navigate fire
            cppPlayer.playNextSong ( false );
            // The timer is restarted in case an earlier pause had stopped it.
            startTimer ();
        }
    }

    public void onKeyShortPress(int keyCode) {
        // A short press of -2 or -5 changes track and restarts the timer, which a pause may have
        // stopped.
        if ( keyCode == -2 ) {
            // previous song
            cppPlayer.playPreviousSong ( false );
            startTimer ();
        } else if ( keyCode == -5 ) {
            // next song
            cppPlayer.playNextSong ( false );
            startTimer ();
        } else if (        keyCode != -1 &&
                            keyCode != -106 ) {
            // Code -6 sends the named event with parameter 0 through the event manager.
            if ( keyCode == -6 ) {
                EventManager_Stable.sendEvent ( "ITUNES_START_PLAY", 0 );
            } else if ( keyCode == '*' ||
                        keyCode == '#' || keyCode == '0' ||
                        keyCode == '1' || keyCode == '2' ||
                        keyCode == '3' || keyCode == '4' ||
                        keyCode == '5' || keyCode == '6' ||
                        keyCode == '7' || keyCode == '8' ||
                        keyCode == '9' ) {

                // Digits, '*' and '#' open the dial editor with the pressed key's character code.
                DialEditor.getDialEditor().launch ( keyCode );

            }

        } else {
            // Pressed Navigate fire
            if ( cppPlayer.pauseOrResume () == true ) {
                stopTimer ();
            } else {
                startTimer ();
            }
            repaint ();
        }
    }

    /** Handles actions */
    public void onCommand(int command) {
        // Command ids 1 and 2 come from initSoftkeys, so each opens the home-screen slot whose
        // name labels that soft key.
        switch ( command ) {
            case 1:
                HomeScreen.launch ( 4 );
                break;
            case 2:
                HomeScreen.launch ( 5 );
                break;
        }
    }
    
    public void launch() {
    }
    public void hide() {
    }
    /**
     * Drops the areas, text and images; the timers are stopped separately by loseFocus or
     * idleStop.
     */
    public void destroy() {
        csvTimersArea = null;
        csvArtist = null;
        csvSong = null;
        csvAlbum = null;
        csvClockArea = null;

        sStrings = null;

        imgArtist = null;
        imgSong = null;
        imgAlbum = null;
    }

    /** Method of unique interface */
    public void idleStart () {

        // Subscribes to flip and keypad-lock events so handleEvent can block and unblock
        // repainting; idleStop removes both subscriptions.
        EventManager_Stable.registerEventHandler( "svc.device.Case.FLIP_STATE_EVENT", this );
        EventManager_Stable.registerEventHandler( "svc.device.Keyboard.KEYBOARD_LOCK_EVENT", this );

        // If the screen is already blocked, this start is skipped until an unblocking event
        // arrives.
        startTimer();
    }

    public void idleStop () {

        EventManager_Stable.unregisterEventHandler( "svc.device.Case.FLIP_STATE_EVENT", this );
        EventManager_Stable.unregisterEventHandler( "svc.device.Keyboard.KEYBOARD_LOCK_EVENT", this );

        // Stopping idle also stops playback, with the null check guarding the player.
        if ( cppPlayer != null ) {
            cppPlayer.stopPlaying ( false, true );
        }
        stopTimer();
    }

    /** MPlayerListener and HomeScreeListener Implementation */

    public void changedTime () {
        // Each time change only asks for a repaint; the timer texts are read fresh from the player
        // during paint.
        repaint ();
    }

    /**
     * Shows the volume right away and postpones hiding it, cancelling any earlier hide. Two
     * changes 3 s apart therefore keep the number visible until 5 s after the second, 8 s after
     * the first.
     */
    public void changedVolume ( int newVolume ) {
        csvShowVolume = true;
        repaint ();
        if ( csvVolumeTimer != null ) {
            csvVolumeTimer.cancel ();
            csvVolumeTimer = null;
        }
        // The local final reference lets the task cancel its own timer even after csvVolumeTimer
        // has been replaced.
        final Timer timer = new Timer ();
        csvVolumeTimer = timer;
        timer.schedule( new TimerTask () {
            public void run () {
                // One-shot: the task ends its timer, so the timer's thread does not stay behind.
                timer.cancel ();
                // No repaint is requested here, so the volume stays on screen until the next
                // repaint, which the 500 ms timer provides while it runs.
                csvShowVolume = false;
            }
        }, 5000L );
    }

    public void changedPlayerState ( int csvPlayerState ) {
        this.csvPlayerState = csvPlayerState;
    }

    public void playerStopped () {

    }

    public void playerStarted () {

    }

    /**
     * A null array is ignored and the old images stay in place; a non-null one must have at least
     * three entries.
     */
    public void playerParams ( String [] sStrings ) {
        if ( sStrings != null ) {
            this.sStrings = sStrings;
            setLineImages ( this.sStrings [ 0 ], this.sStrings [ 1 ], this.sStrings [ 2 ] );
        }
    }

    public void songEndedOrErrored () {
    }

    public boolean isHiddenByMenu () {
        return csvHidden;
    }

    /**
     * Leaves a 2 px margin on each side, matching the insets used for the timer and clock text.
     */
    public int getStringWidth () {
        return getWidth () - 4;
    }

    public void layoutChanged ( int layout ) {
    }

    public void iconsModeChanged ( int iconsMode ) {
    }

    public void hkeySettingsChanged ( int hkey, int appletId ) {
        // Only hot keys 4 and 5 feed the soft-key labels read in initSoftkeys, so only those
        // trigger a rebuild.
        if ( hkey == 4 ||
                hkey == 5 ) {
            initSoftkeys ();
        }
    }

    public void clockAppearenceChanged ( int clockAppearence ) {
    }

    public void dateFormatChanged ( int dateFormat_MMddYY ) {
    }

    public void timeFormatChanged (int timeFormat_24) {
    }

    public void masterClear() {
    }

    public void masterReset() {
    }

    public void creditChanged() {
    }

    public void timeChanged() {
    }

    public void languageChanged(String languageCode) {
        // Soft-key names are read again so the labels follow the new language.
        initSoftkeys ();
    }

    /**
     * Handles case and keyboard events
     */
    public final void handleEvent( Object cSource, int cEvent, Object Param ) {
        // Flip event
        if ( cSource.equals( "svc.device.Case.FLIP_STATE_EVENT" ) ) {

            // Flip state 2 blocks the screen and stops repainting, and state 1 unblocks it and
            // restarts; other states change nothing.
            if ( Case.getFlipState() == 2 ) {
                csvScreenBlocked = true;
                stopTimer();
            } else if ( Case.getFlipState() == 1 ) {
                csvScreenBlocked = false;
                startTimer();
            }
        } else if ( cSource.equals( "svc.device.Keyboard.KEYBOARD_LOCK_EVENT" ) ) {

            // Lock state 1 blocks and stops repainting, and 0 unblocks and restarts; the flip and
            // the lock share the one flag.
            if ( Keyboard.getLockState() == 1 ) {
                csvScreenBlocked = true;
                stopTimer();
            } else if ( Keyboard.getLockState() == 0 ) {
                csvScreenBlocked = false;
                startTimer();
            }

        }
    }

}
