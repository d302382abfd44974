/*
 * Implements ExternalDao over Room for the ExternalData table, whose rows are keyed by an integer
 * external_id and grouped by attendance_id. Insert, delete and update each return a deferred
 * Completable that, once subscribed, runs one adapter inside its own transaction. The present_days
 * list is stored as a single string, with Converters handling both directions. The read binds the
 * attendance id once and returns an Observable that reruns the query on every change to the table.
 */
package com.bratezo.cmisattendance.data.setup;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratezo.cmisattendance.data.local.model.external.ExternalData;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ExternalDao_Impl implements ExternalDao {
  private final RoomDatabase __db;

  /**
   * Built once here and reused for every insert; placeholders follow the column order given in its
   * INSERT statement.
   */
  private final EntityInsertionAdapter<ExternalData> __insertionAdapterOfExternalData;

  private final EntityDeletionOrUpdateAdapter<ExternalData> __deletionAdapterOfExternalData;

  private final EntityDeletionOrUpdateAdapter<ExternalData> __updateAdapterOfExternalData;

  public ExternalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExternalData = new EntityInsertionAdapter<ExternalData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an external_id of 0 into NULL, so an object whose id is still 0 does
        // not bind 0 as its key; id 7 binds 7, id 0 binds NULL.
        return "INSERT OR REPLACE INTO `ExternalData` (`external_id`,`attendance_id`,`child_gender`,`mobile_number`,`child_name`,`child_ethnicity`,`present_days`,`child_age`,`cast_define`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExternalData value) {
        // The int fields are bound directly with bindLong and are never NULL.
        stmt.bindLong(1, value.getExternal_id());
        stmt.bindLong(2, value.getAttendance_id());
        stmt.bindLong(3, value.getGender());
        if (value.getMobileNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobileNo());
        }
        if (value.getChild_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChild_name());
        }
        stmt.bindLong(6, value.getChild_ethnicity());
        // Converters.fromArrayList packs the present_days list into one string column; if it
        // returns null, the column gets NULL.
        final String _tmp = Converters.fromArrayList(value.getPresent_days());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getChild_age());
        if (value.getCast_define() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCast_define());
        }
      }
    };
    this.__deletionAdapterOfExternalData = new EntityDeletionOrUpdateAdapter<ExternalData>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on external_id alone; the other fields of the passed object do not
        // affect which row is deleted.
        return "DELETE FROM `ExternalData` WHERE `external_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExternalData value) {
        stmt.bindLong(1, value.getExternal_id());
      }
    };
    this.__updateAdapterOfExternalData = new EntityDeletionOrUpdateAdapter<ExternalData>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT a constraint violation throws, and the surrounding transaction then rolls
        // back.
        return "UPDATE OR ABORT `ExternalData` SET `external_id` = ?,`attendance_id` = ?,`child_gender` = ?,`mobile_number` = ?,`child_name` = ?,`child_ethnicity` = ?,`present_days` = ?,`child_age` = ?,`cast_define` = ? WHERE `external_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExternalData value) {
        stmt.bindLong(1, value.getExternal_id());
        stmt.bindLong(2, value.getAttendance_id());
        stmt.bindLong(3, value.getGender());
        if (value.getMobileNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobileNo());
        }
        if (value.getChild_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChild_name());
        }
        stmt.bindLong(6, value.getChild_ethnicity());
        final String _tmp = Converters.fromArrayList(value.getPresent_days());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getChild_age());
        if (value.getCast_define() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCast_define());
        }
        // The tenth placeholder repeats external_id as the WHERE key, so the row is found by the
        // object's own id and that id stays unchanged.
        stmt.bindLong(10, value.getExternal_id());
      }
    };
  }

  @Override
  public Completable insertExternalData(final ExternalData externalData) {
    // Nothing runs until subscription, and each subscription repeats the insert.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfExternalData.insert(externalData);
          // Reaching this line commits the transaction; an exception skips it, endTransaction
          // rolls back, and the subscriber gets the error.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteExternalData(final ExternalData externalData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // An external_id that matches no row deletes nothing and raises no error.
          __deletionAdapterOfExternalData.handle(externalData);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateExternalData(final ExternalData externalData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is dropped, so a missing row does not make the Completable
          // fail.
          __updateAdapterOfExternalData.handle(externalData);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<ExternalData>> getAllExternalData(final int attendance_id) {
    final String _sql = "SELECT * FROM ExternalData WHERE attendance_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // attendance_id is bound once; the same binding serves every rerun of the query.
    _statement.bindLong(_argIndex, attendance_id);
    // createObservable emits the list on subscription and again after each write to the
    // ExternalData table, including writes for other attendance ids; finalize releases the bound
    // statement when the callable is collected.
    return RxRoom.createObservable(__db, false, new String[]{"ExternalData"}, new Callable<List<ExternalData>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ExternalData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_id");
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final int _cursorIndexOfPresentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "present_days");
          final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfCastDefine = CursorUtil.getColumnIndexOrThrow(_cursor, "cast_define");
          final List<ExternalData> _result = new ArrayList<ExternalData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExternalData _item;
            final int _tmpAttendance_id;
            // int columns are read without a NULL check, unlike the String columns.
            _tmpAttendance_id = _cursor.getInt(_cursorIndexOfAttendanceId);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final String _tmpMobileNo;
            if (_cursor.isNull(_cursorIndexOfMobileNo)) {
              _tmpMobileNo = null;
            } else {
              _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
            }
            final String _tmpChild_name;
            if (_cursor.isNull(_cursorIndexOfChildName)) {
              _tmpChild_name = null;
            } else {
              _tmpChild_name = _cursor.getString(_cursorIndexOfChildName);
            }
            final int _tmpChild_ethnicity;
            _tmpChild_ethnicity = _cursor.getInt(_cursorIndexOfChildEthnicity);
            final int _tmpChild_age;
            _tmpChild_age = _cursor.getInt(_cursorIndexOfChildAge);
            // The constructor takes six of the values; external_id, present_days and cast_define
            // are set afterwards through setters.
            _item = new ExternalData(_tmpAttendance_id,_tmpGender,_tmpMobileNo,_tmpChild_name,_tmpChild_ethnicity,_tmpChild_age);
            final int _tmpExternal_id;
            _tmpExternal_id = _cursor.getInt(_cursorIndexOfExternalId);
            _item.setExternal_id(_tmpExternal_id);
            final List<String> _tmpPresent_days;
            final String _tmp;
            // present_days is read with no NULL check and handed to Converters.fromString, the
            // reverse of the fromArrayList call used when writing.
            _tmp = _cursor.getString(_cursorIndexOfPresentDays);
            _tmpPresent_days = Converters.fromString(_tmp);
            _item.setPresent_days(_tmpPresent_days);
            final String _tmpCast_define;
            if (_cursor.isNull(_cursorIndexOfCastDefine)) {
              _tmpCast_define = null;
            } else {
              _tmpCast_define = _cursor.getString(_cursorIndexOfCastDefine);
            }
            _item.setCast_define(_tmpCast_define);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
