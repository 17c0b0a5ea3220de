/*
 * Runs a score screen on the B4A runtime: the Android lifecycle methods forward into one
 * process-wide BA object, which raises the lowercase subs further down, such as activity_create,
 * activity_resume and btpan1_click. Creation waits for the first layout pass, then runs process
 * globals, globals and activity_create in that order, and then raises the first resume itself. The
 * screen has three image buttons: one shares the last score to a web server, one opens another
 * activity, and one opens a profile panel with a round picture and an editable name. Scores live
 * in a SQLite file copied from assets, settings go through statemanager, and the static
 * mostCurrent points at the instance in front, which the static subs use to reach views.
 */
package b4a.score.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Each instance is one Android activity. The static fields outlive any instance, so they carry
 * state across rotation and recreation, while the instance fields are rebuilt by every create.
 */
public class myscorepage extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it and drop work meant for an instance that is no longer in
	 * front; the static subs read their views through it.
	 */
	public static myscorepage mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured width, so a WaitForLayout run that
	 * is still queued returns without doing anything.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run. It chooses between building
	 * processBA and finishing a leftover instance, and it is passed to activity_create as the
	 * FirstTime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process in onCreate. Every lifecycle hook and sub event goes through it.
	 */
	public static BA processBA;
	/**
	 * Built per instance in afterFirstLayout and null before that. onResume uses the null value to
	 * tell the first create apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that was paused without finishing. The next create that is not the first
     * finishes it, so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Null means not yet looked up. After the first key press it caches whether activity_keypress
	 * exists, so the sub lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	

public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			// Only the first create in a process builds processBA and loads this class's subs.
			// Every later create reuses them.
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.score.lib", "b4a.score.lib.myscorepage");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (myscorepage).");
				p.finish();
			}
		}
		processBA.runHook("oncreate", this, null);
        // requestFeature must run before setContentView below, because Android refuses window
        // features once content has been added.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
        // Drops the process's link to the previous activity BA. afterFirstLayout sets the new one
        // once this instance has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Cleared so that the runnable created next does its work once, for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the runnable posted here, with a 5 ms delay
        // that leaves time for the first layout pass.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls until the root layout has been measured, then hands control to afterFirstLayout on the
	 * current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout pass has not happened yet, so the runnable posts
			// itself again and checks 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the root's layout params to the measured size, so the root keeps that size
			// from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call, so any other queued run of this runnable returns at
			// once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced before its layout finished does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.score.lib", "b4a.score.lib.myscorepage");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this activity creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises its own SHELL and CREATE events and then rebinds the activity wrapper.
        // Outside shell mode this block is skipped.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.score.lib.myscorepage", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run through the main class first, then the globals sub builds this
        // instance's wrappers, and only then does activity_create, which uses them, run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (myscorepage) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received true, so FirstTime is true exactly once
		// per process.
		isFirst = false;
		// If activity_create made another instance current, for example by starting another
		// activity, the resume step below is skipped.
		if (this != mostCurrent)
			return;
        // The first resume is raised here rather than by onResume, because onResume posts
        // ResumeMessage only once activityBA is set.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (myscorepage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // From API 11 the menu is invalidated through reflection, so that items added during
        // activity_create are shown. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}


	/**
	 * Items are collected here, with the list created on the first add, and turned into real menu
	 * entries in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection, and only when an
            // activity_actionbarhomeclick sub exists. Errors are printed and the menu is still
            // built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, returning false means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // On API 11 and above, items flagged addToBar are asked to appear in the
                    // action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul, so the "mnuTest" item added in
			// activity_create raises mnutest_click, which reaches _mnutest_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A match on this fixed item id raises activity_actionbarhomeclick and consumes the selection.
    // Any other item goes to the superclass.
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
    // The hook gets to change the menu, and the method always returns true so that the menu is
    // displayed.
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
       // The event is raised only when the sub exists, and the new focus state is passed along.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name and raises "<name>_click" with the item title as sender. It
	 * always reports the click as handled.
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
     * Returns the class object that other modules pass to StartActivity to open this screen.
     */
    public static Class<?> getObject() {
		return myscorepage.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and the sub runs later from the
            // handler. Other keys run the sub synchronously, so an unhandled key can still reach
            // the superclass.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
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
    /**
     * Carries the key code for the posted Back case. Other keys call runDirectly without using kc.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result from activity_keypress means the key was handled. A false
            // result for Back finishes the activity, and a false result for any other key returns
            // false so that onKeyDown calls the superclass.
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
        // Same pattern as onKeyDown without the Back special case: the hook comes first, then
        // activity_keyup, where a null or true result consumes the key.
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
		// Stores the new intent so that later getIntent calls return it, before the hook sees it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Null means the pause came before afterFirstLayout finished, so no pause event is raised.
        if (_activity == null)
            return;
        // Open message boxes are closed before the pause event runs.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (myscorepage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(), which is true for Back or finish() and false for rotation
        // or for moving to another app.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that a pending ResumeMessage or WaitForLayout for this instance does nothing.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next create can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance needs no finishing, so the next create finds nothing to kill.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Restored here because onPause cleared it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly, so it runs after onResume
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	/**
	 * Holds the activity weakly, so a queued message does not keep a dead instance in memory.
	 * run() does nothing unless that same activity is still the current one.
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
            BA.LogInfo("** Activity (myscorepage) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the full result first; the hook then gets only the request code and
		// result code.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which runs _globals and rebuilds this instance's wrapper objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] params = null;
        // Only the first permission and its grant result are reported. Empty arrays report ("",
        // false).
        if (permissions.length > 0) {
            params = new Object[]{permissions[0],grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        } else {
            params = new Object[]{"",false};
        }
        // Raised with raiseEventFromDifferentThread.
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, params);
    }
	public static void initializeProcessGlobals() {
		try {
			// Looks up "<package>.main" by reflection and calls its initializeProcessGlobals. Any
			// failure is rethrown as a RuntimeException, which stops creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
public anywheresoftware.b4a.objects.PanelWrapper _profilepnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
/**
 * Static, so one open database connection serves every instance in the process.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc1 = null;
public anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
/**
 * Copied into the data1 column by _savescore, 1 for true and 0 for false. Both response handlers
 * set it to false on failure.
 */
public static boolean _sendok = false;
public anywheresoftware.b4a.phone.Phone.PhoneId _phoneid = null;
public anywheresoftware.b4a.objects.collections.List _reslist = null;
/**
 * Only written to the log by _sendmyscore.
 */
public static int _sendorupdate = 0;
/**
 * File name, in the internal folder, of the profile picture. It is either "personl.png" or
 * "<device id>.png".
 */
public static String _profileimg = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _profimg1 = null;
/**
 * Set to true by _camera and _galeria just before a picker is launched. _activity_resume checks it
 * and clears it to pick up the picture that was taken.
 */
public static boolean _onoff = false;
/**
 * Static uploader. _uploadmyimg initialises it with event prefix "Up", so its events reach the
 * _up_ subs.
 */
public static com.spinter.uploadfilephp.UploadFilePhp _up = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public b4a.score.lib.myscoreshow _myscoreshow = null;
public b4a.score.lib.myscoremod _myscoremod = null;
public b4a.score.lib.imagedownloader _imagedownloader = null;
public b4a.score.lib.statemanager _statemanager = null;
public b4a.score.lib.dbutils _dbutils = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Activity_Create");
// The background follows the screen mode first and then the language. Mode 2 gets bg3; otherwise
// language 1 gets bb2 and any other language gets bb2e with an English title.
if (mostCurrent._myscoremod._screenori==2) { 
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/bg3.jpg").getObject()));
mostCurrent._activity.setTitle("النتائج");
 }else {
if (mostCurrent._myscoremod._scorelangid==1) { 
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/bb2.png").getObject()));
mostCurrent._activity.setTitle("النتائج");
 }else {
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/bb2e.png").getObject()));
mostCurrent._activity.setTitle("Score Board");
 };
 };
// Initialised with an empty event name, so the panel itself raises no events. Only _showprofile
// adds it to the activity.
mostCurrent._profilepnl.Initialize(mostCurrent.activityBA,"");
// The database is copied from assets only when absent, so scores saved earlier survive later
// launches.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"score.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/score.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"score.db");
 };
