/*
 * Computes Islamic prayer times, Hijri dates and prayer reminders on the B4A Android runtime, and
 * draws them into activity panels. Every calculation reads the location, time zone, calculation
 * method, Asr method and a minute offset from stored settings, and _showcity and _showmethod are
 * the dialogs that write those settings. _getsalattimenow and _getsalattimetomorrow run the same
 * solar model and store fractional-hour results in the s-prefixed and ts-prefixed fields. The
 * getters, the countdown checks and the two table layouts then read those fields. _initialize must
 * run first: it resets all fields through class_globals, opens the bundled city database and fills
 * the prayer name table.
 */
package b4a.score.lib;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class salah extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance. Reflection fills it only on the first
     * initialization, and later instances reuse it when they build their BA.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Builds this instance's BA context once, then runs class_globals, which resets every field to
	 * its default. A field set before this call would be overwritten, so _initialize assigns its
	 * arguments only afterwards. In shell mode the sub is invoked through reflection instead of
	 * being raised as an event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new BA(_ba,this, htSubs, "b4a.score.lib.salah");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
                
            }
            if (BA.isShellModeRuntimeCheck(ba)) 	{
                this.getClass().getMethod("_class_globals", salah.class).invoke(this, new Object[] {null});}
            else
                ba.raiseEvent2(null, true, "class_globals", false);
    }
 public Common __c = null;
/**
 * Object that receives the _event + "_MenuClick" call made by _check; _initialize replaces it with
 * its argument.
 */
public Object _callback = null;
public String _event = "";
/**
 * Calculation method id read from the "CalMethod" setting. The values 1 to 5 match the list order
 * in _showmethod, and any other value falls to zero angles.
 */
public int _calmethodid = 0;
/**
 * Asr method id from the "AsrMethod" setting: 1 uses shadow factor 1, 2 uses factor 2, and any
 * other value leaves Asr at 0.
 */
public int _asrcalmid = 0;
/**
 * Today's times in fractional hours of local time, so 13.5 means 13:30. _getsalattime or
 * _getsalattimenow writes them, the getters and checks read them, and they stay 0 until one of
 * those methods runs.
 */
public double _sdhuhr = 0;
public double _ssunrise = 0;
public double _ssunset = 0;
public double _sfajr = 0;
public double _sisha = 0;
public double _sasr = 0;
public double _smaghrib = 0;
/**
 * Tomorrow's times in the same fractional-hour form, written only by _getsalattimetomorrow.
 */
public double _tsdhuhr = 0;
public double _tssunrise = 0;
public double _tssunset = 0;
public double _tsfajr = 0;
public double _tsisha = 0;
public double _tsasr = 0;
public double _tsmaghrib = 0;
/**
 * Initialized lazily and given the stored latitude and longitude on each today or tomorrow
 * calculation.
 */
public LocationWrapper _myloc = null;
public String _cityname = "";
/**
 * Integer copy of the CTimeZone setting; the time calculations themselves parse the setting as a
 * double.
 */
public int _ctimezone = 0;
/**
 * City database opened by _initialize and queried by _showcity.
 */
public SQL _sql1 = null;
/**
 * One flag per prayer at indexes 1 to 5, Fajr to Isha. _checkforsalahnow sets a prayer's flag when
 * it reports that prayer, so repeated polls inside the same window report it only once.
 */
public boolean[] _checkbol = null;
/**
 * Display names at indexes 1 to 6 (Fajr, sunrise, Dhuhr, Asr, Maghrib, Isha), filled by _loaddata;
 * index 0 stays empty.
 */
public String[] _salahnames = null;
/**
 * Formatted 12-hour times at the same indexes as _salahnames, filled only by _getsalattimenow.
 */
public String[] _salahtime = null;
/**
 * Panel that holds the prayer table; its click handler detaches it.
 */
public PanelWrapper _mypnl = null;
/**
 * Panel for the centred message from _showmymsg, detached when clicked.
 */
public PanelWrapper _mypnl2 = null;
/**
 * Activity the message panel is added to, set by _initialize.
 */
public ActivityWrapper _targetact = null;
public httputils2service _httputils2service = null;
public b4a.score.lib.myscorepage _myscorepage = null;
public b4a.score.lib.myscoreshow _myscoreshow = null;
public b4a.score.lib.myscoremod _myscoremod = null;
public b4a.score.lib.imagedownloader _imagedownloader = null;
public b4a.score.lib.statemanager _statemanager = null;
public b4a.score.lib.dbutils _dbutils = null;
/**
 * Arc cosine that takes and returns numbers as strings, built from ATan and Sqrt. For k = 0 the
 * ATan term is 0 and the result is pi/2.
 */
public String  _acos1(String _k) throws Exception{
String _s = "";
// acos(k) = atan(-k / sqrt(1 - k*k)) + pi/2
_s = BA.NumberToString(__c.ATan((-Double.parseDouble(_k))/__c.Sqrt((-Double.parseDouble(_k))*Double.parseDouble(_k)+1))+2*__c.ATan((double)(1)));
return _s;
}
/**
 * Arc cotangent in radians as atan(1/x). For x = 0 the Java double division gives infinity and the
 * result is pi/2.
 */
public double  _acot(double _x) throws Exception{
return __c.ATan((1/(double)_x));
}
/**
 * Arc cosecant in radians. |x| = 1 is handled apart because the square-root term would be zero
 * there; the result is then pi/2 times the sign of x, taken through the string-based _sgn.
 */
public double  _acsc(double _x) throws Exception{
if (__c.Abs(_x)!=1) { 
return __c.ATan(1/(double)_x/__c.Sqrt((1-1/(double)(_x*_x))));
 }else {
return (1.5707963267949*Double.parseDouble(_sgn(BA.NumberToString(_x))));
 }
}
/**
 * Asks the system clock app to set an alarm at the given hour and minute through the SET_ALARM
 * intent, without showing its screen. The "AddToAlarm" setting defaults to "0", so nothing is
 * added until it is changed. Errors from starting the activity are caught, stored as the last
 * exception and logged, and the caller always gets an empty string.
 */
public String  _addalarm(int _myhour,int _myminute,String _mymsg,boolean _isvib) throws Exception{
IntentWrapper _intent1 = null;
// the alarm is only added when the "AddToAlarm" setting is enabled
if ((_statemanager._getsetting2(ba,"AddToAlarm",BA.NumberToString(0))).equals(BA.NumberToString(0))) { 
return "";
 };
try {
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.SET_ALARM","");
_intent1.PutExtra("android.intent.extra.alarm.HOUR",(Object)(_myhour));
_intent1.PutExtra("android.intent.extra.alarm.MINUTES",(Object)(_myminute));
_intent1.PutExtra("android.intent.extra.alarm.MESSAGE",(Object)(_mymsg));
_intent1.PutExtra("android.intent.extra.alarm.VIBRATE",(Object)(_isvib));
_intent1.PutExtra("android.intent.extra.alarm.SKIP_UI",(Object)(__c.True));
_intent1.PutExtra("android.intent.extra.alarm.RINGTONE","silent");
__c.StartActivity(ba,(Object)(_intent1.getObject()));
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
__c.Log("Add Alarm Error");
 };
return "";
}
public String  _addtoparent(ActivityWrapper _pnl,int _x1,int _y1,int _wdth,int _hght,String _str) throws Exception{
return "";
}
/**
 * Arc secant in radians as pi/2 minus the arc cosecant term. At x = 1 the result is 0, and at x =
 * -1 it is pi.
 */
public double  _asec(double _x) throws Exception{
if (__c.Abs(_x)!=1) { 
return (1.5707963267949-__c.ATan(1/(double)_x/__c.Sqrt((1-1/(double)(_x*_x)))));
 }else {
return (1.5707963267949*(1-Double.parseDouble(_sgn(BA.NumberToString(_x)))));
 }
}
/**
 * Arc sine on string numbers via atan(k / sqrt(1 - k*k)). k = ±1 is special-cased because the
 * denominator would be zero there, giving ±pi/2.
 */
public String  _asin1(String _k) throws Exception{
if (__c.Abs(Double.parseDouble(_k))!=1) { 
return BA.NumberToString(__c.ATan((Double.parseDouble(_k)/__c.Sqrt(1-Double.parseDouble(_k)*Double.parseDouble(_k)))));
 }else {
return BA.NumberToString((1.5707963267949*Double.parseDouble(_sgn(_k))));
 }
}
/**
 * Four-quadrant arc tangent returned as a string; an x within 1e-7 of zero counts as vertical.
 * Example: y = 1, x = -1 gives ATan(-1) = -pi/4, and because x < 0 and y >= 0, pi is added, giving
 * 3pi/4.
 */
