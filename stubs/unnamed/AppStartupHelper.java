/*
 * Stand-in for outside start-up code whose results nothing in the app reads. It does nothing.
 */
package unnamed;

import android.app.Activity;

public class AppStartupHelper {

	public AppStartupHelper(Activity activity) {
	}

	public void attach(Activity activity) {
	}

	public void prepare(Activity activity) {
	}

	public void initialize(Activity activity) {
	}
}