// Falls back to "personl.png", and that default image is copied from assets only when it is still
// the chosen picture and missing.
_profileimg = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ProfileImg","personl.png");
if (_profileimg.equals("personl.png")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_profileimg)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/personl.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_profileimg);
 };
 };
// Opens the database copied above; create is False, so the file must already exist at this point.
// It is opened once a process; a later create reuses the open connection.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"score.db",anywheresoftware.b4a.keywords.Common.False);};
// An empty name here makes the first share tap ask for a name through _getname.
mostCurrent._myscoremod._playername = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LastName","");
_adjustview();
// The item's event name "mnuTest" ends up as the mnutest_click event, which asks before wiping
// both score tables.
mostCurrent._activity.AddMenuItem("مسح النتائج المسجلة على الجهاز","mnuTest");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _info = null;
// The flag is cleared first, so only the first resume after a picker checks for the picture.
if (_onoff==anywheresoftware.b4a.keywords.Common.True) { 
_onoff = anywheresoftware.b4a.keywords.Common.False;
// temp.png is missing if the picker was cancelled or saved nothing; that case only logs "File not
// found".
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"temp.png")) { 
// The picture becomes "<device id>.png" in the internal folder, the same path that _uploadmyimg
// builds to upload it.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"temp.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_mygetdeviceid()+".png");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_mygetdeviceid()+".png")) { 
anywheresoftware.b4a.keywords.Common.Log("File Save");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"ProfileImg",_mygetdeviceid()+".png");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_profileimg = _mygetdeviceid()+".png";
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"temp.png");
// "0" marks the new picture as not yet uploaded. _up_sendfile sets it to "1" once the upload
// succeeds, and _json_streamfinish retries while it stays "0".
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"SendImg",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_uploadmyimg();
// Errors while drawing the round picture are recorded with setLastException, and the resume still
// completes.
try {
_info = _createbitmap();
_drawroundbitmap(_info,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_mygetdeviceid()+".png")));
mostCurrent._profimg1.setBitmap((android.graphics.Bitmap)(_info.getBitmap().getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 }else {
anywheresoftware.b4a.keywords.Common.Log("File not found");
 };
 };
 };
return "";
}
/**
 * Screen mode 2 puts the ribbon on the left half and the three buttons centred on the right half.
 * Any other mode puts the logo at the top and stacks the buttons under the middle of the screen.
 */
