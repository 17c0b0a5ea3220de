/*
 * Shows the end-of-game result screen: a cheque image whose labels carry the prize amount, today's
 * date and, once entered, the player's name. The Android lifecycle callbacks forward to the B4A
 * runtime in processBA. After the first layout pass, afterFirstLayout raises "globals" and then
 * "activity_create", which reach _globals and _activity_create. That create step opens quz.db,
 * fills the prize table, reads the level from datasource and builds the views through _adjustview.
 * Other routines work out the prize from the level, play sounds, store LastScore, ask for a name,
 * insert a score row, and render the cheque to a JPEG to share. State is held in static fields and
 * reached through mostCurrent, which is null while the activity is paused.
 */
package com.galrivio.millionislam;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * All instances share the static fields below, and a new instance finishes the previous one in
 * onCreate, so the static routines always act on whichever instance mostCurrent names.
 */
public class myresult extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static routine reaches its views
	 * through it, so those routines need a running, unpaused instance.
	 */
	public static myresult mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout once the layout has a real
	 * width. This stops a second afterFirstLayout call.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process. It decides whether onCreate builds
	 * processBA, and it is passed on as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, and cleared in onDestroy. The next
     * onCreate finishes the instance it still points to.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of the activity_keypress lookup. Null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public static anywheresoftware.b4a.objects.Timer _giftimer = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static int _qlevelid = 0;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mediaplayer1 = null;
public static int _gifcounter = 0;
public static int _gifframeno = 0;
public static String _gifftext = "";
/**
 * Twenty slots indexed by question level. After _fillqnotext, indices 1 to 15 hold the prize
 * amounts as text and every other slot holds "".
 */
public static String[] _qnotext = null;
/**
 * A nonzero value means _mediaplayer1_complete should play the closing sound after the current
 * one, then set this back to 0.
 */
public static int _soundid = 0;
public static boolean _playend = false;
/**
 * _checkprice sets this to 1 on entry and to 2 on each branch where nothing is won.
 */
public static int _ihavenothing = 0;
public static String _finalmsg = "";
public anywheresoftware.b4a.objects.PanelWrapper _chqpnl = null;
/**
 * Used twice in _adjustview: first as 60 dip of space left below the cheque, then reused as the 40
 * dip button height.
 */
public static int _bth = 0;
/**
 * Scale from the cheque image's own pixel grid to the panel, used to place each label over its box
 * in the picture.
 */
public static double _ratiox = 0;
public static double _ratioy = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
/**
 * Filled by _getname and written into the Name column by _savescore.
 */
public static String _playername = "";
/**
 * Set by _savecheck once the JPEG is written, and read by _share1 to find that file.
 */
