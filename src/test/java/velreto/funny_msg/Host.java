/*
 * Drives activities the way the system would in a Robolectric test: building and resuming them,
 * clicking and collecting the intent started, idling the main looper while background work runs,
 * and routing the app's HTTP requests to a local list server.
 */
package velreto.funny_msg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import listserver.ListServer;

import org.robolectric.Robolectric;

/** The host's part in the tests: starting screens as Android would, idling, and the list server. */
final class Host {

	static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Clicks the view and gives the intent of the screen that the click started, or null. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling lets posted work run first; getNextStartedActivity also removes the intent it
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Fails when the intent starts a screen other than the one asked for.
		assertTrue(intent.getComponent().getClassName().equals(screen.getName()));
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Idles the main looper until done holds, so that AsyncTasks finish, or fails after 10 s. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Sleeping between idles gives background threads time to post their results.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Serves folder as the list server and points the app's fixed host at it. */
	static HttpServer serve(File folder) throws IOException {
		HttpServer server = ListServer.start(folder, 0);
		// As JVM system properties these make HttpURLConnection send every plain HTTP request to
		// the local server, whatever host the URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
