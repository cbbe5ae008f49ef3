/*
 * Home screen whose buttons lead to the article categories, the dated list, the collection, update
 * and recommendation screens, with an options menu for an about dialog and the feedback screen.
 * onCreate opens the shared database through DBManager and onDestroy closes it, so the article
 * buttons that call getCurrentIndex run between the two. Category buttons log a MobclickAgent
 * event and start ArticleContentActivity with a type and start index; the dated list opens only
 * when Utility reports a network. MobclickAgent also gets error reporting, pause and resume, and
 * an update check on some days.
 */
package velreto.funny_msg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.waps.AppConnect;

import velreto.funnyList.db.DBManager;
import velreto.util.Utility;

import java.util.Calendar;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Intent extra keys read by ArticleContentActivity; LifeActivity writes the same strings
	 * literally.
	 */
	public static final String KEY_ARTICLE_INDEX = "velreto.funnyList.articleId";
	/**
	 * Key string not used by any code in this class.
	 */
	public static final String KEY_DATALIST = "velreto.funnyList.DataList";
	public static final String KEY_ARTICLE_TYPE = "velreto.funnyList.articleType";
	private Button classicJokeButton = null;
	private Button lifeButton = null;
	private Button funnyListButton = null;
	private Button adultButton = null;
	private Button growButton = null;
	private Button funnyMessageButton = null;
	private Button updateButton = null;
	private Button collectionButton = null;
	private Button recommendButton = null;
	

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.classic_joke:
			MobclickAgent.onEvent(this, "read_classic_joke",4);
			// Second argument follows type times 10000 plus 1: type 1 gives 10001, 2 gives 20001,
			// 14 gives 140001.
			startArticleContentActivity(1,DBManager.getDBManager().getCurrentIndex(1, 10001L));
			break;
		case R.id.life:
			MobclickAgent.onEvent(this, "read_life",4);
			startActivity(new Intent(this, LifeActivity.class));
			break;
		case R.id.funny_list:
			MobclickAgent.onEvent(this, "read_funny_list",4);
			// The dated list fetches over the network, so without a connection a toast is shown
			// and the screen is not opened.
			if(!Utility.isNetWorkAvailable(this)) {
				Toast.makeText(this, R.string.toast_nonetwork, Toast.LENGTH_LONG).show();
			}else {
				Intent intent=new Intent();
		 		intent.setClass(this,DataListActivity.class);
		 		startActivity(intent);
			}	
			break;
		case R.id.adult:
			MobclickAgent.onEvent(this, "read_adult",4);
			startArticleContentActivity(2,DBManager.getDBManager().getCurrentIndex(2, 20001L));	
			break;
		case R.id.growth:
			MobclickAgent.onEvent(this, "read_grow",4);
			startArticleContentActivity(14,DBManager.getDBManager().getCurrentIndex(14, 140001L));
			break;
		case R.id.funny_message:
			MobclickAgent.onEvent(this, "read_funny_message",4);
			startArticleContentActivity(3,DBManager.getDBManager().getCurrentIndex(3, 30001L));
			break;
		case R.id.updatebutton:
			Intent intent=new Intent();
	 		intent.setClass(this,UpdateActivity.class);
	 		startActivity(intent);			
			break;
		case R.id.collection:
			MobclickAgent.onEvent(this, "read_collection",4);
			Intent intent2=new Intent();
			intent2.setClass(this,CollectionActivity.class);
			startActivity(intent2);
			break;
		case R.id.recommend:
			Intent intent3=new Intent();
			intent3.setClass(this,RecommendActivity.class);
			startActivity(intent3);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MobclickAgent.onError(this);	// 启动错误分析
		Calendar calendar = Calendar.getInstance();
		int date = calendar.get(Calendar.DATE);
		// Runs the update check only when the day of the month divides by 4, that is on the 4th,
		// 8th, 12th and so on up to the 28th.
		if (date % 4 == 0)
			MobclickAgent.update(this);// 更新消息
		
		classicJokeButton = (Button) findViewById(R.id.classic_joke);
		lifeButton = (Button) findViewById(R.id.life);
		funnyListButton = (Button) findViewById(R.id.funny_list);
		adultButton = (Button) findViewById(R.id.adult);
		growButton = (Button) findViewById(R.id.growth);
		funnyMessageButton = (Button) findViewById(R.id.funny_message);
		updateButton = (Button) findViewById(R.id.updatebutton);
		collectionButton = (Button)findViewById(R.id.collection);
		recommendButton = (Button)findViewById(R.id.recommend);
		
		
		classicJokeButton.setOnClickListener(this);
		lifeButton.setOnClickListener(this);
		funnyListButton.setOnClickListener(this);
		adultButton.setOnClickListener(this);
		growButton.setOnClickListener(this);
		funnyMessageButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		collectionButton.setOnClickListener(this);
		recommendButton.setOnClickListener(this);
		
		// Applies ViewEffect's touch effect to each of the nine buttons wired above.
		ViewEffect.setButtonTouched(classicJokeButton);
		ViewEffect.setButtonTouched(lifeButton);
		ViewEffect.setButtonTouched(funnyListButton);
		ViewEffect.setButtonTouched(adultButton);
		ViewEffect.setButtonTouched(growButton);
		ViewEffect.setButtonTouched(funnyMessageButton);
		ViewEffect.setButtonTouched(updateButton);
		ViewEffect.setButtonTouched(collectionButton);
		ViewEffect.setButtonTouched(recommendButton);
		
		// Opened here and closed in onDestroy, so the DBManager calls in onClick and in
		// LifeActivity happen while it is open.
		DBManager.openDatabase(this);
		//wap 初始化
		AppConnect.getInstance(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 and 2 are the cases handled in onOptionsItemSelected.
		menu.add(0, 1, 0, "关于我们");
		menu.add(0, 2, 0, "反馈意见");
		return true;
	}
	
	@Override
	protected void onDestroy() {
		DBManager.closeDatabase();
		// Releases the AppConnect instance obtained in onCreate, before the superclass teardown.
		AppConnect.getInstance(this).finalize();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 1:
			AlertDialog.Builder about = new AlertDialog.Builder(this);
			about.setMessage(R.string.about_us);
			about.setPositiveButton(R.string.ok, new AboutDialogOkListener(this));
			AlertDialog aboutdialog = about.create();
			aboutdialog.show();
			break;
		case 2:
			startActivity(new Intent(this, FreebackActivity.class));
			break;
		}

		// Returns true for every item, including ids with no case.
		return true;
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

	/**
	 * Packs the type as an int and the index as a long under the two article keys, for
	 * ArticleContentActivity.
	 */
	public void startArticleContentActivity(int articleType, long articleId) {
		Intent intent = new Intent();
		intent.setClass(this, ArticleContentActivity.class);
		intent.putExtra(KEY_ARTICLE_TYPE, articleType);
		intent.putExtra(KEY_ARTICLE_INDEX, articleId);
		startActivity(intent);
	}
}