public static String _checkfname = "";
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public b4a.score.lib.myscorepage _myscorepage = null;
public b4a.score.lib.myscoreshow _myscoreshow = null;
public b4a.score.lib.myscoremod _myscoremod = null;
public b4a.score.lib.imagedownloader _imagedownloader = null;
public b4a.score.lib.statemanager _statemanager = null;
public b4a.score.lib.dbutils _dbutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.galrivio.millionislam.main _main = null;
public com.galrivio.millionislam.qshow _qshow = null;
public com.galrivio.millionislam.datasource _datasource = null;
public com.galrivio.millionislam.gamehelp _gamehelp = null;
public com.galrivio.millionislam.showwiners _showwiners = null;
public com.galrivio.millionislam.charts _charts = null;
public com.galrivio.millionislam.starter _starter = null;

	 @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process-wide BA is built only on the first create. It loads the event subs of this
        // class and records the device density used by BALayout scaling.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.millionislam", "com.galrivio.millionislam.myresult");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// On later creates, an older instance that was paused but not finished is closed, so
			// only one stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (myresult).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android needs window features to be requested before any content view is set, so this
		// must come before setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this;
        // Cleared here and set again in afterFirstLayout, so until the new layout is ready no
        // stale activity BA is handed out.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The same Runnable is handed to the starter helper. When the helper returns true, the
        // first layout check is also posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then copies the measured size into
	 * the layout params and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // If the activity was paused before layout finished, polling simply stops here.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured pixel size into the layout parameters freezes the size that
			// later percentage-based placement works from.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Fixed order: activity BA and wrapper, process globals, activity globals, activity_create,
	 * then the first resume. It returns at once if a newer instance has become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.millionislam", "com.galrivio.millionislam.myresult");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarting view ids at 0 lets each new instance number its views from the start.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.millionislam.myresult", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process-level setup runs before the activity globals and activity_create, because
        // _activity_create depends on _sql1 and the other fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (myresult) Create, isFirst = " + isFirst + " **");
        // isFirst is passed on and then cleared, so only the first create of the process sees
        // firsttime as true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or finished this one, so the check is
		// repeated before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (myresult) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection so the menu is rebuilt on API 11 and above, after the
				// event code may have added items.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		}
    }
	/**
	 * Items are collected here, with the list created on first use, and turned into real menu
	 * entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over menu creation and skips the items below.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false with no items tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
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
			// The event name is lower-cased with BA.cul, so a click raises "<name>_click" in lower
			// case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
     public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // An item with this id raises the home-click event. Any other item goes to the base class.
        if (item.getItemId() == 16908332) {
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Remembers the event name of one menu item and raises "<name>_click" with the item title as
	 * sender. It always reports the click as handled.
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
     * Returns the class object, not an instance.
     */
    public static Class<?> getObject() {
		return myresult.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook gets the key first, and returning true consumes it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18, Back is consumed at once and the handler runs later on the main thread,
			// so the key-press code runs outside the key dispatch. Other keys and older versions
			// are handled synchronously.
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
		 * A null or true result from activity_keypress consumes the key. False for Back finishes
		 * the activity. False for any other key lets the base class handle it.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key-down: a null or true result from the handler consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent means a later getIntent returns the newest one, not the one the
		// activity started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when pause comes before the first layout completed, so there is no
        // event to raise then.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
		BA.LogInfo("** Activity (myresult) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The isFinishing flag is passed on as UserClosed to activity_pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until onResume the static routines have no current instance.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // close it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, so it runs after onResume returns and only if this
        	// instance is still current then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
    /**
     * Holds the activity weakly so a queued message does not keep a destroyed activity in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Stops if the activity paused again or another instance took over before the message
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (myresult) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		Object[] result;
		// Only the first permission is reported. An empty request reports an empty name and false.
		if (permissions.length > 0) {
			result = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
		}
		else {
			result = new Object[] {"", false};
		}
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, result);
	}
	
    /**
     * Runs the main class's initializeProcessGlobals through reflection. Any failure is rethrown
     * unchecked, which aborts the create.
     */
    public static void initializeProcessGlobals() {
		 try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
private static void  initializeGlobals() {
    // Raising "globals" reaches _globals, which rebuilds the per-instance wrappers.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * Sets the background, opens the database, prepares the media player, fills the prize table, reads
 * the reached level from datasource and builds the layout. _fillqnotext must run before
 * _checkprice reads _qnotext.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
		mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"newb1.jpg").getObject()));
// Passing false means the database is not created, so quz.db must already exist in the internal
// folder. It is opened once a process; a later create reuses the open connection.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quz.db",anywheresoftware.b4a.keywords.Common.False);};
// The "MediaPlayer1" event prefix routes playback completion to _mediaplayer1_complete.
mostCurrent._mediaplayer1.Initialize2(processBA,"MediaPlayer1");
_fillqnotext();
_qlevelid = mostCurrent._datasource._finalres;
_adjustview();
return "";
}
/**
 * Back finishes the activity and returns true, and runDirectly treats true as consumed. Every
 * other key returns false and falls through to default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
		if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) {
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.True;
};
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds the cheque panel centred at the top, places three labels on it by image coordinates, then
 * adds three buttons in one row below it. Only the middle button is left visible.
 */
