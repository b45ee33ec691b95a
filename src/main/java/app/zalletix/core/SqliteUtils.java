/*
 * Keeps one writable SQLite database behind a lazily created singleton and offers three groups of
 * operations on it: per-customer search history in t_history, a single login record in
 * CustomerInfo, and single-row JSON caches for several screens plus privilege data. Every method
 * works on the one SQLiteDatabase opened in the constructor, so getInstance has to run before any
 * of them. The cache writers and insertCustomerInfo empty their table before inserting, and the
 * readers take the highest-ID row. The update methods then patch that row with only the non-empty
 * fields they are given. Read errors are caught, so readers return empty or partial results.
 */
package app.zalletix.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.SparseArray;

import app.zalletix.model.javabean.BaseBean;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SqliteUtils {

	/**
	 * Log tag passed to Debug in the screen-cache methods.
	 */
	private final static String TAG = SqliteUtils.class.getSimpleName();
	/**
	 * Opens the database in the constructor and supplies a fresh handle in getDb when the cached
	 * one has been closed.
	 */
	private DBService dbHelper = null;
	/**
	 * Shared handle that every query and write method uses directly rather than going through
	 * getDb.
	 */
	private SQLiteDatabase db = null;
	/**
	 * Declared volatile so the double-checked lock in getInstance hands other threads a fully
	 * constructed object.
	 */
	private static volatile SqliteUtils instance = null;

	/**
	 * Opens the writable database eagerly, so the first getInstance call bears the cost of opening
	 * it.
	 */
	private SqliteUtils(Context context) {
		dbHelper = new DBService(context);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Only the first caller's context is used; later contexts are ignored once the instance
	 * exists. The outer check avoids locking after setup, and the inner check stops two threads
	 * that both saw null from each building an instance.
	 */
	public static SqliteUtils getInstance(Context context) {
		if (instance == null) {
			synchronized (SqliteUtils.class) {
				if (instance == null) {
					instance = new SqliteUtils(context);
				}
			}
		}

		return instance;
	}

	/**
	 * Closes the shared handle, but the field still refers to the closed object.
	 */
	public void close() {
		if (db != null) {
			db.close();
		}
	}

	/**
	 * When the cached handle is closed, returns a handle from the helper without storing it back
	 * in db.
	 */
	public SQLiteDatabase getDb() {
		if (db.isOpen()) {
			return db;
		} else {
			return dbHelper.getWritableDatabase();
		}
	}

	/**
	 * 返回特定顾客和搜索类型的搜索历史
	 *
	 * @param customerId
	 * @param searchType
	 * @return
	 */
	public ArrayList<BaseBean> getSearchHistory(int customerId, int searchType) {
		ArrayList<BaseBean> list = new ArrayList<>();
		// The ints are formatted straight into the SQL. For example, customer 7 and type 2 give
		// "customerId=7 and searchType=2". Descending ID order lists rows with higher IDs first,
		// and SQLite normally gives a newly inserted row a larger ID.
		String sql = String.format("select * from t_history where customerId=%s and searchType=%s order by ID desc",
				customerId,
				searchType);

		Debug.i(sql);
		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (null != cursor) {
				// Resets to before the first row, so the moveToNext loop visits every row
				// including the first.
				cursor.moveToPosition(-1);
				while (cursor.moveToNext()) {
					BaseBean tempBean = new BaseBean();
					// The integer ID becomes the bean's string id, and searchText becomes its
					// content.
					tempBean.setId(cursor.getInt(cursor.getColumnIndex("ID")) + "");
					tempBean.setContent(cursor.getString(cursor.getColumnIndex("searchText")));
					list.add(tempBean);
				}
			}
		} catch (Exception e) {
			// An error mid-loop keeps the rows already added, and the finally block still closes
			// the cursor.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}

	/**
	 * Same query as the two-argument form with searchType fixed at 1.
	 */
	public ArrayList<BaseBean> getSearchHistory(int customerId) {
		ArrayList<BaseBean> list = new ArrayList<BaseBean>();
		String sql = "select * from t_history where searchType=1 and customerId=" + customerId + " order by ID desc";

		Debug.i(sql);

		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (null != cursor) {
				cursor.moveToPosition(-1);
				while (cursor.moveToNext()) {
					BaseBean tempBean = new BaseBean();
					tempBean.setId(cursor.getInt(cursor.getColumnIndex("ID")) + "");
					tempBean.setContent(cursor.getString(cursor.getColumnIndex("searchText")));
					list.add(tempBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}

	/**
	 * Same query as the two-argument form with searchType fixed at 2.
	 */
	public ArrayList<BaseBean> getSearchSpeedinessHistory(int customerId) {
		ArrayList<BaseBean> list = new ArrayList<BaseBean>();
		String sql = "select * from t_history where customerId=" + customerId + " and searchType=2 order by ID desc";

		Debug.i(sql);

		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (null != cursor) {
				cursor.moveToPosition(-1);
				while (cursor.moveToNext()) {
					BaseBean tempBean = new BaseBean();
					tempBean.setId(cursor.getInt(cursor.getColumnIndex("ID")) + "");
					tempBean.setContent(cursor.getString(cursor.getColumnIndex("searchText")));
					list.add(tempBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}

	/**
	 * 保存搜索历史，已存在的相同记录先删除再插入
	 *
	 * @return
	 */
	public boolean insertSearchHistory(String searchText, int customerId, int searchType) {
		// The search text goes through the ? argument, while the two ints are formatted into the
		// string.
		String sql = String.format("select * from t_history where customerId=%s and searchType=%s and searchText =?" + " order by ID desc",
				customerId,
				searchType);

		Debug.i(sql);

		// String.valueOf turns a null text into the string "null" for this lookup, while the
		// insert below stores the actual value.
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(searchText)});
		try {
			if (cursor != null) {
				cursor.moveToPosition(-1);

				// Only whether a match exists matters. deleteSearchHistory removes every row with
				// this text, for any customer and any type, and then a fresh row is inserted. A
				// repeated search therefore ends up as one new entry at the top of the list.
				if (cursor.moveToNext()) {
					//update
					deleteSearchHistory(searchText);

					Debug.i(sql);
				}

				//add
				ContentValues cv = new ContentValues();
				// Wall-clock milliseconds at the time of the call; the readers sort by ID, not by
				// this column.
				cv.put("searchTime", System.currentTimeMillis());
				cv.put("searchText", searchText);
				cv.put("customerId", customerId);
				cv.put("searchType", searchType);
				long row = db.insert("t_history", null, cv);
				// db.insert returns -1 on failure, so only a positive row id counts as success.
				// Every other path, including a caught exception, ends in false.
				if (row > 0) return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Type 1 variant of the three-argument insert, with the same delete-then-insert behaviour.
	 */
	public boolean insertSearchHistory(String key, int customerId) {
		String sql = "select searchText from t_history where searchType=1 and searchText=? and customerId=" + customerId;

		Debug.i(sql);

		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(key)});
		try {
			if (cursor != null) {
				cursor.moveToPosition(-1);

				if (cursor.moveToNext()) {
					//update
					deleteSearchHistory(key);

					Debug.i(sql);
				}

				//add
				ContentValues cv = new ContentValues();
				cv.put("searchTime", System.currentTimeMillis());
				cv.put("searchText", key);
				cv.put("customerId", customerId);
				cv.put("searchType", 1);
				long row = db.insert("t_history", null, cv);
				if (row > 0) return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Type 2 variant of the three-argument insert; the result is carried in success instead of an
	 * early return.
	 */
	public boolean insertSearchSpeedinessHistory(String searchText, int customerId) {
		boolean success = false;
		String sql = "select searchText from t_history where searchText=? and customerId=" + customerId + " and searchType=2";
		Debug.i(sql);
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(searchText)});
		try {
			if (cursor != null) {
				cursor.moveToPosition(-1);
				if (cursor.moveToNext()) {
					//update
					deleteSearchHistory(searchText);
					Debug.i(sql);
				}
				//add
				ContentValues cv = new ContentValues();
				cv.put("searchTime", System.currentTimeMillis());
				cv.put("searchText", searchText);
				cv.put("customerId", customerId);
				cv.put("searchType", 2);
				long row = db.insert("t_history", null, cv);
				if (row > 0) {
					success = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return success;
	}

	/**
	 * Matches on text alone, so the text is cleared for every customer and every search type.
	 */
	public void deleteSearchHistory(String searchText) {
		db.delete("t_history", "searchText=?", new String[]{searchText});
	}

	/**
	 * Removes only this customer's type 1 rows; the ContentValues object is not passed to the
	 * delete.
	 */
	public void clearSearchHistory(int customerId) {
		ContentValues cv = new ContentValues();
		db.delete("t_history", "customerId=? and searchType=?", new String[]{String.valueOf(customerId), String.valueOf(1)});
	}

	// searchType 为 0 时清除该顾客的全部搜索历史
	public void clearSearchHistory(int customerId, int searchType) {
		// Example: (7, 0) deletes every row of customer 7, while (7, 2) deletes only that
		// customer's type 2 rows.
		if (searchType == 0)
			db.delete("t_history", "customerId=?", new String[]{String.valueOf(customerId)});
		else
			db.delete("t_history", "customerId=? and searchType = ?", new String[]{String.valueOf(customerId), String.valueOf(searchType)});
	}

	/**
	 * Removes only this customer's type 2 rows.
	 */
	public void clearSpeedinessSearchHistory(int customerId) {
		ContentValues cv = new ContentValues();
		db.delete("t_history", "customerId=? and searchType=?", new String[]{String.valueOf(customerId), String.valueOf(2)});
	}

	/**
	 * Same effect as clearSearchHistory(customerId, 0).
	 */
	public void clearHistory(int customerId) {
		ContentValues cv = new ContentValues();
		db.delete("t_history", "customerId=?", new String[]{String.valueOf(customerId)});
	}

	/**
	 * save customer info
	 *
	 * @param customerBean
	 */
	public void insertCustomerInfo(CustomerBean customerBean) {
		// A null bean leaves the stored record untouched.
		if (customerBean == null) {
			return;
		}

		// Empties CustomerInfo first so it holds only this customer's row, which the update
		// methods later patch without a where clause.
		db.delete("CustomerInfo", null, null);
		ContentValues v = new ContentValues();
		v.put("userid", customerBean.getUserId());
		v.put("shopid", customerBean.getShopId());
		v.put("usernick", customerBean.getUserNick());
		v.put("topuserid", customerBean.getTopUserId());
		v.put("name", customerBean.getName());
		v.put("mobile", customerBean.getMobile());
		v.put("gender", customerBean.getGender());
		v.put("refreshtoken", customerBean.getRefreshToken());
		v.put("accesstoken", customerBean.getAccessToken());
		v.put("code", customerBean.getCode());
		v.put("session", customerBean.getSession());
		v.put("logourl", customerBean.getLogourl());
		v.put("authenticated", customerBean.getAuthenticated());
		v.put("shopFrom", customerBean.getShopFrom());
		v.put("tmallShopName", customerBean.getTmallShopName());
		v.put("appLogo", customerBean.getAppLogo());
		// ContentValues keeps the last value per key, so the guiderId put from the guide bean
		// further down replaces this one.
		v.put("guiderId", customerBean.getmBelongGuideId());
		v.put("customerId", customerBean.getCustomerId());
		v.put("customerLogo", customerBean.getCustomerLogo());
		v.put("customerName", customerBean.getCustomerName());
		v.put("isShareTips", customerBean.getIsShareTips());
		v.put("password", customerBean.getPassword());
		v.put("registerTime", customerBean.getRegisterTime());
		v.put("registerType", customerBean.getRegisterType());
		// The nickName column gets the same value as usernick.
		v.put("nickName", customerBean.getUserNick());
		GuideBean guideBean = customerBean.getGuideBean();
		// A missing guide bean is replaced by a blank one, so the business and guider columns are
		// still written with whatever defaults GuideBean has.
		if (guideBean == null) {
			guideBean = new GuideBean();
		}
		v.put("businessName", guideBean.getBusinessName());
		v.put("businessLogo", guideBean.getBusinessLogo());
		v.put("businessCode", guideBean.getBusinessCode());
		v.put("businessId", guideBean.getBusinessId());
		v.put("guiderId", guideBean.getGuiderId());
		v.put("guiderCode", guideBean.getGuiderCode());
		v.put("guiderShopBack", guideBean.getGuiderShopBack());
		v.put("guiderShopID", guideBean.getGuiderShopID());
		v.put("storeId", guideBean.getStoreId());
		v.put("guiderShopLogo", guideBean.getGuiderShopLogo());
		v.put("guiderShopName", guideBean.getGuiderShopName());
		v.put("guiderShopNotice", guideBean.getGuiderShopNotice());
		v.put("guiderNotice", guideBean.getGuiderNotice());
		v.put("guiderBack", guideBean.getGuiderBack());
		v.put("guiderLogo", guideBean.getGuiderLogo());
		v.put("guiderNick", guideBean.getGuiderNick());

		db.insert("CustomerInfo", null, v);
	}

	/**
	 * @param obj
	 * @description 缓存 Me Fragment 的 JSONObject 内容
	 */
	public void cacheMeFragment(JSONObject obj) {
		// A null object leaves the existing cache in place.
		if (obj != null) {
			// Clearing before inserting keeps this table at a single row.
			db.delete("me_fragment", null, null);
			ContentValues v = new ContentValues();
			v.put("mineInfo", obj.toString());
			db.insert("me_fragment", null, v);
			Debug.e(TAG, "cacheMeFragment");
		}
	}

	/**
	 * @return
	 * @description 获取缓存的Me Fragment JSONObject 内容
	 */
	public JSONObject getMeFragmentCache() {
		// Starts as an empty object, so callers get {} when no row exists or parsing fails.
		JSONObject meFragment = new JSONObject();
		String sql = "select * from me_fragment order by ID desc";
		Debug.i(sql);
		Cursor cursor = db.rawQuery(sql, null);
		try {
			Debug.d(TAG, "cursor is null:" + (cursor != null));
			if (cursor != null) {
				// The cursor starts before the first row, so this one step lands on the highest-ID
				// row.
				boolean move = cursor.moveToNext();
				Debug.d(TAG, "move:" + move);
				if (move) {
					// Column 1 is read by position from select *, so it depends on the table's
					// column order. If parsing throws, meFragment stays empty.
					meFragment = new JSONObject(cursor.getString(1));
					Debug.d(TAG, "cache me");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return meFragment;
	}

	/**
	 * @param obj
	 * @param isAll
	 * @description 缓存 FoundFragment 的 JSONObject 内容
	 */
	public void cacheFoundFragment(JSONObject obj, boolean isAll) {
		// The flag is stored as 1 or 0 beside the JSON text.
		if (obj != null) {
			db.delete("found_fragment", null, null);
			ContentValues v = new ContentValues();
			v.put("customerFound", obj.toString());
			v.put("isAll", isAll ? 1 : 0);
			db.insert("found_fragment", null, v);
			Debug.e(TAG, "cacheFoundFragment");
		}
	}

	/**
	 * @return
	 * @description 获取缓存的 All/ShareFoundFragment JSONObject
	 */
	public HashMap<Boolean, JSONObject> getFoundFragmentCache() {
		// The map holds at most one entry, keyed by the isAll flag of the highest-ID row, and it
		// is empty when nothing is cached.
		HashMap<Boolean, JSONObject> foundFragmentHM = new HashMap<>();
		String sql = "select * from found_fragment order by ID desc";
		Debug.i(sql);
		Cursor cursor = db.rawQuery(sql, null);
		try {
			Debug.d(TAG, "cursor is null:" + (cursor != null));
			if (cursor != null) {
				boolean move = cursor.moveToNext();
				Debug.d(TAG, "move:" + move);
				if (move) {
					JSONObject jsonObject = new JSONObject(cursor.getString(1));
					// Column 2 is read by position, and any value other than 1 maps to false.
					int isAllInt = cursor.getInt(2);
					boolean isAll = (isAllInt == 1);
					foundFragmentHM.put(isAll, jsonObject);
					Debug.d(TAG, "cache found");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return foundFragmentHM;
	}

	/**
	 * @param customerHome
	 * @param customerInfoHome
	 * @description 缓存 HomeFragment 的 JSONObject 内容
	 */
	public void cacheHomeFragment(JSONObject customerHome, JSONObject customerInfoHome) {
		// Both objects must be non-null; otherwise the previous cache is kept.
		if (customerHome != null && customerInfoHome != null) {
			db.delete("home_fragment", null, null);
			ContentValues v = new ContentValues();
			v.put("customerHome", customerHome.toString());
			v.put("customerInfoHome", customerInfoHome.toString());
			db.insert("home_fragment", null, v);
			Debug.e(TAG, "cacheHomeFragment");
		}
	}

	/**
	 * @return SparseArray<JSONObject>
	 * @description 获取缓存的 HomeFragment  SparseArray<JSONObject>
	 */
	public SparseArray<JSONObject> getHomeFragmentCache() {
		// Key 0 holds customerHome and key 1 holds customerInfoHome. If the second column fails to
		// parse, the array keeps only key 0.
		SparseArray<JSONObject> array = new SparseArray<JSONObject>();
		String sql = "select * from home_fragment order by ID desc";
		Debug.i(sql);

		Cursor cursor = db.rawQuery(sql, null);
		try {
			Debug.d(TAG, "cursor is null:" + (cursor != null));
			if (cursor != null) {
				boolean move = cursor.moveToNext();
				Debug.d(TAG, "move:" + move);
				if (move) {
					JSONObject customerHome = new JSONObject(cursor.getString(1));
					array.put(0, customerHome);
					JSONObject customerInfoHome = new JSONObject(cursor.getString(2));
					array.put(1, customerInfoHome);
					Debug.d(TAG, "cache home");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return array;
	}

	/**
	 * @param goods
	 * @param goodsType
	 * @description 缓存 GoodsFragment 的 JSONObject 内容
	 */
	public void cacheGoodsFragment(JSONObject goods, JSONObject goodsType) {
		// Both objects must be non-null; otherwise the previous cache is kept.
		if (goods != null && goodsType != null) {
			db.delete("goods_fragment", null, null);
			ContentValues v = new ContentValues();
			v.put("goods", goods.toString());
			v.put("goodsType", goodsType.toString());
			db.insert("goods_fragment", null, v);
			Debug.e(TAG, "cacheGoodsFragment");
		}
	}

	/**
	 * @return SparseArray<JSONObject>
	 * @description 获取缓存的 cacheGoodsFragment SparseArray<JSONObject>
	 */
	public SparseArray<JSONObject> getGoodsFragmentCache() {
		// Key 0 holds goods and key 1 holds goodsType. A parse failure on the second column leaves
		// only key 0.
		SparseArray<JSONObject> array = new SparseArray<JSONObject>();
		String sql = "select * from goods_fragment order by ID desc";
		Debug.i(sql);

		Cursor cursor = db.rawQuery(sql, null);
		try {
			Debug.d(TAG, "cursor is null:" + (cursor != null));
			if (cursor != null) {
				boolean move = cursor.moveToNext();
				Debug.d(TAG, "move:" + move);
				if (move) {
					JSONObject goods = new JSONObject(cursor.getString(1));
					array.put(0, goods);
					JSONObject goodsType = new JSONObject(cursor.getString(2));
					array.put(1, goodsType);
					Debug.d(TAG, "cache goods");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return array;
	}

	/**
	 * 插入特权数据
	 *
	 * @param jsonObject
	 */
	public void insertPrivilegeJson(JSONObject jsonObject) {
		// A null object leaves the stored privilege data in place.
		if (jsonObject != null) {
			db.delete("privilegeString_json", null, null);
			ContentValues v = new ContentValues();
			v.put("privilegeDataJson", jsonObject.toString());
			db.insert("privilegeString_json", null, v);
			Debug.e("privilegeString_json");
		}
	}

	/**
	 * 获取特权数据
	 */
	public ArrayList<JSONObject> getPrivilegeJson() {
		// The writer clears the table before each insert, so this list normally has one element. A
		// row that fails to parse stops the loop, and the earlier rows are kept.
		ArrayList<JSONObject> jsonObjects = new ArrayList<>();
		String sql = "select * from privilegeString_json order by ID desc";
		Debug.i(sql);

		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (null != cursor) {
				cursor.moveToPosition(-1);
				while (cursor.moveToNext()) {
					// Here the column is looked up by name rather than by position.
					JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex("privilegeDataJson")));
					jsonObjects.add(jsonObject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return jsonObjects;
	}

	/**
	 * update customer info, skipping empty fields
	 *
	 * @param customerBean
	 */
	public void updateCustomerInfo(CustomerBean customerBean) {
		// A null bean changes nothing.
		if (customerBean == null) {
			return;
		}

		// Only non-empty fields go into v, so blank fields in the bean do not erase stored values.
		ContentValues v = new ContentValues();

		// A userId of 0 is treated as absent.
		if (customerBean.getUserId() != 0) {
			v.put("userid", customerBean.getUserId());
		}

		if (!StringUtils.isEmpty(customerBean.getShopId())) {
			v.put("shopid", customerBean.getShopId());
		}
		if (!StringUtils.isEmpty(customerBean.getUserNick())) {
			v.put("usernick", customerBean.getUserNick());
		}
		if (!StringUtils.isEmpty(customerBean.getTopUserId())) {
			v.put("topuserid", customerBean.getTopUserId());
		}
		if (!StringUtils.isEmpty(customerBean.getName())) {
			v.put("name", customerBean.getName());
		}
		if (!StringUtils.isEmpty(customerBean.getMobile())) {
			v.put("mobile", customerBean.getMobile());
		}
		if (!StringUtils.isEmpty(customerBean.getGender())) {
			v.put("gender", customerBean.getGender());
		}
		if (!StringUtils.isEmpty(customerBean.getRefreshToken())) {
			v.put("refreshtoken", customerBean.getRefreshToken());
		}
		if (!StringUtils.isEmpty(customerBean.getAccessToken())) {
			v.put("accesstoken", customerBean.getAccessToken());
		}
		if (!StringUtils.isEmpty(customerBean.getAppLogo())) {
			v.put("appLogo", customerBean.getAppLogo());
		}
		if (!StringUtils.isEmpty(customerBean.getCode())) {
			v.put("code", customerBean.getCode());
		}
		if (!StringUtils.isEmpty(customerBean.getSession())) {
			v.put("session", customerBean.getSession());
		}

		if (!StringUtils.isEmpty(customerBean.getLogourl())) {
			v.put("logourl", customerBean.getLogourl());
		}

		if (!StringUtils.isEmpty(customerBean.getAuthenticated())) {
			v.put("authenticated", customerBean.getAuthenticated());
		}

		// Logs the raw authenticated value and its emptiness check, whichever branch was taken.
		Log.v("sql", "authenticated:" + customerBean.getAuthenticated() + " -- isEmpty:" + StringUtils.isEmpty(customerBean.getAuthenticated()));
		if (!StringUtils.isEmpty(customerBean.getShopFrom())) {
			v.put("shopFrom", customerBean.getShopFrom());
		}

		if (!StringUtils.isEmpty(customerBean.getTmallShopName())) {
			v.put("tmallShopName", customerBean.getTmallShopName());
		}

		// These two, and isShareTips below, are written unconditionally, so they overwrite stored
		// values even when the bean holds defaults.
		v.put("guiderId", customerBean.getmBelongGuideId());
		v.put("customerId", customerBean.getCustomerId());

		if (!StringUtils.isEmpty(customerBean.getCustomerLogo())) {
			v.put("customerLogo", customerBean.getCustomerLogo());
		}
		if (!StringUtils.isEmpty(customerBean.getCustomerName())) {
			v.put("customerName", customerBean.getCustomerName());
		}
		v.put("isShareTips", customerBean.getIsShareTips());

		if (!StringUtils.isEmpty(customerBean.getPassword())) {
			v.put("password", customerBean.getPassword());
		}

		if (!StringUtils.isEmpty(customerBean.getRegisterTime())) {
			v.put("registerTime", customerBean.getRegisterTime());
		}

		// With no guide bean, all guide columns keep their stored values. Unlike
		// insertCustomerInfo, this method writes storeName and does not take guiderId from the
		// guide bean.
		GuideBean guideBean = customerBean.getGuideBean();
		if (guideBean != null) {
			if (!StringUtils.isEmpty(guideBean.getBusinessName())) {
				v.put("businessName", guideBean.getBusinessName());
			}

			if (!StringUtils.isEmpty(guideBean.getBusinessLogo())) {
				v.put("businessLogo", guideBean.getBusinessLogo());
			}

			if (!StringUtils.isEmpty(guideBean.getBusinessCode())) {
				v.put("businessCode", guideBean.getBusinessCode());
			}

			if (!StringUtils.isEmpty(guideBean.getBusinessId())) {
				v.put("businessId", guideBean.getBusinessId());
			}

			if (!StringUtils.isEmpty(guideBean.getGuiderCode())) {
				v.put("guiderCode", guideBean.getGuiderCode());
			}

			if (!StringUtils.isEmpty(guideBean.getGuiderShopBack())) {
				v.put("guiderShopBack", guideBean.getGuiderShopBack());
			}

			if (!StringUtils.isEmpty(guideBean.getGuiderShopID())) {
				v.put("guiderShopID", guideBean.getGuiderShopID());
			}

			if (!StringUtils.isEmpty(guideBean.getStoreId())) {
				v.put("storeId", guideBean.getStoreId());
			}

			if (!StringUtils.isEmpty(guideBean.getGuiderShopLogo())) {
				v.put("guiderShopLogo", guideBean.getGuiderShopLogo());
			}

			if (!StringUtils.isEmpty(guideBean.getGuiderShopName())) {
				v.put("guiderShopName", guideBean.getGuiderShopName());
			}

			if (!StringUtils.isEmpty(guideBean.getGuiderShopNotice())) {
				v.put("guiderShopNotice", guideBean.getGuiderShopNotice());
			}

			if (!StringUtils.isEmpty(guideBean.getGuiderBack())) {
				v.put("guiderBack", guideBean.getGuiderBack());
			}

			if (!StringUtils.isEmpty(guideBean.getGuiderLogo())) {
				v.put("guiderLogo", guideBean.getGuiderLogo());
			}

			if (!StringUtils.isEmpty(guideBean.getGuiderNick())) {
				v.put("guiderNick", guideBean.getGuiderNick());
			}
			if (!StringUtils.isEmpty(guideBean.getGuiderNotice())) {
				v.put("guiderNotice", guideBean.getGuiderNotice());
			}
			if (!StringUtils.isEmpty(guideBean.getStoreName())) {
				v.put("storeName", guideBean.getStoreName());
			}
		}

		// A null where clause updates every row of CustomerInfo, which insertCustomerInfo keeps to
		// a single row.
		if (v.size() > 0) {
			db.update("CustomerInfo", v, null, null);
		}
	}

	/**
	 * 更新导购信息
	 *
	 * @param guideBean
	 */
	public void updateGuideInfo(GuideBean guideBean) {
		// A null bean changes nothing.
		if (guideBean == null) {
			return;
		}
		// Collects only the guide fields that are present, so the customer columns and any empty
		// guide fields keep their stored values.
		ContentValues v = new ContentValues();
		if (!StringUtils.isEmpty(guideBean.getGuiderBack())) {
			v.put("guiderBack", guideBean.getGuiderBack());
		}
		if (!StringUtils.isEmpty(guideBean.getGuiderLogo())) {
			v.put("guiderLogo", guideBean.getGuiderLogo());
		}
		if (!StringUtils.isEmpty(guideBean.getGuiderNick())) {
			v.put("guiderNick", guideBean.getGuiderNick());
		}
		if (!StringUtils.isEmpty(guideBean.getGuiderNotice())) {
			v.put("guiderNotice", guideBean.getGuiderNotice());
		}
		if (!StringUtils.isEmpty(guideBean.getBusinessCode())) {
			v.put("businessCode", guideBean.getBusinessCode());
		}
		if (!StringUtils.isEmpty(guideBean.getBusinessId())) {
			v.put("businessId", guideBean.getBusinessId());
		}
		if (!StringUtils.isEmpty(guideBean.getBusinessLogo())) {
			v.put("businessLogo", guideBean.getBusinessLogo());
		}
		if (!StringUtils.isEmpty(guideBean.getBusinessName())) {
			v.put("businessName", guideBean.getBusinessName());
		}
		if (!StringUtils.isEmpty(guideBean.getStoreId())) {
			v.put("storeId", guideBean.getStoreId());
		}

		// guiderId is written only when it is positive, so 0 or a negative value leaves the stored
		// id as it is.
		if (guideBean.getGuiderId() > 0) {
			v.put("guiderId", guideBean.getGuiderId());
		}

		if (!StringUtils.isEmpty(guideBean.getStoreName())) {
			v.put("storeName", guideBean.getStoreName());
		}

		// Patches every CustomerInfo row, and does nothing when no field was present.
		if (v.size() > 0) {
			db.update("CustomerInfo", v, null, null);
		}
	}
}
