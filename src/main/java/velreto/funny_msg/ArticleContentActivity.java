/*
 * Reads one article at a time from the database by id: onCreate picks the starting id from the
 * intent, showArticle loads and displays it, and the prev and next buttons call showArticle with
 * the id one lower or higher. Collect and share act on whatever showArticle last loaded.
 */
package velreto.funny_msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;

import velreto.funnyList.db.DBManager;

/**
 * The reader: shows one article of a type and pages by one id within it. The article shown is
 * stored as the type's position, so the category reopens there.
 */
public class ArticleContentActivity extends Activity implements View.OnClickListener {

	private int articleType;
	/**
	 * Changed only when showArticle finds an article, so a failed step leaves it on the article
	 * still shown.
	 */
	private long articleId;
	/** Title and text of the article shown; null while there is none. */
	private String[] article = null;
	private TextView titleText = null;
	private TextView contentText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_content);
		titleText = (TextView) findViewById(R.id.ac_title);
		contentText = (TextView) findViewById(R.id.ac_content);
		findViewById(R.id.ac_lastArticle).setOnClickListener(this);
		findViewById(R.id.ac_nextArticle).setOnClickListener(this);
		findViewById(R.id.ac_collectArticle).setOnClickListener(this);
		findViewById(R.id.ac_shareArticle).setOnClickListener(this);
		articleType = getIntent().getIntExtra(MainActivity.KEY_ARTICLE_TYPE, 1);
		// Without an index the type's first article is used, e.g. type 3 gives 30001; the L keeps
		// the product a long.
		articleId = getIntent().getLongExtra(MainActivity.KEY_ARTICLE_INDEX, articleType * 10000L + 1);
		// When even the start article is missing, article stays null, so collect and share do
		// nothing until a later step finds one.
		if (!showArticle(articleId))
			Toast.makeText(this, R.string.updateData, Toast.LENGTH_LONG).show();
	}

	/** Shows the article and stores it as the type's position; false when there is none. */
	private boolean showArticle(long id) {
		String[] found = DBManager.getDBManager().getArticle(id);
		if (found == null)
			return false;
		article = found;
		articleId = id;
		titleText.setText(article[0]);
		contentText.setText(article[1]);
		// Every article shown, including those reached by prev and next, overwrites the stored
		// position.
		DBManager.getDBManager().setCurrentIndex(articleType, id);
		return true;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_lastArticle:
			if (!showArticle(articleId - 1))
				Toast.makeText(this, R.string.ac_theFirst, Toast.LENGTH_SHORT).show();
			break;
		case R.id.ac_nextArticle:
			if (!showArticle(articleId + 1))
				Toast.makeText(this, R.string.ac_theEnd, Toast.LENGTH_SHORT).show();
			break;
		case R.id.ac_collectArticle:
			// There is nothing to collect before any article has been shown.
			if (article == null)
				break;
			DBManager.getDBManager().collectArticle(articleId);
			Toast.makeText(this, R.string.ac_collectSuccess, Toast.LENGTH_SHORT).show();
			break;
		case R.id.ac_shareArticle:
			if (article == null)
				break;
			// ShareActivity receives the title and text as the subject and text extras.
			Intent intent = new Intent(this, ShareActivity.class);
			intent.putExtra(Intent.EXTRA_SUBJECT, article[0]);
			intent.putExtra(Intent.EXTRA_TEXT, article[1]);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
