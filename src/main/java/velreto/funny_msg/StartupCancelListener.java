/*
 * Holds the DataListActivity so that, after dismissing the dialog, it can finish that screen and
 * return to the one that started it.
 */
package velreto.funny_msg;

import android.content.DialogInterface;

/**
 * Cancel of the loading dialog while the first list loads: no list has come yet, so it closes the
 * screen too.
 */
public class StartupCancelListener implements DialogInterface.OnClickListener {

	private DataListActivity activity;

	public StartupCancelListener(DataListActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
