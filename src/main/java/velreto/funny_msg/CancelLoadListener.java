/*
 * Only dismisses; unlike StartupCancelListener it keeps no reference to DataListActivity, so the
 * list already shown stays.
 */
package velreto.funny_msg;

import android.content.DialogInterface;

/**
 * Cancel of the loading dialog after prev or next: closes the dialog and keeps the screen.
 */
public class CancelLoadListener implements DialogInterface.OnClickListener {

	public CancelLoadListener(DataListActivity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
