/*
 * Reads muhurat, festival and category rows from calendar_data.db and turns each matching row into
 * a ModelMuhurat. The query methods open the database through this helper's own
 * getReadableDatabase and bind their arguments as ? parameters. They copy named columns into a new
 * model per row, skipping any row that throws while being read. The open variants instead build a
 * separate SQLiteHelper on the same file name and version and keep its database, and close
 * releases that helper. onCreate and onUpgrade are empty, so this class creates and migrates no
 * tables.
 */
package com.garrilio.vastu.compass.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class SQLiteMuhuratData extends SQLiteOpenHelper {
    public static final String SUBHMUHURAT_TABLE_NAME = "English_SubhMuhurat_cat";
    public static final String SUB_SUBHMUHURAT_TABLE_NAME = "SubhMuhurat_subcat";
    /**
     * Static, so all instances share the context from the most recent construction; the open
     * methods read it from here.
     */
    @SuppressLint({"StaticFieldLeak"})
    static Context mContext;
    public static final String KEY_NAME = "name";
    public static final String KEY_MONTHTITLE = "month_title";
    public static final String KEY_DATETEXT = "date_text";
    public static final String KEY_MONTH = "month";
    public static final String KEY_YEAR = "year";
    public static final String KEY_MONTH_NO = "month_no";
    public static final String FESTIVALS_TABLE_NAME = "festivals_list";
    public static final String KEY_DATE_CHECK = "date_check";
    public static final String KEY_FESTIVAL_DATE = "fes_date";
    public static final String KEY_FESTIVAL_NAME = "fes_name";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String NAKSHATRA = "nakshatra";
    public static final String MONTH_DIFF = "month_diff";
    public static final String MARRIAGE_DATA = "marriage_data";

    /**
     * Assigned by open, openToRead and openToWrite, and closed in close.
     */
    private SQLiteHelper sqLiteHelper;
    /**
     * Both the open methods and each query method overwrite this field, so after a query it holds
     * this helper's own connection.
     */
    private SQLiteDatabase sqLiteDatabase;
    private static final int DATABASE_VERSION = 1;


    public SQLiteMuhuratData(Context context) {
        // Same file name and version as the SQLiteHelper built by the open methods. With an empty
        // onUpgrade, raising the version would run no migration.
        super(context, "calendar_data.db", null, DATABASE_VERSION);
        mContext = context;
    }


    /**
     * Same effect as openToWrite; returns this so calls can be chained.
     */
    public SQLiteMuhuratData open() throws SQLException {
        sqLiteHelper = new SQLiteHelper(mContext, "calendar_data.db", null, DATABASE_VERSION);
        this.sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    public SQLiteMuhuratData openToRead() throws SQLException {
        sqLiteHelper = new SQLiteHelper(mContext, "calendar_data.db", null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    public SQLiteMuhuratData openToWrite() throws SQLException {
        sqLiteHelper = new SQLiteHelper(mContext, "calendar_data.db", null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }


    /**
     * Closes the SQLiteHelper created by an open method, if any, and the connection the query
     * methods got from this helper.
     */
    @Override
    public void close() {
        if (sqLiteHelper != null) sqLiteHelper.close();
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns muhurat_data rows whose marriage_data and month_diff match the arguments. For
     * example, ("1", "2") binds marriage_data='1' AND month_diff='2'. String.valueOf turns a null
     * argument into the text "null", so it never binds as SQL NULL.
     */
    public ArrayList<ModelMuhurat> getFavData(String mrg_data, String monthdiff) {
        sqLiteDatabase = this.getReadableDatabase();
        ArrayList<ModelMuhurat> arrayList = new ArrayList<>();

        String query = "SELECT * FROM muhurat_data WHERE marriage_data =? AND month_diff=?";

        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(mrg_data), String.valueOf(monthdiff)});
        while (cursor.moveToNext()) {
            // If a column is missing, getColumnIndex returns -1 and getString throws; the row is
            // then logged and skipped while the loop continues.
            try {
                ModelMuhurat wisedateData = new ModelMuhurat();
                wisedateData.setStartTime(cursor.getString(cursor.getColumnIndex(START_TIME)));
                wisedateData.setEndTime(cursor.getString(cursor.getColumnIndex(END_TIME)));
                wisedateData.setNakshtra(cursor.getString(cursor.getColumnIndex(NAKSHATRA)));
                wisedateData.setMonthDiff(cursor.getString(cursor.getColumnIndex(MONTH_DIFF)));
                wisedateData.setMrg_data(cursor.getString(cursor.getColumnIndex(MARRIAGE_DATA)));

                arrayList.add(wisedateData);

            } catch (Exception ex) {
                Log.e("checkerror", "" + ex);
            }
        }
        cursor.close();

        return arrayList;
    }

    public ArrayList<ModelMuhurat> getFestivalData(String year, String month_no) {
        sqLiteDatabase = this.getReadableDatabase();
        ArrayList<ModelMuhurat> arrayList = new ArrayList<>();
        // yearArg is the year and monthNoArg the month number; they are bound in the reverse of this order
        // below.
        String yearArg = String.valueOf(year);
        String monthNoArg = String.valueOf(month_no);

        String query = "SELECT * FROM " + FESTIVALS_TABLE_NAME + " WHERE " + KEY_MONTH_NO + "=?" + " AND " + KEY_YEAR + "=?";

        // Arguments follow the placeholder order in the WHERE clause: month_no first, then year.
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{monthNoArg, yearArg});
        while (cursor.moveToNext()) {
            try {
                ModelMuhurat wisedateData = new ModelMuhurat();
                wisedateData.setFes_Date(cursor.getString(cursor.getColumnIndex(KEY_FESTIVAL_DATE)));
                wisedateData.setFes_Name(cursor.getString(cursor.getColumnIndex(KEY_FESTIVAL_NAME)));
                wisedateData.setFes_Month_no(cursor.getString(cursor.getColumnIndex(KEY_MONTH_NO)));
                wisedateData.setFes_date_check(cursor.getString(cursor.getColumnIndex(KEY_DATE_CHECK)));

                arrayList.add(wisedateData);

            } catch (Exception ignored) {
            }
        }
        cursor.close();

        return arrayList;
    }

    public ArrayList<ModelMuhurat> getSub_subhmuhuratData(String year, String month_no, String name) {
        sqLiteDatabase = this.getReadableDatabase();
        ArrayList<ModelMuhurat> arrayList = new ArrayList<>();
        String yearArg = String.valueOf(year);
        String monthNoArg = String.valueOf(month_no);
        String nameArg = String.valueOf(name);

        String query = "SELECT * FROM " + SUB_SUBHMUHURAT_TABLE_NAME + " WHERE " + KEY_MONTH_NO + "=?" + " AND " + KEY_YEAR + "=?" + " AND " + KEY_NAME + "=?";

        // Binds month_no, year and name in the order their placeholders appear.
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{monthNoArg, yearArg, nameArg});
        while (cursor.moveToNext()) {
            try {
                ModelMuhurat wisedateData = new ModelMuhurat();
                wisedateData.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                wisedateData.setMonth_title(cursor.getString(cursor.getColumnIndex(KEY_MONTHTITLE)));
                wisedateData.setDate_text(cursor.getString(cursor.getColumnIndex(KEY_DATETEXT)));
                wisedateData.setMonth(cursor.getString(cursor.getColumnIndex(KEY_MONTH)));
                wisedateData.setYear(cursor.getString(cursor.getColumnIndex(KEY_YEAR)));
                wisedateData.setMonth_no(cursor.getString(cursor.getColumnIndex(KEY_MONTH_NO)));

                arrayList.add(wisedateData);

            } catch (Exception ignored) {
            }
        }
        cursor.close();

        return arrayList;
    }

    /**
     * Turns off write-ahead logging on every connection open, so the file is used in
     * rollback-journal mode.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    // get Catagory Id
    public String[] Get_CatId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT * FROM " + SUBHMUHURAT_TABLE_NAME;
        Cursor cursor = db.rawQuery(countQuery, null);

        // The array is sized from the row count before iterating, so slot i holds row i. An empty
        // table gives a zero-length array.
        int rowCount = cursor.getCount();
        String[] columnArray = new String[rowCount];

        if (cursor != null && cursor.moveToFirst()) {
            int i = 0;
            do {
                columnArray[i] = cursor.getString(0);
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closes the helper's shared connection; the next getReadableDatabase call opens a new
        // one.
        db.close();
        return columnArray;
    }

    // get Catagory Name
    public String[] Get_CatName() {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT * FROM " + SUBHMUHURAT_TABLE_NAME;
        Cursor cursor = db.rawQuery(countQuery, null);

        int rowCount = cursor.getCount();
        String[] columnArray = new String[rowCount];

        if (cursor != null && cursor.moveToFirst()) {
            int i=0;
            do {
                columnArray[i] = cursor.getString(1);
                i++;
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return columnArray;
    }

    /**
     * Deletes every row of random_data_table through a writable connection; the table itself
     * remains.
     */
    public void DeleteTable(){
        sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from random_data_table");
    }
}