public static String  _adjustview() throws Exception{
double _iwidth = 0;
double _iheight = 0;
double _ileft = 0;
double _itop = 0;
double _imargin = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn1 = null;
String _addon = "";
double _iwidth2 = 0;
double _iheight2 = 0;
double _ileft2 = 0;
double _itop2 = 0;
if (mostCurrent._myscoremod._screenori==2) { 
// Worked example for a 1000 x 600 screen: the ribbon is 400 wide and 572 high at a ratio of 1.43,
// its left is (500 - 400) / 2 = 50, and its top is (600 - 572) / 2 = 14.
_iwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.4;
_iheight = _iwidth*1.43;
_ileft = (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/2.0-_iwidth)/2.0;
_itop = (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_iheight)/2.0;
mostCurrent._img1.Initialize(mostCurrent.activityBA,"");
mostCurrent._img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/ribbon.png").getObject()));
mostCurrent._img1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img1.getObject()),(int) _ileft,(int) _itop,(int) _iwidth,(int) _iheight);
_imargin = anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
_iwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.4;
// In the same example the buttons are 400 wide, and their left is 500 + (500 - 400) / 2 = 550,
// which centres them in the right half.
_ileft = (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/2.0)+((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/2.0)-_iwidth)/2.0;
_iheight = _iwidth*0.22;
// The top centres a block of three buttons with two margins. With a height of 88 and a margin of
// 10 at density 1, the block is 3 * 88 + 2 * 10 = 284 and the top is (600 - 284) / 2 = 158.
_itop = (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-((_iheight*3)+(_imargin*2)))/2.0;
{
final int step = 1;
final int limit = 3;
_i = 1 ;
// Runs _i from 1 to 3. Each button is placed, then the top moves down by height plus margin,
// giving 158, 256 and 354 in the example above.
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step)) ) {
_pn1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pn1.Initialize(mostCurrent.activityBA,"BtPan1");
mostCurrent._activity.AddView((android.view.View)(_pn1.getObject()),(int) _ileft,(int) _itop,(int) _iwidth,(int) _iheight);
_itop = _itop+_iheight+_imargin;
// The tag 1, 2 or 3 is how _btpan1_click tells the three buttons apart, since all of them raise
// BtPan1 events.
_pn1.setTag((Object)(_i));
_addon = "";
// Any language other than 1 adds the "e" prefix, for example "scorefiles/embt1.png" instead of
// "scorefiles/mbt1.png".
if (mostCurrent._myscoremod._scorelangid!=1) { 
_addon = "e";
 };
// Each button gets its normal image and a "-p" image for the pressed state.
switch (_i) {
case 1: 
_setpanelback(_pn1,"scorefiles/"+_addon+"mbt1.png","scorefiles/"+_addon+"mbt1-p.png");
 break;
case 2: 
_setpanelback(_pn1,"scorefiles/"+_addon+"mbt2.png","scorefiles/"+_addon+"mbt2-p.png");
 break;
case 3: 
_setpanelback(_pn1,"scorefiles/"+_addon+"mbt3.png","scorefiles/"+_addon+"mbt3-p.png");
 break;
}
;
 }
};
 }else {
// Worked example for a 600 x 1000 screen: the logo is 360 wide and 432 high, its left is (600 -
// 360) / 2 = 120, and it sits 1 dip from the top.
_iwidth2 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.6;
_iheight2 = _iwidth2*1.2;
_ileft2 = (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_iwidth2)/2.0;
_itop2 = anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
mostCurrent._img1.Initialize(mostCurrent.activityBA,"");
mostCurrent._img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/logo1.png").getObject()));
mostCurrent._img1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img1.getObject()),(int) _ileft2,(int) _itop2,(int) _iwidth2,(int) _iheight2);
_imargin = anywheresoftware.b4a.keywords.Common.DipToCurrent(5);
_iwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.6;
_ileft = (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_iwidth)/2.0;
// The buttons share the logo's width and left edge. Their height is 360 * 0.22 = 79.2, cast to 79
// when placed, and in a 1000-high activity the first top comes out at about 533.
_iheight = _iwidth*0.22;
// the buttons start just below the middle of the activity
_itop = mostCurrent._activity.getHeight()*0.5332239540607056;
{
final int step = 1;
final int limit = 3;
_i = 1 ;
// Same placement loop as above with a 5 dip margin. At density 1 the tops are about 533, 617 and
// 701 after the int casts.
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step)) ) {
_pn1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pn1.Initialize(mostCurrent.activityBA,"BtPan1");
mostCurrent._activity.AddView((android.view.View)(_pn1.getObject()),(int) _ileft,(int) _itop,(int) _iwidth,(int) _iheight);
_itop = _itop+_iheight+_imargin;
_pn1.setTag((Object)(_i));
_addon = "";
// Language 1 keeps the unprefixed images; every other language uses the "e" ones.
if (mostCurrent._myscoremod._scorelangid==1) { 
_addon = "";
 }else {
_addon = "e";
 };
switch (_i) {
case 1: 
_setpanelback(_pn1,"scorefiles/"+_addon+"mbt1.png","scorefiles/"+_addon+"mbt1-p.png");
 break;
case 2: 
_setpanelback(_pn1,"scorefiles/"+_addon+"mbt2.png","scorefiles/"+_addon+"mbt2-p.png");
 break;
case 3: 
_setpanelback(_pn1,"scorefiles/"+_addon+"mbt3.png","scorefiles/"+_addon+"mbt3-p.png");
 break;
}
;
 }
};
 };
