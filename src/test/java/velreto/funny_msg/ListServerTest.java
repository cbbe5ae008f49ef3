/*
 * Each test serves a fresh temporary folder as the list server, starts MainActivity, writes the
 * files a case needs under funnylist/ and drives the screens, waiting through Host for the
 * background downloads to land.
 */
package velreto.funny_msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import velreto.funnyList.db.DBManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update and the funny list, against the list server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private MainActivity main;

	@Before
	public void start() throws Exception {
		// The server and its proxy settings are in place before any screen is started.
		server = Host.serve(folder.getRoot());
		main = Host.home();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void put(String name, String content) throws Exception {
		put(name, content.getBytes(StandardCharsets.UTF_8));
	}

	private void put(String name, byte[] content) throws Exception {
		// Files go under funnylist/, the path the app's URLs use.
		File file = new File(folder.getRoot(), "funnylist/" + name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
	}

	/**
	 * Today shifted by offset days, in the yyyyMMdd form the day lists are named by, e.g. offset
	 * -1 gives yesterday's name.
	 */
	private static String day(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, offset);
		return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
	}

	/**
	 * One list entry: the numbers are JSON strings, date and time are fixed, the text is 正文
	 * followed by the id, and the images go above the text.
	 */
	private static String item(int id, String title, String images) {
		return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"date\":\"2026-12-15\",\"time\":\"08:30\","
				+ "\"text\":\"正文" + id + "\",\"imgPossion\":\"0\"," + images + "}";
	}

	private static TextView text(android.app.Activity screen, int id) {
		return (TextView) screen.findViewById(id);
	}

	private String update(UpdateActivity screen) throws Exception {
		// Clearing the text first makes the wait end on this run's result, not the previous one.
		text(screen, R.id.u_description).setText("");
		Host.click(screen, R.id.u_update);
		Host.waitFor(() -> text(screen, R.id.u_description).length() > 0);
		return text(screen, R.id.u_description).getText().toString();
	}

	@Test
	public void updateAddsTheMissingArticlesOnce() throws Exception {
		// 10002 is already stored and collected, so the package's 10002 must neither count nor
		// replace its title.
		DBManager.getDBManager().addArticle(10002, "二", "乙");
		DBManager.getDBManager().collectArticle(10002);
		put("update.list", "[{\"id\":10001,\"title\":\"一\",\"text\":\"甲\"},{\"id\":10002,\"title\":\"新二\",\"text\":\"新乙\"},"
				+ "{\"id\":10003,\"title\":\"三\",\"text\":\"丙\"},{\"id\":130001,\"title\":\"四\",\"text\":\"丁\"}]");
		UpdateActivity screen = Host.open(UpdateActivity.class, Host.click(main, R.id.updatebutton));
		assertEquals(main.getString(R.string.u_updateFinish, 3), update(screen));
		// The second run finds all four ids stored.
		assertEquals(main.getString(R.string.u_updateFinish, 0), update(screen));
		assertEquals("二", DBManager.getDBManager().getCollectedArticles().get(0).get("title"));
		// The reader opened from classic_joke shows 10001, which the update added.
		ArticleContentActivity reader = Host.open(ArticleContentActivity.class, Host.click(main, R.id.classic_joke));
		assertEquals("一", text(reader, R.id.ac_title).getText().toString());
	}

	@Test
	public void updateWithoutPackageOrNetworkSaysSo() throws Exception {
		// There is no update.list in the folder yet.
		UpdateActivity screen = Host.open(UpdateActivity.class, Host.click(main, R.id.updatebutton));
		assertEquals(main.getString(R.string.u_noUpdatePackage), update(screen));
		put("update.list", "[]");
		assertEquals(main.getString(R.string.u_noUpdatePackage), update(screen));
		// Without network the click shows a toast and starts no download.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Host.click(screen, R.id.u_update);
		assertEquals(main.getString(R.string.u_networkFail), ShadowToast.getTextOfLatestToast());
	}

	private static ListAdapter listed(DataListActivity list, int count) throws Exception {
		// Waits until the adapter exists and holds exactly count items.
		Host.waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == count);
		return list.getListAdapter();
	}

	@Test
	public void dayListShowsTitlesAndAnItemOpensWithItsImages() throws Exception {
		// Two images on the fixed host, which the proxy settings route to this server.
		String img = "\"imgNum\":\"2\",\"img1\":\"http://funnylist.example/funnylist/a.png\",\"imgType1\":\"png\","
				+ "\"img2\":\"http://funnylist.example/funnylist/b.png\",\"imgType2\":\"png\"";
		put(day(0) + ".list", "[" + item(1, "今天一", img) + "," + item(2, "今天二", "\"imgNum\":\"0\"") + "]");
		put(day(-1) + ".list", "[" + item(3, "昨天一", img) + "," + item(4, "昨天二", img) + ","
				+ item(5, "昨天三", "\"imgNum\":\"0\"") + "]");
		// The same image bytes serve both a.png and b.png.
		byte[] png = Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
		put("a.png", png);
		put("b.png", png);

		DataListActivity list = Host.open(DataListActivity.class, Host.click(main, R.id.funny_list));
		ListAdapter today = listed(list, 2);
		assertEquals("今天二", ((Map) today.getItem(1)).get("title"));
		// ListFetchTask closed the loading dialog once the list came.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// prev loads the previous day's list.
		Host.click(list, R.id.prevbutton);
		ListAdapter yesterday = listed(list, 3);
		assertEquals("昨天一", ((Map) yesterday.getItem(0)).get("title"));
		String date = day(-1);
		// The title spells the day out with month and day without leading zeros, so parseInt
		// strips them here.
		assertEquals("文章列表： " + date.substring(0, 4) + "年" + Integer.parseInt(date.substring(4, 6)) + "月"
				+ Integer.parseInt(date.substring(6)) + "日", list.getTitle().toString());

		shadowOf(list.getListView()).performItemClick(0);
		DataContentActivity content = Host.open(DataContentActivity.class, shadowOf(list).getNextStartedActivity());
		assertEquals("昨天一", text(content, R.id.content_title).getText().toString());
		assertEquals("2026-12-15 08:30", text(content, R.id.date).getText().toString());
		LinearLayout layout = (LinearLayout) content.findViewById(R.id.content_linear_layout);
		// With imgPossion 0 the images go in at the text's old index, 2 here, so they take 2 and 3
		// and the text moves to 4.
		ImageView first = (ImageView) layout.getChildAt(2), second = (ImageView) layout.getChildAt(3);
		// Both images must be downloaded, decoded and set before the test ends.
		Host.waitFor(() -> first.getDrawable() != null && second.getDrawable() != null);
		assertEquals("正文3", ((TextView) layout.getChildAt(4)).getText().toString());
	}

	@Test
	public void missingDayShowsAnEmptyListAndStartupCancelClosesTheScreen() throws Exception {
		// No list file exists, so the download fails and the list stays empty.
		DataListActivity list = Host.open(DataListActivity.class, Host.click(main, R.id.funny_list));
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		listed(list, 0);
		// Here the loading dialog's positive button is the startup cancel, which finishes the
		// screen.
		loading.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(list::isFinishing);
	}
}
