/*
 * Stores reward rows (an image position and an image name) in one SQLite table. openDatabase must
 * run before any insert, delete or lookup, because it builds the helper and the database handle
 * those methods use. Both are static, so every instance shares the handle from the most recent
 * openDatabase call. closeDatabase closes that shared helper for all instances at once.
 */
package com.garrilio.vastu.compass.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrilio.vastu.compass.EUGeneralHelper;

public class SQLiteRewardQueries {
    public static final String REWARD_TABLE = "reward_data";

    public static final int DATABASE_VERSION = 1;

    public static final String KEY_ROW_ID = "rowid";
    public static final String KEY_IMAGE_POSITION = "image_position";
    public static final String KEY_IMAGE_NAME = "image_name";

    /**
     * Static, so a second instance calling openDatabase replaces the helper and handle used by the
     * first.
     */
    private static SQLiteOpenHelper sqLiteHelper;
    private static SQLiteDatabase sqLiteDatabase;

    private Context mContext;

    /**
     * Only rowid is a key; image_position has no unique constraint, so the same position can be
     * inserted more than once.
     */
    private static final String CREATE_REWARD_TABLE =
            "create table "
                    + REWARD_TABLE
                    + " ("
                    + KEY_ROW_ID
                    + " integer primary key autoincrement, "
                    + KEY_IMAGE_POSITION
                    + " integer,"
                    + KEY_IMAGE_NAME
                    + " varchar(200));";

    public SQLiteRewardQueries(Context c) {
        mContext = c;
    }

    public SQLiteRewardQueries openDatabase() throws SQLException {
        sqLiteHelper = new SQLiteHelper(mContext, EUGeneralHelper.REWARD_DB_NAME, null, DATABASE_VERSION);
        // Opening writable on first use makes SQLiteOpenHelper run onCreate, which creates the
        // table before any query.
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    public void closeDatabase() {
        // Closes the shared database, so later calls need openDatabase again.
        sqLiteHelper.close();
    }

    public long InsertRewardData(int image_position, String image_name) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_IMAGE_POSITION, image_position);
        initialValues.put(KEY_IMAGE_NAME, image_name);
        // Returns the new rowid, or -1 if the row was ignored or the insert failed.
        long id = sqLiteDatabase.insertWithOnConflict(REWARD_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_IGNORE);
        return id;
    }

    public void DeleteAllRewardData() {
        sqLiteDatabase.execSQL("delete from " + REWARD_TABLE);
    }

    /**
     * True when at least one row has this position; a null or empty cursor or any exception gives
     * false.
     */
    public boolean CheckImageExist(int position) {
        try {
            sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            // position is an int, so it can be concatenated without quoting.
            String query = "SELECT * FROM " + REWARD_TABLE + " WHERE " + KEY_IMAGE_POSITION + "=" + position;
            Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) cursor.close();
                return false;
            } else {
                cursor.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public class SQLiteHelper extends SQLiteOpenHelper {

        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            // Ignores the name, factory and version arguments and always uses REWARD_DB_NAME and
            // DATABASE_VERSION.
            super(context, EUGeneralHelper.REWARD_DB_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_REWARD_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // No schema migrations.
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // Runs on every open, so the database never uses write-ahead logging.
            db.disableWriteAheadLogging();
        }
    }
}
