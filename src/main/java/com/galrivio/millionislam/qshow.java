/*
 * Runs one round of a fifteen-level multiple-choice quiz on a single Android screen, together with
 * the lifecycle plumbing that passes Android callbacks to the BA event runtime. Each level goes
 * from _makeqnopnl (prize ladder and level audio) to _getque (pick, decode and show a question,
 * start the countdown), then to an answer click, the 2 s check timer, the flashing result and the
 * result sound; that sound's completion either shows the ladder for the next level or ends the
 * round. Game state lives in static fields shared by the event handlers, and _soundaction and
 * _imgmediaaction tell which sound has just finished. A round ends in _trytoshowads, which may
 * show an interstitial, asks myresult to check the prize and closes this screen.
 */
package com.galrivio.millionislam;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import b4a.score.lib.dbutils;
import b4a.score.lib.imagedownloader;
import b4a.score.lib.myscoremod;
import b4a.score.lib.myscorepage;
import b4a.score.lib.myscoreshow;
import b4a.score.lib.salah;
import b4a.score.lib.statemanager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class qshow extends Activity implements B4AActivity{
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle on an instance that was paused without finishing; the next onCreate finishes it
     * so the older copy does not stay behind the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Instance in front: set in onCreate and onResume, cleared in onPause, and read by the static
     * handlers below to reach the views and wrappers.
     */
    public static qshow mostCurrent;
    public static BA processBA;
    BALayout layout;
    BA activityBA;
    /**
     * False until WaitForLayout sees a measured layout; once true, later posted WaitForLayout runs
     * return at once.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create in this process has been raised; it is passed to that
     * handler as FirstTime.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public Common __c = null;
    
	/**
	 * Process-wide connection to quz.db in internal storage, opened once in _activity_create and
	 * reused by every later round.
	 */
	public static SQL _sql1 = null;
	/**
	 * Timers are process globals created once by _process_globals; _activity_create gives each its
	 * event name and interval.
	 */
	public static Timer _checktimer = null;
	public static Timer _flashtimer = null;
	public static Timer _qtimer = null;
	public static Timer _qnotimer = null;
	public static Timer _subtimer = null;
	public static Timer _talktimer = null;
	public static Timer _mediatimer = null;
	public static Timer _firetimer = null;
	public static Timer _salahtimer = null;
	public static int _totalq = 0;
	public static String _tq1 = "";
	public static String _ans1 = "";
	public static String _ans2 = "";
	public static String _ans3 = "";
	public static String _ans4 = "";
	/**
	 * QID of the question on screen, used by _modifyqrecord to mark that row used.
	 */
	public static int _tqid = 0;
	/**
	 * 1-based number of the correct answer panel, read from the Answer column; compared with
	 * _ansidres and used to pick which panel flashes.
	 */
	public static int _crrans = 0;
	/**
	 * Set by the first answer click so that further panel clicks are ignored until _getnextq or
	 * the fourth lifeline clears it.
	 */
	public static boolean _pnlpress = false;
	/**
	 * Number 1 to 4 of the panel the player picked.
	 */
	public static int _ansidres = 0;
	/**
	 * Flash-timer tick count: its parity picks the flash colours, and once it passes 6 the
	 * flashing stops.
	 */
	public static int _flashcheck = 0;
	/**
	 * Level being played, 0 before the first question; _getnextq adds 1 before loading, so the
	 * first question shown is level 1.
	 */
	public static int _qlevelid = 0;
	/**
	 * Ticks of _qtimer elapsed on the current question.
	 */
	public static int _timercount = 0;
	/**
	 * Lifeline-used flags indexed 1 to 3 for the first three icons; index 0 is not read and the
	 * fourth icon has no flag.
	 */
	public static boolean[] _methoduse = null;
	public static long _anssttime = 0L;
	/**
	 * Seconds spent answering, summed over the round by the panel click handlers.
	 */
	public static long _anstotaltime = 0L;
	/**
	 * Seconds taken by the latest answer; each round end subtracts it from _anstotaltime for
	 * datasource._finaltime.
	 */
	public static long _lasttime = 0L;
	/**
	 * Which lifeline sound is playing (1 to 4), so _imgmedia_complete knows what to do once it
	 * ends.
	 */
	public static int _imgmediaaction = 0;
	public static boolean _qplaynow = false;
	public static boolean _flashtimerplay = false;
	/**
	 * State of mediaplayer1: 1 while the question intro plays, 2 while the thinking loop plays,
	 * 100 while the time-out sound plays, 0 otherwise.
	 */
	public static int _soundaction = 0;
	/**
	 * Time limit of a question in _qtimer ticks; _activity_create sets it to 60.
	 */
	public static int _timervalue = 0;
	/**
	 * Prize labels indexed by level 1 to 15, filled by _fillqnotext and shown in the ladder.
	 */
	public static String[] _qnotext = null;
	/**
	 * Tick count of the withdraw flash: its parity picks the colours, and once it passes 10 the
	 * flashing stops.
	 */
	public static int _subtimertage = 0;
	/**
	 * Current frame of the fireworks animation shown after the last level is won.
	 */
	public static int _firecounter = 0;
	/**
	 * True while an interstitial shown by _trytoshowads is open, so that _iad_adclosed ends the
	 * round only for that ad.
	 */
	public static boolean _ishowads = false;
	/**
	 * Instance wrappers are recreated for each activity instance by _globals, which runs before
	 * _activity_create uses them.
	 */
	public PanelWrapper _qpnl = null;
	public LabelWrapper _label1 = null;
	public PanelWrapper _panel1 = null;
	public PanelWrapper _panel2 = null;
	public PanelWrapper _panel3 = null;
	public PanelWrapper _panel4 = null;
	public PanelWrapper _cpnl = null;
	public LabelWrapper _a1lbl = null;
	public LabelWrapper _a2lbl = null;
	public LabelWrapper _a3lbl = null;
	public LabelWrapper _a4lbl = null;
	public LabelWrapper _timelbl = null;
	public ImageViewWrapper _imageview1 = null;
	public ImageViewWrapper _imageview2 = null;
	public ImageViewWrapper _imageview3 = null;
	public ImageViewWrapper _imageview4 = null;
	public PanelWrapper _qnopnl = null;
	public PanelWrapper _qwinpnl = null;
	public MediaPlayerWrapper _mediaplayer1 = null;
	public MediaPlayerWrapper _mediaq = null;
	public MediaPlayerWrapper _mediaplayer2 = null;
	public MediaPlayerWrapper _imgmedia = null;
	public MediaPlayerWrapper _qplayer1 = null;
	public progresscircle _pcircle = null;
	public Phone.PhoneVibrate _vibrate = null;
	public ImageViewWrapper _priceimg = null;
	public ImageViewWrapper _fireimg = null;
	public Phone.PhoneWakeState _phonewake = null;
	public salah _mysalah = null;
	public AdViewWrapper _adview1 = null;
	public AdViewWrapper.InterstitialAdWrapper _iad = null;
	public myscorepage _myscorepage = null;
	public myscoreshow _myscoreshow = null;
	public myscoremod _myscoremod = null;
	public imagedownloader _imagedownloader = null;
	public statemanager _statemanager = null;
	public dbutils _dbutils = null;
	public httputils2service _httputils2service = null;
	public main _main = null;
	public myresult _myresult = null;
	public datasource _datasource = null;
	public gamehelp _gamehelp = null;
	public showwiners _showwiners = null;
	public charts _charts = null;
	public starter _starter = null;
	

	 /**
	  * Calls initializeProcessGlobals on the package's main class by reflection; any failure is
	  * rethrown as a RuntimeException.
	  */
	 public static void initializeProcessGlobals() {
         try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The first creation in the process builds the process-level BA, loads this class's event
		// subs and records the display density used for dip conversions.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.millionislam", "com.galrivio.millionislam.qshow");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
		    
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (qshow).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which runs below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        mostCurrent = this;
		// The activity-level BA is dropped here and rebuilt in afterFirstLayout, once the layout
		// has a size.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The layout is measured asynchronously, so activity_create is deferred until
		// WaitForLayout sees a non-zero width.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))     
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a non-zero width, then fixes that
	 * measured width and height in the layout params and runs afterFirstLayout for the current
	 * instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, raises globals and activity_create, then raises
	 * activity_resume. The second mostCurrent check skips resume when another instance took over
	 * during create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.millionislam", "com.galrivio.millionislam.qshow");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.millionislam.qshow", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, then _globals, which creates the wrappers that _activity_create
        // initializes; reversing these calls would hand null wrappers to _activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (qshow) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (qshow) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so that items added in activity_create through addMenuItem
        // appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items collected here become real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the home button when a home-click handler exists and lets a hook take over.
	 * Otherwise it adds each collected item with a listener that raises the lowercased event name
	 * plus _click; for example, menuTest2 raises menutest2_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // The call goes through reflection because the method only exists from
				        // API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick instead of the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Focus changes are forwarded only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return qshow.class;
	}
	/**
	 * Cached answer to whether activity_keypress exists; null until the first key press.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook may consume the key first. With a keypress handler, Back on API 18 and later is
	 * consumed at once and handled on a later message; other keys are handled directly and fall
	 * through to the default when not consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true handler result consumes the key; a false result on Back finishes the
		 * activity; any other false result lets default handling run.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Mirrors onKeyDown for key release: a null or true result from activity_keyup consumes
		// the key.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause when activity create never ran for this instance.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is passed as UserClosed to activity_pause.
        BA.LogInfo("** Activity (qshow) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // An instance paused without finishing is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume is posted rather than raised here so that it runs after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, only if the instance it was created for is still the current
     * one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (qshow) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
		protected void onActivityResult(int requestCode, int resultCode,
		      android.content.Intent data) {
			// The request code and result code are forwarded, together with the intent, to the BA
			// result dispatcher.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
	private static void initializeGlobals() {
		// Raises the globals event, which resets per-instance fields through _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}


public void onRequestPermissionsResult(int requestCode,
    String[] permissions, 
    int[] grantResults){
        Object[] o;
        // Only the first permission is reported. Empty arrays report "" and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }


/**
 * Loads the layout, ensures the database and sounds exist, sets up the timers and the screen
 * geometry, then calls _makeqnopnl. That call shows the ladder for level 1 and starts its audio;
 * the audio's completion loads the first question.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _adheight = 0;
int _sx = 0;
mostCurrent._activity.LoadLayout("QuzFrm",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"newb1.jpg").getObject()));
mostCurrent._activity.setTitle(mostCurrent._datasource._apptitle);
// The interstitial is initialized once per wrapper and loaded here, so it may be ready when the
// round ends.
if (mostCurrent._iad.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._iad.Initialize(mostCurrent.activityBA,"IAd","YOUR_INTERSTITIAL_AD_UNIT_ID");};
mostCurrent._iad.LoadAd();
_ishowads = anywheresoftware.b4a.keywords.Common.False;
// Copy the question database out of the assets on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quz.db")==anywheresoftware.b4a.keywords.Common.False) { 
// The database copy must exist before _sql1 opens it below.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"quz.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quz.db");};
_soundaction = (int) (0);
_fillqnotext();
// Cleared for each round; only the withdraw path in _imgmedia_complete sets it to true.
mostCurrent._datasource._iamout = anywheresoftware.b4a.keywords.Common.False;
// opened once a process; every later game reuses the open connection
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quz.db",anywheresoftware.b4a.keywords.Common.False);};
// Intervals: check 2 s, flash 0.5 s, question 1 s, QNo 5 s, sub 0.5 s, talk 0.2 s, media 0.1 s,
// fire 0.2 s, salah 60 s; other handlers enable them as the game proceeds.
_checktimer.Initialize(processBA,"CheckTimer",(long) (2000));
_flashtimer.Initialize(processBA,"FlashTimer",(long) (500));
_qtimer.Initialize(processBA,"QTimer",(long) (1000));
_qnotimer.Initialize(processBA,"QNoTimer",(long) (5000));
mostCurrent._mediaplayer1.Initialize2(processBA,"MediaPlayer1");
mostCurrent._mediaplayer2.Initialize2(processBA,"MediaPlayer2");
mostCurrent._mediaq.Initialize2(processBA,"MediaQ");
mostCurrent._imgmedia.Initialize2(processBA,"ImgMedia");
mostCurrent._qplayer1.Initialize2(processBA,"QPlayer1");
_subtimer.Initialize(processBA,"SubTimer",(long) (500));
_talktimer.Initialize(processBA,"TalkTimer",(long) (200));
_mediatimer.Initialize(processBA,"MediaTimer",(long) (100));
_firetimer.Initialize(processBA,"FireTimer",(long) (200));
// All three lifeline flags start unused for the new round.
_methoduse[(int) (1)] = anywheresoftware.b4a.keywords.Common.False;
_methoduse[(int) (2)] = anywheresoftware.b4a.keywords.Common.False;
_methoduse[(int) (3)] = anywheresoftware.b4a.keywords.Common.False;
// Needs the loaded layout, so it must follow LoadLayout above.
_adjustview();
_timervalue = (int) (60);
mostCurrent._mysalah._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),mostCurrent._activity,"MySalah");
_salahtimer.Initialize(processBA,"SalahTimer",(long) (60000));
// Level 0 makes the ladder highlight row 1 and play the audio for level 1.
_qlevelid = (int) (0);
_makeqnopnl();
// These items raise menutest2_click and menutest3_click through onCreateOptionsMenu.
mostCurrent._activity.AddMenuItem("عرض مواقيت الصلاة","menuTest2");
mostCurrent._activity.AddMenuItem("الصلاة القادمة","menuTest3");
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","YOUR_BANNER_AD_UNIT_ID",mostCurrent._adview1.SIZE_BANNER);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// Centres a 320 dip banner: on a 1080 px wide screen at density 2.625, 320 dip is 840 px, so sx is
// 120. A screen narrower than the banner clamps sx to 0.
_sx = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)))/(double)2);
if (_sx<0) { 
_sx = (int) (0);};
// The banner sits on the bottom edge, _adheight tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),_sx,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),_adheight);
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The prayer-time check stops and both wake locks are released on every pause; resume takes them
// again. On a user close, the music is also paused and the activity finished.
_salahtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._phonewake.ReleaseKeepAlive();
mostCurrent._phonewake.ReleasePartialLock();
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._mediaplayer1.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mediaplayer1.Pause();};
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Takes back what _activity_pause released: the prayer check and both wake locks.
 */
public static String  _activity_resume() throws Exception{
_salahtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._phonewake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._phonewake.PartialLock(processBA);
return "";
}
/**
 * Retries loading the banner; an exception from LoadAd is logged instead of ending the handler.
 */
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.Log("FailedToReceiveAd :"+_errorcode);
mostCurrent._adview1.LoadAd();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Sizes and places the views in pixels: cpnl for the lifeline icons takes one row, qpnl for the
 * question two rows, then two rows of answer panels side by side. The same locals are reused with
 * new meanings in each block, so each block sets them again before use.
 */
public static String  _adjustview() throws Exception{
double _sqw = 0;
double _sqh = 0;
double _sx = 0;
double _sy = 0;
double _sp = 0;
double _lx = 0;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fn = null;
_sqw = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.8;
_sqh = (double) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_sp = (double) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_sy = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_sqh;
// Six rows of equal height separated by five gaps
_sqh = (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-5*_sp)/(double)6;
// Example with W 1000, H 600 and 4 dip equal to 4 px: sqh is (600-20)/6 = 96.67. cpnl is 800x96 at
// left 100, top 4; qpnl starts at 96+8 = 104 and is 193 tall; the answer rows start at 301 and
// 401.
mostCurrent._cpnl.setWidth((int) (_sqw));
mostCurrent._cpnl.setHeight((int) (_sqh));
mostCurrent._cpnl.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_sqw)/(double)2));
mostCurrent._cpnl.setTop((int) (_sp));
_sx = mostCurrent._cpnl.getHeight()+_sp+_sp;
mostCurrent._qpnl.setWidth((int) (_sqw));
mostCurrent._qpnl.setHeight((int) (_sqh*2));
mostCurrent._qpnl.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_sqw)/(double)2));
mostCurrent._qpnl.setTop((int) (_sx));
_sy = mostCurrent._qpnl.getTop()+mostCurrent._qpnl.getHeight()+_sp;
// Each answer panel is half of sqw wide. Panels 1 and 3 start at (W/2 - sqw/2)/2, panels 2 and 4
// end 5% of W before the right edge; with W 1000 that is 50 and 550 for 400 px panels.
mostCurrent._panel1.setWidth((int) (_sqw/(double)2));
mostCurrent._panel1.setHeight((int) (_sqh));
mostCurrent._panel1.setLeft((int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_sqw/(double)2)/(double)2)));
mostCurrent._panel1.setTop((int) (_sy));
mostCurrent._panel2.setWidth((int) (_sqw/(double)2));
mostCurrent._panel2.setHeight((int) (_sqh));
mostCurrent._panel2.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_sqw/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1/(double)2));
mostCurrent._panel2.setTop((int) (_sy));
_sx = mostCurrent._panel2.getTop()+mostCurrent._panel1.getHeight()+_sp;
mostCurrent._panel3.setWidth((int) (_sqw/(double)2));
mostCurrent._panel3.setHeight((int) (_sqh));
mostCurrent._panel3.setLeft((int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_sqw/(double)2)/(double)2)));
mostCurrent._panel3.setTop((int) (_sx));
mostCurrent._panel4.setWidth((int) (_sqw/(double)2));
mostCurrent._panel4.setHeight((int) (_sqh));
mostCurrent._panel4.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_sqw/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1/(double)2));
mostCurrent._panel4.setTop((int) (_sx));
_sx = mostCurrent._panel4.getTop()+mostCurrent._panel4.getHeight()+_sp;
// The question label is 80% of qpnl's width and offset by 10% of it, which centres it.
mostCurrent._label1.setWidth((int) (0.8*_sqw));
mostCurrent._label1.setHeight(mostCurrent._qpnl.getHeight());
mostCurrent._label1.setTop((int) (0));
mostCurrent._label1.setLeft((int) (((0.2*_sqw)/(double)2)));
mostCurrent._label1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._qpnl.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"graybu.png").getObject()));
_sx = ((_sqw/(double)2)*0.1)/(double)2;
_sqw = (_sqw/(double)2)*0.9;
_sy = (_sqh)*0.9;
_sp = (_sqh)*0.1/(double)2;
mostCurrent._panel1.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3.png").getObject()));
mostCurrent._a1lbl.setWidth((int) (_sqw));
mostCurrent._a1lbl.setHeight((int) (_sy));
mostCurrent._a1lbl.setTop((int) (_sp));
mostCurrent._a1lbl.setLeft((int) (_sx));
mostCurrent._a1lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._panel2.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3.png").getObject()));
mostCurrent._a2lbl.setWidth((int) (_sqw));
mostCurrent._a2lbl.setHeight((int) (_sy));
mostCurrent._a2lbl.setTop((int) (_sp));
mostCurrent._a2lbl.setLeft((int) (_sx));
mostCurrent._a2lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._panel3.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3.png").getObject()));
mostCurrent._a3lbl.setWidth((int) (_sqw));
mostCurrent._a3lbl.setHeight((int) (_sy));
mostCurrent._a3lbl.setTop((int) (_sp));
mostCurrent._a3lbl.setLeft((int) (_sx));
mostCurrent._a3lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._panel4.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3.png").getObject()));
mostCurrent._a4lbl.setWidth((int) (_sqw));
mostCurrent._a4lbl.setHeight((int) (_sy));
mostCurrent._a4lbl.setTop((int) (_sp));
mostCurrent._a4lbl.setLeft((int) (_sx));
mostCurrent._a4lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_fn = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_fn.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("DroidNaskh-Regular.ttf")));
mostCurrent._label1.setTypeface((android.graphics.Typeface)(_fn.getObject()));
mostCurrent._a1lbl.setTypeface((android.graphics.Typeface)(_fn.getObject()));
mostCurrent._a2lbl.setTypeface((android.graphics.Typeface)(_fn.getObject()));
mostCurrent._a3lbl.setTypeface((android.graphics.Typeface)(_fn.getObject()));
mostCurrent._a4lbl.setTypeface((android.graphics.Typeface)(_fn.getObject()));
mostCurrent._cpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_sp = (mostCurrent._cpnl.getHeight()*(0.2))/(double)2;
// Four lifeline icons with equal spacing inside cpnl
_sy = (int) (_sqh*0.8);
_sx = (int) (_sy*1.3);
// Icons are 1.3 times as wide as they are tall, with five equal gaps around four icons. With sqh
// 96.67 and cpnl 800 wide: height 77, width 100, gap (800-400)/5 = 80, lefts 80, 260, 440, 620.
_sqw = (int) ((mostCurrent._cpnl.getWidth()-(_sx*4))/(double)5);
mostCurrent._imageview1.setHeight((int) (_sy));
mostCurrent._imageview1.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/m1.png").getObject()));
mostCurrent._imageview1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imageview1.setWidth((int) (_sx));
mostCurrent._imageview1.setLeft((int) (_sqw));
_lx = _sqw+_sx+_sqw;
mostCurrent._imageview2.setHeight((int) (_sy));
mostCurrent._imageview2.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/m2.png").getObject()));
mostCurrent._imageview2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imageview2.setWidth((int) (_sx));
mostCurrent._imageview2.setLeft((int) (_lx));
_lx = _lx+_sx+_sqw;
mostCurrent._imageview3.setHeight((int) (_sy));
mostCurrent._imageview3.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/m3.png").getObject()));
mostCurrent._imageview3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imageview3.setWidth((int) (_sx));
mostCurrent._imageview3.setLeft((int) (_lx));
mostCurrent._imageview4.setHeight((int) (_sy));
mostCurrent._imageview4.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/m4.png").getObject()));
mostCurrent._imageview4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imageview4.setWidth((int) (_sx));
mostCurrent._imageview4.setLeft((int) (_sqw+(_lx+_sx)));
mostCurrent._timelbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._timelbl.setTop((int) (0));
// The time label is right-aligned in cpnl and kept hidden; the progress circle shows the countdown
// instead.
mostCurrent._timelbl.setLeft((int) (mostCurrent._cpnl.getWidth()-mostCurrent._timelbl.getWidth()));
mostCurrent._timelbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Progress circle centred between the two rows of answer panels
_sqw = (int) ((_sqh)*1.2);
// Diameter is 1.2 row heights, centred on the 4 dip gap between the answer rows: with the numbers
// above, 116 px at top 301+96+2-58 = 341 and left 500-58 = 442.
_sy = (int) (mostCurrent._panel2.getTop()+mostCurrent._panel1.getHeight()+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))/(double)2)-((_sqw)/(double)2));
_sx = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-((_sqw)/(double)2));
// Progress circle with a stroke of 10 in red and yellow and no bitmap, brought to the front so it
// draws over the answer panels.
mostCurrent._pcircle._initialize(mostCurrent.activityBA,mostCurrent._activity,(int) (_sx),(int) (_sy),(int) (_sqw),(int) (10),anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Yellow,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._pcircle._bringtofront();
mostCurrent._pcircle._clearprogress();
mostCurrent._pcircle._setprogress((int) (0));
return "";
}
/**
 * Button under the audience poll: removes the poll panel and re-enables answers and lifelines.
 */
