/* Runtime stand-in (stubs/): the byte converter; the program only creates one. */
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
}
