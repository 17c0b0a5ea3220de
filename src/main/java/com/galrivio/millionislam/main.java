/*
 * Runs the app's main menu screen on the B4A runtime. Android lifecycle, key and menu callbacks
 * are turned into named events through the process-wide BA object. Those events reach the static
 * underscore-prefixed handlers further down, which share state through static fields and reach
 * views through mostCurrent. onCreate attaches a BALayout and posts WaitForLayout, which waits
 * until the layout has a measured width. afterFirstLayout then builds the activity BA, runs the
 * once-per-process globals and the per-creation globals, and raises create and resume. The create
 * handler lays out a logo, four image buttons and a privacy label, starts an interstitial ad
 * loading and, on the first run only, shows a timer-animated splash panel.
 */
package com.galrivio.millionislam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.score.lib.dbutils;
import b4a.score.lib.imagedownloader;
import b4a.score.lib.myscoremod;
import b4a.score.lib.myscorepage;
import b4a.score.lib.myscoreshow;
import b4a.score.lib.statemanager;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so non-null means this screen is in
	 * front; WaitForLayout, ResumeMessage and isAnyActivityVisible test it.
	 */
	public static main mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout; once true, any later
	 * WaitForLayout run returns without acting.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in the process; it decides whether
	 * onCreate builds processBA and is passed to the create handler as its first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so module process globals are built once per process, even
     * when this activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built only by the first onCreate in the process and reused by later instances, so every
	 * method here that calls it relies on that first onCreate having run.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that was paused without finishing; the next onCreate finishes it
     * when it is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of the activity_keypress lookup; null means not yet checked, so subExists runs
     * at most once per instance (the key-up flag below works the same way).
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * The three timers are process globals built in _process_globals, so they outlive activity
     * recreation: _motiontimer drives the star animation, _stimer the splash and _timer2 the logo
     * pulse.
     */
    public static anywheresoftware.b4a.objects.Timer _motiontimer = null;
public static anywheresoftware.b4a.objects.Timer _timer2 = null;
public static anywheresoftware.b4a.objects.Timer _stimer = null;
/**
 * The _motion fields carry the star animation between ticks: the current frame, the screen size,
 * whether a sequence is running, and the position and side length of the current star.
 */
public static int _motionid = 0;
public static int _motionwidth = 0;
public static int _motionheight = 0;
public static boolean _motionstart = false;
public static int _motionx = 0;
public static int _motiony = 0;
public static int _motionwh = 0;
/**
 * Step counter within the current pulse direction and the direction flag (false grows, true
 * shrinks) used by _timer2_tick.
 */
public static int _imgstep = 0;
public static boolean _imgdir = false;
public static boolean _stimerok = false;
public static boolean _sadsok = false;
public static boolean _myappstart = false;
public static int _mywidth = 0;
public static int _myheight = 0;
public static int _animcounter = 0;
public static int _timercounter = 0;
/**
 * The instance fields below hold views and helpers; _globals replaces each of them with a fresh,
 * uninitialized wrapper on every creation.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _soundctl1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _motionimg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _qwinpnl = null;
public b4a.score.lib.salah _mysalah = null;
public b4a.lib.facebook.b4afblib _myfacebook = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.objects.PanelWrapper _spnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public b4a.score.lib.myscorepage _myscorepage = null;
public b4a.score.lib.myscoreshow _myscoreshow = null;
public b4a.score.lib.myscoremod _myscoremod = null;
public b4a.score.lib.imagedownloader _imagedownloader = null;
public b4a.score.lib.statemanager _statemanager = null;
public b4a.score.lib.dbutils _dbutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * References to the app's other screens and modules; handlers pass their getObject() to
 * StartActivity or read and write their fields.
 */
public com.galrivio.millionislam.qshow _qshow = null;
public com.galrivio.millionislam.myresult _myresult = null;
public com.galrivio.millionislam.datasource _datasource = null;
public com.galrivio.millionislam.gamehelp _gamehelp = null;
public com.galrivio.millionislam.showwiners _showwiners = null;
public com.galrivio.millionislam.charts _charts = null;
public com.galrivio.millionislam.starter _starter = null;

