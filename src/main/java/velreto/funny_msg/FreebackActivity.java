/*
 * Sets up the feedback screen: a text field, a star rating bar and a submit button, with a
 * RatingChangeListener and a FeedbackSubmitListener that each get this activity. rating holds the
 * bar's value as read once in onCreate, and MobclickAgent is told of pause and resume.
 */
package velreto.funny_msg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.mobclick.android.MobclickAgent;

public class FreebackActivity extends Activity {

	private Button submitButton = null;
	EditText feedbackText = null;
	private RatingBar ratingBar = null;
	float rating;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freeback);
		submitButton = (Button) findViewById(R.id.submit_button);
		feedbackText = (EditText) findViewById(R.id.freebacktext);
		ratingBar = (RatingBar)findViewById(R.id.star);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		// Reads the bar's starting value before any change event fires.
		rating = ratingBar.getRating();		
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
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