public static String  _adjustview() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _btpan = null;
_bth = mostCurrent.__c.DipToCurrent((int) (60));
mostCurrent._chqpnl.Initialize(mostCurrent.activityBA,"ChqPnl");
// Clearing all views first means a repeated call rebuilds the screen instead of stacking a second
// copy.
mostCurrent._activity.RemoveAllViews();
// Example: on an 800x480 px screen with 60 px reserved, _drawy is 420 and _drawx is 756, which
// fits. On a 700 px wide screen the width would be capped at 700.
int _drawy = (int) (mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-_bth);
// the cheque width follows the available height, capped at the screen width
int _drawx = (int) ((mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-_bth)*1.8);
if (_drawx>mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_drawx = (int) (mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA));};
// Centred horizontally: with the numbers above, the left edge is (800-756)/2 = 22.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._chqpnl.getObject()),(int) ((mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA)-_drawx)/(double)2),(int) (0),(int) (_drawx),(int) (_drawy));
mostCurrent._chqpnl.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/check3.jpg").getObject()));
// scale factors from the 725x411 cheque image to the panel size
_ratiox = _drawx/(double)725;
_ratioy = _drawy/(double)411;
// With a 756x420 panel the ratios are about 1.043 and 1.022, so lbl1 below lands at about x 544, y
// 109, size 220x51.
mostCurrent._lbl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._chqpnl.AddView((android.view.View)(mostCurrent._lbl1.getObject()),(int) (522*_ratiox),(int) (107*_ratioy),(int) (211*_ratiox),(int) (50*_ratioy));
mostCurrent._lbl1.setTypeface(mostCurrent.__c.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
mostCurrent._lbl1.setColor(mostCurrent.__c.Colors.Transparent);
mostCurrent._lbl1.setTextColor(mostCurrent.__c.Colors.Blue);
mostCurrent._lbl1.setGravity(mostCurrent.__c.Bit.Or(mostCurrent.__c.Gravity.CENTER_VERTICAL,mostCurrent.__c.Gravity.CENTER_HORIZONTAL));
// Shows the current win value with the currency word. _checkprice overwrites this text when it
// works out the prize.
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datasource._winvalue)+" ريال"));
// Fits the text to the label height. See _checkmyfontsize.
_checkmyfontsize(mostCurrent._lbl1);
mostCurrent._lbl2.Initialize(mostCurrent.activityBA,"");
mostCurrent._chqpnl.AddView((android.view.View)(mostCurrent._lbl2.getObject()),(int) (522*_ratiox),(int) (15*_ratioy),(int) (212*_ratiox),(int) (48*_ratioy));
mostCurrent._lbl2.setTypeface(mostCurrent.__c.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
mostCurrent._lbl2.setColor(mostCurrent.__c.Colors.Transparent);
mostCurrent._lbl2.setTextColor(mostCurrent.__c.Colors.Blue);
mostCurrent._lbl2.setGravity(mostCurrent.__c.Bit.Or(mostCurrent.__c.Gravity.CENTER_VERTICAL,mostCurrent.__c.Gravity.CENTER_HORIZONTAL));
// lbl2 shows today's date in the process-wide date format.
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(mostCurrent.__c.DateTime.Date(mostCurrent.__c.DateTime.getNow())));
// The "Lbl3" event name routes clicks to _lbl3_click, which asks for the name. The label starts
// hidden.
mostCurrent._lbl3.Initialize(mostCurrent.activityBA,"Lbl3");
mostCurrent._chqpnl.AddView((android.view.View)(mostCurrent._lbl3.getObject()),(int) (144*_ratiox),(int) (106*_ratioy),(int) (340*_ratiox),(int) (40*_ratioy));
mostCurrent._lbl3.setTypeface(mostCurrent.__c.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
mostCurrent._lbl3.setColor(mostCurrent.__c.Colors.Transparent);
mostCurrent._lbl3.setTextColor(mostCurrent.__c.Colors.Blue);
mostCurrent._lbl3.setGravity(mostCurrent.__c.Bit.Or(mostCurrent.__c.Gravity.CENTER_VERTICAL,mostCurrent.__c.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl3.setText(BA.ObjectToCharSequence("اضغط هنا لادخال الاسم"));
mostCurrent._lbl3.setVisible(anywheresoftware.b4a.keywords.Common.False);
// button height
_bth = mostCurrent.__c.DipToCurrent((int) (40));
// button width
int _btw = (int) (_bth*3.5);
// shrink the buttons until three of them fit in 90% of the width
while (!(_btw*3<mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9)) {
// Example: on a 360 px wide screen with a 40 px button height, the width starts at 140. 420 is not
// under 324, so it steps down by 5 to 105, where 315 fits.
_btw = (int) (_btw-(int)(mostCurrent.__c.DipToCurrent((int) (5))));
 }
;
// Four equal gaps surround three buttons. On an 800 px screen with 140 px buttons each gap is
// (800-420)/4 = 95, giving left edges of 95, 330 and 565.
int _gaps = (int) ((mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA)-_btw*3)/(double)4);
int _xlocnext = _gaps;
for (int _i = 1; _i <= 3; _i++) {
_btpan = new anywheresoftware.b4a.objects.PanelWrapper();
// All three buttons share the "BtPan1" event name, so one handler serves them and tells them apart
// by tag.
_btpan.Initialize(mostCurrent.activityBA,"BtPan1");
// Vertically centres the button in the space between the bottom of the cheque panel and the bottom
// of the screen.
mostCurrent._activity.AddView((android.view.View)(_btpan.getObject()),_xlocnext,(int) ((((mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._chqpnl.getHeight())-_bth)/(double)2)+mostCurrent._chqpnl.getHeight()),_btw,_bth);
_xlocnext = (int) (_xlocnext+_btw+_gaps);
// The tags 1 to 3 are what _btpan1_click switches on.
_btpan.setTag((Object)(_i));
switch (_i) {
case 1: {
_setpanelback(_btpan,"img/sbt1.png","img/sbt1-p.png");
 break; }
case 2: {
_setpanelback(_btpan,"img/sbt2.png","img/sbt2-p.png");
 break; }
case 3: {
_setpanelback(_btpan,"img/sbt3.png","img/sbt3-p.png");
 break; }
}
;
// only the middle button is shown
if (_i!=2) { 
_btpan.setVisible(anywheresoftware.b4a.keywords.Common.False);};
 }
return "";
}
/**
 * With a win value of 0 it only shows a message. Otherwise the middle button fills myscoremod and
 * opens the score page, and buttons tagged 1 and 3 do nothing.
 */
public static String  _btpan1_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _btp = null;
if (mostCurrent._datasource._winvalue==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox("لايمكنك المشاركة لانك لم تربح شيئا حاول مرة اخرى","المشاركة",mostCurrent.activityBA);
 }else {
_btp = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender returns the view that raised the click, wrapped here to read its tag.
_btp.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_btp.getTag()));
// index 1 is the panel tagged 2
switch (BA.switchObjectToInt(_btp.getTag(),(int) (1),(int) (2),(int) (3))) {
case 1: {
// These fields are filled before StartActivity so the score page can read the language,
// orientation, game id and score.
mostCurrent._myscoremod._scorelangid = (int) (1);
mostCurrent._myscoremod._screenori = (int) (2);
mostCurrent._myscoremod._mygameid = (int) (1001);
mostCurrent._myscoremod._sendscore = mostCurrent._datasource._winvalue;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._myscorepage.getObject()));
 break; }
}
;
 };