/**
 * Polls every 5 ms on the main handler until the root layout has a non-zero width, then fixes the
 * layout params at the measured size and runs afterFirstLayout a single time. It stops without
 * acting once mostCurrent is null.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
            return;
        
		// A width of 0 means the layout is not measured yet; the create handler sizes every view
		// from the screen dimensions, so create is deferred until real sizes exist.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copies the measured height and width into the layout params, so the root keeps that
		// fixed size from here on.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first instance creates processBA, loads the handler subs from this class and
        // records the display density used for dip conversions; later instances instead finish a
        // leftover paused instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.millionislam", "com.galrivio.millionislam.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Hooks let attached libraries see each lifecycle call; several callbacks below return
        // early when a hook reports it has handled the call.
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why the title and
		// fullscreen settings come before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        }
		mostCurrent = this;
        // The old activity BA is unreachable through the shared reference until afterFirstLayout
        // builds the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout created next runs its body for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here only when startFromActivity returns true; otherwise it has been handed
        // to the starter helper, which decides when it runs.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    private void afterFirstLayout() {
        // A newer instance may have replaced mostCurrent while the layout wait was pending; only
        // the current instance continues.
        if (this != mostCurrent)
			return;
		// The activity BA ties event raising to this instance's layout; the shared weak reference
		// lets process-level code find it without keeping the activity alive.
		activityBA = new BA(this, layout, processBA, "com.galrivio.millionislam", "com.galrivio.millionislam.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the new view tree.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.millionislam.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: _process_globals must create the timers before activity_create calls
        // IsInitialized and Initialize on _motiontimer and _timer2.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Dispatches by name to _activity_create, passing isFirst as its first-time argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after create, so a recreated activity passes false and the splash is not shown
		// again.
		isFirst = false;
		// If the create handler caused this instance to be paused or replaced, mostCurrent no
		// longer points here and resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and later so the menu items
        // added during create get built.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items for onCreateOptionsMenu; the list is created on the first item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists;
            // reflection avoids a compile-time reference to ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items, returning false means no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Clicks are routed by the lower-cased event name, so menuTest becomes menutest_click
			// and reaches _menutest_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; other items already carry listeners from
    // onCreateOptionsMenu.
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
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a matching handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item's title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class so other modules can start this screen with StartActivity.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is reported as handled at once and the handler runs
			// in a posted message; its answer then decides whether finish() is called.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler inline, so its result decides whether the default
				// handling in super.onKeyDown runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
				    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress for one key code. A null or true result consumes the key; false on
	 * BACK finishes the activity; false on any other key falls through to default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result is treated the same as true and consumes the key.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key press: a null or true result consumes the key-up event.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent rather than the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when a pause arrives before afterFirstLayout; create was never
        // raised then, so no pause event is raised either.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The handler's UserClosed argument is isFinishing(): true when the activity is closing,
        // false when it only goes to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes a pending WaitForLayout or ResumeMessage drop its work and
        // tells isAnyActivityVisible this screen is hidden.
        mostCurrent = null;

        // Only an instance that may come back is remembered; a finishing one is left to be
        // destroyed.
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
        // Set before the message is posted so ResumeMessage's check matches this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference to the resuming activity and drops the event if another instance
     * became current, or the screen was paused again, before the message ran.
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
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    Intent data) {
            // Results go to processBA first; hooks receive only the request and result codes, not
            // the data intent.
            processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
            
		}
	/**
	 * Raises "globals", which dispatches to _globals below and resets the instance fields for this
	 * creation.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions,
    int[] grantResults) {
        Object[] o;
        // Only the first permission and its grant result are reported; an empty permissions array
        // sends an empty name and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	
}
/**
 * True when any of the listed screens has a non-null mostCurrent, meaning it is between onCreate
 * or onResume and onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (qshow.mostCurrent != null);
vis = vis | (myresult.mostCurrent != null);
vis = vis | (gamehelp.mostCurrent != null);
vis = vis | (showwiners.mostCurrent != null);
vis = vis | (myscorepage.mostCurrent != null);
vis = vis | (myscoreshow.mostCurrent != null);
return vis;}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"newb1.jpg").getObject()));
mostCurrent._activity.setTitle("مسابقة المليون");
if (mostCurrent._iad.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._iad.Initialize(mostCurrent.activityBA,"IAd","ca-app-pub-0000000000000000/0000000000");
 };
// Starts fetching the interstitial; _stimer_tick shows it once getReady is true, and
// _iad_failedtoreceivead requests another after a failure.
mostCurrent._iad.LoadAd();
// the question database ships in the assets and is copied once to internal storage
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quz.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"quz.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quz.db");
 };
// Views are laid out before the sound, timers and menu are set up.
_adjustview();
mostCurrent._soundctl1.Initialize2(processBA,"SoundCtl1");
mostCurrent._soundctl1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/music1.mp3");
mostCurrent._soundctl1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._soundctl1.SetVolume((float) (0.8),(float) (0.8));
// Star positions are drawn from the full screen size in pixels.
_motionwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_motionheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
// The timer is a process global, so this block runs on the first creation only. The timer is left
// disabled here and _activity_resume enables it; at 500 ms one star cycle of ten ticks takes 5 s.
if (_motiontimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_motiontimer.Initialize(processBA,"MotionTimer",(long) (500));
_motiontimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_motionstart = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._motionimg.Initialize(mostCurrent.activityBA,"");
 };
// 50 ms interval for the logo pulse in _timer2_tick.
_timer2.Initialize(processBA,"Timer2",(long) (50));
mostCurrent._mysalah._initialize(mostCurrent.activityBA,(android.app.Activity)(mostCurrent._activity.getObject()),mostCurrent._activity,"MySalah");
// Each title maps to a handler by its lower-cased event name, e.g. menuTest2 to _menutest2_click.
mostCurrent._activity.AddMenuItem("ضبط اعدادات الصلاة","menuTest");
mostCurrent._activity.AddMenuItem("عرض مواقيت الصلاة","menuTest2");
mostCurrent._activity.AddMenuItem("الصلاة القادمة","menuTest3");
mostCurrent._activity.AddMenuItem("سياسة الخصوصية","menuPrivacy");
mostCurrent._myfacebook.Initialize(mostCurrent.activityBA);
mostCurrent._myfacebook.FaceBookLog(mostCurrent.activityBA);
// The splash is shown only on the first creation in the process.
if (_firsttime) { 
_showsplash();
 };
return "";
}
/**
 * Stops the sound, the star timer and event logging while the screen is in the background.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._soundctl1.Pause();
_motiontimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._myfacebook.StopLog(mostCurrent.activityBA);
return "";
}
/**
 * Also raised straight after the first create, so the star animation starts once the first layout
 * is done.
 */
