/*
 * Each instance is one purchase, fixed by its price, level and message; onClick reads the stored
 * honour and compares it with the price, then writes honour and level and updates
 * RecommendActivity's honourText and buttons.
 */
package velreto.funny_msg;

import android.view.View;
import android.widget.Toast;

import velreto.funnyList.db.DBManager;

/**
 * Remove all ads on RecommendActivity: when the shown honour (stored − 2) covers the price, spends
 * it and sets the remove-ad level; level 2 disables both purchase buttons. Otherwise nothing is
 * spent.
 */
public class aa implements View.OnClickListener {

	private RecommendActivity activity;
	private int price;
	private int level;
	private int successMessage;

	public aa(RecommendActivity activity) {
		this(activity, 100, 2, R.string.r_removeAllAdSuccess);
	}

	aa(RecommendActivity activity, int price, int level, int successMessage) {
		this.activity = activity;
		this.price = price;
		this.level = level;
		this.successMessage = successMessage;
	}

	public void onClick(View v) {
		DBManager dbManager = DBManager.getDBManager();
		int honour = dbManager.getHonour();
		// E.g. stored honour 102 and price 100: the shown 100 covers it, the store becomes 2, and
		// the screen shows 0.
		if (honour - 2 < price) {
			Toast.makeText(activity, R.string.ac_notEnoughHonour, Toast.LENGTH_SHORT).show();
			return;
		}
		dbManager.updateHonour(honour - price);
		dbManager.updateRemoveAdLevel(level);
		// The shown value is recomputed from the values read, not read back from the database.
		activity.honourText.setText(String.valueOf(honour - price - 2));
		if (level == 2) {
			activity.findViewById(R.id.r_removeAllAd).setEnabled(false);
			activity.findViewById(R.id.r_removeHalfAd).setEnabled(false);
		}
		Toast.makeText(activity, successMessage, Toast.LENGTH_SHORT).show();
	}
}