public static String  _bcurve_click() throws Exception{
mostCurrent._qwinpnl.RemoveView();
_enacommand();
return "";
}
/**
 * Reached through _checktimer_tick 2 s after an answer click; the flash timer then plays the
 * result sound and flashes the correct panel.
 */
public static String  _checkanswer() throws Exception{
_flashtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Tries sizes from 15 to 40 and backs off 3 points from the first size whose text reaches the
 * label's height. Text that first reaches an 87 px label at size 24 ends at 21; text already too
 * tall at 15 ends at 12; text that fits at 40 stays at 40.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _l1) throws Exception{
anywheresoftware.b4a.objects.StringUtils _ss = null;
int _fs = 0;
int _i = 0;
_ss = new anywheresoftware.b4a.objects.StringUtils();
_fs = 0;
_i = 0;
_fs = _l1.getHeight();
// Grow the text from size 15 until it no longer fits, then step back
{
final int step4 = 0+1;
final int limit4 = (int) (40);
_i = (int) (15) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_l1.setTextSize((float) (_i));
if (_ss.MeasureMultilineTextHeight((android.widget.TextView)(_l1.getObject()),_l1.getText())>=_fs) { 
_l1.setTextSize((float) (_i-3));
if (true) return "";
 };
 }
};
return "";
}
public static String  _checktimer_tick() throws Exception{
// Disabling first makes this a one-shot, so each answer click leads to one check.
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_checkanswer();
return "";
}
/**
 * Resets Quse to 0 on every row whose Answer is not 0, one update per row keyed by QID, so those
 * questions can be drawn again.
 */
