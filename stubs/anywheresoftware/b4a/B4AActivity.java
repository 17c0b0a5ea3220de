/* Runtime stand-in (stubs/): what the runtime asks of every generated activity. */
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
