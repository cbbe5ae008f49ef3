/*
 * Drives the reading flow through Robolectric, following the Intent each Host.click returns into
 * the screen Host.open builds from it, with three articles (ids 10001 to 10003) seeded before
 * every test. Toast checks read only the latest toast, so each one must directly follow the click
 * that raises it.
 */
package velreto.funny_msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import velreto.funnyList.db.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	private MainActivity main;

	@Before
	public void articles() {
		main = Host.home();
		// The ampersand in each content lets the share test prove the text is percent-encoded in
		// the link.
		for (int n = 1; n <= 3; n++)
			DBManager.getDBManager().addArticle(10000 + n, "笑话" + n, "内容 " + n + " & 更多");
	}

	/**
	 * Starts the reader from the Intent that the main screen's category click yields.
	 */
	private ArticleContentActivity read(int category) {
		return Host.open(ArticleContentActivity.class, Host.click(main, category));
	}

	private static String title(ArticleContentActivity reader) {
		return ((TextView) reader.findViewById(R.id.ac_title)).getText().toString();
	}

	@Test
	public void categoryPagesWithinItsEndsAndReopensWhereLeft() {
		ArticleContentActivity reader = read(R.id.classic_joke);
		assertEquals("笑话1", title(reader));
		assertEquals("内容 1 & 更多", ((TextView) reader.findViewById(R.id.ac_content)).getText().toString());
		Host.click(reader, R.id.ac_lastArticle);
		assertEquals(reader.getString(R.string.ac_theFirst), ShadowToast.getTextOfLatestToast());
		// Two steps forward reach 笑话3; a third passes the end, raises ac_theEnd and leaves 笑话3
		// shown.
		Host.click(reader, R.id.ac_nextArticle);
		Host.click(reader, R.id.ac_nextArticle);
		assertEquals("笑话3", title(reader));
		Host.click(reader, R.id.ac_nextArticle);
		assertEquals(reader.getString(R.string.ac_theEnd), ShadowToast.getTextOfLatestToast());
		assertEquals("笑话3", title(reader));

		// Clicking the category again yields type 1 and index 10003, the last article read, so a
		// new reader resumes at 笑话3 instead of the first.
		Intent again = Host.click(main, R.id.classic_joke);
		assertEquals(1, again.getIntExtra(MainActivity.KEY_ARTICLE_TYPE, 0));
		assertEquals(10003L, again.getLongExtra(MainActivity.KEY_ARTICLE_INDEX, 0));
		assertEquals("笑话3", title(Host.open(ArticleContentActivity.class, again)));
	}

	@Test
	public void lifeCategoryWithoutArticlesAsksForUpdate() {
		LifeActivity life = Host.open(LifeActivity.class, Host.click(main, R.id.life));
		// Mood yields type 10 and index 100001; no article was seeded with that id, so the reader
		// asks for a data update.
		Intent mood = Host.click(life, R.id.mood);
		assertEquals(10, mood.getIntExtra(MainActivity.KEY_ARTICLE_TYPE, 0));
		assertEquals(100001L, mood.getLongExtra(MainActivity.KEY_ARTICLE_INDEX, 0));
		Host.open(ArticleContentActivity.class, mood);
		assertEquals(main.getString(R.string.updateData), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void collectedArticlesAreListedAndOpenInTheReader() {
		ArticleContentActivity reader = read(R.id.classic_joke);
		Host.click(reader, R.id.ac_collectArticle);
		assertEquals(reader.getString(R.string.ac_collectSuccess), ShadowToast.getTextOfLatestToast());
		Host.click(reader, R.id.ac_nextArticle);
		Host.click(reader, R.id.ac_nextArticle);
		Host.click(reader, R.id.ac_collectArticle);

		CollectionActivity collection = Host.open(CollectionActivity.class, Host.click(main, R.id.collection));
		ListView list = collection.getListView();
		// Collecting 笑话1 and 笑话3 gives two rows, row 1 being 笑话3, and clicking that row must open
		// the reader on it.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("笑话3", ((java.util.Map) list.getAdapter().getItem(1)).get("title"));
		shadowOf(list).performItemClick(1);
		assertEquals("笑话3", title(Host.open(ArticleContentActivity.class,
				shadowOf(collection).getNextStartedActivity())));
	}

	@Test
	public void shareOpensTheBrowserWithTheEncodedText() {
		ArticleContentActivity reader = read(R.id.classic_joke);
		ShareActivity share = Host.open(ShareActivity.class, Host.click(reader, R.id.ac_shareArticle));
		((RadioGroup) share.findViewById(R.id.s_group)).check(R.id.s_tsina);
		Intent browser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("tsina", browser.getData().getQueryParameter("webid"));
		// The title parameter carries the article's content, not its title.
		assertEquals("内容 1 & 更多", browser.getData().getQueryParameter("title"));
		// The raw query must hold the Uri.encode form, so & becomes %26 and not a separator;
		// splitting on title= also requires title to be the last parameter.
		assertEquals(Uri.encode("内容 1 & 更多"), browser.getData().getEncodedQuery().split("title=")[1]);
	}
}
