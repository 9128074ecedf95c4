/*
 * A singleton for the whole process around one writable SQLite database. initDbHelp must run
 * before any other method, because every read and write goes through mDatabase, which stays null
 * until then. Writes use replace, so add both inserts and updates. Every read goes through the
 * private query helper, which builds a HistoryBean from each row by column position.
 */
package com.bravirex.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of recognised plates in one SQLite table. Records are looked up and deleted by car
 * number, so every record of one car number goes together.
 */
public class HistoryBeanSqlUtil {
    private static final String TABLE = "history";

    private static final HistoryBeanSqlUtil ourInstance = new HistoryBeanSqlUtil();

    private SQLiteDatabase mDatabase;

    public static HistoryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private HistoryBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // onCreate runs only when history.db does not exist yet, at version 1. The helper object
        // itself is not kept; only the writable database it opened is kept.
        mDatabase = new SQLiteOpenHelper(context, "history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, carNum TEXT, imgPath TEXT, time TEXT,"
                        + " location TEXT, hasUpload TEXT, detail TEXT, longitude TEXT, latitude TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * A bean without an id becomes a new record; one with an id replaces its stored record.
     */
    public void add(HistoryBean bean) {
        ContentValues values = new ContentValues();
        // A null id is stored as SQL NULL, and AUTOINCREMENT then gives the next id. A set id
        // makes replace delete the row with that id and insert these values, so an edited bean
        // keeps its id.
        values.put("id", bean.getId());
        values.put("carNum", bean.getCarNum());
        values.put("imgPath", bean.getImgPath());
        values.put("time", bean.getTime());
        values.put("location", bean.getLocation());
        values.put("hasUpload", bean.getHasUpload());
        values.put("detail", bean.getDetail());
        values.put("longitude", bean.getLongitude());
        values.put("latitude", bean.getLatitude());
        mDatabase.replace(TABLE, null, values);
    }

    /**
     * Every record, oldest first.
     */
    public List<HistoryBean> searchAll() {
        return query(null, null);
    }

    public List<HistoryBean> searchByCarNum(String carNum) {
        // Only an exact match is found; there is no pattern matching. Searching "A12" does not
        // find "京A12345".
        return query("carNum = ?", new String[]{carNum});
    }

    public void delByCarNum(String carNum) {
        mDatabase.delete(TABLE, "carNum = ?", new String[]{carNum});
    }

    public void delAll() {
        mDatabase.delete(TABLE, null, null);
    }

    private List<HistoryBean> query(String selection, String[] args) {
        List<HistoryBean> list = new ArrayList<>();
        // Null columns select every column in table order. Ordering by id puts the records in
        // insertion order, oldest first.
        Cursor cursor = mDatabase.query(TABLE, null, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            // Indexes 0 to 8 follow the column order of CREATE TABLE, which is also the order of
            // the HistoryBean constructor's parameters. Adding or moving a column means changing
            // both.
            list.add(new HistoryBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)));
        }
        cursor.close();
        return list;
    }
}