public static String  _activity_resume() throws Exception{
_motiontimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _adjustview() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _tpan1 = null;
double _btw = 0;
double _bth = 0;
double _btl = 0;
double _spac = 0;
double _btt = 0;
int _tic = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
int _wwidth = 0;
double _iw = 0;
double _ih = 0;
// logo on the left half of the screen
_iw = (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)*0.7;
_ih = _iw;
double _il = 0;
double _it = 0;
_il = ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)*0.3)/(double)2;
_it = (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_ih)/(double)2;
mostCurrent._img1.Initialize(mostCurrent.activityBA,"");
mostCurrent._img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mlogo.png").getObject()));
mostCurrent._img1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img1.getObject()),(int) (_il),(int) (_it),(int) (_iw),(int) (_ih));
// four menu buttons stacked in the middle of the right half
_spac = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
_btw = (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)*.80;
_bth = _btw*0.22;
_btl = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2+((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_btw)/(double)2);
// The four buttons and four gaps are centred vertically: with btw = 400, bth = 88 and spac = 8 px,
// btt = (600 - 352 - 32) / 2 = 108, giving tops of 108, 204, 300 and 396.
_btt = (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-4*_bth-4*_spac)/(double)2;
{
final int step18 = 1;
final int limit18 = (int) (4);
_tic = (int) (1) ;
// step18 is positive, so the condition reduces to _tic <= 4 and the loop runs for tags 1 to 4.
for (;(step18 > 0 && _tic <= limit18) || (step18 < 0 && _tic >= limit18) ;_tic = ((int)(0 + _tic + step18))) {
_tpan1 = new anywheresoftware.b4a.objects.PanelWrapper();
_tpan1.Initialize(mostCurrent.activityBA,"BtPan1");
mostCurrent._activity.AddView((android.view.View)(_tpan1.getObject()),(int) (_btl),(int) (_btt),(int) (_btw),(int) (_bth));
// btt moves on after AddView, so each panel sits bth + spac below the previous one.
_btt = _btt+_bth+_spac;
// All four panels raise BtPan1 events; the tag 1 to 4 is how _btpan1_click tells them apart.
_tpan1.setTag((Object)(_tic));
switch (_tic) {
case 1:
_setpanelback(_tpan1,"img/bt1.png","img/bt1-p.png");
 break;
case 2:
_setpanelback(_tpan1,"img/bt2.png","img/bt2-p.png");
 break;
case 3:
_setpanelback(_tpan1,"img/bt3.png","img/bt3-p.png");
 break;
case 4:
_setpanelback(_tpan1,"img/bt4.png","img/bt4-p.png");
 break;
case 5:
_setpanelback(_tpan1,"img/bt5.png","img/bt5-p.png");
 break;
}
;
 }
};
// A full-width label, 40 dip tall and 5 dip from the top, whose clicks go to _privacylbl_click;
// any error is logged rather than thrown.
try { _lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
if (_lb1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lb1.Initialize(mostCurrent.activityBA,"Privacylbl");
 };
_lb1.setText("Privacy Policy");
_lb1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lb1.setTextSize((float) (18));
_lb1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lb1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_wwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
mostCurrent._activity.AddView((android.view.View)(_lb1.getObject()),(int) (0),_wwidth,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 } 
       catch (Exception e121) {
processBA.setLastException(e121); anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Sender is the clicked panel. switchObjectToInt maps tags 1 to 4 onto cases 0 to 3: question
 * screen, score page, help screen, share. A tag outside that list does nothing.
 */
public static String  _btpan1_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _tpan1 = null;
_tpan1 = new anywheresoftware.b4a.objects.PanelWrapper();
_tpan1.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_tpan1.getTag()));
switch (BA.switchObjectToInt(_tpan1.getTag(),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0:
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._qshow.getObject()));
 break;