return "";
}
/**
 * Tries text sizes from 15 to 40. At the first size whose measured height reaches the label
 * height, it steps back 3 and stops. Example: a label 50 high first reached at size 24 ends at 21.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _s = null;
int _h = 0;
int _iv = 0;
int _min = 0;
float _sz = 0f;
_s = new anywheresoftware.b4a.objects.StringUtils();
_iv = 0;
_h = 0;
_h = _lbl.getHeight();
_min = (int) (15);
// grow the text until it fills the label height, then step back a little
for (_iv = _min ; _iv <= 40; _iv++) {
_lbl.setTextSize((float) (_iv));
_sz = (float) (_s.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),_lbl.getText()));
// If no size reaches the height, the size is left at 40.
if (_sz>=_h) { 
_lbl.setTextSize((float) (_iv-3));
if (true) break;};
 }
return "";
}
/**
 * Works out the prize from _qlevelid and datasource._iamout. It plays a sound, stores the amount
 * in datasource and in the LastScore setting, and updates the amount and date labels.
 */
public static String  _checkprice() throws Exception{
_ihavenothing = (int) (1);
anywheresoftware.b4a.keywords.Common.Log("QLevelID :"+BA.NumberToString(_qlevelid));
// With _iamout set, the prize is the amount for the level reached. Example: level 7 gives "4000".
// Level 0 wins nothing.
if (mostCurrent._datasource._iamout) { 
_soundid = _qlevelid;
_playend = anywheresoftware.b4a.keywords.Common.False;
if (_qlevelid>0) { 
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/mabrok.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume((float) (.5),(float) (.5));
mostCurrent._mediaplayer1.Play();
_finalmsg = _qnotext[_qlevelid]+" ريال";
mostCurrent._datasource._winmsg = _qnotext[_qlevelid]+" ريال";
// The numeric win value is parsed from the same text the message uses.
mostCurrent._datasource._winvalue = (float) (Double.parseDouble(_qnotext[_qlevelid]));
// LastScore is saved immediately so the setting matches what the cheque shows.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastScore",BA.NumberToString(mostCurrent._datasource._winvalue));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_makegif();
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datasource._winvalue)+" ريال"));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(mostCurrent.__c.DateTime.Date(mostCurrent.__c.DateTime.getNow())));
 }else {
mostCurrent._datasource._winmsg = "لم يربح شئ";
mostCurrent._datasource._winvalue = (float) (0);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastScore",BA.NumberToString(mostCurrent._datasource._winvalue));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/end1.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume((float) (.5),(float) (.5));
mostCurrent._mediaplayer1.Play();
_ihavenothing = (int) (2);
_makegif();
mostCurrent._lbl1.setText(BA.ObjectToCharSequence("لم تربح شيئا"));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(mostCurrent.__c.DateTime.Date(mostCurrent.__c.DateTime.getNow())));
 };
 }else {
// Otherwise the prize is fixed by tier: below 5 wins nothing, 5 to 9 wins 1000, 10 to 14 wins
// 32000, and exactly 15 wins the million. A level above 15 changes nothing here.
if (_qlevelid<5) { 
mostCurrent._datasource._winmsg = "لم يربح شئ";
mostCurrent._datasource._winvalue = (float) (0);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastScore",BA.NumberToString(mostCurrent._datasource._winvalue));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
// A zero _soundid stops _mediaplayer1_complete from playing the closing sound a second time.
_soundid = (int) (0);
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/end1.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume((float) (.5),(float) (.5));
mostCurrent._mediaplayer1.Play();
_ihavenothing = (int) (2);
_makegif();
mostCurrent._lbl1.setText(BA.ObjectToCharSequence("لم تربح شيئا"));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(mostCurrent.__c.DateTime.Date(mostCurrent.__c.DateTime.getNow())));
 }else {
if (_qlevelid<10) { 
_soundid = (int) (5);
_playend = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/mabrok.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume((float) (.5),(float) (.5));
mostCurrent._mediaplayer1.Play();
_finalmsg = "1000 ريال";
mostCurrent._datasource._winmsg = "1000 ريال";
mostCurrent._datasource._winvalue = (float) (1000);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastScore",BA.NumberToString(mostCurrent._datasource._winvalue));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_makegif();
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datasource._winvalue)+" ريال"));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(mostCurrent.__c.DateTime.Date(mostCurrent.__c.DateTime.getNow())));
 }else {
if (_qlevelid<15) { 
_soundid = (int) (10);
_playend = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/mabrok.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume((float) (.5),(float) (.5));
mostCurrent._mediaplayer1.Play();
mostCurrent._datasource._winmsg = "32000 ريال";
_finalmsg = "32000 ريال";
mostCurrent._datasource._winvalue = (float) (32000);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastScore",BA.NumberToString(mostCurrent._datasource._winvalue));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_makegif();
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datasource._winvalue)+" ريال"));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(mostCurrent.__c.DateTime.Date(mostCurrent.__c.DateTime.getNow())));
 }else {
if (_qlevelid==15) { 
_soundid = (int) (15);
_playend = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/mabrok.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume((float) (.5),(float) (.5));
mostCurrent._mediaplayer1.Play();
mostCurrent._datasource._winmsg = "مليون ريال";
_finalmsg = "مليون ريال";
mostCurrent._datasource._winvalue = (float) (1000000);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastScore",BA.NumberToString(mostCurrent._datasource._winvalue));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_makegif();
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._datasource._winvalue)+" ريال"));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(mostCurrent.__c.DateTime.Date(mostCurrent.__c.DateTime.getNow())));
 }}}}
