/*
 * Implements DistrictDao over Room for the District table, whose rows hold a district id and name
 * plus a project id and name. Writes go through adapters and a shared statement that the
 * constructor builds once and each call binds again. Insert and delete-all return Completables
 * that do nothing until subscribed, while delete and update run at once on the caller's thread.
 * Each write runs in its own transaction on the shared RoomDatabase. Reads bind their arguments
 * once and return RxJava streams that rerun the query and emit fresh results each time Room
 * reports a change to the district table.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratezo.cmisattendance.data.local.model.district.District;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DistrictDao_Impl implements DistrictDao {
  /**
   * Shared database handle; every adapter, transaction and query in this class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Binds the four District columns in the same order as the column list in its INSERT statement.
   */
  private final EntityInsertionAdapter<District> __insertionAdapterOfDistrict;

  private final EntityDeletionOrUpdateAdapter<District> __deletionAdapterOfDistrict;

  private final EntityDeletionOrUpdateAdapter<District> __updateAdapterOfDistrict;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDistrict;

  public DistrictDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistrict = new EntityInsertionAdapter<District>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any existing row that clashes on a key or unique constraint
        // before writing the new one, so inserting a district whose id is already stored
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `District` (`district_id`,`district_name`,`project_id`,`project_name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        // A null getter binds SQL NULL rather than throwing; every bind in this class follows the
        // same pattern for String fields.
        if (value.getDISTRICTID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDISTRICTID());
        }
        if (value.getDISTRICTNAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDISTRICTNAME());
        }
        if (value.getProject_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProject_id());
        }
        if (value.getProject_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProject_name());
        }
      }
    };
    this.__deletionAdapterOfDistrict = new EntityDeletionOrUpdateAdapter<District>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on district_id alone, so the other fields of the passed object are
        // ignored; a null id binds NULL, and `district_id = NULL` is never true in SQL, so nothing
        // is deleted.
        return "DELETE FROM `District` WHERE `district_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        if (value.getDISTRICTID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDISTRICTID());
        }
      }
    };
    this.__updateAdapterOfDistrict = new EntityDeletionOrUpdateAdapter<District>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT a constraint violation throws, and because setTransactionSuccessful is
        // then skipped, endTransaction rolls the write back.
        return "UPDATE OR ABORT `District` SET `district_id` = ?,`district_name` = ?,`project_id` = ?,`project_name` = ? WHERE `district_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        if (value.getDISTRICTID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDISTRICTID());
        }
        if (value.getDISTRICTNAME() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDISTRICTNAME());
        }
        if (value.getProject_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProject_id());
        }
        if (value.getProject_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProject_name());
        }
        // The fifth placeholder is the WHERE key and comes from the same getter as the first, so
        // the row is found by the object's current id and the update can never move a row to a
        // different id; for id "D1" both the first and the fifth placeholders bind "D1".
        if (value.getDISTRICTID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDISTRICTID());
        }
      }
    };
    // One compiled statement is kept and reused across calls; acquire and release in
    // deleteAllDistrict hand it out and take it back.
    this.__preparedStmtOfDeleteAllDistrict = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every district row is removed.
        final String _query = "DELETE FROM district";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final District district) {
    // fromCallable defers the work, so nothing touches the database until subscription, each new
    // subscription runs the insert again, and the thread is whatever the subscriber's scheduler
    // provides.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDistrict.insert(district);
          // Marking success before endTransaction makes it commit; if insert throws, this line is
          // skipped, endTransaction rolls back, and the exception reaches the subscriber as an
          // error.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insert(final List<District> districtList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so it is all or nothing: if the third of
          // five rows fails, the first two are rolled back too.
          __insertionAdapterOfDistrict.insert(districtList);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final District district) {
    // Runs synchronously on the calling thread, unlike the Completable inserts, so the caller
    // chooses the thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is dropped here; an id that matches no
      // row is not an error.
      __deletionAdapterOfDistrict.handle(district);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final District district) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an id that matches no row leaves the table unchanged and raises no error.
      __updateAdapterOfDistrict.handle(district);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAllDistrict() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is taken before the transaction opens and is given back in the finally
        // block, so it returns for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDistrict.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDistrict.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<District>> getAll() {
    final String _sql = "SELECT * FROM district";
    // Zero arguments are bound; the statement is bound once here and reused on every rerun of the
    // callable below, then released in finalize once the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable runs the callable on subscription and again whenever Room's invalidation
    // tracker sees a change to the district table, emitting the full list each time.
    return RxRoom.createFlowable(__db, false, new String[]{"district"}, new Callable<List<District>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<District> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run; a missing column makes this throw instead
          // of reading the wrong data.
          final int _cursorIndexOfDISTRICTID = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfDISTRICTNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          // getCount sizes the list up front, so it does not grow while rows are copied.
          final List<District> _result = new ArrayList<District>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final District _item;
            final String _tmpDISTRICTID;
            // A NULL column becomes a null field rather than an empty string.
            if (_cursor.isNull(_cursorIndexOfDISTRICTID)) {
              _tmpDISTRICTID = null;
            } else {
              _tmpDISTRICTID = _cursor.getString(_cursorIndexOfDISTRICTID);
            }
            final String _tmpDISTRICTNAME;
            if (_cursor.isNull(_cursorIndexOfDISTRICTNAME)) {
              _tmpDISTRICTNAME = null;
            } else {
              _tmpDISTRICTNAME = _cursor.getString(_cursorIndexOfDISTRICTNAME);
            }
            _item = new District();
            _item.setDISTRICTID(_tmpDISTRICTID);
            _item.setDISTRICTNAME(_tmpDISTRICTNAME);
            final String _tmpProject_id;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProject_id = null;
            } else {
              _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            }
            _item.setProject_id(_tmpProject_id);
            final String _tmpProject_name;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProject_name = null;
            } else {
              _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
            }
            _item.setProject_name(_tmpProject_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when mapping a row throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<District>> getDistrictByProject(final String project_id) {
    final String _sql = "SELECT * FROM district WHERE project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null project_id binds NULL, and `project_id=NULL` matches nothing, so a null argument
    // yields an empty list, not every row.
    if (project_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project_id);
    }
    // Reruns on each change to the district table, so the filtered list is emitted again after any
    // write, whether or not that write touched this project.
    return RxRoom.createFlowable(__db, false, new String[]{"district"}, new Callable<List<District>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<District> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDISTRICTID = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfDISTRICTNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final List<District> _result = new ArrayList<District>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final District _item;
            final String _tmpDISTRICTID;
            if (_cursor.isNull(_cursorIndexOfDISTRICTID)) {
              _tmpDISTRICTID = null;
            } else {
              _tmpDISTRICTID = _cursor.getString(_cursorIndexOfDISTRICTID);
            }
            final String _tmpDISTRICTNAME;
            if (_cursor.isNull(_cursorIndexOfDISTRICTNAME)) {
              _tmpDISTRICTNAME = null;
            } else {
              _tmpDISTRICTNAME = _cursor.getString(_cursorIndexOfDISTRICTNAME);
            }
            _item = new District();
            _item.setDISTRICTID(_tmpDISTRICTID);
            _item.setDISTRICTNAME(_tmpDISTRICTNAME);
            final String _tmpProject_id;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProject_id = null;
            } else {
              _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            }
            _item.setProject_id(_tmpProject_id);
            final String _tmpProject_name;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProject_name = null;
            } else {
              _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
            }
            _item.setProject_name(_tmpProject_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<District>> loadAllByIds(final int[] districtIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM district WHERE district_id IN (");
    // The placeholder count comes from the array length, so a null array throws
    // NullPointerException here, before any Flowable exists.
    final int _inputSize = districtIds.length;
    // For ids {3, 5} this builds "SELECT * FROM district WHERE district_id IN (?,?)" with two
    // arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : districtIds) {
      // Each id is bound as an integer to the next placeholder in array order, starting from 1.
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return RxRoom.createFlowable(__db, false, new String[]{"district"}, new Callable<List<District>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<District> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDISTRICTID = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfDISTRICTNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final List<District> _result = new ArrayList<District>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final District _item;
            final String _tmpDISTRICTID;
            if (_cursor.isNull(_cursorIndexOfDISTRICTID)) {
              _tmpDISTRICTID = null;
            } else {
              _tmpDISTRICTID = _cursor.getString(_cursorIndexOfDISTRICTID);
            }
            final String _tmpDISTRICTNAME;
            if (_cursor.isNull(_cursorIndexOfDISTRICTNAME)) {
              _tmpDISTRICTNAME = null;
            } else {
              _tmpDISTRICTNAME = _cursor.getString(_cursorIndexOfDISTRICTNAME);
            }
            _item = new District();
            _item.setDISTRICTID(_tmpDISTRICTID);
            _item.setDISTRICTNAME(_tmpDISTRICTNAME);
            final String _tmpProject_id;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProject_id = null;
            } else {
              _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            }
            _item.setProject_id(_tmpProject_id);
            final String _tmpProject_name;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProject_name = null;
            } else {
              _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
            }
            _item.setProject_name(_tmpProject_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Observable<District> getDownLoadedDistrictById(final String districtID) {
    final String _sql = "SELECT * FROM district where district_id=?";
    // A null districtID binds NULL, which matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (districtID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtID);
    }
    // Uses an Observable rather than a Flowable, so this stream has no backpressure handling.
    return RxRoom.createObservable(__db, false, new String[]{"district"}, new Callable<District>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public District call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDISTRICTID = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfDISTRICTNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final District _result;
          // Only the first matching row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpDISTRICTID;
            if (_cursor.isNull(_cursorIndexOfDISTRICTID)) {
              _tmpDISTRICTID = null;
            } else {
              _tmpDISTRICTID = _cursor.getString(_cursorIndexOfDISTRICTID);
            }
            final String _tmpDISTRICTNAME;
            if (_cursor.isNull(_cursorIndexOfDISTRICTNAME)) {
              _tmpDISTRICTNAME = null;
            } else {
              _tmpDISTRICTNAME = _cursor.getString(_cursorIndexOfDISTRICTNAME);
            }
            _result = new District();
            _result.setDISTRICTID(_tmpDISTRICTID);
            _result.setDISTRICTNAME(_tmpDISTRICTNAME);
            final String _tmpProject_id;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProject_id = null;
            } else {
              _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            }
            _result.setProject_id(_tmpProject_id);
            final String _tmpProject_name;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProject_name = null;
            } else {
              _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
            }
            _result.setProject_name(_tmpProject_name);
          } else {
            // RxJava cannot emit null, and RxRoom turns a null result into no emission, so an
            // unknown id produces nothing until a matching row appears.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