case 1:
_selectscore();
 break;
case 2:
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._gamehelp.getObject()));
 break;
case 3:
_sharegame();
 break;
}
;
return "";
}
/**
 * Sets the largest text size that still fits the label, trying sizes from 15 to 35. For a 100 px
 * label whose text first reaches 100 px at size 22, the size becomes 19. If no size reaches the
 * height it stays at 35. Exceptions are only recorded as the last exception.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mylb) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _sh = 0;
int _rh = 0;
int _tic = 0;
try { _su = new anywheresoftware.b4a.objects.StringUtils();
_sh = 0;
_rh = 0;
// The label height is read once before the loop; if it is still 0, size 15 already counts as too
// big and the result is 12.
_sh = _mylb.getHeight();
// grow the text until it no longer fits, then step back by 3
{
final int step265 = 1;
final int limit265 = (int) (35);
_tic = (int) (15) ;
for (;(step265 > 0 && _tic <= limit265) || (step265 < 0 && _tic >= limit265) ;_tic = ((int)(0 + _tic + step265))) {
_mylb.setTextSize((float) (_tic));
_rh = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_mylb.getObject()),_mylb.getText()));
if (_rh>=_sh) { 
_mylb.setTextSize((float) (_tic-3));
return "";
 };
 }
};
 } 
       catch (Exception e272) {
processBA.setLastException(e272); };
return "";
}
/**
 * Runs on every creation through initializeGlobals; it resets the animation flags and counters so
 * a star or pulse interrupted by recreation starts over. It does not touch the process-global
 * timers.
 */
