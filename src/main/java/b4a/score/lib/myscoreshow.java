/*
 * An Android activity that hosts the B4A score board. onCreate shows an empty BALayout,
 * WaitForLayout polls until the layout has a size, and afterFirstLayout then builds the activity
 * BA and raises globals and activity_create. The statics mostCurrent, isFirst and previousOne are
 * shared across instances, so a recreated activity finishes the paused one before it.
 * _activity_create opens score.db once per process through the static _sql1 and lays out one label
 * per score row.
 */
package b4a.score.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The score board that the score page's second button opens: the scores kept in ScoreData of
 * score.db, highest first. Back closes it.
 */
public class myscoreshow extends Activity {
	public static myscoreshow mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-wide connection: _process_globals creates it unopened, the first _activity_create opens
 * it, and later instances reuse it.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public b4a.score.lib.myscoremod _myscoremod = null;

/**
 * Retries every 5 ms while the layout has zero width; once it is measured, its width and height
 * are fixed into its layout params before afterFirstLayout runs.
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
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first creation in the process builds processBA and loads the sub table; later
		// creations reuse it and finish the instance left paused in previousOne.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "b4a.score.lib", "b4a.score.lib.myscoreshow");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this)
				p.finish();
		}
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		if (fullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private void afterFirstLayout() {
		// A newer instance may have become current while this one waited for layout; the stale one
		// then builds nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.score.lib", "b4a.score.lib.myscoreshow");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		// globals is raised before activity_create, and isFirst is cleared only afterwards, so
		// _firsttime is true once per process.
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create led to this instance being paused (onPause clears mostCurrent), it is
		// not marked as running.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
	}
	public static Class<?> getObject() {
		return myscoreshow.class;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Before afterFirstLayout has run there is no B4A state to pause.
		if (_activity == null)
			return;
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// A finishing instance is not remembered, so the next onCreate never finishes it a second
		// time.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		if (activityBA != null)
			processBA.setActivityPaused(false);
	}
	public static void initializeProcessGlobals() {
		try {
			// Runs initializeProcessGlobals of the class main in the application's package by
			// reflection; any failure there, such as a missing class, is rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * One row a score (name, score, date) in a scrolling list, or a line saying that there are none.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
android.widget.ScrollView _sv = null;
int _rowh = 0;
int _w = 0;
int _i = 0;
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/bg3.jpg").getObject()));
mostCurrent._activity.setTitle("النتائج");
// The database is copied from the assets only when no internal copy exists, so scores already
// written to that copy are kept.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"score.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"scorefiles/score.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"score.db");};
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"score.db",anywheresoftware.b4a.keywords.Common.False);};
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(_sql1.ExecQuery("SELECT cname, Score, SDate FROM ScoreData ORDER BY Score DESC"));
// Rows are 40 dip tall and the list is 80% of the width, placed 10% from the left and 5% from the
// top, with 90% of the height.
_rowh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA);
_sv = new android.widget.ScrollView(mostCurrent.activityBA.context);
mostCurrent._activity.AddView(_sv,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA),_w,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// The panel is as tall as all the rows, but never less than one row, so the empty-list line has
// room; 3 scores give a 120 dip panel.
_sv.addView((android.view.View)(_pnl.getObject()),new android.view.ViewGroup.LayoutParams(_w,Math.max(1,_c.getRowCount())*_rowh));
// The upper bound max(0, count - 1) makes an empty result still run once, for the message label; 3
// rows give i = 0, 1, 2.
for (_i = 0; _i <= Math.max(0,_c.getRowCount()-1); _i++) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// Each label starts i rows down and is 4 dip shorter than its row, which leaves a gap; row 2 sits
// at 80 dip and is 36 dip tall.
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),_i*_rowh,_w,_rowh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (60)));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl.setTextSize((float) (18));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
if (_c.getRowCount()==0) { 
_lbl.setText("لا توجد نتائج مسجلة");
 }else {
_c.setPosition(_i);
// Column 1 of the query is Score; the rank is i + 1 because the query already sorts by Score,
// highest first.
_lbl.setText(BA.NumberToString(_i+1)+". "+_c.GetString("cname")+"   "+BA.NumberToString(_c.GetDouble2((int) (1)))+"   "+_c.GetString("SDate"));
 };
 }
_c.Close();
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
