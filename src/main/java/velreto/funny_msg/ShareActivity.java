/*
 * Takes a subject and text from the launching intent. When the user picks a radio option, it opens
 * a view intent for a share page whose service id matches that option, passing the text as the
 * title. Only the six listed ids start an activity; any other id only shows the length toast.
 */
package velreto.funny_msg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;

public class ShareActivity extends Activity implements RadioGroup.OnCheckedChangeListener{
	private RadioGroup shareGroup = null;
	private String text;
	private String subject;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		shareGroup = (RadioGroup) findViewById(R.id.s_group);
		shareGroup.setOnCheckedChangeListener(this);
		Intent intent = getIntent();
		subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
		// Both extras are read once here, and onCheckedChanged uses the stored text.
		text = intent.getStringExtra(Intent.EXTRA_TEXT);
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
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public void onCheckedChanged(RadioGroup group, int checkId) {
		// The toast shows the text's character count before any service is opened.
		Toast.makeText(this, "Data Length:"+text.length(), Toast.LENGTH_SHORT).show();
		if(checkId == R.id.s_t163){
			// Uri.encode percent-escapes the text so that spaces or an ampersand cannot split the
			// query string; for example, "a&b" becomes "a%26b".
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jiathis.com/send/?webid=t163&title="+Uri.encode(text))));	
		}else if(checkId == R.id.s_tsina){
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jiathis.com/send/?webid=tsina&title="+Uri.encode(text))));
		}else if(checkId == R.id.s_tqq){
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jiathis.com/send/?webid=tqq&title="+Uri.encode(text))));
		}else if(checkId == R.id.s_tsohu){
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jiathis.com/send/?webid=tsohu&title="+Uri.encode(text))));
		}else if(checkId == R.id.s_hi){
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jiathis.com/send/?webid=hi&title="+Uri.encode(text))));
		}else if(checkId == R.id.s_renren){
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jiathis.com/send/?webid=renren&title="+Uri.encode(text))));
		}
	}
}
