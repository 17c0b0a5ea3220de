/*
 * Holds only an empty _process_globals, which returns an empty string.
 */
package b4a.score.lib;

/**
 * Image download service module; the program only runs its process globals.
 */
public class imagedownloader {
public static String  _process_globals() throws Exception{
return "";
}
}