public static String  _clearqmark() throws Exception{
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _i = 0;
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1.setObject(_sql1.ExecQuery("SELECT * FROM Que Where Answer <> 0"));
{
final int step3 = 0+1;
final int limit3 = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_c1.setPosition(_i);
_rec.Clear();
_rec.Put((Object)("QID"),(Object)(_c1.GetInt("QID")));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"Que","Quse",(int) (0),_rec);
 }
};
_c1.Close();
return "";
}
public static String  _decrypt(String _s) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
// Question and answer columns are stored Base64-encoded and decoded as UTF-8 text.
if (true) return _b64.DecodeStoS(_s,"UTF8");
return "";
}
/**
 * Called from _imgmedia_complete with 2000 to hold the screen for two seconds before a withdrawal
 * ends the round.
 */
public static String  _delay(int _interval) throws Exception{
long _now = 0L;
_now = 0L;
_now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_interval);
// Busy-waits for the given number of milliseconds
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_now) {
 }
;
return "";
}
/**
 * Disables all four answer panels and all four lifeline icons; used when the last level is won.
 */
public static String  _disableall() throws Exception{
mostCurrent._panel1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Same effect as _disableall; used after an answer click, on time-out and by the audience
 * lifeline.
 */
public static String  _discommand() throws Exception{
mostCurrent._panel1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Re-enables the four answer panels and four icons; icons already used still ignore clicks through
 * their _methoduse flag, except the fourth.
 */
public static String  _enacommand() throws Exception{
mostCurrent._panel1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Prize per level 1 to 15; index 0 and indices 16 to 19 keep the empty strings set in _globals.
 */
public static String  _fillqnotext() throws Exception{
_qnotext[(int) (1)] = "100";
_qnotext[(int) (2)] = "200";
_qnotext[(int) (3)] = "300";
_qnotext[(int) (4)] = "500";
_qnotext[(int) (5)] = "1,000";
_qnotext[(int) (6)] = "2,000";
_qnotext[(int) (7)] = "4,000";
_qnotext[(int) (8)] = "8,000";
_qnotext[(int) (9)] = "16,000";
_qnotext[(int) (10)] = "32,000";
_qnotext[(int) (11)] = "64,000";
_qnotext[(int) (12)] = "125,000";
_qnotext[(int) (13)] = "250,000";
_qnotext[(int) (14)] = "500,000";
_qnotext[(int) (15)] = "1,000,000";
return "";
}
public static String  _firetimer_tick() throws Exception{
// Counter values 1 to 12 show fire1 to fire12; at 13 it shows fire0 and restarts from 0, with a 50
// ms vibration every 200 ms tick.
_firecounter = (int) (_firecounter+1);
if (_firecounter>12) { 
mostCurrent._fireimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fireworks/fire0.png").getObject()));
_firecounter = (int) (0);
 }else {
mostCurrent._fireimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fireworks/fire"+BA.NumberToString(_firecounter)+".png").getObject()));
 };
mostCurrent._vibrate.Vibrate(processBA,(long) (50));
return "";
}
public static String  _flashanswer(anywheresoftware.b4a.objects.LabelWrapper _flbl,anywheresoftware.b4a.objects.PanelWrapper _flp) throws Exception{
// _flashcheck is raised before this call, so the first call sees 1 (odd): black text on yellow;
// the second sees 2: blue text on red, alternating every 500 ms.
if (anywheresoftware.b4a.keywords.Common.Floor(_flashcheck/(double)2)==_flashcheck/(double)2) { 
_flbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_flp.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3-red.png").getObject()));
 }else {
_flbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_flp.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3-yel.png").getObject()));
 };
return "";
}
public static String  _flashtimer_tick() throws Exception{
int _rnd = 0;
// The result sound is only started on the first tick
if (_flashtimerplay==anywheresoftware.b4a.keywords.Common.False) { 
_flashtimerplay = anywheresoftware.b4a.keywords.Common.True;
// Rnd excludes its upper bound, so a correct answer plays corsound 1 to 4 and a wrong one plays
// wrongsound 1 or 2 with a 300 ms vibration.
if (_ansidres==_crrans) { 
_rnd = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (5));
mostCurrent._mediaq.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"corsound/"+BA.NumberToString(_rnd)+".mp3");
mostCurrent._mediaq.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaq.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._mediaq.Play();
// Winning level 15 covers the screen with the fireworks image, starts both animation timers and
// disables every control, since the round ends when the sound does.
if (_qlevelid==15) { 
mostCurrent._fireimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._fireimg.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
_firecounter = (int) (0);
_mediatimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_firetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_showtalk(anywheresoftware.b4a.keywords.Common.True);
_disableall();
 };
 }else {
_rnd = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (3));
mostCurrent._mediaq.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrongsound/"+BA.NumberToString(_rnd)+".mp3");
mostCurrent._mediaq.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaq.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._mediaq.Play();
mostCurrent._vibrate.Vibrate(processBA,(long) (300));
 };
 };
_flashcheck = (int) (_flashcheck+1);
// Flashes the correct panel, not the chosen one, so after a wrong pick the player sees where the
// answer was.
switch (_crrans) {
case 1: {
_flashanswer(mostCurrent._a1lbl,mostCurrent._panel1);
 break; }
case 2: {
_flashanswer(mostCurrent._a2lbl,mostCurrent._panel2);
 break; }
case 3: {
_flashanswer(mostCurrent._a3lbl,mostCurrent._panel3);
 break; }
case 4: {
_flashanswer(mostCurrent._a4lbl,mostCurrent._panel4);
 break; }
}
;
// Stops after the seventh tick, about 3.5 s; _mediaq_complete also stops the flashing when the
// result sound ends first.
if (_flashcheck>6) { 
_flashtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_flashtimerplay = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _getdata() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _i = 0;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1.setObject(_sql1.ExecQuery(""));
{
final int step3 = 0+1;
final int limit3 = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_c1.setPosition(_i);
 }
};
_c1.Close();
return "";
}
/**
 * The level must be advanced before _getque, which picks the difficulty from it; the flash counter
 * and click lock are reset for the new question.
 */
