/*
 * Shows a points balance read from the local database, lets the user open an offer wall, and adds
 * points earned there to the stored balance. onCreate wires the views and disables both removal
 * buttons when the stored ad-removal level is 2. onResume asks the offers service for its balance,
 * and getUpdatePoints moves any positive balance into the local total. The number displayed is
 * always the stored value minus 2.
 */
package velreto.funny_msg;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

import velreto.funnyList.db.DBManager;
import velreto.util.Utility;

public class RecommendActivity extends Activity implements OnClickListener, UpdatePointsNotifier{
	private Button refreshButton = null;
	private Button showOffersButton = null;
	TextView honourText = null;
	private Button removeAllAdButton = null;
	private Button removeHalfAdButton = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend);
		refreshButton = (Button)findViewById(R.id.r_refresh);
		showOffersButton = (Button)findViewById(R.id.r_showOffers);
		honourText = (TextView)findViewById(R.id.r_honour);
		refreshButton.setOnClickListener(this);
		showOffersButton.setOnClickListener(this);
		// For example, a stored honour of 10 is shown as 8, and resume and refresh use the same
		// offset.
		honourText.setText(String.valueOf(DBManager.getDBManager().getHonour() - 2));
		removeAllAdButton = (Button)findViewById(R.id.r_removeAllAd);
		removeAllAdButton.setOnClickListener(new aa(this));
		removeHalfAdButton = (Button)findViewById(R.id.r_removeHalfAd);
		removeHalfAdButton.setOnClickListener(new ad(this));
		if(DBManager.getDBManager().getRemoveAdLevel() == 2){
			removeAllAdButton.setEnabled(false);
			removeHalfAdButton.setEnabled(false);
		}
		if(!Utility.isNetWorkAvailable(this)){
			Toast.makeText(this, R.string.r_networkFail, Toast.LENGTH_LONG).show();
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
		// getPoints reports through getUpdatePoints, which changes the stored value but not this
		// text; the refresh button re-reads it.
		if(Utility.isNetWorkAvailable(this)){
			AppConnect.getInstance(this).getPoints(this);
			honourText.setText(String.valueOf(DBManager.getDBManager().getHonour() - 2));
		}		
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public void onClick(View btn) {		
		switch(btn.getId()){
		case R.id.r_showOffers:
			// The player releases itself when playback ends, so each click creates and frees its
			// own player.
			MediaPlayer player = MediaPlayer.create(this, R.raw.gun_reload);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
			AppConnect.getInstance(this).showOffers(this);
			break;
		case R.id.r_refresh:
			honourText.setText(String.valueOf(DBManager.getDBManager().getHonour() - 2));
			break;
		}
		
	}
	public void getUpdatePoints(String arg0, int arg1) {
		// Example: stored 5 with a remote balance of 3 becomes 8, and spending those 3 remotely
		// keeps a later query from adding them again.
		if(arg1 > 0){
			int num = DBManager.getDBManager().getHonour();
			DBManager.getDBManager().updateHonour(num + arg1 );
			AppConnect.getInstance(this).spendPoints(arg1, this);
			MobclickAgent.onEvent(this, "ad_install_waps");
		}
	}
	public void getUpdatePointsFailed(String arg0) {}
}