public static String  _globals() throws Exception{
mostCurrent._soundctl1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_motionid = 0;
_motionwidth = 0;
_motionheight = 0;
_motionstart = false;
_motionx = 0;
_motiony = 0;
_motionwh = 0;
mostCurrent._motionimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgstep = 0;
_imgdir = false;
mostCurrent._qwinpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._mysalah = new b4a.score.lib.salah();
mostCurrent._myfacebook = new b4a.lib.facebook.b4afblib();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_stimerok = false;
_sadsok = false;
_myappstart = false;
mostCurrent._spnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mywidth = 0;
_myheight = 0;
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = 0;
_timercounter = 0;
return "";
}
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad_AdClosed");
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad_adopened");
return "";
}
/**
 * A failure triggers an immediate new request, while the splash timer keeps polling getReady until
 * its 100-tick cutoff.
 */
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad not Received - Error Code: "+_errorcode);
mostCurrent._iad.LoadAd();
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad Received");
return "";
}
/**
 * The menu entry reuses the label's click handler.
 */
public static String  _menuprivacy_click() throws Exception{
_privacylbl_click();
return "";
}
/**
 * The three prayer-time menu handlers each delegate to the salah helper initialized in
 * _activity_create.
 */
public static String  _menutest_click() throws Exception{
mostCurrent._mysalah._showcity();
return "";
}
public static String  _menutest2_click() throws Exception{
mostCurrent._mysalah._showsalahr(mostCurrent._activity);
return "";
}
public static String  _menutest3_click() throws Exception{
mostCurrent._mysalah._checkforsalah(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _mnushare_click() throws Exception{
return "";
}
/**
 * Each sequence draws a square star whose side is 20% of the width, placed within 10% to 90% of
 * each dimension: on 1000x600 px, side 200, x between 100 and 900, y between 60 and 540. Ticks
 * show frames 1 to 9, and the tick after frame 9 hides the view.
 */
public static String  _motiontimer_tick() throws Exception{
// plays a short star animation (stars/e1..e9) at a random position
try { if (mostCurrent._motionimg.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._motionimg.Initialize(mostCurrent.activityBA,"");};
if (_motionstart==anywheresoftware.b4a.keywords.Common.False) { 
_motionstart = anywheresoftware.b4a.keywords.Common.True;
_motionx = anywheresoftware.b4a.keywords.Common.Rnd((int) (_motionwidth*0.1),(int) (_motionwidth*0.9));
_motiony = anywheresoftware.b4a.keywords.Common.Rnd((int) (_motionheight*0.1),(int) (_motionheight*0.9));
_motionwh = (int) (_motionwidth*0.2);
// The single ImageView is detached before being added at its new position, so it is never added
// twice.
mostCurrent._motionimg.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._motionimg.getObject()),_motionx,_motiony,_motionwh,_motionwh);
mostCurrent._motionimg.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._motionimg.BringToFront();
_motionid = (int) (1);
mostCurrent._motionimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stars/e"+BA.NumberToString(_motionid)+".png").getObject()));
 }else {
_motionid = (int) (_motionid+1);
// Once hidden, _motionstart is false, so the next tick starts a new star at a fresh random spot.
if (_motionid>9) { 
_motionstart = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._motionimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._motionimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stars/e"+BA.NumberToString(_motionid)+".png").getObject()));
 };
 };
 } 
       catch (Exception e32) {
processBA.setLastException(e32); };
return "";
}
/**
 * Opens the policy page with an ACTION_VIEW intent; if no app can handle it, the exception is
 * logged.
 */
