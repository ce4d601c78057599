/*
 * Opens a prebuilt IR-code database copied from the app's assets and answers three lookups on its
 * ir_codes table. onCreate builds no tables, so copyDataBase has to run before any query. Each
 * query opens the database for reading on demand, and toModel turns each row into a
 * SamsungIRModel. getInstance hands out one shared helper.
 */
package com.lanvatro.samsungtv.remotecontrol.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Reads the IR codes of Samsung TVs from samsungdb.db, which ships in the assets and is copied over
 * the app's database file on first launch.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "samsungdb.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "ir_codes";

    public static DBHelper instance;

    /**
     * Built on the application context, so keeping the single instance for the app's whole life
     * holds on to no activity.
     */
    public static DBHelper getInstance(Context mContext) {
        if (instance == null) {
            instance = new DBHelper(mContext.getApplicationContext());
        }
        return instance;
    }

    private DBHelper(Context mContext) {
        super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the copied asset.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Closes the open database first, so the next query opens the copied file.
     */
    public void copyDataBase(Context mContext) {
        // Closing first means the next getReadableDatabase opens the new file instead of reading
        // through a connection to the old one.
        close();
        try (InputStream in = mContext.getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(mContext.getDatabasePath(DATABASE_NAME))) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, which ends the loop; on an IOException the error
            // is only printed and the method returns normally.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getListModelByBrand(String brand) {
        ArrayList<String> list = new ArrayList<>();
        // DISTINCT is needed because a model has one row per key; the brand is bound as a
        // parameter, and an unknown brand gives an empty list.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT fragment FROM " + TABLE_NAME
                + " WHERE brand = ? ORDER BY fragment", new String[]{brand})) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }

    public ArrayList<SamsungIRModel> getListButtonByModel(String model) {
        ArrayList<SamsungIRModel> list = new ArrayList<>();
        // The column order here must match the indexes that toModel reads.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT brand, fragment, button_fragment, frequency, pattern FROM "
                + TABLE_NAME + " WHERE fragment = ?", new String[]{model})) {
            while (cursor.moveToNext()) {
                list.add(toModel(cursor));
            }
        }
        return list;
    }

    /**
     * Returns null when the model has no row for that key.
     */
    public SamsungIRModel getTVDetailByButton(String model, String button) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT brand, fragment, button_fragment, frequency, pattern FROM "
                + TABLE_NAME + " WHERE fragment = ? AND button_fragment = ?", new String[]{model, button})) {
            // If a model lists the same key twice, only the first matching row is used.
            return cursor.moveToFirst() ? toModel(cursor) : null;
        }
    }

    private SamsungIRModel toModel(Cursor cursor) {
        // Indexes 0 to 4 follow the SELECT lists: brand, fragment as the model, button_fragment as
        // the key, then frequency and pattern.
        return new SamsungIRModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4));
    }
}
