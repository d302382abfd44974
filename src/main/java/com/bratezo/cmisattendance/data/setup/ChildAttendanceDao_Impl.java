/*
 * Implements ChildAttendanceDao on top of a RoomDatabase. Writes go through one shared insertion
 * adapter that binds a ChildAttendance's thirteen fields to an INSERT OR REPLACE statement. Reads
 * bind their arguments into a pooled query and hand it to RxRoom. Write methods return
 * Completables that do nothing until subscribed and then run inside a transaction. Read methods
 * return Flowables that run the query on subscription and again whenever Room reports the named
 * table as changed, mapping each cursor row back to a ChildAttendance or an Integer count. The
 * present_days column goes through Converters as JSON text in both directions.
 */
package com.bratezo.cmisattendance.data.setup;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratezo.cmisattendance.data.local.model.ChildAttendance;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChildAttendanceDao_Impl implements ChildAttendanceDao {
  // Database every statement runs against; it also owns the transactions and the change tracking
  // that drives the Flowables.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both putStudentAttendance overloads, so both share
  // the same column order and conflict rule.
  private final EntityInsertionAdapter<ChildAttendance> __insertionAdapterOfChildAttendance;

  public ChildAttendanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChildAttendance = new EntityInsertionAdapter<ChildAttendance>(__db) {
      @Override
      public String createQuery() {
        // Column order here must match the bind indices below. nullif(?, 0) turns an id of 0 into
        // NULL, so SQLite assigns a fresh row id. A row with id 0 is added as a new row, while one
        // with id 7 replaces the stored row 7 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `ChildAttendance` (`id`,`attendance_id`,`child_name`,`child_id`,`child_age`,`child_ethnicity`,`child_gender`,`child_type`,`mobile_number`,`adult_data`,`vdc_id`,`ward_name`,`present_days`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChildAttendance value) {
        // Positions 1 to 13 follow the column list in createQuery. Primitive fields are bound
        // directly, while each String is checked first because a null has to be bound with
        // bindNull.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAttendance_id());
        if (value.getChildName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChildName());
        }
        stmt.bindLong(4, value.getChild_id());
        stmt.bindLong(5, value.getChild_age());
        if (value.getChild_ethnicity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChild_ethnicity());
        }
        if (value.getChild_gender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChild_gender());
        }
        if (value.getChild_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChild_type());
        }
        if (value.getMobile_number() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMobile_number());
        }
        if (value.getAdult_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAdult_name());
        }
        if (value.getVdc_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVdc_id());
        }
        if (value.getWard_name() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWard_name());
        }
        // The present list is turned into JSON text by Converters, e.g. a list of "1" and "2"
        // becomes ["1","2"]; only a null result is bound as NULL.
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getPresent_list());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
      }
    };
  }

  // The whole list is written in one transaction, so either every row is stored or, if any insert
  // throws, none are. The work starts only when the Completable is subscribed and reruns on each
  // subscription.
  @Override
  public Completable putStudentAttendance(final List<ChildAttendance> childAttendanceList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChildAttendance.insert(childAttendanceList);
          // Marks the transaction to commit; if the insert throws, this line is skipped and
          // endTransaction in the finally block rolls everything back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Same steps as the list overload for one row: nothing runs until subscription, and a failure
  // leaves the table unchanged.
  @Override
  public Completable putStudentAttendance(final ChildAttendance childAttendance) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChildAttendance.insert(childAttendance);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Returns every row sharing the given attendance_id. The argument is bound once here, so each
  // re-query after a change reuses the same value.
  @Override
  public Flowable<List<ChildAttendance>> getStudentAttendanceById(int attendance_id) {
    final String _sql = "Select * from ChildAttendance where attendance_id=?";
    // Takes a statement with one argument slot from Room's pool; it is given back in finalize
    // below when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attendance_id);
    // false means the query is not wrapped in a transaction. The table name array tells Room which
    // table's changes make the Flowable run call() again and emit a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"ChildAttendance"}, new Callable<List<ChildAttendance>>() {
      @Override
      public List<ChildAttendance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order SELECT * returns them in does not matter,
          // but a missing column makes the read throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
          final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          // The adult_data column is read into the Adult_name field, mirroring how bind writes it.
          final int _cursorIndexOfAdultName = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_data");
          final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_name");
          final int _cursorIndexOfPresentList = CursorUtil.getColumnIndexOrThrow(_cursor, "present_days");
          // Sized to the row count up front; with no matching rows the loop never runs and an
          // empty list is emitted, not null.
          final List<ChildAttendance> _result = new ArrayList<ChildAttendance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChildAttendance _item;
            _item = new ChildAttendance();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpAttendance_id;
            _tmpAttendance_id = _cursor.getInt(_cursorIndexOfAttendanceId);
            _item.setAttendance_id(_tmpAttendance_id);
            final String _tmpChildName;
            _tmpChildName = _cursor.getString(_cursorIndexOfChildName);
            _item.setChildName(_tmpChildName);
            final int _tmpChild_id;
            _tmpChild_id = _cursor.getInt(_cursorIndexOfChildId);
            _item.setChild_id(_tmpChild_id);
            final int _tmpChild_age;
            _tmpChild_age = _cursor.getInt(_cursorIndexOfChildAge);
            _item.setChild_age(_tmpChild_age);
            final String _tmpChild_ethnicity;
            _tmpChild_ethnicity = _cursor.getString(_cursorIndexOfChildEthnicity);
            _item.setChild_ethnicity(_tmpChild_ethnicity);
            final String _tmpChild_gender;
            _tmpChild_gender = _cursor.getString(_cursorIndexOfChildGender);
            _item.setChild_gender(_tmpChild_gender);
            final String _tmpChild_type;
            _tmpChild_type = _cursor.getString(_cursorIndexOfChildType);
            _item.setChild_type(_tmpChild_type);
            final String _tmpMobile_number;
            _tmpMobile_number = _cursor.getString(_cursorIndexOfMobileNumber);
            _item.setMobile_number(_tmpMobile_number);
            final String _tmpAdult_name;
            _tmpAdult_name = _cursor.getString(_cursorIndexOfAdultName);
            _item.setAdult_name(_tmpAdult_name);
            final String _tmpVdc_id;
            _tmpVdc_id = _cursor.getString(_cursorIndexOfVdcId);
            _item.setVdc_id(_tmpVdc_id);
            final String _tmpWard_name;
            _tmpWard_name = _cursor.getString(_cursorIndexOfWardName);
            _item.setWard_name(_tmpWard_name);
            final ArrayList<String> _tmpPresent_list;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPresentList);
            // The present_days JSON text is parsed back into an ArrayList by Converters, the
            // reverse of the conversion in bind.
            _tmpPresent_list = Converters.fromString(_tmp);
            _item.setPresent_list(_tmpPresent_list);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement when the callable is garbage-collected, since the Flowable
      // may re-run the query for as long as it is subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts rows with the given gender whose present_days text is longer than three characters.
  // This leaves out an empty JSON list [] and keeps any list with at least one entry.
  @Override
  public Flowable<Integer> getTotalMale(String male) {
    final String _sql = "Select count (*) from childattendance where child_gender=? AND LENGTH(present_days)>3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gender is bound as SQL NULL, and since = never matches NULL, the count for it is 0.
    if (male == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, male);
    }
    // Re-runs the count whenever Room reports a change to the childattendance table named here.
    return RxRoom.createFlowable(__db, false, new String[]{"childattendance"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields a single row, and its first column is read as the count; a NULL value
          // or no row at all is passed on as a null Integer.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  // Same query and mapping as getTotalMale, differing only in the spacing of the SQL text and the
  // bound value.
  @Override
  public Flowable<Integer> getTotalFemale(String female) {
    final String _sql = "Select count (*) from childattendance where child_gender=? AND LENGTH(present_days) >3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (female == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, female);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"childattendance"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  // A third copy of the count logic, bound to the caller's string for the other gender value.
  @Override
  public Flowable<Integer> getTotalOtherGender(String other) {
    final String _sql = "Select count (*) from childattendance where child_gender=? AND LENGTH(present_days) > 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (other == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, other);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"childattendance"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
