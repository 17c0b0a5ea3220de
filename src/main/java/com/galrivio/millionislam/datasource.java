/*
 * Static fields shared across the process. _process_globals resets them all and sets _apptitle,
 * the title that the help screen shows.
 */
package com.galrivio.millionislam;

/**
 * The values the quiz hands on to the result screen.
 */
public class datasource {
	private static datasource mostCurrent = new datasource();
	public static String _apptitle = "";
	/** True when the player withdrew; the result then keeps the exact amount reached. */
	public static boolean _iamout = false;
	/** The last level answered, 0 to 15. */
	public static int _finalres = 0;
	public static long _finaltime = 0L;
	public static float _winvalue = 0f;
	public static String _winmsg = "";
	public anywheresoftware.b4a.keywords.Common __c = null;
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _process_globals() throws Exception{
// Set here rather than at the declaration, so every process-globals run restores the title.
_apptitle = "مسابقة المليون";
_iamout = false;
_finalres = 0;
_finaltime = 0L;
_winvalue = 0f;
_winmsg = "";
return "";
}
}