public String  _atan21(double _y,double _x) throws Exception{
double _arctan = 0;
if (__c.Abs(_x)<1E-7) { 
// vertical direction: +/- pi/2, or 0 at the origin
if (!(__c.Abs(_y)<1E-7)) { 
_arctan = _y>0 ? 1.5707963267949 : -1.5707963267949;};
 }else {
_arctan = __c.ATan(_y/(double)_x);
// In the left half-plane the plain ATan result points the wrong way, so it is shifted by pi toward
// the sign of y, keeping the range -pi to pi.
if (_x<0) { 
if (_y>=0) { 
_arctan = 3.14159265358979+_arctan;}
else {
_arctan = _arctan-3.14159265358979;};
 };
 };
return BA.NumberToString(_arctan);
}
// Converts a Gregorian date to a Hijri date string "day/month name/year".
public String  _calhigree(double _day,double _month,double _year) throws Exception{
String[] _months = null;
String _dd = "";
String _mm = "";
String _yy = "";
String _century = "";
String _quad = "";
String _corr = "";
String _yeardays = "";
String _monthdays = "";
String _jd = "";
String _cycle = "";
String _rest = "";
String _t1 = "";
String _t2 = "";
String _t3 = "";
String _t4 = "";
String _hyear = "";
String _u1 = "";
String _u2 = "";
String _u3 = "";
String _u4 = "";
String _hday = "";
String _hyr = "";
String _hmonth = "";
String _mdays = "";
_months = new String[]{"محرم","صفر","ربيع الاول","ربيع الثانى"," جمادى الأولى","جمادى الآخرة","رجب","شعبان","رمضان","شوال"," ذو القعدة"," ذو الحجة"};
_dd = BA.NumberToString(_day);
_mm = BA.NumberToString(_month);
_yy = BA.NumberToString(_year);
// January and February count as months 13 and 14 of the previous year, as the Julian day formula
// needs.
if (Double.parseDouble(_mm)<=2) { 
_mm = BA.NumberToString(Double.parseDouble(_mm)+12);
_yy = BA.NumberToString(Double.parseDouble(_yy)-1);
 };
// _corr is the Gregorian leap-day correction: the 400-year count plus 2 minus the century. For
// 1999 this is 4 + 2 - 19 = -13.
_century = BA.NumberToString(__c.Floor(Double.parseDouble(_yy)/(double)100));
_quad = BA.NumberToString(__c.Floor(Double.parseDouble(_yy)/(double)400));
_corr = BA.NumberToString(Double.parseDouble(_quad)+(2-Double.parseDouble(_century)));
_yeardays = BA.NumberToString(__c.Floor((Double.parseDouble(_yy)+4716)*365.25));
_monthdays = BA.NumberToString(__c.Floor((Double.parseDouble(_mm)+1)*30.6001));
// Julian day from the standard formula, then moved by a fixed day count; the rest of the method
// works only on that shifted count.
_jd = BA.NumberToString(Double.parseDouble(BA.NumberToString(Double.parseDouble(_yeardays)+(Double.parseDouble(_dd)+Double.parseDouble(_monthdays))+Double.parseDouble(_corr)-1524.5))-1937806.5);
// _cycle counts whole blocks of 10631 days, and _rest is the position inside the current block
// plus 354. The floor terms _t1 to _t4 combine into _hyear, and _u1 to _u4 give the days before
// that year, leaving _hday.
_cycle = BA.NumberToString(__c.Floor((Double.parseDouble(_jd)-1)/(double)10631));
_rest = BA.NumberToString(Double.parseDouble(_jd)+354-10631*Double.parseDouble(_cycle));
_t1 = BA.NumberToString(__c.Floor((10985-Double.parseDouble(_rest))/(double)5316));
_t2 = BA.NumberToString(__c.Floor(50*Double.parseDouble(_rest)/(double)17719));
_t3 = BA.NumberToString(__c.Floor(Double.parseDouble(_rest)/(double)5670));
_t4 = BA.NumberToString(__c.Floor(43*Double.parseDouble(_rest)/(double)15238));
_hyear = BA.NumberToString(Double.parseDouble(_t2)*Double.parseDouble(_t1)+Double.parseDouble(_t4)*Double.parseDouble(_t3));
_u1 = BA.NumberToString(__c.Floor((30-Double.parseDouble(_hyear))/(double)15));
_u2 = BA.NumberToString(__c.Floor(17719*Double.parseDouble(_hyear)/(double)50));
_u3 = BA.NumberToString(__c.Floor(Double.parseDouble(_hyear)/(double)16));
_u4 = BA.NumberToString(__c.Floor(15238*Double.parseDouble(_hyear)/(double)43));
_hday = BA.NumberToString(Double.parseDouble(_rest)-Double.parseDouble(_u2)*Double.parseDouble(_u1)-Double.parseDouble(_u4)*Double.parseDouble(_u3)+29);
_hyr = BA.NumberToString(30*Double.parseDouble(_cycle)+(Double.parseDouble(_hyear)-30));
// Month number from the day of the year, using 709/24 (about 29.54) days per month. _mdays is the
// count of days before that month, so the remainder is the day of the month.
_hmonth = BA.NumberToString(__c.Floor(24*Double.parseDouble(_hday)/(double)709));
_mdays = BA.NumberToString(__c.Floor(709*Double.parseDouble(_hmonth)/(double)24));
// The month name is looked up at _hmonth - 1 because the name array is zero-based.
return BA.NumberToString(Double.parseDouble(_hday)-Double.parseDouble(_mdays))+"/"+_months[(int) (Double.parseDouble(_hmonth)-1)]+"/"+_hyr;
}
/**
 * Forwards a menu click to the owner by calling _event + "_MenuClick" on _callback with an empty
 * string. The call is made only when that sub exists, so an owner without the handler is left
 * alone.
 */
public String  _check() throws Exception{
if (__c.SubExists(ba,_callback,_event+"_MenuClick")) { 
__c.CallSubNew2(ba,_callback,_event+"_MenuClick","");};
return "";
}
/**
 * Returns, and optionally shows, the next prayer with the time left, or a "time has come" text
 * when the current time matches a prayer. It refreshes today's times first, then walks Fajr to
 * Isha in order and stops at the first prayer still ahead. Example: at 13:30 (13.5), with Dhuhr at
 * 11.9 and Asr at 15.25, Dhuhr is passed and Asr is returned with 1.75 h left, shown as 1 hour 45
 * minutes.
 */
public String  _checkforsalah(boolean _isshow) throws Exception{
double[] _myper = null;
double _nowbody = 0;
double _tdif = 0;
String[] _myname = null;
String _s = "";
int _i = 0;
_getsalattimenow();
// Index 0 is a placeholder, so the prayers sit at 1 to 5 and match the loop and _checkbol.
_myper = new double[]{0d,_sfajr,_sdhuhr,_sasr,_smaghrib,_sisha};
_myname = new String[]{"","الفجر","الظهر","العصر","المغرب","العشاء"};
_nowbody = (__c.DateTime.GetHour(__c.DateTime.getNow())+(__c.DateTime.GetMinute(__c.DateTime.getNow())/(double)60));
{
final int step8 = 1;
final int limit8 = (int) (5);
_i = (int) (1) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
if (_nowbody<_myper[_i]) { 
_s = "الصلاة القادمة  "+_myname[_i];
_s = _s+Common.CRLF+"الوقت المتبقى حتى الصلاه   "+_formatdiff(_myper[_i]-_nowbody);
if (_isshow) { 
_showmymsg(_s);};
return _s;
 }else if(Common.Round2(_nowbody,(int) (2))==Common.Round2(_myper[_i],(int) (2))) { 
_s = "حان الان وقت صلاة  "+_myname[_i];
if (_isshow) { 
_showmymsg(_s);};
return _s;
 };
 }
};
// all of today's prayers have passed: count down to tomorrow's Fajr
_nowbody = (__c.DateTime.GetHour(__c.DateTime.getNow())+(__c.DateTime.GetMinute(__c.DateTime.getNow())/(double)60));
_getsalattimetomorrow();
// Hours until tomorrow's Fajr are the rest of today plus Fajr's hour. Example: now 22.0 and Fajr
// at 4.5 give 24 - 22 + 4.5 = 6.5 h.
_tdif = 24-_nowbody+_tsfajr;
_s = "الصلاة القادمة  "+_myname[(int) (1)];
_s = _s+Common.CRLF+"بعد "+_formatdiff(_tdif);
if (_isshow) { 
_showmymsg(_s);};
return _s;
}
/**
 * Meant for repeated polling. It returns, and optionally shows, a message when a prayer time falls
 * inside a short window around now, and otherwise returns an empty string. Today's times are
 * recomputed on every call. A prayer's _checkbol flag blocks a second report while its time stays
 * in the window, and the flag clears once the time leaves the window.
 */
