/*
 * Opens or creates Forca.db and builds both tables from DbContract. Any version change wipes all
 * stored words and settings. Callers create a new helper for each operation.
 */
package com.zalrolix.jogodaforca;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * Raising this number runs onUpgrade on the next open, which discards all existing rows.
     */
    public static final int DATABASE_VERSION = 4;
    public static final String DATABASE_NAME = "Forca.db";
    private Context context;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbContract.TABLE_CREATE_FORCA);
        db.execSQL(DbContract.TABLE_CREATE_CONFIG);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Recria as tabelas, descartando os dados existentes.
        switch (oldVersion) {
            // Every old version falls into default, so an upgrade also drops the "dbentry" table
            // before recreating the schema.
            default:
                db.execSQL(DbContract.TABLE_DROP_DBENTRY);
                db.execSQL(DbContract.TABLE_DROP_FORCA);
                db.execSQL(DbContract.TABLE_DROP_CONFIG);
                onCreate(db);

                break;
        }
    }
}