return "";
}
public static String  _btpan1_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
int _res = 0;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the panel that was tapped. Its tag, set in _adjustview, decides the action.
_pn.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_pn.getTag()));
// switchObjectToInt maps tags 1, 2 and 3 to cases 0, 1 and 2. Any other tag matches no case, and
// nothing happens.
switch (BA.switchObjectToInt(_pn.getTag(),(int)(1),(int)(2),(int)(3))) {
case 0: 
// A score of 0 is refused with a message, in the current language, and nothing is sent.
if (mostCurrent._myscoremod._sendscore==0) { 
if (mostCurrent._myscoremod._scorelangid==1) { 
anywheresoftware.b4a.keywords.Common.Msgbox("لايمكنك المشاركة لانك لم تربح شيئا حاول مرة اخرى","المشاركة",mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("You can't share Zero Score","Score Board",mostCurrent.activityBA);
 };
 }else {
// With no name stored, the user is only asked for one, and sharing needs another tap afterwards.
if ((mostCurrent._myscoremod._playername).equals("")) { 
_getname();
 }else {
if (mostCurrent._myscoremod._scorelangid==1) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2("هل تريد نشر أخر نتيجة حصلت عليها\n"+BA.NumberToString(mostCurrent._myscoremod._sendscore)+" نقطة","نشر النتيجة","نشر","خروج","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/sgicon.png").getObject()),mostCurrent.activityBA);
 }else {
_res = anywheresoftware.b4a.keywords.Common.Msgbox2("Share Your Last Score\n"+BA.NumberToString(mostCurrent._myscoremod._sendscore)+" Point","Share Score","Share Now","Close","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/sgicon.png").getObject()),mostCurrent.activityBA);
 };
// Every answer except the cancel button goes on to the duplicate check and the send.
if (_res!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_checkmyscore();
 };
 };
 };
 break;
case 1: 
// Opens the myscoreshow activity through the class object of that module.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._myscoreshow.getObject()));
 break;
