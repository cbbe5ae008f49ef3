/*
 * Runs Utility.download on a background thread and, back on the UI thread, passes the result to
 * the DataListActivity given in the constructor.
 */
package velreto.funny_msg;

import android.content.Context;
import android.os.AsyncTask;

import velreto.util.Utility;

/**
 * Downloads a day's list off the UI thread, then closes the loading dialog and hands the bytes,
 * null when the download failed, to DataListActivity.updateList.
 */
public class ListFetchTask extends AsyncTask<String, Void, byte[]> {

	private DataListActivity activity;

	public ListFetchTask(Context context, DataListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected byte[] doInBackground(String... urls) {
		return Utility.download(urls[0]);
	}

	@Override
	protected void onPostExecute(byte[] result) {
		// The dialog is closed before updateList, so it also closes when the download failed.
		activity.progressDialog.dismiss();
		activity.updateList(result);
	}
}