;
 }
return "";
}
/**
 * Index 0 stays "", so a win at level 0 is never read from the table.
 */
public static String  _fillqnotext() throws Exception{
mostCurrent._qnotext[(int) (1)] = "100";
mostCurrent._qnotext[(int) (2)] = "200";
mostCurrent._qnotext[(int) (3)] = "300";
mostCurrent._qnotext[(int) (4)] = "500";
mostCurrent._qnotext[(int) (5)] = "1000";
mostCurrent._qnotext[(int) (6)] = "2000";
mostCurrent._qnotext[(int) (7)] = "4000";
mostCurrent._qnotext[(int) (8)] = "8000";
mostCurrent._qnotext[(int) (9)] = "16000";
mostCurrent._qnotext[(int) (10)] = "32000";
mostCurrent._qnotext[(int) (11)] = "64000";
mostCurrent._qnotext[(int) (12)] = "125000";
mostCurrent._qnotext[(int) (13)] = "250000";
mostCurrent._qnotext[(int) (14)] = "500000";
mostCurrent._qnotext[(int) (15)] = "1000000";
return "";
}
/**
 * Asks for a name, prefilled with the saved LastName or "". On confirm with text, it saves the
 * name, keeps it for _savescore and shows it on lbl3. Cancel does nothing.
 */
