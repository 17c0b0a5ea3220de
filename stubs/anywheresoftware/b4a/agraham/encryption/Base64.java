/* Runtime stand-in (stubs/): Base64 text decoding. */
package anywheresoftware.b4a.agraham.encryption;

public class Base64 {
	public String DecodeStoS(String data, String charset) throws java.io.UnsupportedEncodingException {
		return new String(java.util.Base64.getMimeDecoder().decode(data), charset);
	}
}
