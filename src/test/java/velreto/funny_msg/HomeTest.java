/*
 * Robolectric tests of MainActivity's buttons and menu and of the feedback screen; each test
 * starts a fresh MainActivity through Host.home and checks the intents started, toasts, dialogs
 * and MobclickAgent's logged events.
 */
package velreto.funny_msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void eachButtonStartsItsScreenThroughItsTouchEffect() {
		MainActivity main = Host.home();
		// Each row pairs a button id with the screen its click must start.
		Object[][] routes = { { R.id.classic_joke, ArticleContentActivity.class },
				{ R.id.adult, ArticleContentActivity.class }, { R.id.funny_message, ArticleContentActivity.class },
				{ R.id.growth, ArticleContentActivity.class }, { R.id.life, LifeActivity.class },
				{ R.id.funny_list, DataListActivity.class }, { R.id.updatebutton, UpdateActivity.class },
				{ R.id.collection, CollectionActivity.class }, { R.id.recommend, RecommendActivity.class } };
		for (Object[] route : routes) {
			View button = main.findViewById((Integer) route[0]);
			long now = SystemClock.uptimeMillis();
			// The down event dims the button through ViewEffect; the up event restores it and also
			// counts as a click.
			button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
			assertEquals(0.5f, button.getAlpha(), 0f);
			button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
			assertEquals(1f, button.getAlpha(), 0f);
			// Idling runs the posted click, so its started intent is there to read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(((Class) route[1]).getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		// With no active network, funny_list starts nothing and shows the no-network toast.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertNull(Host.click(main, R.id.funny_list));
		assertEquals(main.getString(R.string.toast_nonetwork), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsItsTextAndOkClosesIt() {
		MainActivity main = Host.home();
		// Menu item 1 is about; feedback uses item 2.
		shadowOf(main).clickMenuItem(1);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.about_us), shadowOf(about).getMessage());
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dismiss take effect before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(about.isShowing());
	}

	/**
	 * Opens feedback from the menu, sets 4 stars and the given text, and submits.
	 */
	private FreebackActivity feedback(String text) {
		MainActivity main = Host.home();
		shadowOf(main).clickMenuItem(2);
		FreebackActivity screen = Host.open(FreebackActivity.class, shadowOf(main).getNextStartedActivity());
		((RatingBar) screen.findViewById(R.id.star)).setRating(4);
		((EditText) screen.findViewById(R.id.freebacktext)).setText(text);
		screen.findViewById(R.id.submit_button).performClick();
		return screen;
	}

	/**
	 * True when MobclickAgent logged a feedback event whose message contains part.
	 */
	private static boolean feedbackSent(String part) {
		return ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(log -> log.msg.startsWith("onEvent feedback") && log.msg.contains(part));
	}

	@Test
	public void feedbackReportsRatingAndTextAndCloses() {
		FreebackActivity screen = feedback("太好笑了");
		// The float rating appears as 4.0.
		assertTrue(feedbackSent("4.0") && feedbackSent("太好笑了"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void emptyFeedbackOnlyAsksForText() {
		FreebackActivity screen = feedback("  ");
		// Every message contains the empty string, so this asserts that no feedback event was
		// logged at all.
		assertFalse(feedbackSent(""));
		assertFalse(screen.isFinishing());
		assertEquals(screen.getString(R.string.f_saySomething), ShadowToast.getTextOfLatestToast());
	}
}
