/*
 * Reads FreebackActivity's feedbackText and rating fields directly when the submit button is
 * clicked.
 */
package velreto.funny_msg;

import android.view.View;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;

/**
 * Submit of FreebackActivity: reports the rating and the text as the "feedback" event, thanks the
 * user and closes the screen; with no text it only asks for some.
 */
public class FeedbackSubmitListener implements View.OnClickListener {

	private FreebackActivity activity;

	public FeedbackSubmitListener(FreebackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The text is trimmed, so text of only spaces counts as none.
		String text = activity.feedbackText.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(activity, R.string.f_saySomething, Toast.LENGTH_SHORT).show();
			return;
		}
		// The rating is a float, so 4 stars reads as rating 4.0.
		MobclickAgent.onEvent(activity, "feedback", "rating " + activity.rating + ": " + text);
		Toast.makeText(activity, R.string.f_thanks, Toast.LENGTH_SHORT).show();
		// finish runs only after a report has been sent.
		activity.finish();
	}
}