public String  _checkforsalahnow(boolean _isshow) throws Exception{
double[] _myper = null;
double _nowbody = 0;
String[] _myname = null;
String _s = "";
int _i = 0;
double _x3 = 0;
double _x4 = 0;
_getsalattimenow();
_myper = new double[]{0d,_sfajr,_sdhuhr,_sasr,_smaghrib,_sisha};
_myname = new String[]{"","الفجر","الظهر","العصر","المغرب","العشاء"};
_nowbody = (__c.DateTime.GetMinute(__c.DateTime.getNow())/(double)60+__c.DateTime.GetHour(__c.DateTime.getNow()));
{
final int step12 = 1;
final int limit12 = (int) (5);
_i = (int) (1) ;
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12))  ) {
// window of about two minutes around the current time
_x3 = Common.Round2(_nowbody,(int) (2))-0.03;
_x4 = 0.03+Common.Round2(_nowbody,(int) (2));
__c.Log(BA.NumberToString(_x3));
__c.Log(BA.NumberToString(_x4));
__c.Log(BA.NumberToString(Common.Round2(_myper[_i],(int) (2))));
__c.Log(BA.ObjectToString(_checkbol[_i]));
// A prayer is reported only when it is inside the window and not yet flagged. The flag is set
// before returning, so the next poll skips that prayer.
if (Common.Round2(_myper[_i],(int) (2))>=(_x3) && Common.Round2(_myper[_i],(int) (2))<=(_x4) && _checkbol[_i]==__c.False) { 
_s = "حان الان وقت صلاة  "+_myname[_i];
_checkbol[_i] = __c.True;
if (_isshow) { 
_showmymsg(_s);};
return _s;
 };
// Outside the window the flag is cleared. This runs for each prayer checked before a match
// returns, so prayers after a match keep their flags until a later call.
if (Common.Round2(_myper[_i],(int) (2))<(_x3) || Common.Round2(_myper[_i],(int) (2))>(_x4)) { 
_checkbol[_i] = __c.False;
 };
 }
};
return ("");
}
/**
 * Fits a label's text to its height. It tries text sizes from 5 to 40, and at the first size whose
 * measured multiline height reaches the label height it steps back 3 sizes. Example: if size 20 is
 * the first to fill the label, 17 is kept. If no size fills it, size 40 stays. The label must
 * already have its height, which is why callers run this after AddView.
 */
public String  _checkmyfontsize(LabelWrapper _mylab) throws Exception{
int _minisizework = 0;
int _maxallow = 0;
int _needh = 0;
int _i = 0;
StringUtils _strutil = null;
_minisizework = (int) (5);
_maxallow = (int) (40);
_strutil = new StringUtils();
_needh = _mylab.getHeight();
// grow the text size until it no longer fits the label height
{
final int step9 = 1;
final int limit9 = _maxallow;
_i = _minisizework ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
_mylab.setTextSize((float) (_i));
if (_strutil.MeasureMultilineTextHeight(_mylab.getObject(),_mylab.getText())>=_needh) { 
_mylab.setTextSize((float) (_i-3));
break;
 };
 }
};
return "";
}
/**
 * Resets every field and creates fresh wrappers. _checkbol gets 6 slots, and the name and time
 * arrays get 7 slots filled with empty strings. innerInitialize runs this method.
 */
public String  _class_globals() throws Exception{
_callback = new Object();
_event = "";
_calmethodid = 0;
_asrcalmid = 0;
_sdhuhr = 0;
_ssunrise = 0;
_ssunset = 0;
_sfajr = 0;
_sisha = 0;
_sasr = 0;
_smaghrib = 0;
_tsdhuhr = 0;
_tssunrise = 0;
_tssunset = 0;
_tsfajr = 0;
_tsisha = 0;
_tsasr = 0;
_tsmaghrib = 0;
_myloc = new LocationWrapper();
_cityname = "";
_ctimezone = 0;
_sql1 = new SQL();
_checkbol = new boolean[(int) (6)];
_salahnames = new String[(int) (7)];
Arrays.fill(_salahnames,"");
_salahtime = new String[(int) (7)];
Arrays.fill(_salahtime,"");
_mypnl = new PanelWrapper();
_mypnl2 = new PanelWrapper();
_targetact = new ActivityWrapper();
return "";
}
/**
 * Degrees to radians; 180 gives about pi.
 */
public double  _dtr(double _d) throws Exception{
return (_d*3.14159265358D)/(double)180;
}
/**
 * Wraps an angle into 0 to 360. Example: 370 gives 10, and -30 gives -30 - (-1 * 360) = 330.
 */
public double  _fixangle(double _a) throws Exception{
_a = _a-(__c.Floor(_a/(double)360.0)*360);
return _a<0 ? _a+360 : _a;
}
/**
 * Wraps hours into 0 to 24. Example: 25.5 gives 1.5 and -1 gives 23. It is used for the right
 * ascension and the Dhuhr term.
 */
public double  _fixhour(double _a) throws Exception{
_a = _a-(__c.Floor(_a/(double)24.0)*24);
return _a<0 ? _a+24 : _a;
}
/**
 * Turns a duration in fractional hours into Arabic text of hours and minutes, or minutes only when
 * there are no whole hours. Minutes are rounded, and a round-up to 60 carries into the hour.
 * Example: 1.999 h gives 1 hour and round(59.94) = 60 minutes, which becomes 2 hours 0 minutes.
 */
public String  _formatdiff(double _hour1) throws Exception{
String _hr = "";
String _min = "";
_hr = BA.NumberToString(__c.Floor(_hour1));
_min = BA.NumberToString(__c.Round(((_hour1-Double.parseDouble(_hr))*60)));
if (Double.parseDouble(_min)>=60) { 
_min = BA.NumberToString(0);
_hr = BA.NumberToString(Double.parseDouble(_hr)+1);
 };
if (Double.parseDouble(_hr)>0) { 
return _hr+" ساعه "+_min+" دقيقة";
 }else {
return _min+" دقيقة";
 }
}
/**
 * Uses the same rounding and carry as _formatdiff but returns an "hour:minute" string on a 24-hour
 * clock. Example: 13.5 gives 13:30.
 */
public String  _formathours(double _hour1) throws Exception{
String _hr = "";
String _min = "";
_hr = BA.NumberToString(__c.Floor(_hour1));
_min = BA.NumberToString(__c.Round(((_hour1-Double.parseDouble(_hr))*60)));
if (Double.parseDouble(_min)>=60) { 
_min = BA.NumberToString(0);
_hr = BA.NumberToString(Double.parseDouble(_hr)+1);
 };
return (_hr+":"+_min);
}
/**
 * Builds a 12-hour form: below 12 is AM, exactly 12 is PM, 24 (reached by a minute carry late in
 * the day) becomes 12 AM, and 13 to 23 lose 12 hours and get PM. Example: 13.5 gives 1:30 PM, and
 * 0.25 stays at hour 0 with AM.
 */
public String  _formathourstr(double _hour1) throws Exception{
String _res = "";
String _hr = "";
String _min = "";
_res = "";
_hr = BA.NumberToString(__c.Floor(_hour1));
_min = BA.NumberToString(__c.Round(((_hour1-Double.parseDouble(_hr))*60)));
if (Double.parseDouble(_min)>=60) { 
_min = BA.NumberToString(0);
_hr = BA.NumberToString(Double.parseDouble(_hr)+1);
 };
if (Double.parseDouble(_hr)<12) { 
_res = _hr+":"+_min+" AM";
 };
if (_hr.equals(BA.NumberToString(12))) { 
_res = _hr+":"+_min+" PM";};
if (_hr.equals(BA.NumberToString(24))) { 
_res = "12"+":"+_min+" AM";};
if (Double.parseDouble(_hr)>12 && Double.parseDouble(_hr)<24) { 
_res = BA.NumberToString(Double.parseDouble(_hr)-12)+":"+_min+" PM";};
return _res;
}
/**
 * These getters return the last stored value without recomputing. _getsalattime or
 * _getsalattimenow must run first, otherwise they return 0.
 */