case 2: 
_showprofile();
 break;
}
;
return "";
}
public static String  _camera(String _path,String _nameimg) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Set before launching, so the next _activity_resume knows to look for the picture.
_onoff = anywheresoftware.b4a.keywords.Common.True;
_in.Initialize("android.media.action.IMAGE_CAPTURE","");
_in.PutExtra("crop",(Object)("true"));
_in.PutExtra("aspectX",(Object)(0));
_in.PutExtra("aspectY",(Object)(0));
_in.PutExtra("outputX",(Object)(150));
_in.PutExtra("outputY",(Object)(150));
_in.PutExtra("output",_parseuri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_path,_nameimg)));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return "";
}
/**
 * Grows the text from size 15 upward until the measured text height reaches the label's height,
 * then backs off 3 points. If size 22 is the first to reach it, the label ends at 19; if none
 * reaches it by 40, the label keeps size 40.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mylab) throws Exception{
anywheresoftware.b4a.objects.StringUtils _ss = null;
int _i = 0;
int _hit = 0;
_ss = new anywheresoftware.b4a.objects.StringUtils();
_i = (int) (15);
// The label's height is read once, so the loop compares every trial size against the same limit.
_hit = _mylab.getHeight();
{
final int step = 1;
final int limit = (int) (40);
_i = (int) (15) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step)) ) {
_mylab.setTextSize((float) (_i));
if (_ss.MeasureMultilineTextHeight((android.widget.TextView)(_mylab.getObject()),_mylab.getText())>=_hit) { 
_mylab.setTextSize((float) (_i-3));
if (true) break;
 };
 }
};
return "";
}
public static String  _checkmyscore() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = null;
_cc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Finds any score already sent that is at least as high. If 50 was sent earlier, a score of 40
// finds that row and is not sent, while a score of 60 finds none and is sent.
_cc.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM SendScore WHERE Score >= "+BA.NumberToString(mostCurrent._myscoremod._sendscore))));
anywheresoftware.b4a.keywords.Common.Log("cc:"+BA.NumberToString(_cc.getRowCount()));
if (_cc.getRowCount()<1) { 
// Only the game id, the player name and the score are sent, with zero for both numeric extras.
_sendmyscore(BA.NumberToString(mostCurrent._myscoremod._mygameid),"",mostCurrent._myscoremod._playername,mostCurrent._myscoremod._sendscore,"",0,0,"");
 }else {
anywheresoftware.b4a.keywords.Common.Log("Nothing To Send");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("هناك نتيجة مسجلة اعلى من هذة النتيجة",anywheresoftware.b4a.keywords.Common.True);
 };
// The cursor is closed on both paths.
_cc.Close();
return "";
}
public static String  _closeimg_click() throws Exception{
// Removes the children first and then the panel itself, so _showprofile can build and add it
// again.
mostCurrent._profilepnl.RemoveAllViews();
mostCurrent._profilepnl.RemoveView();
return "";
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper  _createbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _res = null;
float _s = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _cc = null;
anywheresoftware.b4j.object.JavaObject _o = null;
_res = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap is a square as wide as profimg1. This is why callers must run it after profimg1 has
// been added with a size.
_s = (float) (mostCurrent._profimg1.getWidth());
_res.InitializeMutable((int) (_s),(int) (_s));
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize2((android.graphics.Bitmap)(_res.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_res.getWidth(),_res.getHeight());
// The bitmap is cleared to transparent, so the pixels outside the circle stay see-through.
_c.DrawRect((android.graphics.Rect)(_r.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_cc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_cc.Initialize((float) (0),(float) (0));
// clip the canvas to a circle so the profile picture is drawn round
_o = new anywheresoftware.b4j.object.JavaObject();
_o.setObject((java.lang.Object)(_cc.getObject()));
// Adds a circle centred in the square with radius half its side. For a width of 284 the circle is
// centred at (142, 142) with radius 142.
_o.RunMethod("addCircle",new Object[]{(Object)((float)(_s/(double)2)),(Object)((float)(_s/(double)2)),(Object)((float)(_s/(double)2)),(Object)("CW")});
_c.ClipPath((android.graphics.Path)(_cc.getObject()));
return _c;
}
public static String  _drawroundbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper _c,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_c.getBitmap().getWidth(),_c.getBitmap().getHeight());
// A null source rectangle draws the whole picture, scaled into the full canvas bitmap. The clip
// that _createbitmap set leaves only the circle.
_c.DrawBitmap((android.graphics.Bitmap)(_b.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
return "";
}
public static String  _galeria(String _path,String _nameimg) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Same handshake as _camera: the flag is set so that the next resume looks for the picked picture.
_onoff = anywheresoftware.b4a.keywords.Common.True;
_in.Initialize("android.intent.action.PICK","");
// Asks for any image type, with the same crop and output extras that _camera uses.
_in.SetType("image/*");
_in.PutExtra("output",_parseuri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_path,_nameimg)));
_in.PutExtra("crop",(Object)("true"));
_in.PutExtra("aspectX",(Object)(0));
_in.PutExtra("aspectY",(Object)(0));
_in.PutExtra("outputX",(Object)(150));
_in.PutExtra("outputY",(Object)(150));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return "";
}
public static String  _getname() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _namedialog = null;
int _res = 0;
_namedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// The dialog starts filled with the last saved name.
_namedialog.setInput(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LastName",""));
_res = 0;
if (mostCurrent._myscoremod._scorelangid==1) { 
_res = _namedialog.Show("من فضلك قم بأدخال أسمك","ادخل الاسم","استمرار","خروج","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
_res = _namedialog.Show("Please Enter Your Name","Your Name","Ok","Close","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
// Only a positive answer can change the name. An empty entry shows a toast and leaves the stored
// name and playername as they were.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if ((_namedialog.getInput()).equals("")) { 
if (mostCurrent._myscoremod._scorelangid==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("لابد من اضافة الاسم للاستمرار",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Name Can't be empty",anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
// The name is saved to the LastName setting and also put in playername, which _savescore and
// _checkmyscore use.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastName",_namedialog.getInput());
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._myscoremod._playername = _namedialog.getInput();
 };
 };
return "";
}
public static String  _globals() throws Exception{
// Runs on each create from initializeGlobals, so every instance gets fresh view wrappers. The
// static flags are also reset here, including _onoff and _sendok.
mostCurrent._img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
mostCurrent._profilepnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hc1 = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
mostCurrent._out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_sendok = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
mostCurrent._reslist = new anywheresoftware.b4a.objects.collections.List();
_sendorupdate = (int) (0);
_profileimg = "";
mostCurrent._profimg1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_onoff = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _error,int _statuscode,int _jobnumber) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Error: "+_error+", StatusCode: "+BA.NumberToString(_statuscode));
// The response may be null, so it is released only when present.
if (_response!= null) { 
_response.Release();};
// Hides the progress dialog that _sendmyscore opened, then keeps the score locally as unsent.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (mostCurrent._myscoremod._scorelangid==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تعذر مشاركة النتيجة تحقق من الاتصال بالانترنت ثم حاول مرة أخرى",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No Internet Connection Play Try Again Later",anywheresoftware.b4a.keywords.Common.True);
 };
_sendok = anywheresoftware.b4a.keywords.Common.False;
// Failed shares are still recorded in ScoreData, with data1 taken from _sendok.
_savescore();
return "";
}
/**
 * Streams the body into a cache file named after the job number (job 1 gives file "1"), which
 * _json_streamfinish then reads; the stream releases the response when it ends, so only a response
 * whose stream did not start is released here. _savescore runs on every path here, before that
 * stream has finished.
 */
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _jobnumber) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("ResponseSuccess :");
try {
if (_response!= null) { 
_response.GetAsynchronously(processBA,"json",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_jobnumber),anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_jobnumber);
 }else {
if (mostCurrent._myscoremod._scorelangid==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تعذر مشاركة النتيجة تحقق من الاتصال بالانترنت ثم حاول مرة أخرى",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No Internet Connection Play Try Again Later",anywheresoftware.b4a.keywords.Common.True);
 };
_sendok = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (mostCurrent._myscoremod._scorelangid==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تعذر مشاركة النتيجة تحقق من الاتصال بالانترنت ثم حاول مرة أخرى",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No Internet Connection Play Try Again Later",anywheresoftware.b4a.keywords.Common.True);
 };
_sendok = anywheresoftware.b4a.keywords.Common.False;
if (_response!= null) { 
_response.Release();};
 };
