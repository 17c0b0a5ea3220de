package com.galrivio.millionislam;

/**
 * The starter module; the program only runs its process globals.
 */
public class starter {
/**
 * Its single routine, _process_globals, does nothing and returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
