/*
 * Stand-in for outside start-up code whose results nothing in the app reads. It does nothing.
 */
package unnamed;

import android.app.Activity;

public class AppInitializer {

	public void initialize(Activity activity) {
	}
}