public static String  _getnextq() throws Exception{
_qlevelid = (int) (_qlevelid+1);
_flashcheck = (int) (0);
_pnlpress = anywheresoftware.b4a.keywords.Common.False;
_resetlabel();
_getque(_qlevelid);
return "";
}
public static String  _getnextqprev() throws Exception{
return "";
}
/**
 * Draws a random unused question of the level's difficulty, decodes and shows it, starts the 1 s
 * countdown and the intro sound, then marks the row used. Levels 5 to 15 draw from rows whose Diff
 * is not 1.
 */
public static String  _getque(int _qi) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
String _query = "";
anywheresoftware.b4a.objects.StringUtils _ss = null;
int _i = 0;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ss = new anywheresoftware.b4a.objects.StringUtils();
// The first four levels take easy questions only
if (_qi>=1 && _qi<=4) { 
_query = "SELECT * FROM Que Where Quse <> 1 AND Diff=1";
 }else {
_query = "SELECT * FROM Que Where Quse <> 1 AND Diff <> 1";
 };
_c1.setObject(_sql1.ExecQuery(_query));
// All questions used: reset the used marks
if (_c1.getRowCount()<1) { 
anywheresoftware.b4a.keywords.Common.Log("clear:"+BA.NumberToString(_c1.getRowCount()));
_clearqmark();
 };
