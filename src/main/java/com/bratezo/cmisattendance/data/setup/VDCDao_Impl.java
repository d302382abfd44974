/*
 * Implements VDCDao on a RoomDatabase for the VDC and AllVdc tables. Most writes are deferred into
 * Completables that open a transaction when subscribed. Single-row delete and update run at once
 * on the caller's thread inside their own transaction. Reads bind their arguments into a pooled
 * query once and hand a callable to RxRoom, which runs it again and emits a new list whenever the
 * observed table is invalidated. Adapters and the shared delete statement are created once in the
 * constructor and reused by every call.
 */
package com.bratezo.cmisattendance.data.setup;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.vdc.AllVdc;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class VDCDao_Impl implements VDCDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AllVdc> __insertionAdapterOfAllVdc;

  private final EntityInsertionAdapter<VDC> __insertionAdapterOfVDC;

  private final EntityDeletionOrUpdateAdapter<VDC> __deletionAdapterOfVDC;

  private final EntityDeletionOrUpdateAdapter<VDC> __updateAdapterOfVDC;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVDC;

  public VDCDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // AllVdc rows are written with all four fields as text, is_province included. A clash on a
    // unique or primary key replaces the existing row.
    this.__insertionAdapterOfAllVdc = new EntityInsertionAdapter<AllVdc>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AllVdc` (`is_province`,`vdc_name`,`district_id`,`vdc_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllVdc value) {
        // A null field binds SQL NULL, so a missing value is stored as NULL.
        if (value.getISPROVINCE() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getISPROVINCE());
        }
        if (value.getVDCNAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVDCNAME());
        }
        if (value.getDISTRICTID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDISTRICTID());
        }
        if (value.getVDCID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVDCID());
        }
      }
    };
    // Both insert overloads use this adapter, with the same replace-on-conflict rule, over three
    // VDC columns.
    this.__insertionAdapterOfVDC = new EntityInsertionAdapter<VDC>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VDC` (`vdc_id`,`vdc_name`,`district_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VDC value) {
        if (value.getVDCID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVDCID());
        }
        if (value.getVDCNAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVDCNAME());
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistrictId());
        }
      }
    };
    // Matches one row by vdc_id. A VDC whose id is null binds NULL, which equals nothing, so no
    // row is removed.
    this.__deletionAdapterOfVDC = new EntityDeletionOrUpdateAdapter<VDC>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VDC` WHERE `vdc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VDC value) {
        if (value.getVDCID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVDCID());
        }
      }
    };
    this.__updateAdapterOfVDC = new EntityDeletionOrUpdateAdapter<VDC>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint violation aborts the statement and throws instead of
        // overwriting another row.
        return "UPDATE OR ABORT `VDC` SET `vdc_id` = ?,`vdc_name` = ?,`district_id` = ? WHERE `vdc_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VDC value) {
        if (value.getVDCID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVDCID());
        }
        if (value.getVDCNAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVDCNAME());
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistrictId());
        }
        // The id is bound twice, once as the new value and once in WHERE, so the row keeps its
        // key. For example, id "12", name "X", district "3" runs SET vdc_id='12', vdc_name='X',
        // district_id='3' WHERE vdc_id='12'.
        if (value.getVDCID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVDCID());
        }
      }
    };
    // Clears every VDC row. The statement is compiled once and shared across calls through acquire
    // and release.
    this.__preparedStmtOfDeleteAllVDC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VDC";
        return _query;
      }
    };
  }

  @Override
  public Completable insertAllVdc(final List<AllVdc> allVdc) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole list is inserted in one transaction. An exception on any element skips
        // setTransactionSuccessful, so endTransaction rolls back every row of the batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAllVdc.insert(allVdc);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insert(final VDC vdc) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // A single-row insert still opens a transaction, so it follows the same commit-or-rollback
        // path as the batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVDC.insert(vdc);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insert(final List<VDC> vdc) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Each element reuses the one compiled INSERT statement. A failure part way through leaves
        // none of the list stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVDC.insert(vdc);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final VDC vdc) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row matches, nothing is removed and the transaction still commits normally.
      __deletionAdapterOfVDC.handle(vdc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VDC vdc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Zero matching rows is not an error, and the transaction still commits.
      __updateAdapterOfVDC.handle(vdc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAllVDC() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVDC.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllVDC.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<AllVdc>> getAllVdcForDistrict(final String district_id) {
    // `is 1` uses SQLite's IS operator, which compares like = but treats NULL as a value. Rows
    // with a NULL is_province are therefore excluded rather than making the test unknown.
    final String _sql = "SELECT * from AllVdc where district_id=? AND is_province is 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null district_id binds NULL, and `district_id = NULL` is never true, so the stream emits
    // empty lists.
    if (district_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, district_id);
    }
    // Emits a new list each time the AllVdc table is invalidated, reusing the statement bound
    // above on every run.
    return RxRoom.createFlowable(__db, false, new String[]{"AllVdc"}, new Callable<List<AllVdc>>() {
      @Override
      public List<AllVdc> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfISPROVINCE = CursorUtil.getColumnIndexOrThrow(_cursor, "is_province");
          final int _cursorIndexOfVDCNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_name");
          final int _cursorIndexOfDISTRICTID = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfVDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          // Capacity is sized to the cursor's row count. Each row becomes a new AllVdc, with every
          // column read as text.
          final List<AllVdc> _result = new ArrayList<AllVdc>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AllVdc _item;
            _item = new AllVdc();
            final String _tmpISPROVINCE;
            _tmpISPROVINCE = _cursor.getString(_cursorIndexOfISPROVINCE);
            _item.setISPROVINCE(_tmpISPROVINCE);
            final String _tmpVDCNAME;
            _tmpVDCNAME = _cursor.getString(_cursorIndexOfVDCNAME);
            _item.setVDCNAME(_tmpVDCNAME);
            final String _tmpDISTRICTID;
            _tmpDISTRICTID = _cursor.getString(_cursorIndexOfDISTRICTID);
            _item.setDISTRICTID(_tmpDISTRICTID);
            final String _tmpVDCID;
            _tmpVDCID = _cursor.getString(_cursorIndexOfVDCID);
            _item.setVDCID(_tmpVDCID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, since later
        // emissions still run it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<VDC>> getAll() {
    final String _sql = "SELECT * FROM VDC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the VDC table, so any insert, update or delete on it causes a new full list to be
    // emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"VDC"}, new Callable<List<VDC>>() {
      @Override
      public List<VDC> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfVDCNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_name");
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final List<VDC> _result = new ArrayList<VDC>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VDC _item;
            _item = new VDC();
            final String _tmpVDCID;
            _tmpVDCID = _cursor.getString(_cursorIndexOfVDCID);
            _item.setVDCID(_tmpVDCID);
            final String _tmpVDCNAME;
            _tmpVDCNAME = _cursor.getString(_cursorIndexOfVDCNAME);
            _item.setVDCNAME(_tmpVDCNAME);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            _item.setDistrictId(_tmpDistrictId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup throws.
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
  public Observable<List<VDC>> loadAllByIds(final int districtId) {
    final String _sql = "SELECT * FROM VDC WHERE district_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int binds as a 64-bit integer, and this one binding serves every re-query of the stream.
    _statement.bindLong(_argIndex, districtId);
    // Returns an Observable rather than a Flowable, but the query still runs again whenever the
    // VDC table is invalidated.
    return RxRoom.createObservable(__db, false, new String[]{"VDC"}, new Callable<List<VDC>>() {
      @Override
      public List<VDC> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfVDCNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_name");
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final List<VDC> _result = new ArrayList<VDC>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VDC _item;
            _item = new VDC();
            final String _tmpVDCID;
            _tmpVDCID = _cursor.getString(_cursorIndexOfVDCID);
            _item.setVDCID(_tmpVDCID);
            final String _tmpVDCNAME;
            _tmpVDCNAME = _cursor.getString(_cursorIndexOfVDCNAME);
            _item.setVDCNAME(_tmpVDCNAME);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            _item.setDistrictId(_tmpDistrictId);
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
}
