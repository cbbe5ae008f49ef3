/*
 * Wraps the app's SQLite file as one shared helper: openDatabase builds it, getDBManager hands it
 * to every screen, and closeDatabase releases it. Each method runs one statement on the writable
 * handle opened in the constructor, so openDatabase must come before any other call; until then
 * getDBManager gives null.
 */
package velreto.funnyList.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one database: the articles (id = type × 10000 + n) with their collected flag, the
 * position stored per type, and one account row with the honour and the remove-ad level. MainActivity
 * opens and closes it; the other screens reach it through getDBManager.
 */
public class DBManager extends SQLiteOpenHelper {

	private static DBManager dbManager = null;
	private SQLiteDatabase db;

	private DBManager(Context context) {
		// Version 1 and a fixed file name; onCreate runs only when the file is first created,
		// which is also when the account row gets its start values.
		super(context, "funny_msg.db", null, 1);
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id as primary key is what lets addArticle detect an article that is already there.
		db.execSQL("CREATE TABLE article (id INTEGER PRIMARY KEY, title TEXT, text TEXT, collected INTEGER NOT NULL DEFAULT 0)");
		// One row per type: setCurrentIndex replaces the row for its type instead of adding
		// another.
		db.execSQL("CREATE TABLE position (type INTEGER PRIMARY KEY, articleId INTEGER)");
		db.execSQL("CREATE TABLE account (honour INTEGER, removeAdLevel INTEGER)");
		// The account updates have no WHERE, so they rely on this being the only row; getHonour's
		// default of 2 matches the value seeded here.
		db.execSQL("INSERT INTO account VALUES (2, 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static void openDatabase(Context context) {
		// Closing first means a second call leaves only one helper open.
		closeDatabase();
		// The application context outlives the activity passing it in, so the static helper keeps
		// no screen alive.
		dbManager = new DBManager(context.getApplicationContext());
	}

	public static void closeDatabase() {
		if (dbManager != null)
			dbManager.close();
		dbManager = null;
	}

	public static DBManager getDBManager() {
		return dbManager;
	}

	/**
	 * First column of the first row, or defaultValue when the query gives no row; the cursor is
	 * closed even when reading throws.
	 */
	private long queryLong(String sql, String[] args, long defaultValue) {
		Cursor cursor = db.rawQuery(sql, args);
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : defaultValue;
		} finally {
			cursor.close();
		}
	}

	/**
	 * defaultIndex is returned until the type's first setCurrentIndex.
	 */
	public long getCurrentIndex(int type, long defaultIndex) {
		return queryLong("SELECT articleId FROM position WHERE type = ?",
				new String[] { String.valueOf(type) }, defaultIndex);
	}

	public void setCurrentIndex(int type, long articleId) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("articleId", articleId);
		db.insertWithOnConflict("position", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The title and text of the article, or null when there is none with that id. */
	public String[] getArticle(long id) {
		Cursor cursor = db.rawQuery("SELECT title, text FROM article WHERE id = ?",
				new String[] { String.valueOf(id) });
		try {
			return cursor.moveToFirst() ? new String[] { cursor.getString(0), cursor.getString(1) } : null;
		} finally {
			cursor.close();
		}
	}

	/** Adds the article unless one with that id is there; true when it was added. */
	public boolean addArticle(long id, String title, String text) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("title", title);
		values.put("text", text);
		// CONFLICT_IGNORE makes the insert return -1 for an existing id and leaves that row, with
		// its title, text and collected flag, as it was, so a repeated update adds nothing.
		return db.insertWithOnConflict("article", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
	}

	public void collectArticle(long id) {
		db.execSQL("UPDATE article SET collected = 1 WHERE id = ?", new Object[] { id });
	}

	/** The collected articles in id order, each a map with "id" (Long) and "title". */
	public List<Map<String, Object>> getCollectedArticles() {
		List<Map<String, Object>> articles = new ArrayList<Map<String, Object>>();
		// Ordering by id also groups the articles by type, e.g. 10005 before 20001.
		Cursor cursor = db.rawQuery("SELECT id, title FROM article WHERE collected = 1 ORDER BY id", null);
		while (cursor.moveToNext()) {
			Map<String, Object> article = new HashMap<String, Object>();
			article.put("id", cursor.getLong(0));
			article.put("title", cursor.getString(1));
			articles.add(article);
		}
		cursor.close();
		return articles;
	}

	public int getHonour() {
		return (int) queryLong("SELECT honour FROM account", null, 2);
	}

	public void updateHonour(int honour) {
		db.execSQL("UPDATE account SET honour = ?", new Object[] { honour });
	}

	public int getRemoveAdLevel() {
		return (int) queryLong("SELECT removeAdLevel FROM account", null, 0);
	}

	public void updateRemoveAdLevel(int level) {
		db.execSQL("UPDATE account SET removeAdLevel = ?", new Object[] { level });
	}
}
