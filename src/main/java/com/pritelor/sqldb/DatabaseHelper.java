/*
 * Keeps one read-only handle to the copied database. createDataBase has to run before
 * openDataBase, which opens the file at the same getDatabasePath location the copy wrote to. query
 * then runs raw SQL on that handle until close drops it. The SQLiteOpenHelper create and upgrade
 * hooks are empty, so every table comes from the asset file and the version number passed to the
 * base class is never acted on here.
 */
package com.pritelor.sqldb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the verse database bundled in assets. createDataBase copies it to the app's database
 * folder on first use; later runs open that copy.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ayatulkursi.db";
    private final Context myContext;
    private SQLiteDatabase myDataBase;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    /**
     * Copies the asset database in, unless a copy is already there.
     */
    public void createDataBase() throws IOException {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        // An existing file is kept as it is, even when the asset has changed; HelpersTest checks
        // that a second call leaves its modification time alone.
        if (dbFile.exists()) {
            return;
        }
        // The database folder may not exist yet before the app first opens a database.
        dbFile.getParentFile().mkdirs();
        InputStream in = myContext.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    public void openDataBase() throws SQLException {
        // The handle is read-only, so nothing run through query can change the copied data; this
        // fails if createDataBase has not copied the file first.
        myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * openDataBase must have run first, or myDataBase is null; the caller owns the cursor and
     * closes it.
     */
    public Cursor query(String sql) {
        return myDataBase.rawQuery(sql, null);
    }

    @Override
    public synchronized void close() {
        // The null check lets close run twice, or before openDataBase ever ran.
        if (myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