public static String  _privacylbl_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ii = null;
try { _ii = new anywheresoftware.b4a.objects.IntentWrapper();
_ii.Initialize(_ii.ACTION_VIEW,"https://docs.google.com/document/d/DOCUMENT_ID/pub");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_ii.getObject()));
 } 
       catch (Exception e125) {
processBA.setLastException(e125); anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Builds every module's process globals, this screen's among them, once per process and before any
 * _globals run. A checked exception is rethrown as RuntimeException, which aborts
 * afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            myscorepage._process_globals();
            myscoreshow._process_globals();
            myscoremod._process_globals();
            imagedownloader._process_globals();
            statemanager._process_globals();
            dbutils._process_globals();
            httputils2service._process_globals();
            _process_globals();
            qshow._process_globals();
            myresult._process_globals();
            datasource._process_globals();
            gamehelp._process_globals();
            showwiners._process_globals();
            charts._process_globals();
            starter._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Creates the three timers once per process; the handlers initialize and enable them later.
 */
public static String  _process_globals() throws Exception{
_motiontimer = new anywheresoftware.b4a.objects.Timer();
_timer2 = new anywheresoftware.b4a.objects.Timer();
_stimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Fills the score module's fields, then opens the score page with the saved LastScore setting
 * (default "0"). parseDouble throws NumberFormatException for non-numeric stored text; nothing
 * here catches it.
 */
public static String  _selectscore() throws Exception{
mostCurrent._myscoremod._scorelangid = (int) (1);
mostCurrent._myscoremod._screenori = (int) (2);
mostCurrent._myscoremod._mygameid = (int) (1001);
mostCurrent._myscoremod._sendscore = (double)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LastScore",BA.NumberToString(0))));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._myscorepage.getObject()));
return "";
}
/**
 * The pressed state is added before the catch-all because a state list uses the first matching
 * entry; a catch-all added first would match every state and hide the pressed image.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _tpan,String _sfn1,String _sfn2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _statesl = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _abpress = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _abrel = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmapfn1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmapfn2 = null;
// _sfn1 is the normal image, _sfn2 the pressed one
_statesl = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_abpress = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_abrel = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmapfn1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmapfn2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmapfn1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sfn1);
_bmapfn2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sfn2);
_abrel.Initialize((android.graphics.Bitmap)(_bmapfn1.getObject()));
_abpress.Initialize((android.graphics.Bitmap)(_bmapfn2.getObject()));
_statesl.Initialize();
_statesl.AddState(_statesl.State_Pressed,(android.graphics.drawable.Drawable)(_abpress.getObject()));
_statesl.AddCatchAllState((android.graphics.drawable.Drawable)(_abrel.getObject()));
_tpan.setBackground((android.graphics.drawable.Drawable)(_statesl.getObject()));
return "";
}
public static String  _sharegame() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ii = null;
String _strmes = "";
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _fn1 = null;
try { _ii = new anywheresoftware.b4a.objects.IntentWrapper();
_strmes = "حمل لعبة مسابقة المليون فى المعلومات الاسلامية وتحدى اصدقائك لتعرف من الاقوى فى المعلومات"+anywheresoftware.b4a.keywords.Common.CRLF+"https://play.google.com/store/apps/details?id=com.galrivio.millionislam";
_ii.Initialize(_ii.ACTION_SEND,"");
_ii.SetType("*/*");
_ii.PutExtra(_ii.EXTRA_TEXT,(Object)(_strmes));
// the logo is copied out of the assets so it can be attached to the share intent
_fn1 = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mlogo.png",anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"mlogo.png");
// The app's FileProvider gives the cache copy a content URI, which the receiving app is allowed
// to read as EXTRA_STREAM.
_fn1.setObject((android.net.Uri)(new anywheresoftware.b4a.agraham.reflection.Reflection().RunStaticMethod("androidx.core.content.FileProvider","getUriForFile",new Object[]{(Object)(processBA.context),(Object)("com.galrivio.millionislam.provider"),(Object)(new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"mlogo.png"))},new String[]{"android.content.Context","java.lang.String","java.io.File"})));
// setFlags replaces the intent's flags; this one grants the receiving app read access to the
// content URI.
_ii.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
_ii.PutExtra(_ii.EXTRA_STREAM,_fn1.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_ii.getObject()));
 } 
       catch (Exception e144) {
processBA.setLastException(e144); };
return "";
}
/**
 * Covers the whole screen with a panel raised by 5 dip of elevation. On 1000x600 px the icon is
 * 400 px at (50, 100) and the animated image is 300 px at (600, 150).
 */
public static String  _showsplash() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _m1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm1 = null;
int _ml = 0;
int _mt = 0;
int _ii = 0;
int _al = 0;
_mywidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_myheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Log("ShowSplash");
if (_stimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_stimer.Initialize(processBA,"STimer",(long) (200));
 };
