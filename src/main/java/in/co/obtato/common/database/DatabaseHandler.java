/*
 * Makes a prebuilt SQLite file from the app's assets usable as a database. openDataBase probes the
 * target path with databaseExists, copies the asset byte for byte when the probe fails, then opens
 * the file with the caller's flag and caches the handle in database. Path, name and flag live in
 * static fields set by the constructor. The helper's version is fixed at 1, and onCreate and
 * onUpgrade do nothing.
 */
package in.co.obtato.common.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class is to copy DATABASE FILE from assests directory and puts into database path and creates a database object.
 */

public class DatabaseHandler extends SQLiteOpenHelper {

    public final Context context;
    public SQLiteDatabase database;
    /**
     * Static, so each new instance overwrites the path, name and flag seen by every instance.
     */
    private static String DB_PATH;
    private static String DB_NAME;  //Database name from assest directory
    private static int READ_WRITE_FLAG;


    public DatabaseHandler(Context context, String databaseName, int readWriteFlag) {
        super(context, databaseName, null, 1);
        this.context = context;
        READ_WRITE_FLAG = readWriteFlag;
        // The app's databases folder, as the system names it for this context.
        DB_PATH = context.getDatabasePath(databaseName).getParent() + "/";
        DB_NAME = databaseName;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {

        super.onOpen(db);
        // Runs only when the helper's own getters open the database; the handle from openDataBase
        // bypasses this callback.
        db.disableWriteAheadLogging();
    }

    private boolean callCopyDatabaseMethod() {
        // A copy happens only when the file is missing or will not open; an IOException yields
        // false, so openDataBase leaves database null.
        if (!databaseExists()) {
            try {
                //Copy the database from assets
                copyDataBaseMethod();
            } catch (IOException e) {
                Log.e(this.getClass().toString(), "Error copying database!");
                return false;
            }
        } else {
            Log.i(this.getClass().toString(), "Database already exists");
        }
        return true;

    }

    private void copyDataBaseMethod() throws IOException {
        final InputStream myInput = this.context.getAssets().open(DB_NAME);
        try {
            // Creates the databases folder, since it may not exist before the app first opens a
            // database.
            new File(DB_PATH).mkdirs();
            final String outFileName = DB_PATH + DB_NAME;
            final OutputStream mainOutput = new FileOutputStream(outFileName);
            try {
                final byte[] mainBuffer = new byte[1024];
                final int length = 0;

                int mainLength;
                // read returns -1 at end of stream, so chunks of up to 1024 bytes are copied until
                // then.
                while ((mainLength = myInput.read(mainBuffer)) > length) {
                    mainOutput.write(mainBuffer, 0, mainLength);
                }
            } finally {
                mainOutput.close();
            }
        } finally {
            myInput.close();
        }
    }

    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        try {

            final String myPath = DB_PATH + DB_NAME;
            // A read-only open doubles as the existence test: a missing or unreadable file throws
            // SQLException and leaves checkDB null.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);


        } catch (SQLException e) {
            Log.e(this.getClass().toString(), "Error while checking db");
        }

        if (checkDB != null) {
            // This handle only probed the file, so it is closed at once.
            checkDB.close();
            Log.d("Database Check", "Database Exist");
        } else {
            Log.d("Database Check", "Database Does not Exist");

        }
        return checkDB != null;
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        String path = DB_PATH + DB_NAME;
        // Cached after the first success, so later calls skip the check and copy; after a failed
        // copy it stays null and the next call retries.
        if (database == null) {
            if (callCopyDatabaseMethod())
                database = SQLiteDatabase.openDatabase(path, null, READ_WRITE_FLAG);
        }
        return database;
    }

    @Override
    public synchronized void close() {
        // Closes the handle opened by openDataBase, then the helper's own.
        if (database != null)
            database.close();
        super.close();
    }


    public SQLiteDatabase getDb() {
        return database;
    }

}