_savescore();
return "";
}
public static String  _hc1_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _error,int _statuscode,int _jobnumber) throws Exception{
// Upload-client errors are only logged.
anywheresoftware.b4a.keywords.Common.Log("error: "+BA.NumberToString(_statuscode));
return "";
}
public static String  _hc1_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _jobnumber) throws Exception{
// Buffers the body in memory. The "Response" event prefix routes completion to
// _response_streamfinish.
mostCurrent._out.InitializeToBytesArray((int) (0));
_response.GetAsynchronously(processBA,"Response",(java.io.OutputStream)(mostCurrent._out.getObject()),anywheresoftware.b4a.keywords.Common.True,_jobnumber);
return "";
}
public static String  _json_streamfinish(boolean _success,int _jobnumber) throws Exception{
String _json = "";
// Reads the file that _hc_responsesuccess streamed for this job number.
_json = anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),BA.NumberToString(_jobnumber));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Log("StreamFinish :"+_json);
// Only a body that is "dataok" after trimming counts as success. Anything else shows the
// connection toast and clears _sendok.
if (_json.trim().equals("dataok")) { 
if (mostCurrent._myscoremod._scorelangid==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تم مشاركة النتيجة",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Your Score Shared Now",anywheresoftware.b4a.keywords.Common.True);
 };
// A successful share is recorded in SendScore, which _checkmyscore then uses to block lower or
// equal scores.
_savesendscore();
// The profile picture is uploaded only if it was not uploaded yet, meaning SendImg is "0", and if
// it is not the default image.
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"SendImg",BA.NumberToString(0))).equals(BA.NumberToString(0)) && (mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ProfileImg","personl.png")).equals("personl.png")==false) { 
_uploadmyimg();
 };
 }else {
if (mostCurrent._myscoremod._scorelangid==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("تعذر مشاركة النتيجة تحقق من الاتصال بالانترنت ثم حاول مرة أخرى",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No Internet Connection Play Try Again Later",anywheresoftware.b4a.keywords.Common.True);
 };
_sendok = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Both the name label and the hint label in _showprofile use event name "lbl1", so tapping either
 * one asks for the name and refits the name label's text.
 */
public static String  _lbl1_click() throws Exception{
_getname();
mostCurrent._lbl1.setText(mostCurrent._myscoremod._playername);
_checkmyfontsize(mostCurrent._lbl1);
return "";
}
public static String  _mnucheck_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Logs the name, score and data1 of every row in SendScore. The loop runs from 0 to the row count
// minus one, and an empty table logs only the count.
_c.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM SendScore")));
anywheresoftware.b4a.keywords.Common.Log("CCC:"+BA.NumberToString(_c.getRowCount()));
if (_c.getRowCount()>=1) { 
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step)) ) {
_c.setPosition(_i);
anywheresoftware.b4a.keywords.Common.Log(_c.GetString("cname")+":"+_c.GetString("Score")+":"+_c.GetString("data1"));
 }
};
 };
return "";
}
public static String  _mnutest_click() throws Exception{
int _res = 0;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2("هل انت متأكد من مسح جميع النتئج المسجلة على الجهاز","مسح","موافق","الغاء","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/sgicon.png").getObject()),mostCurrent.activityBA);
// Any answer other than cancel empties both tables. After that, _checkmyscore finds no earlier
// share, and any score can be sent again.
if (_res!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_sql1.ExecNonQuery("DELETE FROM ScoreData");
_sql1.ExecNonQuery("DELETE FROM SendScore");
 };
return "";
}
public static String  _mygetdeviceid() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.phone.Phone _ph = null;
int _rn = 0;
String _deviceid = "";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ph = new anywheresoftware.b4a.phone.Phone();
// Below API 9 the id is a random number kept in the "__id" file; from API 9 it is Build.SERIAL.
if ((int)(BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")))<9) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id")) { 
_deviceid = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id");
// A stored value of "unknown", compared in lower case, is replaced by the android_id secure
// setting.
if (_deviceid.toLowerCase().equals("unknown")) { 
_deviceid = _ph.GetSettings("android_id");
 };
 }else {
// A random number from 0x10000000 up to 0x7fffffff is written to "__id", so later calls read back
// the same id.
_rn = anywheresoftware.b4a.keywords.Common.Rnd((int) (0x10000000),(int) (0x7fffffff));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id",BA.NumberToString(_rn));
_deviceid = BA.NumberToString(_rn);
 };
 }else {
_deviceid = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
// The same "unknown" fallback applies to the serial.
if (_deviceid.toLowerCase().equals("unknown")) { 
_deviceid = _ph.GetSettings("android_id");
 };
 };
return _deviceid;
}
public static Object  _parseuri(String _path) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Calls Uri.parse(String) through reflection and returns the Uri as an Object for PutExtra.
return _r.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_path)},new String[]{"java.lang.String"});
}
public static String  _process_globals() throws Exception{
// Runs once per process, so the database handle and the uploader are shared by every instance.
_sql1 = new anywheresoftware.b4a.sql.SQL();
_up = new com.spinter.uploadfilephp.UploadFilePhp();
return "";
}
public static String  _profimg1_click() throws Exception{
int _res = 0;
_res = (int) (0);
if (mostCurrent._myscoremod._scorelangid==1) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2("هل تريد استخدام الكاميرا لتغيير الصورة","تغيير الصورة","استخدام الكاميرا","خروج","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/sgicon.png").getObject()),mostCurrent.activityBA);
 }else {
_res = anywheresoftware.b4a.keywords.Common.Msgbox2("Do you want to use Camera to change your profile picture?","Change Picture","Use Camera","Exit","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/sgicon.png").getObject()),mostCurrent.activityBA);
 };
// Only the positive button launches the camera. temp.png in the default external folder is the
// file that _activity_resume looks for.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_camera(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"temp.png");
 };
