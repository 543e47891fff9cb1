/*
 * Opens the app's SQLite database and, when it is first created, builds two tables with identical
 * columns from one shared create statement. The version constant drives SQLiteOpenHelper's create
 * and upgrade callbacks, and onUpgrade leaves existing tables as they are.
 */
package com.solnevik.imageeditor.page.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public static final String TABLE_COLLECT = "collect_table";
    public static final String TABLE_HISTORY = "history_table";

    public static final String DB_NAME = "image_editor_db";
    public static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getDBCreateSQL(TABLE_COLLECT));
        db.execSQL(getDBCreateSQL(TABLE_HISTORY));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Both tables use this schema. IF NOT EXISTS lets the statement run on a database that already
     * has the table without failing. _id is an autoincrementing row key, separate from the text id
     * column.
     */
    private String getDBCreateSQL(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (_id integer PRIMARY KEY AUTOINCREMENT," +
                "id text, title text, singer text, image text, extra text, deezerId text, spotifyId text, youtubeId text, time long)";
    }
}
