/*
 * Tests the screen that shows offer-wall points as honour and spends them to remove ads. The
 * controller is kept so a test can pause and resume the screen, and only the test's setPoints call
 * gives the AppConnect stub a balance.
 */
package velreto.funny_msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.waps.AppConnect;

import velreto.funnyList.db.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	private ActivityController<RecommendActivity> controller;
	private RecommendActivity screen;

	@Before
	public void open() {
		MainActivity main = Host.home();
		controller = Robolectric.buildActivity(RecommendActivity.class, Host.click(main, R.id.recommend)).setup();
		screen = controller.get();
	}

	private String honour() {
		return ((TextView) screen.findViewById(R.id.r_honour)).getText().toString();
	}

	@Test
	public void creditedPointsShowAndBuyRemovingAllAds() {
		assertEquals("0", honour());
		// Gives every data source a 100 ms clip with no preparation delay, so a MediaPlayer the
		// offers click starts has media info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Host.click(screen, R.id.r_showOffers);
		// The stub only logs, so its log line is the proof the offers were requested.
		assertTrue(ShadowLog.getLogsForTag("AppConnect").stream().anyMatch(log -> log.msg.startsWith("showOffers")));

		// Delivering 120 to the screen as notifier leaves the shown honour at 0; only the refresh
		// click shows 120, and pause/resume keeps it.
		AppConnect.getInstance(screen).setPoints(120);
		AppConnect.getInstance(screen).getPoints(screen);
		assertEquals("0", honour());
		Host.click(screen, R.id.r_refresh);
		assertEquals("120", honour());
		controller.pause().resume();
		assertEquals("120", honour());

		// Removing all ads costs 100 of the 120 points, leaving 20, sets remove-ad level 2 and
		// disables both purchase buttons.
		Host.click(screen, R.id.r_removeAllAd);
		assertEquals("20", honour());
		assertEquals(screen.getString(R.string.r_removeAllAdSuccess), ShadowToast.getTextOfLatestToast());
		assertEquals(2, DBManager.getDBManager().getRemoveAdLevel());
		assertFalse(screen.findViewById(R.id.r_removeAllAd).isEnabled());
		assertFalse(screen.findViewById(R.id.r_removeHalfAd).isEnabled());
	}

	@Test
	public void notEnoughHonourSpendsNothing() {
		// With 0 points the half purchase is refused by toast and the shown honour stays 0.
		Host.click(screen, R.id.r_removeHalfAd);
		assertEquals(screen.getString(R.string.ac_notEnoughHonour), ShadowToast.getTextOfLatestToast());
		assertEquals("0", honour());
		assertEquals(2, DBManager.getDBManager().getHonour());
		assertEquals(0, DBManager.getDBManager().getRemoveAdLevel());
	}
}
