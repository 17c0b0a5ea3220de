/* Runtime stand-in (stubs/): a location. */
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
	public void Initialize() {
		setObject(new Location(""));
	}

	public void setLatitude(double value) {
		getObject().setLatitude(value);
	}

	public void setLongitude(double value) {
		getObject().setLongitude(value);
	}
}
