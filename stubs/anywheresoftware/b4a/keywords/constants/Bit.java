/* Runtime stand-in (stubs/): bit operations on integers. */
package anywheresoftware.b4a.keywords.constants;

public class Bit {
	public static int And(int a, int b) {
		return a & b;
	}

	public static int Or(int a, int b) {
		return a | b;
	}

	public static int ShiftLeft(int a, int shift) {
		return a << shift;
	}
}
