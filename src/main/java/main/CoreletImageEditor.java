/*
 * Image editor entry point that, during construction, registers itself with bd, creates an f and
 * applies device feature settings read through FeatureManager. It then calls cn.a_5() and
 * bd.a_5().a(). running is false while this happens and true afterwards, as a_4() reports. The
 * three exit methods a(), b() and a(int) each start a thread that first releases shared resources
 * through the static a(CoreletImageEditor). That thread then reports to MediaEditorNotifier either
 * a completed edit with the saved path, a cancel, or the given error code.
 */
package main;

import com.motorola.synerj.apps.imed.MediaEditorNotifier;
import com.motorola.synerj.svc.auf.FeatureManager;
import com.motorola.synerj.ui.settings.Settings;

import unnamed.ab;
import unnamed.ae;
import unnamed.ah;
import unnamed.bd;
import unnamed.bk;
import unnamed.bt;
import unnamed.cn;
import unnamed.d;
import unnamed.f;

public class CoreletImageEditor implements d {
	private boolean running;
	private static boolean enabled=true;
	
	
	
	public CoreletImageEditor() {
		bk.a((byte)0, "Start Corelet application");
		a(false);
        bk.a();
        bk.a((byte)0, "LogicEngine.setApplication(this)"); 
        bd.a(this); //sets application value in logic engine
        bk.a();
        new f();
        
        initFlexParameters(); bk.a();
        bk.a((byte)0, "CoreletUIEngine.getInstance()");
        cn.a_5();  bk.a();
        bk.a((byte)0, "LogicEngine.getInstance().start()");
        bd.a_5().a();
        bk.a();
        bk.a((byte)0, "Start Corelet application COMPLETE");
        bk.a( (byte)0,  "Free Memory = "+ (Runtime.getRuntime().freeMemory()>>10) + " Kb");
        bk.a( (byte)0,  "TMemory = "+ (Runtime.getRuntime().totalMemory()>>10) + " Kb");        
		a(true);
	}
	
	private void initFlexParameters() {
		bk.a((byte)0, "initFlexParameters()");
		// Starts at 1, so bit 0 is always set whatever features exist.
		long flexOptions = 1;

		bk.a((byte)0, "Flex is ON!");
        FeatureManager featuremanager = new FeatureManager();
		if( featuremanager.getAvailability( 113 )  ) { //MEDIA_EDITOR_EXISTS
			bk.a((byte)0, "MEDIA_EDITOR_EXISTS allowed !");
			int intMediaEditorState = featuremanager.getState( 113 );
			bk.a((byte)0, "State = "+ intMediaEditorState );
			featuremanager.storeState( 113, 1 );
		}
		
		// feature ids mapped to option bits, 0 marks an unused bit
		int fid[] = { 102, 82, 81, 101, 98, 99, 100, 68, 69, 70, 0, 0, 0, 71, 72, 73,
		              0, 0, 0, 0, 0, 0, 0, 103, 91, 90, 84 } ; 
		// Index i maps to bit 33-i; for example, index 0 (id 102) sets bit 33 and index 26 (id 84)
		// sets bit 7, and the 40-bit mask keeps every such bit. The & does not short-circuit, so
		// getAvailability is also called for the 0 entries.
		for( int i=0; i<fid.length; i++)
			if ( fid[i]!=0 & featuremanager.getAvailability( fid[i]  ) )
				flexOptions |= 0x01L<<(33-i)&0xFFFFFFFFFFL;
        
        // Key 1 is always false; each other key mirrors the availability of one feature id.
        ae.b.put( new Integer(1), new Boolean( false ));
        ae.b.put( new Integer(4), featuremanager.getAvailability( 76 ) ? Boolean.TRUE : Boolean.FALSE);
        ae.b.put( new Integer(5), featuremanager.getAvailability( 77 ) ? Boolean.TRUE : Boolean.FALSE);
		ae.b.put( new Integer(6), featuremanager.getAvailability( 78 ) ? Boolean.TRUE : Boolean.FALSE);
        ae.b.put( new Integer(0), featuremanager.getAvailability( 79 ) ? Boolean.TRUE : Boolean.FALSE);
        ae.b.put( new Integer(23), featuremanager.getAvailability( 66 ) ? Boolean.TRUE : Boolean.FALSE);
        ae.b.put( new Integer(3), featuremanager.getAvailability( 74 ) ? Boolean.TRUE : Boolean.FALSE);
        ae.b.put( new Integer(100), featuremanager.getAvailability( 75 ) ? Boolean.TRUE : Boolean.FALSE);
        ae.b.put( new Integer(7), featuremanager.getAvailability( 104 ) ? Boolean.TRUE : Boolean.FALSE);
        ae.b.put( new Integer(108), featuremanager.getAvailability( 67 ) ? Boolean.TRUE : Boolean.FALSE);
        
       bd.l ( featuremanager.getValueInt( 64 ));
       bd.m( featuremanager.getValueInt( 65 ));
       bk.a( (byte)0, "LogicEngine.minHeight = "+ bd.g_3());
       bk.a( (byte)0, "LogicEngine.minWidth = "+ bd.f_4());
       bd.f( featuremanager.getValueInt( 62 ) );
       bd.g( featuremanager.getValueInt( 61 ) );
       bd.p();

       bd.v( featuremanager.getValueInt( 108 ) );  		
       bd.r( featuremanager.getValueInt( 107 ) );

       bd.a( (byte) featuremanager.getValueInt( 63 ) );

        // State 1 passes true then false to bt, state 2 passes false then true, and any other
        // state passes true to both.
        switch( featuremanager.getState( 106 ) ) {
            case 1:
                bt.a( true );
                bt.b( false );
                break;
            case 2:
                bt.a(   false);
                bt.b(  true );
                break;
            default:
                bt.a(   true );
                bt.b(  true );
                break;
        }
		
		ae.a(    flexOptions  );
	}
	


