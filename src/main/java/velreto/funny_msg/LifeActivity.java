/*
 * Submenu with four buttons, each of which logs a MobclickAgent event and opens
 * ArticleContentActivity for article types 10 to 13. The start index comes from the shared
 * DBManager's getCurrentIndex, called with the type and a second value that follows the pattern
 * type times 10000 plus 1. The Intent extras use the same key strings as MainActivity's constants.
 */
package velreto.funny_msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mobclick.android.MobclickAgent;

import velreto.funnyList.db.DBManager;

public class LifeActivity extends Activity implements View.OnClickListener {

	private Button moodButton = null;
	private Button hanhanButton = null;
	private Button happyLifeButton = null;
	private Button loveButton = null;
	DBManager dbManager = null;
	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.mood:
			MobclickAgent.onEvent(this, "read_mood",4);
			// Second argument follows type times 10000 plus 1: 10 gives 100001, 13 gives 130001.
			startArticleContentActivity(10,dbManager.getCurrentIndex(10, 100001L));
			break;
		case R.id.hanhan:
			MobclickAgent.onEvent(this, "read_hanhan",4);
			startArticleContentActivity(11,dbManager.getCurrentIndex(11, 110001L));
			break;
		case R.id.happylife:
			MobclickAgent.onEvent(this, "read_happy_life",4);
			startArticleContentActivity(12,dbManager.getCurrentIndex(12, 120001L));
			break;
		case R.id.love:
			MobclickAgent.onEvent(this, "read_love",4);
			startArticleContentActivity(13,dbManager.getCurrentIndex(13, 130001L));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life);
		moodButton = (Button) findViewById(R.id.mood);
		hanhanButton = (Button) findViewById(R.id.hanhan);
		happyLifeButton = (Button) findViewById(R.id.happylife);
		loveButton = (Button) findViewById(R.id.love);
		moodButton.setOnClickListener(this);		
		hanhanButton.setOnClickListener(this);	
		happyLifeButton.setOnClickListener(this);	
		loveButton.setOnClickListener(this);	
		// dbManager is set here, before any button can be clicked, so onClick can use it without a
		// null check.
		dbManager=DBManager.getDBManager();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	
	public void startArticleContentActivity(int articleType,long articleIndex){
		Intent intent = new Intent();
		intent.setClass(LifeActivity.this, ArticleContentActivity.class);
		// These literal keys equal MainActivity.KEY_ARTICLE_TYPE and KEY_ARTICLE_INDEX, which
		// ArticleContentActivity receives from both screens.
		intent.putExtra("velreto.funnyList.articleType",articleType);
		intent.putExtra("velreto.funnyList.articleId",articleIndex);
		startActivity(intent);
	}
}