public double  _getasr() throws Exception{
return _sasr;
}
public double  _getdhuhr() throws Exception{
return _sdhuhr;
}
public double  _getfajr() throws Exception{
return _sfajr;
}
// Today's Hijri date as "day/month name/year".
public String  _gethigreetoday() throws Exception{
int _yr = 0;
int _mon = 0;
int _day1 = 0;
String[] _months = null;
String _m = "";
String _x = "";
String _century = "";
String _quad = "";
String _corr = "";
String _yeardays = "";
String _jd = "";
String _cycle = "";
String _rest = "";
String _t1 = "";
String _t2 = "";
String _t3 = "";
String _t4 = "";
String _hyear = "";
String _u1 = "";
String _u2 = "";
String _u3 = "";
String _u4 = "";
String _hday = "";
int _yrs = 0;
int _monthi = 0;
String _mdays = "";
// Follows the same Julian-day and day-block arithmetic as _calhigree, but uses today's date taken
// from the clock.
_yr = __c.DateTime.GetYear(__c.DateTime.getNow());
_mon = __c.DateTime.GetMonth(__c.DateTime.getNow());
_day1 = __c.DateTime.GetDayOfMonth(__c.DateTime.getNow());
_months = new String[]{"محرم","صفر","ربيع الاول","ربيع الثانى"," جمادى الأولى","جمادى الآخرة","رجب","شعبان","رمضان","شوال"," ذو القعدة"," ذو الحجة"};
if (_mon<=2) { 
_mon = _mon+12;
_m = BA.NumberToString(_mon);
_yr = _yr-1;
_x = BA.NumberToString(_yr);
 }else {
_m = BA.NumberToString(_mon);
_x = BA.NumberToString(_yr);
 };
_century = BA.NumberToString(__c.Floor(Double.parseDouble(_x)/(double)100));
_quad = BA.NumberToString(__c.Floor(Double.parseDouble(_x)/(double)400));
_corr = BA.NumberToString(Double.parseDouble(_quad)+(2-Double.parseDouble(_century)));
_yeardays = BA.NumberToString(__c.Floor((Double.parseDouble(_x)+4716)*365.25));
_jd = BA.NumberToString(Double.parseDouble(BA.NumberToString(Double.parseDouble(BA.NumberToString(__c.Floor((Double.parseDouble(_m)+1)*30.6001)))+_day1+Double.parseDouble(_yeardays)+Double.parseDouble(_corr)-1524.5))-1937806.5);
_cycle = BA.NumberToString(__c.Floor((Double.parseDouble(_jd)-1)/(double)10631));
_rest = BA.NumberToString(Double.parseDouble(_jd)+354-10631*Double.parseDouble(_cycle));
_t1 = BA.NumberToString(__c.Floor((10985-Double.parseDouble(_rest))/(double)5316));
_t2 = BA.NumberToString(__c.Floor(50*Double.parseDouble(_rest)/(double)17719));
_t3 = BA.NumberToString(__c.Floor(Double.parseDouble(_rest)/(double)5670));
_t4 = BA.NumberToString(__c.Floor(43*Double.parseDouble(_rest)/(double)15238));
_hyear = BA.NumberToString(Double.parseDouble(_t3)*Double.parseDouble(_t4)+Double.parseDouble(_t1)*Double.parseDouble(_t2));
_u1 = BA.NumberToString(__c.Floor((30-Double.parseDouble(_hyear))/(double)15));
_u2 = BA.NumberToString(__c.Floor(17719*Double.parseDouble(_hyear)/(double)50));
_u3 = BA.NumberToString(__c.Floor(Double.parseDouble(_hyear)/(double)16));
_u4 = BA.NumberToString(__c.Floor(15238*Double.parseDouble(_hyear)/(double)43));
_hday = BA.NumberToString(Double.parseDouble(_rest)-Double.parseDouble(_u2)*Double.parseDouble(_u1)-Double.parseDouble(_u4)*Double.parseDouble(_u3)+29);
_yrs = (int) (Double.parseDouble(_hyear)-30+30*Double.parseDouble(_cycle));
// _monthi is truncated to an int, and the day is cast to an int before it is formatted.
_monthi = (int) (__c.Floor(24*Double.parseDouble(_hday)/(double)709));
_mdays = BA.NumberToString(__c.Floor(_monthi*709/(double)24));
return BA.NumberToString((int) (Double.parseDouble(_hday)-Double.parseDouble(_mdays)))+"/"+_months[(int) (_monthi-1)]+"/"+BA.NumberToString(_yrs);
}
public double  _getisha() throws Exception{
return _sisha;
}
public double  _getmaghrib() throws Exception{
return _smaghrib;
}
/**
 * Computes the times for the given date and stores them in the s-prefixed fields. Only the date
 * arguments are used as passed: latitude, longitude and time zone are replaced by the stored
 * "Lat", "Lng" and "CTimeZone" settings, which have built-in defaults. Unlike _getsalattimenow, it
 * leaves _salahtime untouched.
 */
public String  _getsalattime(double _tday,double _tmonth,double _tyear,double _tly,double _tlx,double _ttimezonehour) throws Exception{
double _ftime = 0;
double _d = 0;
double _meananomaly = 0;
double _meanlongitude = 0;
double _eclipticlongitude = 0;
double _obliquity = 0;
double _rightascension = 0;
double _decl = 0;
double _dhuhr = 0;
double _sunrise = 0;
double _sunset = 0;
int _isramadan = 0;
double _fajrangle = 0;
int _ishafixed = 0;
double _ishaangle = 0;
double _fajr = 0;
double _maghrib = 0;
double _isha = 0;
double _asr = 0;
double _shift = 0;
// Settings are stored as strings and parsed here, so a stored value that is not numeric makes
// parseDouble throw NumberFormatException.
_asrcalmid = (int) (Double.parseDouble(_statemanager._getsetting2(ba,"AsrMethod",BA.NumberToString(1))));
_calmethodid = (int) (Double.parseDouble(_statemanager._getsetting2(ba,"CalMethod",BA.NumberToString(1))));
_ftime = Double.parseDouble(_statemanager._getsetting2(ba,"ManualTime",BA.NumberToString(0)));
_tly = Double.parseDouble(_statemanager._getsetting2(ba,"Lat",BA.NumberToString(30.046495)));
_tlx = Double.parseDouble(_statemanager._getsetting2(ba,"Lng",BA.NumberToString(31.395709)));
_ttimezonehour = Double.parseDouble(_statemanager._getsetting2(ba,"CTimeZone",BA.NumberToString(2)));
// days since J2000 and the sun's position for that day
_d = _tyear*367-__c.Floor((__c.Floor((_tmonth+9)/(double)12)+_tyear)*1.75)+__c.Floor(275*(_tmonth/(double)9))+_tday-730531.5;
// Standard low-precision solar formulas: mean anomaly, mean longitude, ecliptic longitude, then
// obliquity. Right ascension is expressed in hours and the declination follows from it.
_meananomaly = _fixangle(357.529+0.98560028*_d);
_meanlongitude = _fixangle(280.459+0.98564736*_d);
_eclipticlongitude = _fixangle(1.915*__c.Sin(_dtr(_meananomaly))+_meanlongitude+0.02*__c.Sin(_dtr(2*_meananomaly)));
_obliquity = 23.439-_d*3.6e-07;
_rightascension = _fixhour(_rtd(__c.ATan2(__c.Cos(_dtr(_obliquity))*__c.Sin(_dtr(_eclipticlongitude)),__c.Cos(_dtr(_eclipticlongitude))))/(double)15);
_decl = _rtd(__c.ASin(__c.Sin(_dtr(_obliquity))*__c.Sin(_dtr(_eclipticlongitude))));
// Dhuhr
_dhuhr = (((_ttimezonehour*15)-_tlx)/(double)15)+_fixhour(12-(((_meanlongitude/(double)15)-_rightascension)));
// Sunrise and sunset use a fixed 0.833° depression, and Maghrib below reuses that same value as
// sunset. With latitude 30 and declination 0 the offset is about 6.06 h on each side of noon.
_sunrise = _dhuhr-_timecal(0.833,_tly,_decl);
_sunset = _dhuhr+_timecal(0.833,_tly,_decl);
// Ramadan is detected from the Hijri month name that _calhigree returns, and it only affects the
// fixed-interval Isha method.
_isramadan = _calhigree(_tday,_tmonth,_tyear).contains("رمضان") ? 1 : 0;
// Fajr / Isha angles of the selected calculation method
switch (_calmethodid) {
case 1: {
_fajrangle = 19.5;
_ishafixed = 0;
_ishaangle = 17.5;
 break; }
case 2: {
_fajrangle = 15;
_ishafixed = 0;
_ishaangle = 15;
 break; }
case 3: {
_fajrangle = 18;
_ishafixed = 0;
_ishaangle = 17;
 break; }
case 4: {
_fajrangle = 18.5;
_ishafixed = 1;
_ishaangle = 0;
 break; }
case 5: {
_fajrangle = 18;
_ishafixed = 0;
_ishaangle = 18;
 break; }
default: {
_fajrangle = 0;
_ishafixed = 0;
_ishaangle = 0;
 break; }
}
;
// Fajr falls that many hours before noon at the method's depression angle; the default case passes
// angle 0.
_fajr = _dhuhr-_timecal(_fajrangle,_tly,_decl);
_maghrib = _dhuhr+_timecal(0.833,_tly,_decl);
if (_ishafixed==1) { 
// fixed interval after Maghrib, longer in Ramadan
if (_isramadan==1) { 
_isha = 2+_maghrib;}
else {
_isha = 1.5+_maghrib;};
 }else {
// Angle-based Isha uses the same hour-angle formula, counted after noon.
_isha = _timecal(_ishaangle,_tly,_decl)+_dhuhr;
 };
switch (_asrcalmid) {
case 1: {
_asr = _timecalasr(1,_tly,_decl)+_dhuhr;
 break; }
case 2: {
_asr = _timecalasr(2,_tly,_decl)+_dhuhr;
 break; }
default: {
_asr = 0;
 break; }
}
;
// ManualTime is in minutes, and only a positive value shifts every time. Example: 5 adds 0.0833 h.
// Zero or a negative value leaves the raw results.
if (_ftime>0) { 
_shift = _ftime/(double)60;
_sfajr = _fajr+_shift;
_ssunrise = _sunrise+_shift;
_sdhuhr = _dhuhr+_shift;
_sasr = _asr+_shift;
_ssunset = _sunset+_shift;
_smaghrib = _maghrib+_shift;
_sisha = _isha+_shift;
 }else {
_sfajr = _fajr;
_ssunrise = _sunrise;
_sdhuhr = _dhuhr;
_sasr = _asr;
_ssunset = _sunset;
_smaghrib = _maghrib;
_sisha = _isha;
 };
return "";
}
/**
 * Today's version: it takes the date from the clock, refreshes _myloc and _ctimezone, and
 * calculates the same way as _getsalattime. It also fills _salahtime with the 12-hour strings used
 * by the table views. _checkforsalah, _checkforsalahnow and both table layouts call it before
 * reading the fields.
 */