_c1.Close();
// Queried again because _clearqmark may just have changed the matching rows.
_c1.setObject(_sql1.ExecQuery(_query));
try {
// Rnd(0, n) gives 0 to n-1; if choosing the row fails, row 0 is used.
_c1.setPosition(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_c1.getRowCount()));
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
_c1.setPosition((int) (0));
 };
anywheresoftware.b4a.keywords.Common.Log("Pos:"+BA.NumberToString(_c1.getPosition()));
_tq1 = _decrypt(_c1.GetString("Title"));
_tq1 = _tq1.trim();
mostCurrent._label1.setTextSize((float) (22));
mostCurrent._label1.setText((Object)(_tq1));
_i = (int) (22);
// Shrink the question text until it fits into qpnl
while (!(_ss.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._label1.getObject()),mostCurrent._label1.getText())<mostCurrent._qpnl.getHeight())) {
_i = (int) (_i-1);
mostCurrent._label1.setTextSize((float) (_i));
 }
;
_ans1 = _decrypt(""+_c1.GetString("1"));
_ans2 = _decrypt(""+_c1.GetString("2"));
_ans3 = _decrypt(""+_c1.GetString("3"));
_ans4 = _decrypt(""+_c1.GetString("4"));
_tqid = _c1.GetInt("QID");
_crrans = _c1.GetInt("Answer");
_c1.Close();
anywheresoftware.b4a.keywords.Common.Log("Answer :"+BA.NumberToString(_crrans));
mostCurrent._a1lbl.setText((Object)(_ans1.trim()));
mostCurrent._a2lbl.setText((Object)(_ans2.trim()));
// An empty third or fourth answer hides its panel, so a two-answer question shows panels 1 and 2
// only; _resetlabel made them visible again before this.
if ((_ans3.trim()).equals("") == false) { 
mostCurrent._a3lbl.setText((Object)(_ans3.trim()));
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if ((_ans4.trim()).equals("") == false) { 
mostCurrent._a4lbl.setText((Object)(_ans4.trim()));
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The countdown restarts at 0 and the start time is stamped for the answer timing in the panel
// clicks.
_timercount = (int) (0);
mostCurrent._timelbl.setText((Object)(30));
mostCurrent._pcircle._setprogress((int) (0));
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_anssttime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_enacommand();
// Intro sound with _soundaction 1; when it ends, _mediaplayer1_complete switches to the looping
// thinking sound.
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/sound2.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._mediaplayer1.Play();
_soundaction = (int) (1);
// The row is marked used at once, so it is not drawn again until no unused row of its difficulty
// is left and _clearqmark resets the marks.
_modifyqrecord();
// Answer fonts are fitted after their text is set, since the fit measures that text.
_checkmyfontsize(mostCurrent._a1lbl);
_checkmyfontsize(mostCurrent._a2lbl);
_checkmyfontsize(mostCurrent._a3lbl);
_checkmyfontsize(mostCurrent._a4lbl);
return "";
}
/**
 * Runs on every activity creation, before _activity_create: resets the per-question values and
 * creates new wrappers for this instance.
 */
public static String  _globals() throws Exception{
_totalq = (int) (0);
_tq1 = "";
_ans1 = "";
_ans2 = "";
_ans3 = "";
_ans4 = "";
_tqid = (int) (0);
_crrans = (int) (0);
mostCurrent._qpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._a1lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._a2lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._a3lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._a4lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlpress = anywheresoftware.b4a.keywords.Common.False;
_ansidres = (int) (0);
_flashcheck = (int) (0);
_qlevelid = (int) (0);
_timercount = 0;
mostCurrent._timelbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Size 4 so that lifelines can be indexed from 1.
_methoduse = new boolean[(int) (4)];
;
mostCurrent._qnopnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._qwinpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_anssttime = 0L;
_anstotaltime = 0L;
_lasttime = 0L;
mostCurrent._mediaplayer1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._mediaq = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._mediaplayer2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._imgmedia = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_imgmediaaction = (int) (0);
mostCurrent._qplayer1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_qplaynow = anywheresoftware.b4a.keywords.Common.False;
_flashtimerplay = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pcircle = new progresscircle();
_soundaction = (int) (0);
mostCurrent._vibrate = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_timervalue = (int) (0);
// Filled with "" so that unset levels read as empty strings instead of null.
_qnotext = new String[(int) (20)];
java.util.Arrays.fill(_qnotext,"");
_subtimertage = 0;
mostCurrent._priceimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_firecounter = 0;
mostCurrent._fireimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._phonewake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
mostCurrent._mysalah = new salah();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_ishowads = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad_AdClosed");
// Only an ad shown by _trytoshowads moves on to the result screen and closes this one.
if (_ishowads==anywheresoftware.b4a.keywords.Common.True) { 
_ishowads = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._myresult.getObject()),"CheckPrice");
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad_adopened");
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad not Received - Error Code: "+_errorcode);
// Retries loading so that an ad may be ready by the end of the round.
mostCurrent._iad.LoadAd();
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad Received");
return "";
}
/**
 * First lifeline, usable once until _activity_create clears its flag: stops the music and plays a
 * sound; the two wrong answers are hidden in _imgmedia_complete once that sound ends. The
 * countdown keeps running.
 */
