/*
 * Keeps a local SQLite database with one table, ex_logs, that records exercise sessions: exercise
 * id, start and end times, set count and no_rabs. getInstance hands out one shared helper.
 * onCreate builds the table, onUpgrade drops and rebuilds it, and insertItem writes one
 * ExerciseLogItem as a new row.
 */
package com.solsatix.android.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solsatix.android.models.ExerciseLogItem;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ExerciseLogItems_db";

    private static final int DATABASE_VERSION = 1;


    /**
     * Shared instance, built lazily from the application context so it does not hold on to the
     * calling Activity.
     */
    private static DatabaseHelper databaseHelper;

    public static DatabaseHelper getInstance(Activity activity) {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(activity.getApplicationContext());
        }
        return databaseHelper;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String qry = "CREATE TABLE ex_logs(id INTEGER PRIMARY KEY AUTOINCREMENT,ex_id INTEGER,ex_start_time INTEGER,ex_end_time INTEGER,no_sets INTEGER,no_rabs INTEGER)";
        db.execSQL(qry);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored row before the table is recreated.
        db.execSQL("DROP TABLE IF EXISTS ex_logs");
        onCreate(db);
    }


    public long insertItem(ExerciseLogItem exerciseItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ex_id", exerciseItem.getExeId());
        values.put("ex_start_time", exerciseItem.getStartTime());
        values.put("no_sets", exerciseItem.getSetPos());
        values.put("ex_end_time", exerciseItem.getEndTime());
        values.put("no_rabs", exerciseItem.getRabs());


        // insert returns the new row id, or -1 when the insert fails; that value is logged and
        // returned to the caller.
        long res = db.insert("ex_logs", null, values);
        Log.i("fesaefae", res + "");
        db.close();
        return res;
    }


}
