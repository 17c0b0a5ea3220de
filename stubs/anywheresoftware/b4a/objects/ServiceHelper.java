/* Runtime stand-in (stubs/): the program has no starter service, so an activity always goes on at once. */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean fromService) {
			return true;
		}
	}
}
