/*
 * fromUser is ignored, so a rating set from code, as with setRating, also reaches
 * FreebackActivity.rating, which FeedbackSubmitListener reports.
 */
package velreto.funny_msg;

import android.widget.RatingBar;

/**
 * Keeps FreebackActivity.rating equal to the bar's rating.
 */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	private FreebackActivity activity;

	public RatingChangeListener(FreebackActivity activity) {
		this.activity = activity;
	}

	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.rating = rating;
	}
}
