/*
 * Fills the layout from the DataContent in the intent, then adds one ImageView per image and
 * starts an ImageFetchTask for each; the tasks download on background threads and set each bitmap
 * back on the UI thread.
 */
package velreto.funny_msg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;

import velreto.funnyList.bean.DataContent;
import velreto.util.Utility;

/**
 * One article of the funny list: title, date and time, text, and its images, fetched off the UI
 * thread, above the text when imgPossion is 0 and below it otherwise.
 */
public class DataContentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_content);
		DataContent dataContent = (DataContent) getIntent().getSerializableExtra(
				DataListActivity.KEY_DATACONTENT);
		((TextView) findViewById(R.id.content_title)).setText(dataContent.getTitle());
		((TextView) findViewById(R.id.date)).setText(dataContent.getDate() + " " + dataContent.getTime());
		TextView text = (TextView) findViewById(R.id.content_text);
		text.setText(dataContent.getText());

		LinearLayout layout = (LinearLayout) findViewById(R.id.content_linear_layout);
		// With imgPossion 0 the images go in at the text's index, pushing the text down; otherwise
		// they are appended after the last child. E.g. title, date and text at 0, 1 and 2 give
		// images at 2 and 3 and the text at 4.
		int index = dataContent.getImgPossion() == 0 ? layout.indexOfChild(text) : layout.getChildCount();
		for (int i = 1; i <= dataContent.getImgNum(); i++) {
			ImageView image = new ImageView(this);
			image.setAdjustViewBounds(true);
			layout.addView(image, index++);
			// Image i is read from map i − 1 under the key img + i.
			new ImageFetchTask(image).execute((String) dataContent.getImgList().get(i - 1).get("img" + i));
		}
	}

	private static class ImageFetchTask extends AsyncTask<String, Void, Bitmap> {

		private ImageView image;

		ImageFetchTask(ImageView image) {
			this.image = image;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			byte[] data = Utility.download(urls[0]);
			// A failed download, or bytes that don't decode, leave the bitmap null.
			return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// On null the ImageView stays empty.
			if (bitmap != null)
				image.setImageBitmap(bitmap);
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
	}
}
