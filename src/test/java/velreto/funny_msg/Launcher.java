/*
 * Runs as a JUnit test but only prints: it resolves the launcher activity from the package
 * manager, builds and resumes it, then prints the activity's title and the text of each visible
 * TextView in its content view.
 */
package velreto.funny_msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): does the host's part, starting the manifest's launcher activity under
 * Robolectric, and prints what its screen shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent names the class; asSubclass throws if it is not an Activity.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("== " + screen.getSimpleName() + ": " + activity.getTitle());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Buttons are TextViews too, so their labels print; groups are walked depth-first in child
		// order, whatever their own visibility.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			System.out.println("[" + ((TextView) view).getText() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