public String  _getsalattimenow() throws Exception{
double _tday = 0;
double _tmonth = 0;
double _tyear = 0;
double _ftime = 0;
double _tly = 0;
double _tlx = 0;
double _ttimezone = 0;
double _d = 0;
double _meananomaly = 0;
double _meanlongitude = 0;
double _eclipticlongitude = 0;
double _obliquity = 0;
double _rightascension = 0;
double _decl = 0;
double _dhuhr = 0;
double _sunrise = 0;
double _sunset = 0;
int _isramadan = 0;
double _fajrangle = 0;
int _ishafixed = 0;
double _ishaangle = 0;
double _fajr = 0;
double _maghrib = 0;
double _isha = 0;
double _asr = 0;
double _shift = 0;
_tyear = __c.DateTime.GetYear(__c.DateTime.getNow());
_tmonth = __c.DateTime.GetMonth(__c.DateTime.getNow());
_tday = __c.DateTime.GetDayOfMonth(__c.DateTime.getNow());
if (_myloc.IsInitialized()==__c.False) { 
_myloc.Initialize();};
_myloc.setLatitude(Double.parseDouble(_statemanager._getsetting2(ba,"Lat",BA.NumberToString(30.046495))));
_myloc.setLongitude(Double.parseDouble(_statemanager._getsetting2(ba,"Lng",BA.NumberToString(31.395709))));
_ctimezone = (int) (Double.parseDouble(_statemanager._getsetting2(ba,"CTimeZone",BA.NumberToString(2))));
_asrcalmid = (int) (Double.parseDouble(_statemanager._getsetting2(ba,"AsrMethod",BA.NumberToString(1))));
_calmethodid = (int) (Double.parseDouble(_statemanager._getsetting2(ba,"CalMethod",BA.NumberToString(1))));
_ftime = Double.parseDouble(_statemanager._getsetting2(ba,"ManualTime",BA.NumberToString(0)));
_tly = Double.parseDouble(_statemanager._getsetting2(ba,"Lat",BA.NumberToString(30.046495)));
_tlx = Double.parseDouble(_statemanager._getsetting2(ba,"Lng",BA.NumberToString(31.395709)));
_ttimezone = Double.parseDouble(_statemanager._getsetting2(ba,"CTimeZone",BA.NumberToString(2)));
// days since J2000 and the sun's position for that day
_d = _tyear*367-__c.Floor((__c.Floor((_tmonth+9)/(double)12)+_tyear)*1.75)+__c.Floor(275*(_tmonth/(double)9))+_tday-730531.5;
_meananomaly = _fixangle(357.529+0.98560028*_d);
_meanlongitude = _fixangle(280.459+0.98564736*_d);
_eclipticlongitude = _fixangle(1.915*__c.Sin(_dtr(_meananomaly))+_meanlongitude+0.02*__c.Sin(_dtr(2*_meananomaly)));
_obliquity = 23.439-_d*3.6e-07;
_rightascension = _fixhour(_rtd(__c.ATan2(__c.Cos(_dtr(_obliquity))*__c.Sin(_dtr(_eclipticlongitude)),__c.Cos(_dtr(_eclipticlongitude))))/(double)15);
_decl = _rtd(__c.ASin(__c.Sin(_dtr(_obliquity))*__c.Sin(_dtr(_eclipticlongitude))));
// Dhuhr
_dhuhr = (((15*_ttimezone)-_tlx)/(double)15)+_fixhour(12-((_meanlongitude/(double)15-_rightascension)));
_sunrise = _dhuhr-_timecal(0.833,_tly,_decl);
_sunset = _dhuhr+_timecal(0.833,_tly,_decl);
_isramadan = _calhigree(__c.DateTime.GetDayOfMonth(__c.DateTime.getNow()),__c.DateTime.GetMonth(__c.DateTime.getNow()),__c.DateTime.GetYear(__c.DateTime.getNow())).contains("رمضان") ? 1 : 0;
// Fajr / Isha angles of the selected calculation method
switch (_calmethodid) {
case 1: {
_fajrangle = 19.5;
_ishafixed = 0;
_ishaangle = 17.5;
 break; }
case 2: {
_fajrangle = 15;
_ishafixed = 0;
_ishaangle = 15;
 break; }
case 3: {
_fajrangle = 18;
_ishafixed = 0;
_ishaangle = 17;
 break; }
case 4: {
_fajrangle = 18.5;
_ishafixed = 1;
_ishaangle = 0;
 break; }
case 5: {
_fajrangle = 18;
_ishafixed = 0;
_ishaangle = 18;
 break; }
default: {
_fajrangle = 0;
_ishafixed = 0;
_ishaangle = 0;
 break; }
}
;
_fajr = _dhuhr-_timecal(_fajrangle,_tly,_decl);
_maghrib = _dhuhr+_timecal(0.833,_tly,_decl);
if (_ishafixed==1) { 
// fixed interval after Maghrib, longer in Ramadan
if (_isramadan==1) { 
_isha = 2+_maghrib;}
else {
_isha = 1.5+_maghrib;};
 }else {
_isha = _timecal(_ishaangle,_tly,_decl)+_dhuhr;
 };
switch (_asrcalmid) {
case 1: {
_asr = _timecalasr(1,_tly,_decl)+_dhuhr;
 break; }
case 2: {
_asr = _timecalasr(2,_tly,_decl)+_dhuhr;
 break; }
default: {
_asr = 0;
 break; }
}
;
if (_ftime>0) { 
_shift = _ftime/(double)60;
_sfajr = _fajr+_shift;
_ssunrise = _sunrise+_shift;
_sdhuhr = _dhuhr+_shift;
_sasr = _asr+_shift;
_ssunset = _sunset+_shift;
_smaghrib = _maghrib+_shift;
_sisha = _isha+_shift;
 }else {
_sfajr = _fajr;
_ssunrise = _sunrise;
_sdhuhr = _dhuhr;
_sasr = _asr;
_ssunset = _sunset;
_smaghrib = _maghrib;
_sisha = _isha;
 };
// Index 2 holds sunrise, so _salahtime lines up with _salahnames rather than with the five-prayer
// arrays of the check methods.
_salahtime[(int) (1)] = _formathourstr(_sfajr);
_salahtime[(int) (2)] = _formathourstr(_ssunrise);
_salahtime[(int) (3)] = _formathourstr(_sdhuhr);
_salahtime[(int) (4)] = _formathourstr(_sasr);
_salahtime[(int) (5)] = _formathourstr(_smaghrib);
_salahtime[(int) (6)] = _formathourstr(_sisha);
return "";
}
/**
 * Runs the same calculation for the day after today. Year, month and day come from now plus one
 * day, so the ends of months and years roll over correctly. It writes only the ts-prefixed fields,
 * so the s fields and _salahtime keep today's values.
 */