return "";
}
public static String  _response_streamfinish(boolean _success,int _jobnumber) throws Exception{
byte[] _jsonres = null;
_jsonres = mostCurrent._out.ToBytesArray();
// The buffered upload-client body is logged as UTF-8 text.
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.BytesToString(_jsonres,(int) (0),_jsonres.length,"UTF8"));
return "";
}
public static String  _savescore() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
_l.Initialize();
_l.Clear();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The name is bound as a parameter, while the score is joined into the SQL text. A row with the
// same name and score stops a second insert.
_c.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM ScoreData WHERE Score="+BA.NumberToString(mostCurrent._myscoremod._sendscore)+" AND cname=?",new String[]{mostCurrent._myscoremod._playername})));
if (_c.getRowCount()<=0) { 
_m.Initialize();
_m.Put((Object)("cname"),(Object)(mostCurrent._myscoremod._playername));
_m.Put((Object)("Score"),(Object)(mostCurrent._myscoremod._sendscore));
// SDate is the current date and time joined by one space, in the runtime's default formats.
_m.Put((Object)("SDate"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// data1 records whether the share went through: 1 when _sendok is true, otherwise 0.
if (_sendok==anywheresoftware.b4a.keywords.Common.True) { 
_m.Put((Object)("data1"),(Object)(1));
 }else {
_m.Put((Object)("data1"),(Object)(0));
 };
_l.Add((Object)(_m.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_sql1,"ScoreData",_l);
anywheresoftware.b4a.keywords.Common.Log("add data");
 };
// The cursor is closed whether or not a row was added.
_c.Close();
return "";
}
/**
 * Always inserts one row per successful share, with data1 set to 1, and does no duplicate check.
 */
public static String  _savesendscore() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_m = new anywheresoftware.b4a.objects.collections.Map();
_l.Initialize();
_l.Clear();
_m.Initialize();
_m.Put((Object)("cname"),(Object)(mostCurrent._myscoremod._playername));
_m.Put((Object)("Score"),(Object)(mostCurrent._myscoremod._sendscore));
_m.Put((Object)("data1"),(Object)(1));
_l.Add((Object)(_m.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_sql1,"SendScore",_l);
anywheresoftware.b4a.keywords.Common.Log("add data");
return "";
}
/**
 * Builds a form body of key=value pairs joined by "&", the player's name URL-encoded so that an "&"
 * or "=" in it stays in the name, and posts it as job 1. The result arrives in
 * _hc_responsesuccess or _hc_responseerror, because the client is initialised with event name
 * "hc". A progress dialog stays up until a response handler or _json_streamfinish hides it.
 */
public static String  _sendmyscore(String _gameid,String _data1,String _data2,double _score,String _datacol,double _sdata1,double _sdata2,String _sdatacol) throws Exception{
String _m = "";
String _deviceid = "";
anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _r = null;
anywheresoftware.b4a.keywords.Common.Log("SendMyScore:"+BA.NumberToString(_sendorupdate));
if (mostCurrent._myscoremod._scorelangid==1) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"جارى مشاركة النتيجة يرجى الانتظار");
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Share on Progress Please Wait");
 };
_m = "";
_deviceid = _mygetdeviceid();
_m = _m+"gamedid="+_gameid;
_m = _m+"&deviceid="+_deviceid;
// Only the name is URL-encoded. For example "A&B" becomes "A%26B", and a space becomes "+".
_m = _m+"&cname="+java.net.URLEncoder.encode(_data2,"UTF8");
_m = _m+"&Score="+BA.NumberToString(_score);
_m = _m+"&SDate="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_m = _m+"&data1="+BA.NumberToString(_sdata1);
_m = _m+"&data2="+BA.NumberToString(_sdata2);
_m = _m+"&datacol="+_sdatacol;
// The client is created once, with event prefix "hc", and reused by every later share.
if (mostCurrent._hc.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._hc.Initialize("hc");};
_r = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_r.InitializePost2("http://scores.example/scorework/eventformupdate2.php",_m.getBytes("UTF8"));
// Job number 1 names the cache file that _hc_responsesuccess writes and _json_streamfinish reads.
mostCurrent._hc.Execute(processBA,_r,(int) (1));
return "";
}
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _pn,String _newimg,String _newimg2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _stl = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bt2 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bt1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fimg2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fimg1 = null;
_stl = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bt2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bt1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_fimg2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_fimg1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_fimg1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_newimg);
_fimg2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_newimg2);
_bt1.Initialize((android.graphics.Bitmap)(_fimg1.getObject()));
_bt2.Initialize((android.graphics.Bitmap)(_fimg2.getObject()));
_stl.Initialize();
// The pressed state is added before the catch-all, because a state list uses the first entry that
// matches. In the other order the normal image would always show.
_stl.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_bt2.getObject()));
_stl.AddCatchAllState((android.graphics.drawable.Drawable)(_bt1.getObject()));
_pn.setBackground((android.graphics.drawable.Drawable)(_stl.getObject()));
return "";
}
public static String  _showprofile() throws Exception{
int _iwidth = 0;
int _iheight = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _info = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _ileft = 0;
int _isize = 0;
int _pnh = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_iwidth = 0;
_iheight = 0;
// Mode 2 sizes the panel from the height: 95% of 600 is 570 high, and 570 * 0.8 = 456 wide.
// Otherwise 95% of a 600 width gives 570 wide and 570 * 1.25 = 712 high.
if (mostCurrent._myscoremod._screenori==2) { 
_iheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*.95);
_iwidth = (int) (_iheight*0.8);
 }else {
_iwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*.95);
_iheight = (int) (_iwidth*1.25);
 };
