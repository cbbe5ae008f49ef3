/*
 * Holds one static helper, setButtonTouched, that screens call for each of their buttons.
 */
package velreto.funny_msg;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Touch effects shared by the screens.
 */
public class ViewEffect {

	/**
	 * Dims the button while it is pressed; the touch still goes on to the button, so its click
	 * listener runs as before.
	 */
	public static void setButtonTouched(Button button) {
		button.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// getActionMasked strips the pointer index bits from the action.
				int action = event.getActionMasked();
				// CANCEL also restores full alpha, so a gesture taken over by a parent, such as a
				// scrolling list, doesn't leave the button dim.
				if (action == MotionEvent.ACTION_DOWN)
					v.setAlpha(0.5f);
				else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
					v.setAlpha(1f);
				return false;
			}
		});
	}
}