public String  _getsalattimetomorrow() throws Exception{
double _tday = 0;
double _tmonth = 0;
double _tyear = 0;
double _ftime = 0;
double _tly = 0;
double _tlx = 0;
double _ttimezone = 0;
double _d = 0;
double _meananomaly = 0;
double _meanlongitude = 0;
double _eclipticlongitude = 0;
double _obliquity = 0;
double _rightascension = 0;
double _decl = 0;
double _dhuhr = 0;
double _sunrise = 0;
double _sunset = 0;
int _isramadan = 0;
double _fajrangle = 0;
int _ishafixed = 0;
double _ishaangle = 0;
double _fajr = 0;
double _maghrib = 0;
double _isha = 0;
double _asr = 0;
double _shift = 0;
_tyear = __c.DateTime.GetYear(__c.DateTime.Add(__c.DateTime.getNow(),(int) (0),(int) (0),(int) (1)));
_tmonth = __c.DateTime.GetMonth(__c.DateTime.Add(__c.DateTime.getNow(),(int) (0),(int) (0),(int) (1)));
_tday = __c.DateTime.GetDayOfMonth(__c.DateTime.Add(__c.DateTime.getNow(),(int) (0),(int) (0),(int) (1)));
if (_myloc.IsInitialized()==__c.False) { 
_myloc.Initialize();};
_myloc.setLatitude(Double.parseDouble(_statemanager._getsetting2(ba,"Lat",BA.NumberToString(30.046495))));
_myloc.setLongitude(Double.parseDouble(_statemanager._getsetting2(ba,"Lng",BA.NumberToString(31.395709))));
_ctimezone = (int) (Double.parseDouble(_statemanager._getsetting2(ba,"CTimeZone",BA.NumberToString(2))));
_asrcalmid = (int) (Double.parseDouble(_statemanager._getsetting2(ba,"AsrMethod",BA.NumberToString(1))));
_calmethodid = (int) (Double.parseDouble(_statemanager._getsetting2(ba,"CalMethod",BA.NumberToString(1))));
_ftime = Double.parseDouble(_statemanager._getsetting2(ba,"ManualTime",BA.NumberToString(0)));
_tly = Double.parseDouble(_statemanager._getsetting2(ba,"Lat",BA.NumberToString(30.046495)));
_tlx = Double.parseDouble(_statemanager._getsetting2(ba,"Lng",BA.NumberToString(31.395709)));
_ttimezone = Double.parseDouble(_statemanager._getsetting2(ba,"CTimeZone",BA.NumberToString(2)));
// days since J2000 and the sun's position for that day
_d = _tyear*367-__c.Floor((__c.Floor((_tmonth+9)/(double)12)+_tyear)*1.75)+__c.Floor(275*(_tmonth/(double)9))+_tday-730531.5;
_meananomaly = _fixangle(357.529+0.98560028*_d);
_meanlongitude = _fixangle(280.459+0.98564736*_d);
_eclipticlongitude = _fixangle(1.915*__c.Sin(_dtr(_meananomaly))+_meanlongitude+0.02*__c.Sin(_dtr(2*_meananomaly)));
_obliquity = 23.439-_d*3.6e-07;
_rightascension = _fixhour(_rtd(__c.ATan2(__c.Cos(_dtr(_obliquity))*__c.Sin(_dtr(_eclipticlongitude)),__c.Cos(_dtr(_eclipticlongitude))))/(double)15);
_decl = _rtd(__c.ASin(__c.Sin(_dtr(_obliquity))*__c.Sin(_dtr(_eclipticlongitude))));
// Dhuhr
_dhuhr = (((15*_ttimezone)-_tlx)/(double)15)+_fixhour(12-((_meanlongitude/(double)15-_rightascension)));
_sunrise = _dhuhr-_timecal(0.833,_tly,_decl);
_sunset = _dhuhr+_timecal(0.833,_tly,_decl);
// Ramadan is judged on tomorrow's date here, so the fixed-interval Isha follows tomorrow's Hijri
// month.
_isramadan = _calhigree(_tday,_tmonth,_tyear).contains("رمضان") ? 1 : 0;
// Fajr / Isha angles of the selected calculation method
switch (_calmethodid) {
case 1: {
_fajrangle = 19.5;
_ishafixed = 0;
_ishaangle = 17.5;
 break; }
case 2: {
_fajrangle = 15;
_ishafixed = 0;
_ishaangle = 15;
 break; }
case 3: {
_fajrangle = 18;
_ishafixed = 0;
_ishaangle = 17;
 break; }
case 4: {
_fajrangle = 18.5;
_ishafixed = 1;
_ishaangle = 0;
 break; }
case 5: {
_fajrangle = 18;
_ishafixed = 0;
_ishaangle = 18;
 break; }
default: {
_fajrangle = 0;
_ishafixed = 0;
_ishaangle = 0;
 break; }
}
;
_fajr = _dhuhr-_timecal(_fajrangle,_tly,_decl);
_maghrib = _dhuhr+_timecal(0.833,_tly,_decl);
if (_ishafixed==1) { 
// fixed interval after Maghrib, longer in Ramadan
if (_isramadan==1) { 
_isha = 2+_maghrib;}
else {
_isha = 1.5+_maghrib;};
 }else {
_isha = _timecal(_ishaangle,_tly,_decl)+_dhuhr;
 };
switch (_asrcalmid) {
case 1: {
_asr = _timecalasr(1,_tly,_decl)+_dhuhr;
 break; }
case 2: {
_asr = _timecalasr(2,_tly,_decl)+_dhuhr;
 break; }
default: {
_asr = 0;
 break; }
}
;
if (_ftime>0) { 
_shift = _ftime/(double)60;
_tsfajr = _fajr+_shift;
_tssunrise = _sunrise+_shift;
_tsdhuhr = _dhuhr+_shift;
_tsasr = _asr+_shift;
_tssunset = _sunset+_shift;
_tsmaghrib = _maghrib+_shift;
_tsisha = _isha+_shift;
 }else {
_tsfajr = _fajr;
_tssunrise = _sunrise;
_tsdhuhr = _dhuhr;
_tsasr = _asr;
_tssunset = _sunset;
_tsmaghrib = _maghrib;
_tsisha = _isha;
 };
return "";
}
public double  _getsunrise() throws Exception{
return _ssunrise;
}
public double  _getsunset() throws Exception{
return _ssunset;
}
/**
 * Tomorrow getters return what _getsalattimetomorrow last stored, and 0 before its first run.
 */
public double  _gettasr() throws Exception{
return _tsasr;
}
public double  _gettdhuhr() throws Exception{
return _tsdhuhr;
}
public double  _gettfajr() throws Exception{
return _tsfajr;
}
public double  _gettisha() throws Exception{
return _tsisha;
}
public double  _gettmaghrib() throws Exception{
return _tsmaghrib;
}
public double  _gettsunrise() throws Exception{
return _tssunrise;
}
public double  _gettsunset() throws Exception{
return _tssunset;
}
/**
 * Must be called before any other method: it resets the fields through innerInitialize, then keeps
 * the owner, the target activity and the event prefix. The city database is copied from the assets
 * only when internal storage has no copy, so an existing copy is kept. The panels get the event
 * names MyPnl and MyPnl2, which tie their clicks to _mypnl_click and _mypnl2_click.
 */
public String  _initialize(BA _cb,Object _callbackobject,ActivityWrapper _targetactivity,String _neventname) throws Exception{
innerInitialize(_cb);
_callback = _callbackobject;
_targetact = _targetactivity;
_event = _neventname;
if (__c.File.Exists(__c.File.getDirInternal(),"city.db")==__c.False) { 
__c.File.Copy(__c.File.getDirAssets(),"scorefiles/city.db",__c.File.getDirInternal(),"city.db");
 };
if (_sql1.IsInitialized()==__c.False) { 
_sql1.Initialize(__c.File.getDirInternal(),"city.db",__c.False);};
_loaddata();
_mypnl.Initialize(ba,"MyPnl");
_mypnl2.Initialize(ba,"MyPnl2");
return "";
}
/**
 * Converts a Gregorian date, given as strings, to a Julian day with the standard formula. Example:
 * for 2000-01-01 the year becomes 1999 and the month 13, a = 19 and b = -13, giving 2452653 + 428
 * + 1 - 13 - 1524.5 = 2451544.5.
 */
public String  _juliandate(String _year,String _month,String _day) throws Exception{
String _a = "";
String _b = "";
if (Double.parseDouble(_month)<=2) { 
_year = BA.NumberToString(Double.parseDouble(_year)-1);
_month = BA.NumberToString(Double.parseDouble(_month)+12);
 };
_a = BA.NumberToString(__c.Floor(Double.parseDouble(_year)/(double)100));
_b = BA.NumberToString(2-Double.parseDouble(_a)+__c.Floor(Double.parseDouble(_a)/(double)4));
return BA.NumberToString(__c.Floor((Double.parseDouble(_year)+4716)*365.25)+__c.Floor((Double.parseDouble(_month)+1)*30.6001)+Double.parseDouble(_day)+Double.parseDouble(_b)-1524.5);
}
/**
 * Sets the names at indexes 1 to 6 in the same order that _getsalattimenow fills _salahtime; index
 * 0 stays unused.
 */
public String  _loaddata() throws Exception{
_salahnames[(int) (1)] = "الفجر";
_salahnames[(int) (2)] = "الشروق";
_salahnames[(int) (3)] = "الظهر";
_salahnames[(int) (4)] = "العصر";
_salahnames[(int) (5)] = "المغرب";
_salahnames[(int) (6)] = "العشاء";
return "";
}
/**
 * Tapping the table clears its child views and detaches the panel; _showsalah and _showsalahr
 * reuse the same panel object later.
 */
public String  _mypnl_click() throws Exception{
_mypnl.RemoveAllViews();
_mypnl.RemoveView();
return "";
}
public String  _mypnl2_click() throws Exception{
_mypnl2.RemoveAllViews();
_mypnl2.RemoveView();
return "";
}
public double  _rtd(double _d) throws Exception{
return (180*_d)/(double)3.14159265358D;
}
/**
 * Returns the sign of a numeric string as "1", "-1" or "0". Zero is recognised only when the text
 * equals NumberToString(0); otherwise an empty string is returned. The inverse trig helpers call
 * it only for their ±1 cases.
 */
public String  _sgn(String _x) throws Exception{
if (Double.parseDouble(_x)>0) { 
return BA.NumberToString(1);};
if (Double.parseDouble(_x)<0) { 
return BA.NumberToString(-1);};
if (_x.equals(BA.NumberToString(0))) { 
return BA.NumberToString(0);};
return ("");
}
/**
 * Two-step location picker: the user chooses a country, then a city in that country, from the
 * database. Each query fills parallel name and id lists, so the chosen list index maps to the row
 * id. A cancel or no selection at either step returns with the settings unchanged. Once a city is
 * chosen, its coordinates, time zone and name are saved, and the _showmethod dialogs follow.
 */