	public void a() {
		bk.a((byte)0, "Exit with save");
		// The work runs on a new thread so the caller returns at once, and resources are released
		// before the notifier is told.
		Thread t =  new Thread()  {
			final private CoreletImageEditor parentObject= CoreletImageEditor.this;
			public void run() {
				CoreletImageEditor.a( parentObject );
				String savedFilePath = f.g( bd.a_5().a_3() );
                bk.a((byte)0,"saving: " + savedFilePath );
				// The second argument is the result of f.a_4 for the saved file, narrowed to int.
				MediaEditorNotifier.getMediaEditorNotifier().editComplete(savedFilePath, 
                                                      (int) f.a_4(f.f(savedFilePath)));
                String wallpaperFileName = Settings.getInstance().getWallpaper() ;
                bk.a((byte)0, "wallpaperFileName = "+wallpaperFileName); 
                // If the saved file is the current wallpaper it is set again, and the outcome is
                // only logged.
                if ( savedFilePath.equals( wallpaperFileName )) {
                    if ( ! Settings.getInstance().setWallpaper(wallpaperFileName) ) {
                        bk.a((byte)0, "Wallpaper can't be changed:  " + wallpaperFileName);
                    } else {
                        bk.a((byte)0, "Wallpaper was changed to :  " + wallpaperFileName);
                    }
                }
			
			}
		};
		t.start();
	}

	public void b() {
		bk.a((byte)0, "Exit without save");
		Thread t =  new Thread()  {
			final private CoreletImageEditor parentObject= CoreletImageEditor.this;
			public void run() {
                    CoreletImageEditor.a( parentObject );  
                    bk.a((byte)0,"MediaEditorNotifier.getMediaEditorNotifier().editFailed(MediaEditorNotifier.IMED_EDIT_CANCEL);");
                   
                    // A cancel is reported with the fixed code 4 rather than a value from the
                    // caller.
                    MediaEditorNotifier.getMediaEditorNotifier().editFailed(4);
			}
		};
		t.start();
		
	}

	public void a(final int errorCode) {
		bk.a((byte)0, "Exit after error");
		Thread t =  new Thread()  {
			final private CoreletImageEditor parentObject= CoreletImageEditor.this;
			public void run() {
                    CoreletImageEditor.a( parentObject );  
                    MediaEditorNotifier.getMediaEditorNotifier().editFailed(errorCode);
			}
		};
		t.start();		
	}

	/**
	 * The bd calls come first; then every thread waiting on ah.a_2 is woken, which must happen
	 * inside its monitor or notifyAll throws IllegalMonitorStateException.
	 */
	private void releaseResources() {
        bd.b(false );
        bd.b();
  
        synchronized (ah.a_2) {
            ah.a_2.notifyAll();
        }
       
        // bd.a_12() may be null, and in that case its cleanup and bd.q() are skipped.
        if( null != bd.a_12() ){
            bd.a_12().k();
            bd.a_12().a_3();
            bd.q();
        }
        // A fixed temp file path goes to f.a_5 on every release.
        f.a_5( "file:///c/mobile/temp.jpg" );
        
        bd.a_14().j();
    }
    
    public ab a_3() {
        return cn.a_5();
    }

    /**
     * Returns false until the constructor finishes.
     */
    public boolean a_4() {
        return running;
    }

    public void a(boolean status) {
        running = status;
    }
    
    /**
     * Static route that the exit threads use to reach the private releaseResources.
     */
    static public void a(CoreletImageEditor editor) {
       	editor.releaseResources();
    }
}