// Removing any earlier copy first means repeated taps show one panel, not a stack of them.
mostCurrent._profilepnl.RemoveAllViews();
mostCurrent._profilepnl.RemoveView();
mostCurrent._profilepnl.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/pnlback.png").getObject()));
// The panel is centred: on a 600 x 1000 screen with a 570 x 712 panel, it lands at (15, 144).
mostCurrent._activity.AddView((android.view.View)(mostCurrent._profilepnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_iwidth)/2.0),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_iheight)/2.0),_iwidth,_iheight);
mostCurrent._profimg1.Initialize(mostCurrent.activityBA,"ProfImg1");
_profileimg = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ProfileImg","personl.png");
mostCurrent._profimg1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The picture is a square 40% of the panel's height, placed 10% down. For a 712-high panel that is
// a 284 square at top 71, with left (570 - 284) / 2 = 143.
_isize = (int) (mostCurrent._profilepnl.getHeight()*0.4);
_pnh = (int) (mostCurrent._profilepnl.getHeight()*0.1);
_ileft = (int) ((mostCurrent._profilepnl.getWidth()-_isize)/2.0);
mostCurrent._profilepnl.AddView((android.view.View)(mostCurrent._profimg1.getObject()),_ileft,_pnh,_isize,_isize);
// The canvas is made after profimg1 is added, since _createbitmap sizes the bitmap from profimg1's
// width.
_info = _createbitmap();
// The saved picture is used when its file exists; otherwise the default image comes from assets.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_profileimg)==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._profimg1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_profileimg).getObject()));
_drawroundbitmap(_info,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_profileimg)));
 }else {
mostCurrent._profimg1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/personl.png").getObject()));
_drawroundbitmap(_info,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/personl.png")));
 };
// The raw picture set above is replaced by the round version drawn on the canvas.
mostCurrent._profimg1.setBitmap((android.graphics.Bitmap)(_info.getBitmap().getObject()));
mostCurrent._lbl1.Initialize(mostCurrent.activityBA,"lbl1");
mostCurrent._lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lbl1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_ileft = (int) ((mostCurrent._profilepnl.getWidth()*0.7));
// The name label is 70% of the panel width, centred, starts 5 dip below the picture and is 50 dip
// tall.
mostCurrent._profilepnl.AddView((android.view.View)(mostCurrent._lbl1.getObject()),(int) ((mostCurrent._profilepnl.getWidth()-_ileft)/2.0),(int) (_pnh+_isize+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),_ileft,anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
// The saved name is shown when there is one; otherwise a prompt in the current language asks the
// user to tap.
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LastName","")).equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lbl1.setText(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LastName",""));
 }else {
if (mostCurrent._myscoremod._scorelangid==1) { 
mostCurrent._lbl1.setText("اضغط هنا لادخال الاسم");
 }else {
mostCurrent._lbl1.setText("Press To enter your name");
 };
 };
_checkmyfontsize(mostCurrent._lbl1);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Shares the "lbl1" event with the name label, so a tap on this hint also opens the name dialog.
_lbl.Initialize(mostCurrent.activityBA,"lbl1");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
// The hint sits 50 dip above the panel's bottom, 5 dip from its left, and spans the width minus 20
// dip.
mostCurrent._profilepnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(5),mostCurrent._profilepnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(50),(int) (mostCurrent._profilepnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
if (mostCurrent._myscoremod._scorelangid==1) { 
_lbl.setText("اضغط على الصورة او الاسم للتغيير");
 }else {
_lbl.setText("Press On Image Or Name To Change");
 };
_checkmyfontsize(_lbl);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"CloseImg");
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/close.png").getObject()));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The close icon is a square 15% of the panel width, 15 dip in from the right and 10 dip from the
// top. Its CloseImg event removes the panel.
_ileft = (int) ((mostCurrent._profilepnl.getWidth()*0.15));
mostCurrent._profilepnl.AddView((android.view.View)(_img.getObject()),(int) (mostCurrent._profilepnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)-_ileft),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),_ileft,_ileft);
return "";
}
public static String  _up_sendfile(String _fl) throws Exception{
// Only the exact text "success" marks the picture as uploaded. Anything else leaves SendImg
// unchanged, so _json_streamfinish will try the upload again after the next successful share.
if (_fl.equals("success")) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"SendImg",BA.NumberToString(1));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
public static String  _up_statusupload(String _per) throws Exception{
if (_per.equals(BA.NumberToString(100))) { 
 };
return "";
}
public static String  _up_statusvisible(boolean _visible,String _filetypes) throws Exception{
return "";
}
public static String  _uploadmyimg() throws Exception{
String _filepath = "";
if (mostCurrent._hc1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._hc1.Initialize("hc1");};
com.spinter.uploadfilephp.UploadFilePhp.B4A_log = anywheresoftware.b4a.keywords.Common.True;
// The uploader is initialised again on each call with prefix "Up", so its events reach
// _up_sendfile, _up_statusupload and _up_statusvisible.
_up.Initialize(processBA,"Up");
// The path is the internal folder plus "/<device id>.png", the file that _activity_resume writes
// from the picked picture.
_filepath = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/"+_mygetdeviceid()+".png";
// No progress bar or text view is passed, so the upload shows nothing on screen. Its result comes
// back through _up_sendfile.
_up.doFileUpload(processBA,(android.widget.ProgressBar)(anywheresoftware.b4a.keywords.Common.Null),(android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Null),_filepath,"http://scores.example/scorework/upload_file.php");
return "";
}
}