public String  _showcity() throws Exception{
List _lst1 = null;
List _lst2 = null;
SQL.CursorWrapper _cur1 = null;
int _i = 0;
int _cityid = 0;
int _i2 = 0;
int _rr1 = 0;
_lst1 = new List();
_lst2 = new List();
_lst1.Initialize();
_lst2.Initialize();
_cur1 = new SQL.CursorWrapper();
_cur1.setObject((_sql1.ExecQuery("SELECT * FROM country")));
{
final int step7 = 1;
final int limit7 = (int) (_cur1.getRowCount()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
_cur1.setPosition(_i);
_lst1.Add((Object)(_cur1.GetString("name_ar")));
_lst2.Add((Object)(_cur1.GetInt("_id")));
 }
};
_cur1.Close();
_rr1 = __c.InputList(_lst1,"قم بأختيار البلد(المدينة الحالية "+_statemanager._getsetting2(ba,"CityName","القاهرة")+")",(int) (-1),ba);
if (_rr1==__c.DialogResponse.CANCEL || _rr1<0) { 
return "";};
_cityid = (int) (BA.ObjectToNumber(_lst2.Get(_rr1)));
_lst1.Clear();
_lst2.Clear();
_cur1.setObject((_sql1.ExecQuery("SELECT * FROM city WHERE country_id="+BA.NumberToString(_cityid))));
{
final int step21 = 1;
final int limit21 = (int) (_cur1.getRowCount()-1);
_i = (int) (0) ;
for (;(step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21) ;_i = ((int)(0 + _i + step21))  ) {
_cur1.setPosition(_i);
_lst1.Add((Object)(_cur1.GetString("name_ar")));
_lst2.Add((Object)(_cur1.GetInt("_id")));
 }
};
_cur1.Close();
_i2 = __c.InputList(_lst1,"قم بأختيار المدينة(المدينة الحالية "+_statemanager._getsetting2(ba,"CityName","القاهرة")+")",(int) (-1),ba);
if (_i2==__c.DialogResponse.CANCEL || _i2<0) { 
return "";};
// Re-reads the chosen city by its id to get coordinates and time zone; setPosition(0) expects that
// id to match a row.
_cur1.setObject((_sql1.ExecQuery("SELECT * FROM city WHERE _id="+BA.ObjectToString(_lst2.Get(_i2)))));
_cur1.setPosition((int) (0));
_statemanager._setsetting(ba,"Lat",_cur1.GetString("latitude"));
_statemanager._setsetting(ba,"Lng",_cur1.GetString("longitude"));
// time_zone is stored in hundredths of an hour
_statemanager._setsetting(ba,"CTimeZone",BA.NumberToString(Double.parseDouble(_cur1.GetString("time_zone"))/(double)100));
_statemanager._setsetting(ba,"CityName",_cur1.GetString("name_ar"));
_cur1.Close();
_statemanager._savesettings(ba);
_showmethod();
return "";
}
/**
 * Shows three dialogs in turn: calculation method, Asr method and a manual minute offset. Each
 * list opens at the current choice (stored value minus 1) and saves the index plus 1, which is the
 * id that the time calculations switch on. Each choice is saved at once, so cancelling a later
 * dialog keeps the earlier choices. The offset is saved only on a positive answer.
 */
public String  _showmethod() throws Exception{
List _lst1 = null;
int _i2 = 0;
InputDialog.NumberDialog _numdia = null;
_lst1 = new List();
_lst1.Initialize();
_lst1.Clear();
_i2 = (int) (Double.parseDouble(_statemanager._getsetting2(ba,"CalMethod",BA.NumberToString(1)))-1);
_lst1.Add((Object)("الهيئة المصرية العامة للمساحة"));
_lst1.Add((Object)("المجمع الاسلامى لشمال امريكا"));
_lst1.Add((Object)("رابطة العالم الاسلامى"));
_lst1.Add((Object)("أم القرى"));
_lst1.Add((Object)("جامعة العلوم الاسلامية بكراتشى"));
_i2 = __c.InputList(_lst1,"قم بأدخال طريقة الحساب",_i2,ba);
if (_i2==__c.DialogResponse.CANCEL || _i2<0) { 
return "";};
_statemanager._setsetting(ba,"CalMethod",BA.NumberToString((_i2+1)));
_statemanager._savesettings(ba);
_lst1.Clear();
_i2 = (int) (Double.parseDouble(_statemanager._getsetting2(ba,"AsrMethod",BA.NumberToString(1)))-1);
_lst1.Add((Object)("العادى الامام الشافعى-الحنبلى-المالكى"));
_lst1.Add((Object)("الامام ابو حنيفة"));
_i2 = __c.InputList(_lst1,"طريق حساب صلاة العصر",_i2,ba);
if (_i2==__c.DialogResponse.CANCEL || _i2<0) { 
return "";};
_statemanager._setsetting(ba,"AsrMethod",BA.NumberToString((_i2+1)));
_statemanager._savesettings(ba);
// manual correction in minutes
_numdia = new InputDialog.NumberDialog();
// The number dialog allows three digits, no decimals, and hides the sign; it starts from the
// stored ManualTime value.
_numdia.setDigits((int) (3));
_numdia.setNumber(((int) Double.parseDouble(_statemanager._getsetting2(ba,"ManualTime",BA.NumberToString(0)))));
_numdia.setDecimal((int) (0));
_numdia.setShowSign(__c.False);
_i2 = _numdia.Show("فرق التوقيت بالدقائق","موافق","خروج","",ba,__c.LoadBitmap(__c.File.getDirAssets(),"scorefiles/clockicon.png").getObject());
if (_i2==__c.DialogResponse.POSITIVE) { 
_statemanager._setsetting(ba,"ManualTime",BA.NumberToString(_numdia.getNumber()));
_statemanager._savesettings(ba);
 };
return "";
}
/**
 * Shows a message in a panel centred on the target activity. The panel is 80% of the activity
 * width and 0.57 of that tall, capped at the activity height. Example: an 1000-wide activity gives
 * an 800 x 456 panel at left 100. Any earlier message panel is removed first, so only one is
 * shown. Exceptions are caught and stored as the last exception, and the method still returns
 * normally.
 */
