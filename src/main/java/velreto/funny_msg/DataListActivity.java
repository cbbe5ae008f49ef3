/*
 * Shows a list of articles for one day, fetched as JSON from a URL named after that date, with
 * previous and next buttons that move the day by one. onCreate and onClick each show an
 * indeterminate progress dialog and start a ListFetchTask for the current date's URL. updateList
 * turns the response bytes into one string map per article in articles and binds title and date to
 * the list through a SimpleAdapter. Tapping a row copies that row's map into a DataContent and
 * hands it to DataContentActivity. The calendar field is shared state: the buttons move it first,
 * then year, month and day are read back from it to build both the title and the URL.
 */
package velreto.funny_msg;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mobclick.android.MobclickAgent;

import velreto.funnyList.bean.DataContent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataListActivity extends ListActivity implements View.OnClickListener{
	
	/**
	 * Bundle key under which onListItemClick stores the serialized DataContent.
	 */
	public static final String KEY_DATACONTENT="velreto.funnyList.DataContent";
	/**
	 * Rows of the list, each a Map of string keys to string values; onClick empties it before a
	 * new fetch and updateList appends to it.
	 */
	private List articles = null;
	boolean loading=true;
	ProgressDialog progressDialog=null;
	private Button prevButton = null;
	private Button nextButton = null;
	private Calendar calendar = Calendar.getInstance();
	private int year = calendar.get(Calendar.YEAR);
	/**
	 * Calendar.MONTH counts from zero, so March reads as 2 and is stored as 3.
	 */
	private int month = calendar.get(Calendar.MONTH) + 1;
	private int day = calendar.get(Calendar.DAY_OF_MONTH);

	@Override
	public void onClick(View v) {
		// Clearing first keeps the previous day's rows from mixing with the new day's, since
		// updateList only appends.
		articles.clear();
		progressDialog = new ProgressDialog(this);// 声明对话框对象
		progressDialog.setButton("cancel", new CancelLoadListener(this));
		progressDialog.setCancelable(true);
		progressDialog.setMax(100); // 设置进度条最大值
		progressDialog.setTitle(R.string.dialog_loading);
		progressDialog.setIndeterminate(true); // 设置样式
		progressDialog.setCancelable(true);// 可以用“返回键”取消
		progressDialog.show();// 显示

		switch (v.getId()) {
		case R.id.prevbutton:
			// Adding to DAY_OF_YEAR carries over month and year borders, so the first of January
			// minus one day gives the thirty-first of December of the year before.
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			year=calendar.get(Calendar.YEAR);
			month=calendar.get(Calendar.MONTH)+1;
			day=calendar.get(Calendar.DATE);		
			setTitle("文章列表： "+year+"年"+month+"月"+day+"日");
			// Month and day get a leading zero when 9 or less, so year 2012, month 3, day 7
			// requests ".../funnylist/20120307.list".
			new ListFetchTask(this, this)
			.execute(new String[] { "http://funnylist.example/funnylist/"
					+ year
					+ (month > 9 ? month : "0" + month)
					+ (day > 9 ? day : "0" + day) + ".list" });
			break;
		case R.id.nextbutton:
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			year=calendar.get(Calendar.YEAR);
			month=calendar.get(Calendar.MONTH)+1;
			day=calendar.get(Calendar.DATE);
			setTitle("文章列表： "+year+"年"+month+"月"+day+"日");
			new ListFetchTask(this, this)
					.execute(new String[] { "http://funnylist.example/funnylist/"
							+ year
							+ (month > 9 ? month : "0" + month)
							+ (day > 9 ? day : "0" + day) + ".list" });
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datalist);
		setTitle("文章列表： "+year+"年"+month+"月"+day+"日");
		articles = new ArrayList();
		prevButton = (Button) findViewById(R.id.prevbutton);
		nextButton = (Button) findViewById(R.id.nextbutton);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// 更新消息
		progressDialog = new ProgressDialog(this);// 声明对话框对象
		progressDialog.setButton("cancel", new StartupCancelListener(this));
		progressDialog.setCancelable(true);
		progressDialog.setMax(100); // 设置进度条最大值
		progressDialog.setTitle(R.string.dialog_loading);
		progressDialog.setIndeterminate(true); // 设置样式
		progressDialog.setCancelable(true);// 可以用“返回键”取消
		progressDialog.show();// 显示

		// First fetch, for the date the calendar held when the activity was built.
		new ListFetchTask(this, this)
				.execute(new String[] { "http://funnylist.example/funnylist/"
						+ year
						+ (month > 9 ? month : "0" + month)
						+ (day > 9 ? day : "0" + day) + ".list" });
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		DataContent dataContent = new DataContent();
		// Every value in the row map is a string, so numbers are parsed here; a non-numeric id,
		// imgNum or imgPossion throws NumberFormatException.
		dataContent.setId(Long.valueOf((String)((Map)articles.get(position)).get("id")));
		dataContent.setTitle((String)((Map)articles.get(position)).get("title"));
		dataContent.setDate((String)((Map)articles.get(position)).get("date"));
		dataContent.setTime((String)((Map)articles.get(position)).get("time"));
		dataContent.setText((String)((Map)articles.get(position)).get("text"));
		int ImgNum = Integer.valueOf((String)((Map)articles.get(position)).get("imgNum"));
		dataContent.setImgNum(ImgNum);
		dataContent.setImgPossion(Integer.valueOf((String)((Map)articles.get(position)).get("imgPossion")));	
		
		Map	map = new HashMap();
		String key = "";
		String key2 ="";
		// Copies the keys imgN and imgTypeN for N from 1 to ImgNum, matching the keys updateList
		// stored for this row.
		for (int i = 1; i <= ImgNum; i++) {
			key="img"+i;
			key2="imgType"+i;
			map.put(key, (String)((Map)articles.get(position)).get(key));
			map.put(key2, (String)((Map)articles.get(position)).get(key2));		
			dataContent.getImgList().add(map);
		}

		Intent intent = new Intent(this,DataContentActivity.class);
		Bundle bundle = new Bundle();
        // putSerializable requires DataContent to be Serializable so it can travel in the Intent
        // extras.
        bundle.putSerializable(KEY_DATACONTENT, dataContent);
        intent.putExtras(bundle); 
		
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent.onPause here is paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void updateList(byte[] resp) {
		try {
			// With a null or empty response the adapter is still bound, over whatever articles
			// holds, which is empty right after onClick's clear.
			if (resp == null || resp.length == 0) {// 服务器没有更新数据				
				SimpleAdapter adapter = new SimpleAdapter(this, articles, R.layout.item,// 绑定数据源
						new String[] { "title", "date" }, new int[] {
								R.id.item_title, R.id.item_date });
				setListAdapter(adapter);// 绑定适配器
				return;
			}
			// Decodes the bytes with the platform's default charset.
			String response = new String(resp);
			JSONArray jsonArrayData = new JSONArray(response);//传过来的json数组
			for (int i = 0; i < jsonArrayData.length(); i++) {// 遍历json数组
				// getString throws JSONException if any named field is missing; rows parsed before
				// that stay in articles, but the adapter below is not rebound.
				JSONObject jsonData = jsonArrayData.getJSONObject(i);
				Map Data = new HashMap();
				Data.put("id", jsonData.getString("id"));
				Data.put("title", jsonData.getString("title"));
				Data.put("date", jsonData.getString("date"));
				Data.put("time", jsonData.getString("time"));
				Data.put("text", jsonData.getString("text"));
				Data.put("imgNum", jsonData.getString("imgNum"));
				Data.put("imgPossion", jsonData.getString("imgPossion"));
				int ImgNum = Integer.valueOf(jsonData.getString("imgNum"));
				String key = "";
				String key2 ="";
				// An imgNum of "2" reads img1, imgType1, img2 and imgType2 from the same JSON
				// object.
				for (int j = 1; j <= ImgNum; j++) {
					key="img"+j;
					key2="imgType"+j;
					Data.put(key, jsonData.getString(key));
					Data.put(key2, jsonData.getString(key2));
				}
				articles.add(Data);
			}

			SimpleAdapter adapter = new SimpleAdapter(this, articles, R.layout.item,// 绑定数据源
					new String[] { "title", "date" }, new int[] {
							R.id.item_title, R.id.item_date });// 数据源的字段

			setListAdapter(adapter);// 绑定适配器
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