public static String  _imageview1_click() throws Exception{
if (_methoduse[(int) (1)]==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._imageview1.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/m1-p.png").getObject()));
mostCurrent._imageview1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_methoduse[(int) (1)] = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._mediaplayer1.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mediaplayer1.Stop();};
_imgmediaaction = (int) (1);
mostCurrent._imgmedia.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/remove2.mp3");
mostCurrent._imgmedia.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgmedia.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._imgmedia.Play();
_showtalk(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Second lifeline: locks the answers and stops the countdown; the audience poll appears once its
 * sound ends.
 */
public static String  _imageview2_click() throws Exception{
if (_methoduse[(int) (2)]==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._imageview2.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/m2-p.png").getObject()));
mostCurrent._imageview2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_methoduse[(int) (2)] = anywheresoftware.b4a.keywords.Common.True;
_discommand();
if (mostCurrent._mediaplayer1.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mediaplayer1.Stop();};
_imgmediaaction = (int) (2);
mostCurrent._imgmedia.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/pepole.mp3");
mostCurrent._imgmedia.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgmedia.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._imgmedia.Play();
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Third lifeline: stops the countdown; once its sound ends, a different question is loaded at the
 * same level.
 */
public static String  _imageview3_click() throws Exception{
if (_methoduse[(int) (3)]==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._imageview3.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/m3-p.png").getObject()));
mostCurrent._imageview3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_methoduse[(int) (3)] = anywheresoftware.b4a.keywords.Common.True;
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._mediaplayer1.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mediaplayer1.Stop();};
_imgmediaaction = (int) (3);
mostCurrent._imgmedia.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/changq.mp3");
mostCurrent._imgmedia.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgmedia.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._imgmedia.Play();
_showtalk(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Fourth icon, with no used flag: stops the countdown, flashes the correct answer through SubTimer
 * and, once its sound ends, closes the round at the previous level.
 */
public static String  _imageview4_click() throws Exception{
mostCurrent._imageview4.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/m4-p.png").getObject()));
mostCurrent._imageview4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_flashcheck = (int) (0);
_pnlpress = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._mediaplayer1.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mediaplayer1.Stop();};
_imgmediaaction = (int) (4);
mostCurrent._imgmedia.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/getout.mp3");
mostCurrent._imgmedia.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgmedia.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._imgmedia.Play();
_subtimertage = (int) (0);
_subtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs the follow-up of the lifeline whose sound just ended, chosen by _imgmediaaction.
 */
public static String  _imgmedia_complete() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ImgMedia_Complete");
switch (_imgmediaaction) {
case 0:
 break;
case 1:
_showtalk(anywheresoftware.b4a.keywords.Common.False);
_remove2que();
 break;
case 2:
_showcurve();
 break;
case 3:
_showtalk(anywheresoftware.b4a.keywords.Common.False);
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_flashcheck = (int) (0);
_pnlpress = anywheresoftware.b4a.keywords.Common.False;
_resetlabel();
_getque(_qlevelid);
 break;
case 4:
// The result is the last level passed: withdrawing on level 7 stores 6.
mostCurrent._datasource._finalres = (int) (_qlevelid-1);
mostCurrent._datasource._finaltime = _anstotaltime-_lasttime;
_anstotaltime = 0L;
mostCurrent._datasource._iamout = anywheresoftware.b4a.keywords.Common.True;
_delay((int) (2000));
_trytoshowads();
 break;
}
;
return "";
}
/**
 * Plays ans1 to ans4 for the clicked panel; a load or play error is logged and the click goes on.
 */
public static String  _makeclicksound(int _n) throws Exception{
String _snd = "";
try {
_snd = "ans"+BA.NumberToString(_n)+".mp3";
mostCurrent._mediaplayer2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/"+_snd);
mostCurrent._mediaplayer2.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer2.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._mediaplayer2.Play();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log("MakeClickSound error");
 };
return "";
}
/**
 * Adds the prize ladder over the screen (left 20% of W, top 5% of H, 60% wide, 90% tall) and plays
 * the level audio. Its completion, in _qplayer1_complete, loads the next question and removes the
 * ladder.
 */
public static String  _makeqnopnl() throws Exception{
int _h1 = 0;
double _n = 0;
int _i1 = 0;
int _adscount = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_h1 = 0;
_n = 0;
mostCurrent._qnopnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._qnopnl.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.4/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.1/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.6),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.9));
mostCurrent._qnopnl.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_208.jpg").getObject()));
_h1 = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.9-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_n = (double) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// One row per prize level; the next level is highlighted
{
final int step10 = 0+1;
final int limit10 = (int) (15);
_i1 = (int) (1) ;
for (;_i1 <= limit10 ;_i1 = _i1 + step10 ) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// Each of the 15 rows is h1/15 tall; with H 1000 and 1 px per dip, h1 is 890 and rows are 59.3 px,
// starting 5 px down.
mostCurrent._qnopnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_n),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.6-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_h1/(double)15));
_n = _n+_h1/(double)15;
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setText((Object)(BA.NumberToString(_i1)+" "+_qnotext[_i1]));
// Highlights the level about to be played: after level 3 is won (_qlevelid 3), row 4 turns red.
if (_i1==_qlevelid+1) { 
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);};
 }
};
mostCurrent._priceimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._priceimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Plays qaudio/<next level>.mp3; the ladder stays until this audio completes.
mostCurrent._qplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"qaudio/"+BA.NumberToString((_qlevelid+1))+".mp3");
mostCurrent._qplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._qplayer1.SetVolume((float) (0.8),(float) (0.8));
_qplaynow = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._qplayer1.Play();
// Counts each ladder display in the saved settings; _trytoshowads reads and resets this count.
_adscount = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AdsCount",BA.NumberToString(0))))+1;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AdsCount",BA.NumberToString(_adscount));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
public static int  _maketransparent(int _cr,int _a) throws Exception{
// Keeps the RGB bits and ANDs the alpha with a: 0xFF123456 with a = 0x80 gives 0x80123456.
if (true) return anywheresoftware.b4a.keywords.Common.Bit.And(_cr,anywheresoftware.b4a.keywords.Common.Bit.Or((int) (0xffffff),anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(_a,(int) (24))));
return 0;
}
/**
 * Closes the poll panel, shows the ladder and enables QNoTimer.
 */
public static String  _mbbt_click() throws Exception{
mostCurrent._qwinpnl.RemoveView();
_makeqnopnl();
_qnotimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _mediaplayer1_complete() throws Exception{
// When the intro sound ends, the looping thinking sound starts; a looping player does not
// complete, so this runs again only after another Load.
if (_soundaction==1) { 
_soundaction = (int) (2);
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/think.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mediaplayer1.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._mediaplayer1.Play();
 };
// Time-out sound has finished
if (_soundaction==100) { 
_soundaction = (int) (0);
// Time-out ends the round at the last level passed, like a wrong answer.
mostCurrent._datasource._finalres = (int) (_qlevelid-1);
mostCurrent._datasource._finaltime = _anstotaltime-_lasttime;
_anstotaltime = 0L;
_trytoshowads();
 };
return "";
}
/**
 * Runs when the right or wrong sound ends: it stops the flashing, then shows the next ladder, ends
 * the round as a win, or ends it at the previous level.
 */
public static String  _mediaq_complete() throws Exception{
_flashtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_flashtimerplay = anywheresoftware.b4a.keywords.Common.False;
if (_ansidres==_crrans) {
if (_qlevelid==15) { 
_mediatimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_firetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fireimg.RemoveView();
// Winning all 15 levels stores 15 and removes the fireworks before ending the round.
mostCurrent._datasource._finalres = (int) (15);
mostCurrent._datasource._finaltime = _anstotaltime-_lasttime;
_anstotaltime = 0L;
_trytoshowads();
 }else {
_makeqnopnl();
 };
 }else {
// A wrong answer on level 5 stores 4.
mostCurrent._datasource._finalres = (int) (_qlevelid-1);
mostCurrent._datasource._finaltime = _anstotaltime-_lasttime;
_anstotaltime = 0L;
_trytoshowads();
 };
return "";
}
public static String  _mediatimer_tick() throws Exception{
// Hides the talk view once the win sound is past 8 s, then stops checking.
if (mostCurrent._mediaq.getPosition()>8000) { 
_showtalk(anywheresoftware.b4a.keywords.Common.False);
_mediatimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _menutest_click() throws Exception{
mostCurrent._mysalah._showcity();
return "";
}
/**
 * Raised by the first menu item added in _activity_create.
 */
public static String  _menutest2_click() throws Exception{
mostCurrent._mysalah._showsalahr(mostCurrent._activity);
return "";
}
/**
 * Raised by the second menu item added in _activity_create.
 */
public static String  _menutest3_click() throws Exception{
mostCurrent._mysalah._checkforsalah(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _modifyqrecord() throws Exception{
anywheresoftware.b4a.objects.collections.Map _rec = null;
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_rec.Clear();
// QID is passed to dbutils as the key of the row whose Quse is set.
_rec.Put((Object)("QID"),(Object)(_tqid));
// Mark the current question as used
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"Que","Quse",(int) (1),_rec);
return "";
}
/**
 * First click on an answer: locks all inputs, marks the panel yellow, records the choice, stops
 * the countdown and music, and starts the 2 s check. The other three panel handlers do the same
 * for their own panel.
 */
public static String  _panel1_click() throws Exception{
if (_pnlpress==anywheresoftware.b4a.keywords.Common.False) { 
_makeclicksound((int) (1));
_discommand();
mostCurrent._a1lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._panel1.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3-yel.png").getObject()));
_pnlpress = anywheresoftware.b4a.keywords.Common.True;
_ansidres = (int) (1);
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._mediaplayer1.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mediaplayer1.Stop();};
// Example: shown at 10,000 ms, clicked at 16,500 ms: 6.5 s is added to the total and the sum is
// truncated to whole seconds; _lasttime becomes 6.
_anstotaltime = (long) (_anstotaltime+(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anssttime)/(double)1000);
_lasttime = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anssttime)/(double)1000);
 };
return "";
}
public static String  _panel2_click() throws Exception{
if (_pnlpress==anywheresoftware.b4a.keywords.Common.False) { 
_discommand();
_makeclicksound((int) (2));
mostCurrent._a2lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._panel2.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3-yel.png").getObject()));
_pnlpress = anywheresoftware.b4a.keywords.Common.True;
_ansidres = (int) (2);
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._mediaplayer1.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mediaplayer1.Stop();};
_anstotaltime = (long) (_anstotaltime+(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anssttime)/(double)1000);
_lasttime = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anssttime)/(double)1000);
 };