public String  _showmymsg(String _str) throws Exception{
TypefaceWrapper _tf2 = null;
LabelWrapper _lab1 = null;
int _pwidth = 0;
int _pheight = 0;
try {
_tf2 = new TypefaceWrapper();
_tf2.setObject(__c.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
if (_mypnl2.IsInitialized()==__c.False) { 
_mypnl2.Initialize(ba,"MyPnl2");};
_mypnl2.RemoveAllViews();
_mypnl2.RemoveView();
_pwidth = (int) ((_targetact.getWidth()*(0.8)));
_pheight = (int) ((_pwidth*0.57));
if (_pheight>_targetact.getHeight()) { 
_pheight = _targetact.getHeight();};
_targetact.AddView(_mypnl2.getObject(),(int) (((_targetact.getWidth()-_pwidth)/(double)2)),(int) (((_targetact.getHeight()-_pheight)/(double)2)),_pwidth,_pheight);
_mypnl2.SetBackgroundImage(__c.LoadBitmap(__c.File.getDirAssets(),"scorefiles/lblb.png").getObject());
_lab1 = new LabelWrapper();
_lab1.Initialize(ba,"");
// The label starts at 15% of the width and 5% of the height and covers 70% by 90%, centred inside
// the background image.
_mypnl2.AddView(_lab1.getObject(),(int) ((_pwidth*0.3/(double)2)),(int) ((_pheight*0.1/(double)2)),(int) ((_pwidth*0.7)),(int) ((_pheight*0.9)));
_lab1.setColor(__c.Colors.Transparent);
_lab1.setTextColor(__c.Colors.Black);
_lab1.setTypeface(_tf2.getObject());
_lab1.setText(_str);
_lab1.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_checkmyfontsize(_lab1);
} 
       catch (Exception e60) {
			ba.setLastException(e60);
 };
return "";
}
/**
 * Portrait prayer table: a centred panel 90% of the host height tall and 0.6 of that wide, holding
 * a city header and six cells in two columns. Cells are a 3.5th of the panel width, and the gap
 * splits the remaining width into three equal parts. Example: panel width 600 gives cells 171 wide
 * and 191 tall with a gap of 86. The panel is cleared and re-added on each call, so repeated calls
 * do not stack views.
 */
public String  _showsalah(ActivityWrapper _host) throws Exception{
TypefaceWrapper _tf2 = null;
int _pheight = 0;
int _pwidth = 0;
int _summtd = 0;
PanelWrapper _pnl1 = null;
int _w1 = 0;
int _h1 = 0;
LabelWrapper _lab1 = null;
int _top = 0;
int _cellw = 0;
int _cellh = 0;
int _gap = 0;
int _col = 0;
int _left = 0;
int _i = 0;
PanelWrapper _cell = null;
LabelWrapper _lab2 = null;
LabelWrapper _lab3 = null;
_tf2 = new TypefaceWrapper();
_tf2.setObject(__c.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_pheight = (int) ((_host.getHeight()*(0.90)));
_pwidth = (int) ((_pheight*0.60));
if (_mypnl.IsInitialized()==__c.False) { 
_mypnl.Initialize(ba,"MyPnl");
 };
_mypnl.RemoveAllViews();
_mypnl.RemoveView();
_host.AddView(_mypnl.getObject(),(int) (((_host.getWidth()-_pwidth)/(double)2)),(int) (((_host.getHeight()-_pheight)/(double)2)),_pwidth,_pheight);
_mypnl.SetBackgroundImage(__c.LoadBitmap(__c.File.getDirAssets(),"scorefiles/page.jpg").getObject());
// The top margin scales with the panel at 35 units per 400 units of width.
_summtd = (int) (_pwidth/(double)400*35);
// city name header
_pnl1 = new PanelWrapper();
_pnl1.Initialize(ba,"");
_w1 = (int) (_pwidth*0.5);
_h1 = (int) (_w1*0.32);
_mypnl.AddView(_pnl1.getObject(),(int) ((_pwidth-_w1)/(double)2),_summtd,_w1,_h1);
_pnl1.SetBackgroundImage(__c.LoadBitmap(__c.File.getDirAssets(),"scorefiles/lbl1.png").getObject());
_lab1 = new LabelWrapper();
_lab1.Initialize(ba,"");
_pnl1.AddView(_lab1.getObject(),(int) (_w1*0.3/(double)2),(int) (0),(int) (_w1*0.7),_h1);
_lab1.setColor(__c.Colors.Transparent);
_lab1.setTextColor(__c.Colors.Blue);
_lab1.setTypeface(_tf2.getObject());
_lab1.setText(_statemanager._getsetting2(ba,"CityName","القاهرة"));
_lab1.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_checkmyfontsize(_lab1);
// two cells per row: name on top, time below
_top = _summtd+_h1+__c.DipToCurrent((int) (5));
_cellw = (int) (_pwidth/(double)3.5);
_cellh = (int) (_cellw*1.12);
_gap = (int) ((_pwidth-_cellw*2)/(double)3);
// Refreshes today's times so _salahtime holds current strings before the cells are filled.
_getsalattimenow();
_col = 0;
_left = _gap;
for (_i = 1; _i <= 6; _i++) {
_cell = new PanelWrapper();
_cell.Initialize(ba,"");
_mypnl.AddView(_cell.getObject(),_left,_top,_cellw,_cellh);
_cell.SetBackgroundImage(__c.LoadBitmap(__c.File.getDirAssets(),"scorefiles/t1.png").getObject());
_lab2 = new LabelWrapper();
_lab2.Initialize(ba,"");
_cell.AddView(_lab2.getObject(),__c.DipToCurrent((int) (2)),(int) (0),_cellw-__c.DipToCurrent((int) (4)),(int) (_cellh/(double)2));
_lab2.setColor(__c.Colors.Transparent);
_lab2.setTextColor(__c.Colors.Blue);
_lab2.setTypeface(_tf2.getObject());
_lab2.setText(_salahnames[_i]);
_lab2.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_checkmyfontsize(_lab2);
_lab3 = new LabelWrapper();
_lab3.Initialize(ba,"");
_cell.AddView(_lab3.getObject(),__c.DipToCurrent((int) (2)),(int) (_cellh/(double)2),_cellw-__c.DipToCurrent((int) (4)),(int) (_cellh/(double)2));
_lab3.setColor(__c.Colors.Transparent);
_lab3.setTextColor(__c.Colors.Black);
_lab3.setTypeface(_tf2.getObject());
_lab3.setText(_salahtime[_i]);
_lab3.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_checkmyfontsize(_lab3);
_col++;
_left = _left+_cellw+_gap;
// After the second cell of a row, moves down one cell height plus 10 dip and returns to the first
// column.
if (_col==2) { 
_col = 0;
_top = _top+_cellh+__c.DipToCurrent((int) (10));
_left = _gap;
 };
}
return "";
}
/**
 * Landscape prayer table: a centred panel 80% of the host width wide and 0.6 of that tall, with a
 * smaller header and six square cells in three columns. Each cell is a sixth of the panel width,
 * with four equal gaps. Example: width 1200 gives cells of 200 and gaps of 150.
 */
public String  _showsalahr(ActivityWrapper _host) throws Exception{
TypefaceWrapper _tf2 = null;
int _pheight = 0;
int _pwidth = 0;
int _summtd = 0;
PanelWrapper _pnl1 = null;
int _w1 = 0;
int _h1 = 0;
LabelWrapper _lab1 = null;
int _top = 0;
int _cellw = 0;
int _cellh = 0;
int _gap = 0;
int _col = 0;
int _left = 0;
int _i = 0;
PanelWrapper _cell = null;
LabelWrapper _lab2 = null;
LabelWrapper _lab3 = null;
_tf2 = new TypefaceWrapper();
_tf2.setObject(__c.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
if (_mypnl.IsInitialized()==__c.False) { 
_mypnl.Initialize(ba,"MyPnl");
 };
_mypnl.RemoveAllViews();
_mypnl.RemoveView();
_pwidth = (int) (_host.getWidth()*0.8);
_pheight = (int) (_pwidth*0.6);
_host.AddView(_mypnl.getObject(),(int) (((_host.getWidth()-_pwidth)/(double)2)),(int) (((_host.getHeight()-_pheight)/(double)2)),_pwidth,_pheight);
_mypnl.SetBackgroundImage(__c.LoadBitmap(__c.File.getDirAssets(),"scorefiles/page.jpg").getObject());
// Top margin of 15 units per 400 units of width, smaller than in the portrait layout because the
// panel here is short.
_summtd = (int) (_pwidth/(double)400*15);
// city name header
_pnl1 = new PanelWrapper();
_pnl1.Initialize(ba,"");
_w1 = (int) (_pwidth*0.2);
_h1 = (int) (_w1*0.32);
_mypnl.AddView(_pnl1.getObject(),(int) ((_pwidth-_w1)/(double)2),_summtd,_w1,_h1);
_pnl1.SetBackgroundImage(__c.LoadBitmap(__c.File.getDirAssets(),"scorefiles/lbl1.png").getObject());
_lab1 = new LabelWrapper();
_lab1.Initialize(ba,"");
_pnl1.AddView(_lab1.getObject(),(int) (_w1*0.3/(double)2),(int) (0),(int) (_w1*0.7),_h1);
_lab1.setColor(__c.Colors.Transparent);
_lab1.setTextColor(__c.Colors.Blue);
_lab1.setTypeface(_tf2.getObject());
_lab1.setText(_statemanager._getsetting2(ba,"CityName","القاهرة"));
_lab1.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_checkmyfontsize(_lab1);
// three cells per row: name on top, time below
_top = _summtd+_h1+__c.DipToCurrent((int) (5));
_cellw = (int) (_pwidth/(double)6);
_cellh = _cellw*1;
_gap = (int) ((_pwidth-_cellw*3)/(double)4);
_getsalattimenow();
_col = 0;
_left = _gap;
for (_i = 1; _i <= 6; _i++) {
_cell = new PanelWrapper();
_cell.Initialize(ba,"");
_mypnl.AddView(_cell.getObject(),_left,_top,_cellw,_cellh);
_cell.SetBackgroundImage(__c.LoadBitmap(__c.File.getDirAssets(),"scorefiles/t1.png").getObject());
_lab2 = new LabelWrapper();
_lab2.Initialize(ba,"");
_cell.AddView(_lab2.getObject(),__c.DipToCurrent((int) (2)),(int) (0),_cellw-__c.DipToCurrent((int) (4)),(int) (_cellh/(double)2));
_lab2.setColor(__c.Colors.Transparent);
_lab2.setTextColor(__c.Colors.Blue);
_lab2.setTypeface(_tf2.getObject());
_lab2.setText(_salahnames[_i]);
_lab2.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_checkmyfontsize(_lab2);
_lab3 = new LabelWrapper();
_lab3.Initialize(ba,"");
_cell.AddView(_lab3.getObject(),__c.DipToCurrent((int) (2)),(int) (_cellh/(double)2),_cellw-__c.DipToCurrent((int) (4)),(int) (_cellh/(double)2));
_lab3.setColor(__c.Colors.Transparent);
_lab3.setTextColor(__c.Colors.Black);
_lab3.setTypeface(_tf2.getObject());
_lab3.setText(_salahtime[_i]);
_lab3.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_checkmyfontsize(_lab3);
_col++;
_left = _left+_cellw+_gap;
// Wraps after the third cell, which gives two rows of three.
if (_col==3) { 
_col = 0;
_top = _top+_cellh+__c.DipToCurrent((int) (10));
_left = _gap;
 };
}
return "";
}
// Hours between the sun's transit and the moment it reaches the given depression angle.
public double  _timecal(double _angle,double _lat,double _decl) throws Exception{
// Uses cos H = (-sin a - sin decl * sin lat) / (cos lat * cos decl) and turns H from degrees into
// hours by dividing by 15, which is the 0.0667 factor. Example: a = 0.833, lat 30, decl 0 gives
// -0.0168, so H = 90.96° = 6.06 h. When the ratio is outside -1 to 1, as near the poles, the sun
// never reaches that angle.
double _anglerad = 0;
double _latrad = 0;
double _declrad = 0;
double _numerator = 0;
double _denominator = 0;
_anglerad = _dtr(_angle);
_latrad = _dtr(_lat);
_declrad = _dtr(_decl);
_numerator = ((-__c.Sin(_anglerad))-__c.Sin(_declrad)*__c.Sin(_latrad));
_denominator = ((__c.Cos(_latrad)*__c.Cos(_declrad)));
return _rtd(__c.ACos(_numerator/(double)_denominator))*0.06666666666666667;
}
// Hours after transit until Asr; _t is the shadow length factor.
public double  _timecalasr(double _t,double _lat,double _decl) throws Exception{
// The Asr altitude comes from acot(t + tan|lat - decl|) in radians, then the same hour-angle
// formula applies. Example: t = 1, lat 30, decl 0 gives an altitude of 32.37°, acos(0.618) =
// 51.8°, about 3.45 h after noon.
double _latrad = 0;
double _declrad = 0;
double _altitude = 0;
double _numerator = 0;
_latrad = _dtr(_lat);
_declrad = _dtr(_decl);
_altitude = _acot(__c.Tan(__c.Abs(_latrad-_declrad))+_t);
_numerator = __c.Sin(_altitude)-__c.Sin(_latrad)*__c.Sin(_declrad);
return _rtd(__c.ACos(_numerator/(double)(__c.Cos(_latrad)*__c.Cos(_declrad))))*0.06666666666666667;
}
/**
 * Records the sender and returns the SubNotFound marker, so this method itself runs no sub.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