if (mostCurrent._spnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._spnl.Initialize(mostCurrent.activityBA,"");
 };
// Clearing and detaching first means a repeated call starts from an empty panel that is not
// attached twice.
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spnl.getObject()),(int) (0),(int) (0),_mywidth,_myheight);
mostCurrent._spnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._spnl.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"newb1.jpg").getObject()));
_m1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bm1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png");
_ml = 0;
_mt = 0;
_ii = 0;
_al = 0;
// app icon centred in the left half
_ii = (int) (_mywidth*0.4);
_ml = (int) ((_mywidth/(double)2-_ii)/(double)2);
_mt = (int) ((_myheight-_ii)/(double)2);
_m1.Initialize(mostCurrent.activityBA,"");
mostCurrent._spnl.AddView((android.view.View)(_m1.getObject()),_ml,_mt,_ii,_ii);
_m1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_m1.setBitmap((android.graphics.Bitmap)(_bm1.getObject()));
if (mostCurrent._animimg.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._animimg.Initialize(mostCurrent.activityBA,"");
 };
// animated image centred in the right half
_ii = (int) (_mywidth*0.3);
_mt = (int) ((_myheight-_ii)/(double)2);
_al = (int) (_mywidth/(double)2+(_mywidth/(double)2-_ii)/(double)2);
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._animimg.getObject()),_al,_mt,_ii,_ii);
mostCurrent._animimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._animimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zximg0.png").getObject()));
// Resets the counter so the 10- and 100-tick thresholds count from this splash.
_timercounter = (int) (0);
_stimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * At 200 ms per tick the ad can appear after 2 s at the earliest, and the splash closes after 20 s
 * without one. The frame counter runs 1 to 7 and then wraps to 0, cycling through zximg0 to
 * zximg7.
 */
public static String  _stimer_tick() throws Exception{
// animates the splash and closes it once the interstitial is ready (after at least 10 ticks) or after 100 ticks
try { _animcounter = (int) (_animcounter+1);
if (_animcounter>7) { 
_animcounter = (int) (0);};
mostCurrent._animimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zximg"+BA.NumberToString(_animcounter)+".png").getObject()));
_timercounter = (int) (_timercounter+1);
if (mostCurrent._iad.getReady() && _timercounter>=10) { 
_stimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The ad is shown before the splash panel is removed.
mostCurrent._iad.Show();
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
}else 
{if (_timercounter>=100) { 
_stimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
 };};
 } 
       catch (Exception e41) {
processBA.setLastException(e41); anywheresoftware.b4a.keywords.Common.Log("errortt");
 };
return "";
}
/**
 * Over ten 50 ms ticks the logo grows by 1, 2, up to 10 dip (55 dip in total), then shrinks by the
 * same amounts, so one full pulse takes 1 s. Left and top move by half of each change so the logo
 * stays centred.
 */
public static String  _timer2_tick() throws Exception{
// pulses the logo: grows for 10 steps, then shrinks for 10 steps
try { _imgstep = (int) (_imgstep+1);
if (_imgdir==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._img1.setWidth((int) (mostCurrent._img1.getWidth()+_imgstep*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._img1.setHeight((int) (mostCurrent._img1.getHeight()+_imgstep*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._img1.setLeft((int) (mostCurrent._img1.getLeft()-(_imgstep*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))/(double)2)));
mostCurrent._img1.setTop((int) (mostCurrent._img1.getTop()-(_imgstep*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))/(double)2)));
if (_imgstep==10) { 
_imgstep = (int) (0);
_imgdir = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
mostCurrent._img1.setWidth((int) (mostCurrent._img1.getWidth()-_imgstep*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._img1.setHeight((int) (mostCurrent._img1.getHeight()-_imgstep*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._img1.setLeft((int) (mostCurrent._img1.getLeft()+(_imgstep*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))/(double)2)));
mostCurrent._img1.setTop((int) (mostCurrent._img1.getTop()+(_imgstep*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))/(double)2)));
if (_imgstep==10) { 
_imgstep = (int) (0);
_imgdir = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 } 
       catch (Exception e47) {
processBA.setLastException(e47); };
return "";
}
}