return "";
}
public static String  _panel3_click() throws Exception{
if (_pnlpress==anywheresoftware.b4a.keywords.Common.False) { 
_discommand();
_makeclicksound((int) (3));
mostCurrent._a3lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._panel3.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3-yel.png").getObject()));
_pnlpress = anywheresoftware.b4a.keywords.Common.True;
_ansidres = (int) (3);
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._mediaplayer1.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mediaplayer1.Stop();};
_anstotaltime = (long) (_anstotaltime+(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anssttime)/(double)1000);
_lasttime = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anssttime)/(double)1000);
 };
return "";
}
public static String  _panel4_click() throws Exception{
if (_pnlpress==anywheresoftware.b4a.keywords.Common.False) { 
_discommand();
_makeclicksound((int) (4));
mostCurrent._a4lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._panel4.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3-yel.png").getObject()));
_pnlpress = anywheresoftware.b4a.keywords.Common.True;
_ansidres = (int) (4);
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._mediaplayer1.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mediaplayer1.Stop();};
_anstotaltime = (long) (_anstotaltime+(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anssttime)/(double)1000);
_lasttime = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_anssttime)/(double)1000);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Created once per process; _activity_create initializes them with event names each time the
// activity is created.
_sql1 = new anywheresoftware.b4a.sql.SQL();
_checktimer = new anywheresoftware.b4a.objects.Timer();
_flashtimer = new anywheresoftware.b4a.objects.Timer();
_qtimer = new anywheresoftware.b4a.objects.Timer();
_qnotimer = new anywheresoftware.b4a.objects.Timer();
_subtimer = new anywheresoftware.b4a.objects.Timer();
_talktimer = new anywheresoftware.b4a.objects.Timer();
_mediatimer = new anywheresoftware.b4a.objects.Timer();
_firetimer = new anywheresoftware.b4a.objects.Timer();
_salahtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _qplayer1_complete() throws Exception{
// The ladder audio has ended: the level is advanced and the question loaded, then the ladder is
// removed.
_getnextq();
mostCurrent._qnopnl.RemoveView();
return "";
}
public static String  _qtimer_tick() throws Exception{
_timercount = (int) (_timercount+1);
mostCurrent._timelbl.setText((Object)(Double.parseDouble(mostCurrent._timelbl.getText())-1.0));
// 6 per tick, so the 60th tick reaches 360.
mostCurrent._pcircle._setprogress((int) (6.0*_timercount));
// Switch to the hurry-up sound in the second half of the time
if (_timercount>_timervalue/(double)2) { 
// From the 31st tick on, the thinking loop is stopped once; on the next tick the player is idle,
// so the looping sound1 starts.
if (_soundaction==2) { 
_soundaction = (int) (0);
mostCurrent._mediaplayer1.Stop();
 }else if(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mediaplayer1.IsPlaying())) { 
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/sound1.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mediaplayer1.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._mediaplayer1.Play();
 };
 };
// On the 60th tick, the time-out sound plays with _soundaction 100; _mediaplayer1_complete then
// ends the round.
if (_timercount>=_timervalue) { 
mostCurrent._mediaplayer1.Pause();
_discommand();
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_soundaction = (int) (100);
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/timeend.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._mediaplayer1.Play();
 };
return "";
}
public static String  _remove2que() throws Exception{
int _rnd = 0;
int _rnd1 = 0;
// Pick two different wrong answers to hide
_rnd = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (5));
// Rnd(1, 5) gives 1 to 4. Example with answer 2: a draw of 2 is redrawn as 4, then the second draw
// of 4 is redrawn as 1, so panels 4 and 1 are hidden.
while (_rnd==_crrans) {
_rnd = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (5));
 }
;
_rnd1 = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (5));
while (_rnd1==_crrans || _rnd1==_rnd) {
_rnd1 = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (5));
 }
;
_removeq(_rnd);
_removeq(_rnd1);
return "";
}
public static String  _removemebt_click() throws Exception{
mostCurrent._qwinpnl.RemoveView();
_enacommand();
return "";
}
public static String  _removeq(int _i) throws Exception{
switch (_i) {
case 1:
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;
case 2:
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;
case 3:
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;
case 4:
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;
}
;
return "";
}
/**
 * Restores every answer panel to visible with its plain background and light text, and clears the
 * progress circle, before the next question is loaded.
 */
public static String  _resetlabel() throws Exception{
mostCurrent._a1lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._a1lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._a2lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._a2lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._a3lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._a3lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._a4lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._a4lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (220)));
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pcircle._clearprogress();
mostCurrent._pcircle._setprogress((int) (0));
mostCurrent._panel1.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3.png").getObject()));
mostCurrent._panel2.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3.png").getObject()));
mostCurrent._panel3.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3.png").getObject()));
mostCurrent._panel4.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3.png").getObject()));
return "";
}
public static String  _salahtimer_tick() throws Exception{
// Runs each minute while the activity is resumed.
mostCurrent._mysalah._checkforsalahnow(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Gives panel p a background that shows asset ip1 while pressed and asset ip in every other state.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _p,String _ip,String _ip1) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b2 = null;
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bdp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_ip);
_b2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_ip1);
_bd.Initialize((android.graphics.Bitmap)(_b1.getObject()));
_bdp.Initialize((android.graphics.Bitmap)(_b2.getObject()));
// Normal image ip, pressed image ip1
_sld.Initialize();
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bdp.getObject()));
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_bd.getObject()));
_p.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
return "";
}
/**
 * Builds the audience poll over the screen: the left half (p1) holds four answer icons with bars
 * drawn on its canvas, the right half an audience image with the close button below it, and a
 * question-mark image under the bars.
 */
