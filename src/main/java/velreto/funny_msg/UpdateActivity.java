/*
 * The update button checks the network on the UI thread; an UpdateTask then downloads and parses
 * the package on a background thread, inserts through DBManager, and reports its count in
 * descriptionText.
 */
package velreto.funny_msg;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;

import velreto.funnyList.db.DBManager;
import velreto.util.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the update package, a JSON array of articles with id, title and text, and adds the
 * articles that the database lacks.
 */
public class UpdateActivity extends Activity implements View.OnClickListener {

	static final String UPDATE_URL = "http://funnylist.example/funnylist/update.list";
	private TextView descriptionText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		descriptionText = (TextView) findViewById(R.id.u_description);
		findViewById(R.id.u_update).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (!Utility.isNetWorkAvailable(this)) {
			Toast.makeText(this, R.string.u_networkFail, Toast.LENGTH_LONG).show();
			return;
		}
		new UpdateTask().execute(UPDATE_URL);
	}

	/** Gives the number of articles added, or -1 when there is no package. */
	private class UpdateTask extends AsyncTask<String, Void, Integer> {

		@Override
		protected Integer doInBackground(String... urls) {
			byte[] resp = Utility.download(urls[0]);
			// A failed download and an empty body both count as no package.
			if (resp == null || resp.length == 0)
				return -1;
			try {
				// Invalid JSON, or an article without id, title or text, throws and gives -1;
				// articles inserted before that stay in the database.
				JSONArray articles = new JSONArray(new String(resp, "UTF-8"));
				// An empty array shows the same message as no package.
				if (articles.length() == 0)
					return -1;
				int added = 0;
				for (int i = 0; i < articles.length(); i++) {
					JSONObject article = articles.getJSONObject(i);
					// addArticle returns false for an id already stored, so only new ids count:
					// with 10002 stored, a package of 10001, 10002, 10003 and 130001 adds 3, and
					// running it again adds 0.
					if (DBManager.getDBManager().addArticle(article.getLong("id"),
							article.getString("title"), article.getString("text")))
						added++;
				}
				return added;
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}

		@Override
		protected void onPostExecute(Integer added) {
			if (added < 0)
				descriptionText.setText(R.string.u_noUpdatePackage);
			else
				descriptionText.setText(getString(R.string.u_updateFinish, added));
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
