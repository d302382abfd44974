/*
 * Stores and reads Ward rows through Room. The two insert methods write through one shared
 * insertion adapter inside a transaction, and deleteAllWard empties the table. Three queries
 * return Flowables that re-run and emit a fresh list whenever a table they observe changes. Every
 * query maps cursor rows to Ward objects the same way, turning the integer downloaded column back
 * into a nullable Boolean. The insertion adapter and the delete statement are built once in the
 * constructor and shared by every call on this DAO.
 */
package com.bratezo.cmisattendance.data.setup;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratezo.cmisattendance.data.local.model.Ward;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of WardDao, written by hand in the generated style of the other DAOs.
 * Completable methods defer their work until subscribed.
 */
@SuppressWarnings("unchecked")
public final class WardDao_Impl implements WardDao {
  /**
   * The database that every statement here runs against; transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; bind fills the cached statement from one Ward, so the
   * positions used in bind must match the column order in createQuery.
   */
  private final EntityInsertionAdapter<Ward> __insertionAdapterOfWard;

  /**
   * Compiled once and handed out by acquire; each caller must release it afterwards so the cached
   * statement is free for the next delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWard;

  public WardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWard = new EntityInsertionAdapter<Ward>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of a new ward. A clashing (vdc_id, ward_id)
        // replaces the existing row.
        return "INSERT OR REPLACE INTO `Ward` (`id`,`district_id`,`vdc_id`,`ward_id`,`downloaded`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ward value) {
        // Position 1 feeds nullif(?, 0): an id of 0 becomes NULL and gets a new id, while an id
        // such as 7 is written as 7.
        stmt.bindLong(1, value.getId());
        // A null getter maps to SQL NULL, because bindString does not accept null.
        if (value.getDISTRICTID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDISTRICTID());
        }
        if (value.getVDCID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVDCID());
        }
        if (value.getWARDID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWARDID());
        }
        // The nullable Boolean is stored as 1, 0 or NULL.
        final Integer _tmp;
        _tmp = value.getDownloaded() == null ? null : (value.getDownloaded() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllWard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every ward row of every VDC is removed.
        final String _query = "DELETE FROM ward";
        return _query;
      }
    };
  }

  @Override
  public Completable putWard(final List<Ward> ward) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All wards go in under one transaction: if any insert throws, setTransactionSuccessful is
        // skipped, endTransaction rolls back the whole batch, and the Completable reports the
        // error to its subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWard.insert(ward);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable putWard(final Ward ward) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The same transaction pattern for a single ward; a failed insert leaves the table
        // unchanged and reaches the subscriber as an error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWard.insert(ward);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllWard() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the statement
        // goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWard.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllWard.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<Ward>> loadAllByIds(final int ward) {
    // The argument is compared with vdc_id, so this returns the wards of one VDC: passing 12
    // yields every row whose vdc_id is 12.
    final String _sql = "SELECT * FROM ward WHERE vdc_id IN (?)";
    // One bind slot for the single placeholder. The query object must live as long as the
    // Flowable, because each re-run reads its binding again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ward);
    // Observing the ward table makes Room run call again and emit a new list after each change to
    // ward, such as a putWard or a deleteAllWard.
    return RxRoom.createFlowable(__db, false, new String[]{"ward"}, new Callable<List<Ward>>() {
      @Override
      public List<Ward> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if a column is missing, instead of reading from a
          // wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDISTRICTID = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfVDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfWARDID = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_id");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          // getCount only pre-sizes the list; an empty table yields an empty list, never null.
          final List<Ward> _result = new ArrayList<Ward>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Ward _item;
            _item = new Ward();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDISTRICTID;
            _tmpDISTRICTID = _cursor.getString(_cursorIndexOfDISTRICTID);
            _item.setDISTRICTID(_tmpDISTRICTID);
            final String _tmpVDCID;
            _tmpVDCID = _cursor.getString(_cursorIndexOfVDCID);
            _item.setVDCID(_tmpVDCID);
            final String _tmpWARDID;
            _tmpWARDID = _cursor.getString(_cursorIndexOfWARDID);
            _item.setWARDID(_tmpWARDID);
            final Boolean _tmpDownloaded;
            final Integer _tmp;
            // Checked before getInt, because getInt would give 0 for NULL and turn an unknown flag
            // into false.
            if (_cursor.isNull(_cursorIndexOfDownloaded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
            }
            // Any non-zero value reads as true: 1 gives true, 0 gives false, and NULL stays null.
            _tmpDownloaded = _tmp == null ? null : _tmp != 0;
            _item.setDownloaded(_tmpDownloaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once the callable is garbage collected, since it has to
        // outlive every single run.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Ward>> getAll() {
    // Every ward of every VDC, with no argument to bind; it re-emits on each change to ward, as
    // loadAllByIds does.
    final String _sql = "SELECT * FROM ward";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"ward"}, new Callable<List<Ward>>() {
      @Override
      public List<Ward> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDISTRICTID = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfVDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfWARDID = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_id");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final List<Ward> _result = new ArrayList<Ward>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Ward _item;
            _item = new Ward();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDISTRICTID;
            _tmpDISTRICTID = _cursor.getString(_cursorIndexOfDISTRICTID);
            _item.setDISTRICTID(_tmpDISTRICTID);
            final String _tmpVDCID;
            _tmpVDCID = _cursor.getString(_cursorIndexOfVDCID);
            _item.setVDCID(_tmpVDCID);
            final String _tmpWARDID;
            _tmpWARDID = _cursor.getString(_cursorIndexOfWARDID);
            _item.setWARDID(_tmpWARDID);
            final Boolean _tmpDownloaded;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDownloaded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
            }
            _tmpDownloaded = _tmp == null ? null : _tmp != 0;
            _item.setDownloaded(_tmpDownloaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Ward>> getWardDownloadInfo() {
    // Example: a ward with vdc_id 5 and ward_id 3 gets downloaded 1 when at least one child row
    // has vdc_id 5 and ward_name 3, and 0 otherwise.
    final String _sql = "SELECT *,CASE WHEN EXISTS(SELECT DISTINCT  *  FROM child WHERE child.ward_name=ward.ward_id AND child.vdc_id=ward.vdc_id)  then 1 else 0 end as downloaded from ward ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The result has two downloaded columns, ward's own and the computed one. Android's cursor
    // resolves a repeated name to the last column, which is the computed flag.
    return RxRoom.createFlowable(__db, false, new String[]{"child","ward"}, new Callable<List<Ward>>() {
      // Because child is observed as well, storing or deleting a child runs this again, so a
      // ward's flag changes as soon as its children are written.
      @Override
      public List<Ward> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDISTRICTID = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfVDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfWARDID = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_id");
          // This index points at the computed flag, and the CASE gives only 1 or 0, so
          // setDownloaded receives true or false here and never null.
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final List<Ward> _result = new ArrayList<Ward>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Ward _item;
            _item = new Ward();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDISTRICTID;
            _tmpDISTRICTID = _cursor.getString(_cursorIndexOfDISTRICTID);
            _item.setDISTRICTID(_tmpDISTRICTID);
            final String _tmpVDCID;
            _tmpVDCID = _cursor.getString(_cursorIndexOfVDCID);
            _item.setVDCID(_tmpVDCID);
            final String _tmpWARDID;
            _tmpWARDID = _cursor.getString(_cursorIndexOfWARDID);
            _item.setWARDID(_tmpWARDID);
            final Boolean _tmpDownloaded;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDownloaded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
            }
            _tmpDownloaded = _tmp == null ? null : _tmp != 0;
            _item.setDownloaded(_tmpDownloaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release as in the other queries, tied to the life of this Flowable.
        _statement.release();
      }
    });
  }
}