public static String  _getname() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _namedialog = null;
int _x = 0;
_namedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_x = 0;
_namedialog.setInput(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LastName",""));
_x = _namedialog.Show("من فضلك قم بأدخال أسمك","ادخل الاسم","استمرار","خروج","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_x==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Empty input only shows a toast. Nothing is saved and _playername keeps its previous value.
if ((_namedialog.getInput()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("لابد من اضافة الاسم للاستمرار",anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastName",_namedialog.getInput());
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_playername = _namedialog.getInput();
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(_namedialog.getInput()));
 };
 };
return "";
}
/**
 * Runs on every create and gives each instance new view wrappers and reset values. That is why
 * _adjustview initializes the panels and labels again.
 */
public static String  _globals() throws Exception{
_qlevelid = 0;
mostCurrent._mediaplayer1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_gifcounter = 0;
_gifframeno = 0;
_gifftext = "";
_qnotext = new String[(int) (20)];
java.util.Arrays.fill(_qnotext,"");
_soundid = 0;
_playend = false;
_ihavenothing = 0;
_finalmsg = "";
mostCurrent._chqpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_bth = 0;
_ratiox = 0;
_ratioy = 0;
mostCurrent._lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_playername = "";
_checkfname = "";
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
return "";
}
public static String  _lbl3_click() throws Exception{
_getname();
return "";
}
public static String  _makegif() throws Exception{
return "";
}
/**
 * Chains the closing sound after a win sound once. Resetting _soundid to 0 means the closing
 * sound's own completion stops here.
 */
public static String  _mediaplayer1_complete() throws Exception{
// after the win sound, play the closing sound once
if (_soundid!=0) { 
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/end1.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume((float) (.5),(float) (.5));
mostCurrent._mediaplayer1.Play();
_soundid = (int) (0);};
return "";
}
/**
 * Creates the Timer and SQL objects. _sql1 is opened only later, in _activity_create.
 */
public static String  _process_globals() throws Exception{
_giftimer = new anywheresoftware.b4a.objects.Timer();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Renders the cheque panel to a JPEG in the internal cache. The name comes from the current time,
 * and it is recorded in _checkfname for _share1.
 */
public static String  _savecheck() throws Exception{
String _fname = "";
String _dateformat = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The shared date format of the whole process is set to this compact form for the file name only,
// and put back afterwards, so the cheque date label and the saved score date keep their form.
_dateformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyMMddHHmmss");
_fname = "Res"+BA.NumberToString((long) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))))+".jpg";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dateformat);
// False means no append, so a file with the same name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_fname,anywheresoftware.b4a.keywords.Common.False);
// The panel is drawn into a bitmap and written as JPEG at quality 100.
_viewasbitmap((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._chqpnl.getObject())))).WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
_checkfname = _fname;
return "";
}
/**
 * Inserts one row into the result table with the next ID, the player name, the win value,
 * datasource's final time, an empty image field and the current date and time.
 */
