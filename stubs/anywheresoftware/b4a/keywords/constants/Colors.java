/* Runtime stand-in (stubs/): colours as ARGB integers. */
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000, Blue = 0xFF0000FF, Gray = 0xFF888888, Red = 0xFFFF0000,
			Transparent = 0, Yellow = 0xFFFFFF00;

	public static int RGB(int r, int g, int b) {
		return 0xFF000000 | (r << 16) | (g << 8) | b;
	}
}
