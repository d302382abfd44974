package com.bratezo.cmisattendance.backup;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.app.MainApp;
import com.bratezo.cmisattendance.data.database.AppDatabase;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Backs up the app's database file ("user", with its -wal and -shm files when present) to a copy in
 * the app's files folder, and restores the database from that copy. The restore writes the copy's
 * rows into the open database in one transaction, so the one AppDatabase instance every screen holds
 * stays valid and its live queries show the restored data.
 */
public class BackupAndRestoreActivity extends AppCompatActivity {

    // The file name AppDatabase gives Room.
    private static final String DATABASE_NAME = "user";
    private static final String BACKUP_FOLDER = "backup";
    private static final String[] DATABASE_FILE_SUFFIXES = {"", "-wal", "-shm"};

    TextView mStatus;
    private SchedulerProvider schedulerProvider;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_and_restore);
        setTitle(R.string.dash_backup_title);
        schedulerProvider = ((MainApp) getApplicationContext()).getApplicationComponent().getSchedulerProvider();
        mStatus = findViewById(R.id.backup_status);
        findViewById(R.id.backup_btn_backup).setOnClickListener(v ->
                run(this::backUpDatabase, "Backup successful", "Backup failed"));
        findViewById(R.id.backup_btn_restore).setOnClickListener(v ->
                run(this::restoreDatabase, "Restore successful", "Restore failed"));
    }

    /**
     * Room refuses database work on the main thread, so the action runs on io and the outcome is
     * shown on screen.
     */
    private void run(Action action, String success, String failure) {
        mStatus.setText("");
        compositeDisposable.add(Completable.fromAction(action)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(() -> mStatus.setText(success),
                        e -> {
                            Log.d("backup", e.toString());
                            mStatus.setText(failure + ": " + e.getMessage());
                        }));
    }

    private File getBackupFolder() {
        File folder = getExternalFilesDir(null);
        if (folder == null) {
            folder = getFilesDir();
        }
        return new File(folder, BACKUP_FOLDER);
    }

    /**
     * The write-ahead log is first moved into the database file, so the copied file holds every
     * committed change.
     */
    private void backUpDatabase() throws IOException {
        SupportSQLiteDatabase database = AppDatabase.getInstance(this).getOpenHelper().getWritableDatabase();
        Cursor checkpoint = database.query("PRAGMA wal_checkpoint(TRUNCATE)");
        checkpoint.moveToFirst();
        checkpoint.close();

        File folder = getBackupFolder();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder.getPath());
        }
        File databaseFile = getDatabasePath(DATABASE_NAME);
        for (String suffix : DATABASE_FILE_SUFFIXES) {
            File source = new File(databaseFile.getPath() + suffix);
            File copy = new File(folder, DATABASE_NAME + suffix);
            if (source.exists()) {
                copyFile(source, copy);
            } else {
                // A file left from an older backup would not belong to this copy.
                copy.delete();
            }
        }
    }

    private void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Replaces the rows of every table of the app's database with the rows of the same table in the
     * backup copy. All of it runs in one transaction, so a failure leaves the database as it was.
     */
    private void restoreDatabase() throws IOException {
        File backup = new File(getBackupFolder(), DATABASE_NAME);
        if (!backup.exists()) {
            throw new FileNotFoundException("No backup found");
        }
        AppDatabase appDatabase = AppDatabase.getInstance(this);
        SupportSQLiteDatabase database = appDatabase.getOpenHelper().getWritableDatabase();
        SQLiteDatabase source = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            List<String> tables = new ArrayList<>();
            try (Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type='table'"
                    + " AND name NOT IN ('android_metadata', 'room_master_table') AND name NOT LIKE 'sqlite_%'")) {
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
            }
            appDatabase.runInTransaction(() -> {
                // Rows go in table by table; the foreign keys are checked at commit.
                database.execSQL("PRAGMA defer_foreign_keys = TRUE");
                for (String table : tables) {
                    database.execSQL("DELETE FROM `" + table + "`");
                }
                for (String table : tables) {
                    copyRows(source, database, table);
                }
            });
        } finally {
            source.close();
        }
    }

    private void copyRows(SQLiteDatabase source, SupportSQLiteDatabase target, String table) {
        try (Cursor rows = source.rawQuery("SELECT * FROM `" + table + "`", null)) {
            String[] columns = rows.getColumnNames();
            StringBuilder names = new StringBuilder();
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < columns.length; i++) {
                names.append(i == 0 ? "" : ",").append('`').append(columns[i]).append('`');
                placeholders.append(i == 0 ? "?" : ",?");
            }
            String insert = "INSERT INTO `" + table + "` (" + names + ") VALUES (" + placeholders + ")";
            while (rows.moveToNext()) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (rows.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            values[i] = null;
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            values[i] = rows.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            values[i] = rows.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            values[i] = rows.getBlob(i);
                            break;
                        default:
                            values[i] = rows.getString(i);
                    }
                }
                target.execSQL(insert, values);
            }
        }
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