public static String  _showcurve() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
double _n = 0;
int _i = 0;
double _x1 = 0;
double _x2 = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _ivp = null;
int _ip = 0;
double _rx = 0;
double _ry = 0;
double[] _tg = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c1 = null;
int _barh = 0;
int _gap = 0;
int _bary = 0;
int _bx = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
int _i1 = 0;
anywheresoftware.b4a.objects.PanelWrapper _bcurve = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivp1 = null;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_n = 0.8;
_x1 = 0;
_x2 = 0;
mostCurrent._mediaplayer2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/m56.mp3");
mostCurrent._mediaplayer2.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer2.SetVolume((float) (0.8),(float) (0.8));
mostCurrent._mediaplayer2.Play();
mostCurrent._qwinpnl.Initialize(mostCurrent.activityBA,"QWinpnl");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._qwinpnl.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.2/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.2/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.8),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.8));
mostCurrent._qwinpnl.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nback1.png").getObject()));
_p1.Initialize(mostCurrent.activityBA,"pnlBars");
mostCurrent._qwinpnl.AddView((android.view.View)(_p1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) ((mostCurrent._qwinpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))/(double)2),(int) (mostCurrent._qwinpnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_ivp = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivp.Initialize(mostCurrent.activityBA,"");
_ip = 0;
_rx = 0;
_ry = 0;
// The image takes 80% of the right half, 0.7 as tall as it is wide, centred horizontally in that
// half.
_rx = (int) ((mostCurrent._qwinpnl.getWidth()/(double)2)*0.8);
_ry = (int) (_rx*0.7);
_ip = (int) ((mostCurrent._qwinpnl.getWidth()/(double)2-_rx)/(double)2+(mostCurrent._qwinpnl.getWidth())/(double)2);
// Shrink the audience image until it and the button fit in 90% of the height
while (!((int) (_ry+(_rx*0.2)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))<mostCurrent._qwinpnl.getHeight()*0.9)) {
anywheresoftware.b4a.keywords.Common.Log("gg:"+BA.NumberToString(_n));
_n = _n-0.1;
_rx = (int) ((mostCurrent._qwinpnl.getWidth()/(double)2)*_n);
_ry = (int) (_rx*0.7);
_ip = (int) ((mostCurrent._qwinpnl.getWidth()/(double)2-_rx)/(double)2+(mostCurrent._qwinpnl.getWidth())/(double)2);
 }
;
// x1 centres the image and the button (0.2 of the image width tall) vertically, with 5 dip between
// them.
_x1 = (int) ((mostCurrent._qwinpnl.getHeight()-_ry-_rx*0.2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))/(double)2);
_ivp.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/audience.png").getObject()));
_ivp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._qwinpnl.AddView((android.view.View)(_ivp.getObject()),_ip,(int) (_x1),(int) (_rx),(int) (_ry));
_x2 = _ivp.getTop()+_ivp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_bcurve = new anywheresoftware.b4a.objects.PanelWrapper();
_bcurve.Initialize(mostCurrent.activityBA,"BCurve");
mostCurrent._qwinpnl.AddView((android.view.View)(_bcurve.getObject()),_ip,(int) (_x2),(int) (_rx),(int) (_rx*0.2));
_bcurve.setTag((Object)(1));
_setpanelback(_bcurve,"img/cubt.png","img/cubt-p.png");
// The correct answer always gets 60%, the others a random share
_tg = new double[(int) (5)];
;
{
final int step35 = 0+1;
final int limit35 = (int) (4);
_i = (int) (1) ;
for (;_i <= limit35 ;_i = _i + step35 ) {
if (_i==_crrans) { 
_tg[_i] = (double) (60);
 }else {
// Wrong answers get 10 to 39, so the four shares need not add up to 100.
_tg[_i] = anywheresoftware.b4a.keywords.Common.Rnd((int) (10),(int) (40));
 };
 }
};
_c1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c1.Initialize((android.view.View)(_p1.getObject()));
// With p1 500 px tall: bar height 48, gap (400-192)/5 = 41, so bars start at 41, 130, 219 and 308.
_barh = (int) (_p1.getHeight()*0.8*0.12);
_gap = (int) ((_p1.getHeight()*0.8-_barh*4)/(double)5);
_n = (_p1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))-_barh);
_bary = _gap;
{
final int step59 = 0+1;
final int limit59 = (int) (4);
_i1 = (int) (1) ;
for (;_i1 <= limit59 ;_i1 = _i1 + step59 ) {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"");
_iv.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/n"+BA.NumberToString(_i1)+".png").getObject()));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_p1.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_bary,_barh,_barh);
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_bx = _iv.getLeft()+_iv.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString((_tg[_i1]/(double)100)));
// A bar spans from bx towards p1's right edge by its share: with p1 400 wide and bx 63, 60% gives
// 202 px, ending at 265.
_r1.Initialize(_bx,_bary,(int) ((_p1.getWidth()-_bx)*(_tg[_i1]/(double)100))+_bx,_bary+_barh);
_c1.DrawRect(_r1.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_bary = _bary+_barh+_gap;
 }
};
_x1 = _bary-_barh;
_ivp1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivp1.Initialize(mostCurrent.activityBA,"");
// The question mark takes the space below the bars up to 90% of p1's height, 3.2 times as wide as
// it is tall, capped at 90% of p1's width.
_x2 = (int) (_p1.getHeight()*0.9-_x1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_rx = (int) (_x2*3.2);
if (_rx>_p1.getWidth()*0.9) { 
_rx = (int) (_p1.getWidth()*0.9);};
_ip = (int) ((_p1.getHeight()-_x1-_x2)/(double)2+_x1);
_p1.AddView((android.view.View)(_ivp1.getObject()),(int) ((_p1.getWidth()-_rx)/(double)2),_ip,(int) (_rx),(int) (_x2));
_ivp1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/qmark.png").getObject()));
_ivp1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Redraws p1 so that the bars drawn on its canvas appear.
_p1.Invalidate();
return "";
}
public static String  _showtalk(boolean _b) throws Exception{
return "";
}
public static String  _subflashanswer(anywheresoftware.b4a.objects.LabelWrapper _flbl,anywheresoftware.b4a.objects.PanelWrapper _flp) throws Exception{
// The counter starts at 0 (even): the first tick shows blue on red, then black on yellow,
// alternating every 500 ms.
if (anywheresoftware.b4a.keywords.Common.Floor(_subtimertage/(double)2)==_subtimertage/(double)2) { 
_flbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_flp.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3-red.png").getObject()));
 }else {
_flbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_flp.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/ansback3-yel.png").getObject()));
 };
return "";
}
public static String  _subtimer_tick() throws Exception{
switch (_crrans) {
case 1:
_subflashanswer(mostCurrent._a1lbl,mostCurrent._panel1);
 break;
case 2:
_subflashanswer(mostCurrent._a2lbl,mostCurrent._panel2);
 break;
case 3:
_subflashanswer(mostCurrent._a3lbl,mostCurrent._panel3);
 break;
case 4:
_subflashanswer(mostCurrent._a4lbl,mostCurrent._panel4);
 break;
}
;
anywheresoftware.b4a.keywords.Common.Log("Timer:"+BA.NumberToString(_subtimertage));
_subtimertage = (int) (_subtimertage+1);
// Stops after the eleventh tick (counts 0 to 10, about 5.5 s) and resets the counter for the next
// use.
if (_subtimertage>10) { 
_subtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_subtimertage = (int) (0);
 };
return "";
}
public static String  _talktimer_tick() throws Exception{
return "";
}
public static String  _trytoshowads() throws Exception{
// Show an interstitial only after more than two rounds
if ((int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AdsCount",BA.NumberToString(0))))>2) { 
// With AdsCount above 2 (the fourth ladder display since the last ad, as the first ad shows when
// the count is 3) and an ad loaded, the ad is shown, the count goes back to 0, and _iad_adclosed
// finishes the round. With no ad loaded, the result is checked and the screen closed right away.
if (mostCurrent._iad.getReady()) { 
_ishowads = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._iad.Show();
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AdsCount",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._myresult.getObject()),"CheckPrice");
mostCurrent._activity.Finish();
 };
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(mostCurrent._myresult.getObject()),"CheckPrice");
mostCurrent._activity.Finish();
 };
return "";
}
}
