/* Analytics stand-in (stubs/): app-event logging that records and sends nothing. */
package b4a.lib.facebook;

import anywheresoftware.b4a.BA;

public class b4afblib {
	public void Initialize(BA ba) {
	}

	public void FaceBookLog(BA ba) {
	}

	public void StopLog(BA ba) {
	}
}
