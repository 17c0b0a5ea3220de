/*
 * Keeps values in static fields that every caller shares for the life of the process, with no
 * instance state; _process_globals puts each one back to zero or an empty string, so values set
 * before that call are lost.
 */
package b4a.score.lib;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class myscoremod {
	private static myscoremod mostCurrent = new myscoremod();
	public static double _sendscore = 0;
	public static int _mygameid = 0;
	public static String _playername = "";
	public static int _scorelangid = 0;
	public static int _screenori = 0;
	public static int _howmanyplayer = 0;
	public Common __c = null;
	public httputils2service _httputils2service = null;
	public myscorepage _myscorepage = null;
	public myscoreshow _myscoreshow = null;
	public imagedownloader _imagedownloader = null;
	public statemanager _statemanager = null;
	public dbutils _dbutils = null;
	/**
	 * Always throws, so this module is reached only through its static members and never as an
	 * object.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Returns an empty string once every static field has been reset.
	 */
	public static String  _process_globals() throws Exception{
_sendscore = 0;
_mygameid = 0;
_playername = "";
_scorelangid = (int) (0);
_screenori = (int) (0);
_howmanyplayer = (int) (0);
return "";
}
}
