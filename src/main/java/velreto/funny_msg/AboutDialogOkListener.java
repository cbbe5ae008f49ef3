/*
 * The MainActivity passed in is not kept; onClick acts only on the dialog it is given.
 */
package velreto.funny_msg;

import android.content.DialogInterface;

/**
 * OK of MainActivity's about dialog: closes the dialog.
 */
public class AboutDialogOkListener implements DialogInterface.OnClickListener {

	public AboutDialogOkListener(MainActivity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
