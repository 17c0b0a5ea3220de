/*
 * Keeps one process-wide java.util.Properties in _settings and fills it lazily: each getter and
 * setter, and _savesettings, loads it first when it is null. _setsetting changes only memory, and
 * nothing reaches the file until _savesettings writes the whole set back.
 */
package b4a.score.lib;

import anywheresoftware.b4a.BA;

/**
 * Named settings, kept as text in the file "settings.properties" of File.DirInternal, so that they
 * survive a restart. They are read from the file on first use and written by _savesettings.
 */
public class statemanager {
	private static statemanager mostCurrent = new statemanager();
	public static java.util.Properties _settings = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _filename() throws Exception{
return "settings.properties";
}
public static String  _loadsettings(BA _ba) throws Exception{
// Always starts from an empty set, so calling it again drops unsaved changes; a missing file
// leaves the set empty, and getters then return their defaults.
_settings = new java.util.Properties();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename())) { 
// The whole file is read as one string and parsed through a Reader, which pairs with the store to
// a Writer in _savesettings.
java.io.Reader _in = new java.io.StringReader(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename()));
_settings.load(_in);
 };
return "";
}
/**
 * The value saved under key, or defaultvalue when there is none.
 */
public static String  _getsetting2(BA _ba,String _key,String _defaultvalue) throws Exception{
if (_settings==null) { 
_loadsettings(_ba);};
return _settings.getProperty(_key,_defaultvalue);
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
if (_settings==null) { 
_loadsettings(_ba);};
_settings.setProperty(_key,_value);
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
java.io.StringWriter _out = new java.io.StringWriter();
if (_settings==null) { 
_loadsettings(_ba);};
_settings.store(_out,null);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename(),_out.toString());
return "";
}
public static String  _process_globals() throws Exception{
// Reset to null so that the next access reloads the file.
_settings = null;
return "";
}
}
