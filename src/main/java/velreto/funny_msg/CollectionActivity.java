/*
 * Reads the collected articles each time the screen resumes and binds their titles to the list; a
 * click looks the item up in the same list and starts ArticleContentActivity with the article's
 * type and id.
 */
package velreto.funny_msg;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mobclick.android.MobclickAgent;

import velreto.funnyList.db.DBManager;

import java.util.List;
import java.util.Map;

/**
 * Lists the collected articles' titles; an item opens in the reader.
 */
public class CollectionActivity extends ListActivity {

	/**
	 * onListItemClick indexes this by position, so it must be the same list the adapter was built
	 * from.
	 */
	private List<Map<String, Object>> articles = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		long articleId = (Long) articles.get(position).get("id");
		Intent intent = new Intent(this, ArticleContentActivity.class);
		// The type is the id divided by 10000, e.g. 30042 gives 3, so the reader stores its
		// position under that type.
		intent.putExtra(MainActivity.KEY_ARTICLE_TYPE, (int) (articleId / 10000));
		intent.putExtra(MainActivity.KEY_ARTICLE_INDEX, articleId);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** The list is read again here, so an article collected meanwhile shows. */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		articles = DBManager.getDBManager().getCollectedArticles();
		setListAdapter(new SimpleAdapter(this, articles, R.layout.collection_article_list_item,
				new String[] { "title" }, new int[] { R.id.cali_title }));
	}
}
