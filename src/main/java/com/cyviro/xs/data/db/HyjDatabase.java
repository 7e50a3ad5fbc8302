/*
 * Wraps one SQLite database file behind a single shared instance. On first open it creates the
 * saved-house table and its index. When the version rises it drops and re-creates them, which
 * discards every stored row. The public methods add a saved house stamped with the current time,
 * check whether a house id is saved, and list the saved ids of one type, newest first, as a
 * comma-joined string. Every read and write goes through getDb, which lets the helper open the
 * file lazily.
 */
package com.cyviro.xs.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyviro.xs.common.Log;

import java.util.Date;

public class HyjDatabase {
	private static final String TAG = HyjDatabase.class.getSimpleName();
	private static final String DATABASE_NAME = "xfj_xs.db";
    public static final int DATABASE_VERSION = 2;
    
    /**
     * Built by the first getInstance and cleared by close, so the next getInstance after close
     * builds a fresh helper.
     */
    private static HyjDatabase sInstance = null;
    
    private DatabaseHelper mOpenHelper = null;
    
    private HyjDatabase(Context context){
    	mOpenHelper = new DatabaseHelper(context);
	}
    
    /**
     * Synchronized so that concurrent first calls build only one instance; the context passed on
     * any later call is ignored.
     */
    public synchronized static HyjDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HyjDatabase(context);
        }
        return sInstance;
    }
    
    public SQLiteOpenHelper getSQLiteOpenHelper() {
        return mOpenHelper;
    }
    
    /**
     * The first call on either path lets SQLiteOpenHelper run onCreate or onUpgrade before
     * returning the database.
     */
    public SQLiteDatabase getDb(boolean write) {
    	return write ? mOpenHelper.getWritableDatabase() : mOpenHelper.getReadableDatabase();
    }
    
    public void close() {
    	if(sInstance != null) {
    		mOpenHelper.close();
    		sInstance = null;
    	}
    }
    
    private static void createAllTables(SQLiteDatabase db) {
    	db.execSQL(DbTables.TableHouseCollection.getCreateSQL());
    }
    
    private static void dropAllTables(SQLiteDatabase db) {
    	db.execSQL(DbTables.TableHouseCollection.getDropSQL());
    }
    /**
     * A drop failure, such as a table that is not there, is only logged, so creation still runs
     * afterwards.
     */
    private static void resetAllTables(SQLiteDatabase db,int oldVersion,int newVersion) {
    	try {
    		dropAllTables(db);
    	} catch (SQLException e) {
    		Log.e(TAG, "resetAllTables ERROR!");
    	}
    	createAllTables(db);
    }
    
    private static void createAllIndexes(SQLiteDatabase db) {
    	db.execSQL(DbTables.TableHouseCollection.getCreateIndexSQL());
    }
    
    private static class  DatabaseHelper extends SQLiteOpenHelper{
    	public DatabaseHelper(Context context) {
	        super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
    	
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "Create Database.");
			createAllTables(db);
			createAllIndexes(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d(TAG, "Upgrade Database.");
			// The drop comes before onCreate because the create statement has no IF NOT EXISTS and
			// would fail on an existing table; all saved rows are lost on any upgrade.
			dropAllTables(db);
			onCreate(db);
		}
    }
    
    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails. No column is unique, so saving
     * the same house id twice stores two rows.
     */
    public long collectionHouse(String houseId, int houseType) {
    	SQLiteDatabase db = getDb(true);

        ContentValues cv = new ContentValues();
        cv.put(DbTables.TableHouseCollection.Columns.HOUSE_ID, houseId);
        cv.put(DbTables.TableHouseCollection.Columns.HOUSE_TYPE, houseType);
        cv.put(DbTables.TableHouseCollection.Columns.COLLECTION_TIME, new Date().getTime());

        return db.insert(DbTables.TableHouseCollection.TABLE_NAME, null, cv);
    }
    
    public boolean ifCollectionHouse(String houseId) {
        SQLiteDatabase db = getDb(false);
        Cursor cur = null;
        try {
            cur = db.query(DbTables.TableHouseCollection.TABLE_NAME,
            		new String[]{DbTables.TableHouseCollection.Columns.HOUSE_ID},
                    String.format("%s=?", DbTables.TableHouseCollection.Columns.HOUSE_ID),
                    new String[]{houseId}, null, null, null);
            // moveToFirst is true only if at least one row matches, so duplicate rows still give
            // true.
            if (cur.moveToFirst()) {
                return true;
            }
            return false;
        } finally {
            if (null != cur) {
            	cur.close();
            }
        }
    }
    
    //根据getHouseType标记得到我的收藏
    public String getMyCollectionHouse(int getHouseType) {
    	SQLiteDatabase db = getDb(false);
    	Cursor cur = null;
    	try {
    		// Ordered by collection_time DESC, so the most recently saved house comes first.
    		cur = db.query(	DbTables.TableHouseCollection.TABLE_NAME,
    						new String[]{DbTables.TableHouseCollection.Columns.HOUSE_ID},
    						String.format("%s=?", DbTables.TableHouseCollection.Columns.HOUSE_TYPE),
    						new String[]{String.valueOf(getHouseType)},
    						null, 
    						null, 
    						DbTables.TableHouseCollection.Columns.COLLECTION_TIME + " DESC");
    		String houseIds = "";
    		// Each id is followed by a comma, so ids "a" and "b" give "a,b,", and a type with no
    		// rows gives an empty string.
    		for(cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
    			houseIds += cur.getString(0)+",";
    		}
    		return houseIds;
    	} finally {
    		if (null != cur) {
    			cur.close();
    		}
    	}
    }
    
}
