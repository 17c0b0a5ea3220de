/*
 * Contains only _process_globals, which sets nothing and returns an empty string.
 */
package com.galrivio.millionislam;

/**
 * The charts module; the program only runs its process globals.
 */
public class charts {
public static String  _process_globals() throws Exception{
return "";
}
}
