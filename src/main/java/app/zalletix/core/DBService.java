/*
 * Creates and versions the local SQLite database zalletix.db through SQLiteOpenHelper. onCreate
 * builds the CustomerInfo table, which Constants.getCustomer reads by column name. It also builds
 * t_history and the text tables home_fragment, goods_fragment, found_fragment, me_fragment and
 * privilegeString_json. Raising the version runs onUpgrade, which drops every table, resets two
 * preferences and calls onCreate again, so stored rows are lost, not migrated. query returns raw
 * cursors, and the caller must close them.
 */
package app.zalletix.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.Debug;

/**
 * 数据服务
 */
public class DBService extends SQLiteOpenHelper {

    private final static String DATABASE_NAME = "zalletix.db";
    /**
     * Not final, but SQLiteOpenHelper takes it in the constructor, so a new value affects only
     * DBService instances created afterwards.
     */
    public static int DATABASE_VERSION = 37;


    public DBService(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLite table names are case-insensitive, so the lowercase customerinfo in
     * Constants.getCustomer refers to the CustomerInfo table built here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Debug.i("..........DBService.......onCreate...........>");
        StringBuilder sql = new StringBuilder();
        // Columns shopid through shopFrom are NOT NULL with no default, so an insert must supply
        // each of them or SQLite rejects the row; userid and registerType default to 0,
        // tmallShopName to NULL, and the rest to an empty string.
        sql.append(" Create table IF NOT EXISTS [CustomerInfo] (");
        sql.append("[userid] int not null default 0,");
        sql.append("[shopid] varchar(200) not null,");
        sql.append("[usernick] varchar(200) not null,");
        sql.append("[topuserid] varchar(200) not null,");
        sql.append("[name] varchar(200) not null,");
        sql.append("[mobile] varchar(200) not null,");
        sql.append("[gender] varchar(10) not null,");
        sql.append("[refreshtoken] varchar(200) not null,");
        sql.append("[accesstoken] varchar(200) not null,");
        sql.append("[appLogo] varchar(200) not null,");
        sql.append("[code] varchar(200) not null,");
        sql.append("[session] varchar(500) not null,");
        sql.append("[logourl] varchar(500) not null,");
        sql.append("[authenticated] varchar(200) not null,");
        sql.append("[shopFrom] varchar(200) not null,");
        sql.append("[businessName] varchar(500) default '',");
        sql.append("[businessLogo] varchar(500) default '',");
        sql.append("[businessId] varchar(200) default '',");
        sql.append("[businessCode] varchar(200) default '',");
        // customerId and guiderId are declared as varchar but Constants reads them with getInt, so
        // they need numeric text to give a real ID.
        sql.append("[customerId] varchar(200) default '',");
        sql.append("[customerName] varchar(200) default '',");
        sql.append("[customerLogo] varchar(500) default '',");
        sql.append("[nickName] varchar(200) default '',");
        sql.append("[isShareTips] varchar(200) default '',");
        sql.append("[password] varchar(200) default '',");
        sql.append("[guiderId] varchar(200) default '',");
        sql.append("[guiderShopLogo] varchar(500) default '',");
        sql.append("[guiderShopID] varchar(200) default '',");
        sql.append("[storeId] varchar(200) default '',");
        sql.append("[storeName] varchar(200) default '',");
        sql.append("[guiderShopName] varchar(200) default '',");
        sql.append("[guiderCode] varchar(200) default '',");
        sql.append("[guiderShopNotice] varchar(500) default '',");
        sql.append("[guiderShopBack] varchar(500) default '',");
        sql.append("[guiderLogo] varchar(500) default '',");
        sql.append("[guiderBack] varchar(500) default '',");
        sql.append("[guiderNick] varchar(200) default '',");
        sql.append("[guiderNotice] varchar(500) default '',");
        sql.append("[tmallShopName] varchar(200),");
        sql.append("[registerType] int default 0,");
        sql.append("[registerTime] varchar(200) default '');");
        db.execSQL(sql.toString());

        //搜索历史表
        StringBuffer buffer2 = new StringBuffer();
        // Each search history row gets an autoincrement ID and is tagged with the customerId it
        // belongs to.
        buffer2.append("CREATE TABLE IF NOT EXISTS t_history(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("searchTime Text default '',")
                .append("searchType int default 0,")
                .append("searchText Text default '',")
                .append("customerId int default 0,")
                .append("placeholder Text default '');");
        db.execSQL(buffer2.toString());

        //首页数据
        StringBuffer homeFragmentBuffer = new StringBuffer();
        // The screen tables have only an autoincrement ID and text columns with no uniqueness
        // rule, so repeated inserts add rows rather than replacing them.
        homeFragmentBuffer.append("CREATE TABLE IF NOT EXISTS home_fragment(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("customerHome Text default '',")
                .append("customerInfoHome Text default '');");
        db.execSQL(homeFragmentBuffer.toString());

        //分类页面保存数据
        StringBuffer goodsFragmentBuffer = new StringBuffer();
        goodsFragmentBuffer.append("CREATE TABLE IF NOT EXISTS goods_fragment(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("goods Text default '',")//品类
                .append("goodsType Text default '');");//商家品类
        db.execSQL(goodsFragmentBuffer.toString());
        //逛页面保存数据
        StringBuffer foundFragmentBuffer = new StringBuffer();
        // isAll is 1 whenever an insert omits it.
        foundFragmentBuffer.append("CREATE TABLE IF NOT EXISTS found_fragment(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("customerFound Text default '',")
                .append("isAll int default 1);");
        db.execSQL(foundFragmentBuffer.toString());
        //我的页面信息保存
        StringBuffer meFragmentBuffer = new StringBuffer();
        meFragmentBuffer.append("CREATE TABLE IF NOT EXISTS me_fragment(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("mineInfo Text default '');");
        db.execSQL(meFragmentBuffer.toString());
        //我的特权首页保存
        StringBuffer privilegeBuffer = new StringBuffer();
        privilegeBuffer.append("CREATE TABLE IF NOT EXISTS privilegeString_json(")
                .append("ID INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("privilegeDataJson Text default '');");
        db.execSQL(privilegeBuffer.toString());
    }

    /**
     * Ignores oldVersion and newVersion: any upgrade drops all seven tables and rebuilds them
     * empty, which also removes the stored login row read by Constants.getCustomer.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists CustomerInfo");
        db.execSQL("drop table if exists home_fragment");
        db.execSQL("drop table if exists t_history");
        db.execSQL("drop table if exists goods_fragment");
        db.execSQL("drop table if exists found_fragment");
        db.execSQL("drop table if exists me_fragment");
        db.execSQL("drop table if exists privilegeString_json");
        // Both recommendation time preferences are reset to "000000" along with the dropped
        // tables.
        PreferencesUtils.putStringPreferences(App.getContext(),"recommend_end_time","000000");
        PreferencesUtils.putStringPreferences(App.getContext(),"recommend_start_time","000000");

        onCreate(db);
    }

    private void alertTable(SQLiteDatabase db) {
    }

    /**
     * 根据sql和参数来查询数据库
     */
    public Cursor query(String sql, String[] params) {
        // Opens the readable database on every call; params bind to the ? placeholders in order,
        // and the cursor stays open until the caller closes it.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(sql, params);
        return c;
    }

    /**
     * A LIMIT 0 query yields the column names without fetching rows; any exception, for example
     * from a missing table, leaves the result false.
     */
    private boolean checkColumnExist(SQLiteDatabase db, String tableName,
                                     String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

}