public static String  _savescore() throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _id = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _res = null;
_ls = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
_ls.Initialize();
_ls.Clear();
_res = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_id = 0;
_res.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT max(ID) FROM result")));
if (_res.getRowCount()==0) { 
_id = (int) (1);}
else {
_res.setPosition((int) (0));
// The new ID is one above the largest stored ID. Example: a maximum of 41 gives 42.
_id = (int) ((_res.GetDouble2((int) (0))+1));};
_res.Close();
_m.Initialize();
_m.Put((Object)("ID"),(Object)(_id));
_m.Put((Object)("Name"),(Object)(_playername));
_m.Put((Object)("Gift"),(Object)(mostCurrent._datasource._winvalue));
_m.Put((Object)("QTime"),(Object)(mostCurrent._datasource._finaltime));
_m.Put((Object)("Img"),(Object)(""));
_m.Put((Object)("Date"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_ls.Add((Object)(_m.getObject()));
// The map becomes one row. Its keys must match the column names of the result table.
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_sql1,"result",_ls);
anywheresoftware.b4a.keywords.Common.Log("SAve Score");
return "";
}
/**
 * Gives a panel a two-state background: the second image while pressed and the first image in
 * every other state. Both images are read from assets.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _p,String _imgof,String _imgon) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmon = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmof = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bof = null;
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bmon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmof = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bof = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bof.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgof);
_bon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgon);
_bmof.Initialize((android.graphics.Bitmap)(_bof.getObject()));
_bmon.Initialize((android.graphics.Bitmap)(_bon.getObject()));
_sd.Initialize();
// second image while pressed, first image otherwise
_sd.AddState(_sd.State_Pressed,(android.graphics.drawable.Drawable)(_bmon.getObject()));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_bmof.getObject()));
_p.setBackground((android.graphics.drawable.Drawable)(_sd.getObject()));
return "";
}
/**
 * Sends the saved cheque image through a chooser-free ACTION_SEND with a text caption. The file is
 * found by name in the internal cache.
 */
public static String  _share1() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _muri = null;
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareintent.Initialize(_shareintent.ACTION_SEND,"");
_shareintent.SetType("*/*");
_shareintent.PutExtra("android.intent.extra.TEXT",(Object)("مسابقة المليون"));
_muri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
// This points at the file written by _savecheck, so that must run first to set _checkfname. The
// app's FileProvider gives it a content URI that the receiving app is allowed to read.
_muri.setObject((android.net.Uri)(new anywheresoftware.b4a.agraham.reflection.Reflection().RunStaticMethod("androidx.core.content.FileProvider","getUriForFile",new Object[]{(Object)(processBA.context),(Object)("com.galrivio.millionislam.provider"),(Object)(new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_checkfname))},new String[]{"android.content.Context","java.lang.String","java.io.File"})));
// The flag lets the receiving app read the content URI for this one intent.
_shareintent.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
_shareintent.PutExtra("android.intent.extra.STREAM",(Object)(_muri.getObject()));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_shareintent.getObject()));
return "";
}
/**
 * Returns a new mutable bitmap the size of the view, with the view drawn into it.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _viewasbitmap(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
Object[] _o = null;
String[] _s = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp.InitializeMutable(_view.getWidth(),_view.getHeight());
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// Holds one argument and one type name for the reflective call below.
_o = new Object[(int) (1)];
{
int count = _o.length;
for (int index = 0;index < count;index++) {
_o[index] = new Object();
}
}
;
_s = new String[(int) (1)];
java.util.Arrays.fill(_s,"");
// draw the view into the bitmap through the wrapper's inner android Canvas
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_cvs);
_o[0] = _r.GetField("canvas");
_s[0] = "android.graphics.Canvas";
_r.Target = (Object)(_view.getObject());
// Invokes View.draw(Canvas) with the wrapper's own canvas, so the view and its children are
// painted into _bmp.
_r.RunMethod4("draw",_o,_s);
return _bmp;
}
}
