/*
 * A holder with a static mostCurrent reference and an empty _process_globals.
 */
package com.galrivio.millionislam;

/**
 * The winners screen; the program only asks whether it is in front and runs its process globals.
 */
public class showwiners {
	public static showwiners mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
