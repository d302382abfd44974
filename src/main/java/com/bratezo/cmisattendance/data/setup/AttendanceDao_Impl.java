/*
 * Stores and queries attendance records on a Room database, along with the children, per-child
 * attendance rows and lookup tables they join with. The constructor compiles each write once, as
 * an insert adapter, a delete adapter or a shared statement; each write then runs inside its own
 * transaction. All writes except deleteAttendanceById are deferred into an RxJava Maybe or
 * Completable and run only when subscribed. Each read binds its arguments into a pooled
 * RoomSQLiteQuery. It then either wraps a cursor-mapping Callable in an RxRoom Flowable or
 * Observable that re-runs when its listed tables change, or hands the query to a
 * LimitOffsetDataSource factory that loads pages.
 */
package com.bratezo.cmisattendance.data.setup;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.AttendanceList;
import com.bratezo.cmisattendance.data.local.model.AttendanceUpload;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.present.PresentModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance is tied to the single RoomDatabase given to its constructor, and every adapter and
 * shared statement below is built against that database, so an instance serves only that database
 * for its whole life.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttendanceDao_Impl implements AttendanceDao {
  // Database that every statement, cursor query and transaction in this class goes through; it is
  // also the source of table invalidation that makes the Rx and paging readers re-run.
  private final RoomDatabase __db;

  // Compiled INSERT for Attendance. It is built once and reused for every putAttendance call, so
  // the SQL text is parsed once rather than per insert.
  private final EntityInsertionAdapter<Attendance> __insertionAdapterOfAttendance;

  // Compiled DELETE keyed only on attendance_id, used by deleteAttendance; the other fields of the
  // passed entity play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<Attendance> __deletionAdapterOfAttendance;

  // Reusable DELETE-by-id statement; acquire hands out the cached compiled statement when it is
  // free, so callers must release it afterwards for the next call to reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAttendanceById;

  // Reusable statement that empties the ChildAttendance table; it takes no arguments, so nothing
  // is bound between acquire and execute.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChildAttendance;

  // Reusable statement that empties the attendance table; it is separate from the ChildAttendance
  // wipe, so clearing both takes two calls.
  private final SharedSQLiteStatement __preparedStmtOfDeletAllAttendance;

  // Reusable statement that marks one attendance row as verified by its id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateApprovedStatus;

  // Wires every write helper to the given database without running any SQL; statements are
  // compiled lazily by the helpers the first time they are used, so construction is cheap and
  // cannot fail on schema problems.
  public AttendanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttendance = new EntityInsertionAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement and throw, rather than replace
        // or skip the row. The nullif on the first placeholder turns an attendance_id of 0 into
        // NULL, letting the database pick the key as it does for a NULL key column, while any
        // non-zero id is inserted exactly as given.
        return "INSERT OR ABORT INTO `Attendance` (`attendance_id`,`start_date`,`end_date`,`days`,`activity_id`,`project_id`,`event_id`,`district_id`,`vdc_id`,`ward_name`,`location`,`imei`,`user_type`,`is_verified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // Placeholders are numbered from 1 in the order of the column list above, so the bind
        // index here must stay in step with that list; the id is bound as a long even when 0, and
        // nullif then handles it.
        stmt.bindLong(1, value.getAttendance_id());
        // Each nullable string field gets bindNull when null, because bindString does not accept a
        // null value; the same pattern repeats for every string column through index 13.
        if (value.getStart_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart_date());
        }
        if (value.getEnd_date() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnd_date());
        }
        // days is an int field, so it has no null case and is always bound as a number, with 0
        // stored as 0.
        stmt.bindLong(4, value.getDays());
        if (value.getActivity_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActivity_id());
        }
        if (value.getProject_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProject_id());
        }
        if (value.getEvent_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEvent_id());
        }
        if (value.getDistrict_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDistrict_id());
        }
        if (value.getVdc_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVdc_id());
        }
        if (value.getWard_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWard_name());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }
        if (value.getImei() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImei());
        }
        if (value.getUser_type() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUser_type());
        }
        // The entity's approved flag is written into the is_verified column as 1 for true and 0
        // for false; the readers below map any non-zero value back to true, so stored values other
        // than 0 and 1 still read as true.
        final int _tmp;
        _tmp = value.isIs_approved() ? 1 : 0;
        stmt.bindLong(14, _tmp);
      }
    };
    this.__deletionAdapterOfAttendance = new EntityDeletionOrUpdateAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on attendance_id, so an entity whose id matches no row deletes
        // nothing and raises no error.
        return "DELETE FROM `Attendance` WHERE `attendance_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // Only the key is bound; this adapter reads nothing else from the entity.
        stmt.bindLong(1, value.getAttendance_id());
      }
    };
    this.__preparedStmtOfDeleteAttendanceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the entity delete adapter, but driven by a bare int id for callers that
        // have no Attendance object.
        final String _query = "DELETE FROM attendance where attendance_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllChildAttendance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every ChildAttendance row regardless of which attendance it belongs to.
        final String _query = "DELETE FROM ChildAttendance";
        return _query;
      }
    };
    this.__preparedStmtOfDeletAllAttendance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every attendance row; ChildAttendance rows are left in place by this statement.
        final String _query = "DELETE FROM attendance";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateApprovedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets is_verified to 1 for the matching id; running it again on the same row leaves the
        // value unchanged, and an id with no row updates nothing.
        final String _query = "Update attendance SET is_verified=1 WHERE attendance_id=?";
        return _query;
      }
    };
  }

  // Inserts one attendance row when the returned Maybe is subscribed and emits the new row id;
  // nothing is written if no one subscribes, and each extra subscription inserts again.
  @Override
  public Maybe<Long> putAttendance(final Attendance attendance) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert runs inside its own transaction, so a failure leaves no partial row.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the row id of the new row. For an entity with attendance_id
          // 0 that is the key the database assigned, which callers can use for later lookups; a
          // constraint conflict throws here instead of returning.
          final Long _result = __insertionAdapterOfAttendance.insertAndReturnId(attendance);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only if setTransactionSuccessful was reached. When the insert
          // throws, the transaction is rolled back and the exception reaches the Maybe subscriber
          // as an error.
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes the row with the entity's id when the Completable is subscribed; completes normally
  // even when no row matched.
  @Override
  public Completable deleteAttendance(final Attendance attendance) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE with the entity bound and returns how many rows it removed;
          // that count is dropped here, so callers cannot tell 0 from 1.
          __deletionAdapterOfAttendance.handle(attendance);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Runs at once on the calling thread rather than on subscription, unlike the other writes in
  // this class, so the caller chooses the thread and the row is gone when the call returns.
  @Override
  public void deleteAttendanceById(int id) {
    // Room rejects this blocking call when the current thread is inside a suspending (coroutine)
    // transaction, which would otherwise risk deadlock with the blocking API.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE; it must be returned through release in the finally
    // block, or later calls will compile a fresh statement each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttendanceById.acquire();
    int _argIndex = 1;
    // The id goes into the only placeholder, index 1.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; the value is not used, so deleting
      // a missing id is silent.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to its holder even when the delete threw, after the transaction
      // has ended.
      __preparedStmtOfDeleteAttendanceById.release(_stmt);
    }
  }

  // Wipes the whole ChildAttendance table when the Completable is subscribed; the statement is
  // acquired inside the Callable so each subscription runs the delete again.
  @Override
  public Completable deleteAllChildAttendance() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChildAttendance.acquire();
        __db.beginTransaction();
        try {
          // No arguments are bound because the statement has no placeholders.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          // Ends the transaction and then releases the shared statement. Release happens in the
          // finally block, so a failed delete still frees the statement, and the error reaches the
          // subscriber.
          __db.endTransaction();
          __preparedStmtOfDeleteAllChildAttendance.release(_stmt);
        }
        return null;
      }
    });
  }

  // Same deferred pattern as the ChildAttendance wipe, applied to the attendance table; completes
  // normally even if the table was already empty.
  @Override
  public Completable deletAllAttendance() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletAllAttendance.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletAllAttendance.release(_stmt);
        }
        return null;
      }
    });
  }

  // Marks one attendance as verified on subscription. The id is captured as a final parameter, so
  // each subscription updates the same row.
  @Override
  public Completable updateApprovedStatus(final int attendance_id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateApprovedStatus.acquire();
        int _argIndex = 1;
        // The id is bound on every run because the shared statement may have been used with
        // another id since it was last acquired.
        _stmt.bindLong(_argIndex, attendance_id);
        __db.beginTransaction();
        try {
          // Affects zero rows when the id does not exist; the Completable still completes without
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateApprovedStatus.release(_stmt);
        }
        return null;
      }
    });
  }

  // Emits the full attendance table as a list on subscription and again each time the attendance
  // table changes.
  @Override
  public Flowable<List<Attendance>> getAllAttendance() {
    final String _sql = "Select * from attendance";
    // Borrows a pooled query object with no arguments; it stays held for as long as the returned
    // Flowable lives, and finalize below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells RxRoom which tables to watch. A write to attendance re-runs the
    // Callable and emits a fresh list, while writes to other tables do not.
    return RxRoom.createFlowable(__db, false, new String[]{"attendance"}, new Callable<List<Attendance>>() {
      @Override
      public List<Attendance> call() throws Exception {
        // Runs the query as is: the false flag means the cursor is not copied into memory first,
        // and the null argument means no cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the row loop, and a missing column
          // throws at once rather than yielding wrong data.
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_name");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verified");
          // The list is sized from the row count up front, so adding items does not trigger
          // regrowth.
          final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Attendance _item;
            final String _tmpStart_date;
            _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpEnd_date;
            _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
            final int _tmpDays;
            _tmpDays = _cursor.getInt(_cursorIndexOfDays);
            final String _tmpActivity_id;
            _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
            final String _tmpDistrict_id;
            _tmpDistrict_id = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpVdc_id;
            _tmpVdc_id = _cursor.getString(_cursorIndexOfVdcId);
            final String _tmpWard_name;
            _tmpWard_name = _cursor.getString(_cursorIndexOfWardName);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpImei;
            _tmpImei = _cursor.getString(_cursorIndexOfImei);
            final String _tmpUser_type;
            _tmpUser_type = _cursor.getString(_cursorIndexOfUserType);
            final String _tmpProject_id;
            _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpEvent_id;
            _tmpEvent_id = _cursor.getString(_cursorIndexOfEventId);
            // The constructor takes its string fields in a different order from the SELECT
            // columns, with project and event ids last; the key and approval flag are not
            // constructor arguments and are set afterwards.
            _item = new Attendance(_tmpStart_date,_tmpEnd_date,_tmpDays,_tmpActivity_id,_tmpDistrict_id,_tmpVdc_id,_tmpWard_name,_tmpLocation,_tmpImei,_tmpUser_type,_tmpProject_id,_tmpEvent_id);
            // Sets the stored key after construction, so the object keeps the database id rather
            // than whatever default the constructor leaves.
            _item.setAttendance_id(_cursor.getInt(_cursorIndexOfAttendanceId));
            final boolean _tmpIs_verified;
            final int _tmp;
            // The flag is stored as an integer; any non-zero value becomes true and 0 becomes
            // false.
            _tmp = _cursor.getInt(_cursorIndexOfIsApproved);
            _tmpIs_verified = _tmp != 0;
            _item.setIs_approved(_tmpIs_verified);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping error still releases it.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage collected. It has to
      // outlive the single runs because RxRoom calls the Callable again on every table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the attendance row with the given id on subscription and again whenever the attendance
  // table changes.
  @Override
  public Observable<Attendance> getAttendanceById(int id) {
    final String _sql = "Select * from attendance where attendance_id=?";
    // One placeholder, filled with the id before the Observable is built, so every re-run queries
    // the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // When no row has the id, the Callable returns null. RxRoom routes each run through a Maybe,
    // so such a run emits no item rather than a null one.
    return RxRoom.createObservable(__db, false, new String[]{"attendance"}, new Callable<Attendance>() {
      @Override
      public Attendance call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_name");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verified");
          final Attendance _result;
          // Only the first row is read; with attendance_id as the match there is at most one row,
          // so any later row would be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpStart_date;
            _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpEnd_date;
            _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
            final int _tmpDays;
            _tmpDays = _cursor.getInt(_cursorIndexOfDays);
            final String _tmpActivity_id;
            _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
            final String _tmpDistrict_id;
            _tmpDistrict_id = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpVdc_id;
            _tmpVdc_id = _cursor.getString(_cursorIndexOfVdcId);
            final String _tmpWard_name;
            _tmpWard_name = _cursor.getString(_cursorIndexOfWardName);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpImei;
            _tmpImei = _cursor.getString(_cursorIndexOfImei);
            final String _tmpUser_type;
            _tmpUser_type = _cursor.getString(_cursorIndexOfUserType);
            final String _tmpProject_id;
            _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpEvent_id;
            _tmpEvent_id = _cursor.getString(_cursorIndexOfEventId);
            _result = new Attendance(_tmpStart_date,_tmpEnd_date,_tmpDays,_tmpActivity_id,_tmpDistrict_id,_tmpVdc_id,_tmpWard_name,_tmpLocation,_tmpImei,_tmpUser_type,_tmpProject_id,_tmpEvent_id);
            _result.setAttendance_id(_cursor.getInt(_cursorIndexOfAttendanceId));
            final boolean _tmpIs_verified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsApproved);
            _tmpIs_verified = _tmp != 0;
            _result.setIs_approved(_tmpIs_verified);
          } else {
            // A null result means the id has no row at this moment; a later insert of that id
            // makes the next run emit it.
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

  // Counts attendance rows that match all seven values at once and emits the count on subscription
  // and on each attendance change; a match is exact string equality on every column.
  @Override
  public Flowable<Integer> getAttendanceNumber(String projectId, String eventId,
      String activityId, String startDate, String districtId, String vdcId, String wardName) {
    // Any NULL argument yields a count of 0, because an equality test against NULL is never true
    // in SQL, even when the stored column is NULL too.
    final String _sql = "SELECT COUNT(*) FROM attendance WHERE activity_id=? AND project_id=? AND event_id=? AND start_date=? AND vdc_id=? AND district_id=? AND ward_name=?";
    // Placeholders follow the SQL order, which differs from the parameter order. Placeholder 1 is
    // activity_id even though projectId is the first parameter, and vdc comes before district.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // Each nullable argument is bound as NULL or text; the bind index set before each block must
    // match the position of its column in the WHERE clause above.
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 3;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    _argIndex = 4;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 5;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 6;
    if (districtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtId);
    }
    _argIndex = 7;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    // Re-counts whenever attendance changes, so a caller can watch for a duplicate entry before
    // saving one.
    return RxRoom.createFlowable(__db, false, new String[]{"attendance"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns a single row, so getInt(0) gives the count; it is 0 when nothing
          // matches.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Builds a paging factory over every child in the attendance's district whose ward and vdc equal
  // the given values, with no group (group_id IS 0). Each child is paired with its attendance
  // record for this attendance id, if one exists.
  @Override
  public DataSource.Factory<Integer, ChildAttendance> getAllChildAttendanceData(int attendanceId,
      String vdcId, String wardName, String day) {
    // The LEFT JOIN keeps children that have no attendance record, and their id and present_days
    // come back NULL. The ORDER BY puts rows whose present_days contains the day string first (key
    // 0). Rows without it follow (key 1), including NULL present_days, because NULL LIKE gives
    // NULL and falls to ELSE. Ties within each key sort by child_name. group_id IS 0 matches only
    // the value 0, never NULL.
    final String _sql = "SELECT  childattendance.id,c.child_id,c.child_name,childattendance.present_days,a.attendance_id,c.vdc_id,c.ward_name,c.child_age,c.child_ethnicity,c.child_gender,c.mobile_number,c.adult_data,c.child_type from child as c  INNER JOIN attendance as a ON (a.district_id=c.district_id AND ?=c.ward_name AND ?=c.vdc_id) LEFT JOIN childattendance ON(a.attendance_id=childattendance.attendance_id AND c.child_id=childattendance.child_id AND c.child_type=childattendance.child_type)  where a.attendance_id=? AND c.group_id IS 0 ORDER BY CASE WHEN childattendance.present_days LIKE  '%' || ? || '%'  THEN 0 ELSE 1 END,c.child_name";
    // Four placeholders, bound in the order they appear in the text: ward and vdc inside the ON
    // clause, then attendance id, then the day used in ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 2;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 3;
    // The attendance id is a primitive int and is bound as a long with no null case.
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 4;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    // The factory captures the single bound query; every DataSource it creates reuses that same
    // statement, so the arguments are fixed for the factory's life.
    return new DataSource.Factory<Integer, ChildAttendance>() {
      @Override
      public LimitOffsetDataSource<ChildAttendance> create() {
        // LimitOffsetDataSource counts the rows of the wrapped query and loads pages of it by
        // LIMIT and OFFSET. It invalidates itself when child, attendance or childattendance
        // change, and the paged list then calls create again for a fresh source.
        return new LimitOffsetDataSource<ChildAttendance>(__db, _statement, false, "child","attendance","childattendance") {
          @Override
          protected List<ChildAttendance> convertRows(Cursor cursor) {
            // The page cursor carries the same column names for every page, so index lookups are
            // repeated per page, but only once per page rather than once per row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(cursor, "child_id");
            final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(cursor, "child_name");
            final int _cursorIndexOfPresentList = CursorUtil.getColumnIndexOrThrow(cursor, "present_days");
            final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(cursor, "attendance_id");
            final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(cursor, "vdc_id");
            final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(cursor, "ward_name");
            final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(cursor, "child_age");
            final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(cursor, "child_ethnicity");
            final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(cursor, "child_gender");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_number");
            final int _cursorIndexOfAdultName = CursorUtil.getColumnIndexOrThrow(cursor, "adult_data");
            final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(cursor, "child_type");
            final List<ChildAttendance> _result = new ArrayList<ChildAttendance>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChildAttendance _item;
              _item = new ChildAttendance();
              final int _tmpId;
              // For a child with no attendance record the LEFT JOIN gives a NULL id, which getInt
              // reads as 0 on Android cursors, so an id of 0 marks a child not yet recorded.
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpChild_id;
              _tmpChild_id = cursor.getInt(_cursorIndexOfChildId);
              _item.setChild_id(_tmpChild_id);
              final String _tmpChildName;
              _tmpChildName = cursor.getString(_cursorIndexOfChildName);
              _item.setChildName(_tmpChildName);
              final String _tmp;
              // present_days is stored as a single text value and turned back into a list through
              // Converters.fromString. A NULL from the LEFT JOIN is passed to the converter as is,
              // so what the list becomes in that case depends on the converter.
              _tmp = cursor.getString(_cursorIndexOfPresentList);
              final List<String> _tmpPresent_list;
              _tmpPresent_list = Converters.fromString(_tmp);
              _item.setPresent_list(_tmpPresent_list);
              final int _tmpAttendance_id;
              _tmpAttendance_id = cursor.getInt(_cursorIndexOfAttendanceId);
              _item.setAttendance_id(_tmpAttendance_id);
              final String _tmpVdc_id;
              _tmpVdc_id = cursor.getString(_cursorIndexOfVdcId);
              _item.setVdc_id(_tmpVdc_id);
              final String _tmpWard_name;
              _tmpWard_name = cursor.getString(_cursorIndexOfWardName);
              _item.setWard_name(_tmpWard_name);
              final int _tmpAge;
              _tmpAge = cursor.getInt(_cursorIndexOfChildAge);
              _item.setChild_age(_tmpAge);
              final String _tmpEthnicity;
              _tmpEthnicity = cursor.getString(_cursorIndexOfChildEthnicity);
              _item.setChild_ethnicity(_tmpEthnicity);
              final String _tmpGender;
              _tmpGender = cursor.getString(_cursorIndexOfChildGender);
              _item.setChild_gender(_tmpGender);
              final String _tmpMobile_number;
              _tmpMobile_number = cursor.getString(_cursorIndexOfMobileNumber);
              _item.setMobile_number(_tmpMobile_number);
              final String _tmpAdult_name;
              _tmpAdult_name = cursor.getString(_cursorIndexOfAdultName);
              _item.setAdult_name(_tmpAdult_name);
              final String _tmpChild_type;
              _tmpChild_type = cursor.getString(_cursorIndexOfChildType);
              _item.setChild_type(_tmpChild_type);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same paged query as the ungrouped version, but restricted to children whose group_id equals
  // the given group instead of 0.
  @Override
  public DataSource.Factory<Integer, ChildAttendance> getAllChildAttendanceByGroup(
      int attendanceId, String vdcId, String wardName, String day, int groupId) {
    // Uses c.group_id=? rather than IS, so children with a NULL group_id never match any group
    // number.
    final String _sql = "SELECT  childattendance.id,c.child_id,c.child_name,childattendance.present_days,a.attendance_id,c.vdc_id,c.ward_name,c.child_age,c.child_ethnicity,c.child_gender,c.mobile_number,c.adult_data,c.child_type from child as c  INNER JOIN attendance as a ON (a.district_id=c.district_id AND ?=c.ward_name AND ?=c.vdc_id) LEFT JOIN childattendance ON(a.attendance_id=childattendance.attendance_id AND c.child_id=childattendance.child_id AND c.child_type=childattendance.child_type)  where a.attendance_id=? AND c.group_id=? ORDER BY CASE WHEN childattendance.present_days LIKE  '%' || ? || '%'  THEN 0 ELSE 1 END,c.child_name";
    // Five placeholders: ward, vdc, attendance id, group id, and last the day in ORDER BY, which
    // comes after the group id in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 2;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 4;
    // The group id is bound at index 4, before the day. Moving the group condition in the SQL
    // would require changing both indices.
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 5;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    // The factory is bound to one group; listing a different group means calling this method again
    // for a new factory.
    return new DataSource.Factory<Integer, ChildAttendance>() {
      @Override
      public LimitOffsetDataSource<ChildAttendance> create() {
        // Watches the same three tables as the ungrouped version; a change to any of them triggers
        // a page reload.
        return new LimitOffsetDataSource<ChildAttendance>(__db, _statement, false, "child","attendance","childattendance") {
          @Override
          protected List<ChildAttendance> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(cursor, "child_id");
            final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(cursor, "child_name");
            final int _cursorIndexOfPresentList = CursorUtil.getColumnIndexOrThrow(cursor, "present_days");
            final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(cursor, "attendance_id");
            final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(cursor, "vdc_id");
            final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(cursor, "ward_name");
            final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(cursor, "child_age");
            final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(cursor, "child_ethnicity");
            final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(cursor, "child_gender");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_number");
            final int _cursorIndexOfAdultName = CursorUtil.getColumnIndexOrThrow(cursor, "adult_data");
            final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(cursor, "child_type");
            // Row mapping matches the ungrouped version field for field, so both lists yield
            // identical ChildAttendance objects for the same child.
            final List<ChildAttendance> _result = new ArrayList<ChildAttendance>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChildAttendance _item;
              _item = new ChildAttendance();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpChild_id;
              _tmpChild_id = cursor.getInt(_cursorIndexOfChildId);
              _item.setChild_id(_tmpChild_id);
              final String _tmpChildName;
              _tmpChildName = cursor.getString(_cursorIndexOfChildName);
              _item.setChildName(_tmpChildName);
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfPresentList);
              final List<String> _tmpPresent_list;
              _tmpPresent_list = Converters.fromString(_tmp);
              _item.setPresent_list(_tmpPresent_list);
              final int _tmpAttendance_id;
              _tmpAttendance_id = cursor.getInt(_cursorIndexOfAttendanceId);
              _item.setAttendance_id(_tmpAttendance_id);
              final String _tmpVdc_id;
              _tmpVdc_id = cursor.getString(_cursorIndexOfVdcId);
              _item.setVdc_id(_tmpVdc_id);
              final String _tmpWard_name;
              _tmpWard_name = cursor.getString(_cursorIndexOfWardName);
              _item.setWard_name(_tmpWard_name);
              final int _tmpAge;
              _tmpAge = cursor.getInt(_cursorIndexOfChildAge);
              _item.setChild_age(_tmpAge);
              final String _tmpEthnicity;
              _tmpEthnicity = cursor.getString(_cursorIndexOfChildEthnicity);
              _item.setChild_ethnicity(_tmpEthnicity);
              final String _tmpGender;
              _tmpGender = cursor.getString(_cursorIndexOfChildGender);
              _item.setChild_gender(_tmpGender);
              final String _tmpMobile_number;
              _tmpMobile_number = cursor.getString(_cursorIndexOfMobileNumber);
              _item.setMobile_number(_tmpMobile_number);
              final String _tmpAdult_name;
              _tmpAdult_name = cursor.getString(_cursorIndexOfAdultName);
              _item.setAdult_name(_tmpAdult_name);
              final String _tmpChild_type;
              _tmpChild_type = cursor.getString(_cursorIndexOfChildType);
              _item.setChild_type(_tmpChild_type);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Emits one summary per attendance with district, vdc and activity names resolved through lookup
  // tables, re-emitting when any of the four tables change.
  @Override
  public Flowable<List<AttendanceList>> getAttendanceList() {
    // The comma joins act as inner joins. An attendance whose district, vdc or activity id has no
    // row in its lookup table is left out of the list entirely. DISTINCT collapses identical
    // output rows, for instance when a lookup table holds the same id twice with the same name.
    final String _sql = "SELECT DISTINCT a.attendance_id,a.is_verified,d.district_name,v.vdc_name,m.activity_name,a.ward_name from attendance a,district d,allvdc v,activitymodel m  WHERE a.district_id=d.district_id AND a.vdc_id=v.vdc_id AND a.activity_id=m.activity_id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All four tables are watched, so renaming a district or activity re-emits the list even
    // though no attendance row changed.
    return RxRoom.createFlowable(__db, false, new String[]{"attendance","district","allvdc","activitymodel"}, new Callable<List<AttendanceList>>() {
      @Override
      public List<AttendanceList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
          final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verified");
          final int _cursorIndexOfDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name");
          final int _cursorIndexOfVdcName = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_name");
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_name");
          final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_name");
          final List<AttendanceList> _result = new ArrayList<AttendanceList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttendanceList _item;
            _item = new AttendanceList();
            final int _tmpAttendance_id;
            _tmpAttendance_id = _cursor.getInt(_cursorIndexOfAttendanceId);
            _item.setAttendance_id(_tmpAttendance_id);
            final boolean _tmpIs_verified;
            final int _tmp;
            // is_verified comes back as an integer and maps to true for any non-zero value.
            _tmp = _cursor.getInt(_cursorIndexOfIsVerified);
            _tmpIs_verified = _tmp != 0;
            _item.setIs_verified(_tmpIs_verified);
            final String _tmpDistrict_name;
            _tmpDistrict_name = _cursor.getString(_cursorIndexOfDistrictName);
            _item.setDistrict_name(_tmpDistrict_name);
            final String _tmpVdc_name;
            _tmpVdc_name = _cursor.getString(_cursorIndexOfVdcName);
            _item.setVdc_name(_tmpVdc_name);
            final String _tmpActivity_name;
            _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
            _item.setActivity_name(_tmpActivity_name);
            final String _tmpWard_name;
            _tmpWard_name = _cursor.getString(_cursorIndexOfWardName);
            _item.setWard_name(_tmpWard_name);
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

  // Emits the attendance's recorded child rows, each combined with the attendance's own header
  // fields into one flat upload item, and re-emits on changes to child, attendance or
  // childattendance.
  @Override
  public Observable<List<AttendanceUpload>> getuploadChildAttendance(int attendanceId) {
    // Unlike the paged lists this uses inner joins, so only children that have a childattendance
    // record are returned. That record must match the attendance id, child id and type, and also
    // the child's own ward_name and vdc_id.
    final String _sql = "SELECT c.child_id,c.group_id,childattendance.present_days,a.district_id,a.ward_name,a.vdc_id,a.activity_id,a.start_date,a.end_date,c.child_type,a.location,a.imei,a.user_type,a.is_verified FROM child c JOIN attendance a ON (a.district_id=c.district_id ) JOIN childattendance ON(a.attendance_id=childattendance.attendance_id AND c.child_id=childattendance.child_id AND c.child_type=childattendance.child_type AND c.ward_name=childattendance.ward_name AND c.vdc_id=childattendance.vdc_id)  where a.attendance_id=?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attendanceId);
    // Watches all three joined tables; any change to them re-runs the query and emits a whole new
    // list.
    return RxRoom.createObservable(__db, false, new String[]{"child","attendance","childattendance"}, new Callable<List<AttendanceUpload>>() {
      @Override
      public List<AttendanceUpload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfPresentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "present_days");
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_name");
          final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verified");
          final List<AttendanceUpload> _result = new ArrayList<AttendanceUpload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AttendanceUpload _item;
            _item = new AttendanceUpload();
            final int _tmpChild_id;
            _tmpChild_id = _cursor.getInt(_cursorIndexOfChildId);
            _item.setChild_id(_tmpChild_id);
            final String _tmpGroup_id;
            // group_id is read as text here, while other queries compare it with numbers; SQLite
            // returns a numeric value in its text form through getString.
            _tmpGroup_id = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroup_id(_tmpGroup_id);
            final String _tmp;
            // present_days text is turned back into a list with the same converter used by the
            // paged readers.
            _tmp = _cursor.getString(_cursorIndexOfPresentDays);
            final List<String> _tmpPresent_days;
            _tmpPresent_days = Converters.fromString(_tmp);
            _item.setPresent_days(_tmpPresent_days);
            final String _tmpDistrict_id;
            _tmpDistrict_id = _cursor.getString(_cursorIndexOfDistrictId);
            _item.setDistrict_id(_tmpDistrict_id);
            final String _tmpWard_name;
            _tmpWard_name = _cursor.getString(_cursorIndexOfWardName);
            _item.setWard_name(_tmpWard_name);
            final String _tmpVdc_id;
            _tmpVdc_id = _cursor.getString(_cursorIndexOfVdcId);
            _item.setVdc_id(_tmpVdc_id);
            final String _tmpActivity_id;
            _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
            _item.setActivity_id(_tmpActivity_id);
            final String _tmpStart_date;
            _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
            _item.setStart_date(_tmpStart_date);
            final String _tmpEnd_date;
            _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
            _item.setEnd_date(_tmpEnd_date);
            final String _tmpChild_type;
            _tmpChild_type = _cursor.getString(_cursorIndexOfChildType);
            _item.setChild_type(_tmpChild_type);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            final String _tmpImei;
            _tmpImei = _cursor.getString(_cursorIndexOfImei);
            _item.setImei(_tmpImei);
            final String _tmpUser_type;
            _tmpUser_type = _cursor.getString(_cursorIndexOfUserType);
            _item.setUser_type(_tmpUser_type);
            final boolean _tmpIs_verified;
            final int _tmp_1;
            // Uses a second temporary because the name used for present_days is already taken in
            // this loop; non-zero means verified.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVerified);
            _tmpIs_verified = _tmp_1 != 0;
            _item.setIs_verified(_tmpIs_verified);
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

  // Suggests up to ten distinct child names containing the key, drawn from children in the given
  // vdc and ward who live in the same district as the attendance.
  @Override
  public Observable<List<String>> filterChildName(String key, int attendanceId, String vdcId,
      String wardName) {
    // LIMIT 0,10 means offset 0 and at most 10 rows. The LIKE with '%' on both sides matches the
    // key anywhere in the name, case-insensitively for ASCII letters by SQLite default. A NULL key
    // makes the pattern NULL, so nothing matches.
    final String _sql = "SELECT DISTINCT c.child_name from child c,attendance a where c.vdc_id=? AND c.ward_name=? AND c.district_id=a.district_id AND a.attendance_id=? AND child_name LIKE '%' || ? || '%' LIMIT 0,10";
    // Bind order is vdc, ward, attendance id, key, which differs from the parameter order that
    // puts the key first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 2;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 3;
    // The attendance id only selects which district to use through the a.district_id join; no
    // childattendance rows are involved.
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 4;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Re-runs when child or attendance changes, so new children appear in the suggestions without
    // a fresh call.
    return RxRoom.createObservable(__db, false, new String[]{"child","attendance"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each row holds one column, so the mapping reads column 0 directly without looking up a
          // name.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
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

  // Same suggestion lookup as filterChildName, applied to the adult_data column: distinct values,
  // substring match, at most ten.
  @Override
  public Observable<List<String>> filterAdultName(String key, int attendanceId, String vdcId,
      String wardName) {
    // A child whose adult_data is NULL never matches, because NULL LIKE anything is not true.
    final String _sql = "SELECT DISTINCT c.adult_data from child c, attendance a where c.vdc_id = ? AND c.ward_name = ? AND c.district_id= a.district_id AND a.attendance_id=? AND adult_data LIKE '%' || ? || '%' LIMIT 0,10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 2;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 4;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Watches child and attendance, like the child-name suggestions.
    return RxRoom.createObservable(__db, false, new String[]{"child","attendance"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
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

  // Same suggestion lookup, applied to mobile numbers; the district condition appears twice in the
  // WHERE clause, and both copies test the same equality.
  @Override
  public Observable<List<String>> filterMobileNumber(String key, int attendanceId, String vdcId,
      String wardName) {
    // Matching is by substring on the stored text, so a partial number typed by the user finds
    // every number that contains it, up to ten distinct values.
    final String _sql = "SELECT DISTINCT c.mobile_number from child c, attendance a where a.district_id=c.district_id AND c.vdc_id = ? AND c.ward_name = ? AND c.district_id= a.district_id AND a.attendance_id=? AND mobile_number LIKE '%' || ? || '%' LIMIT 0,10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 2;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 4;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Each emission is a fresh list of up to ten strings; an empty list means no number contains
    // the key.
    return RxRoom.createObservable(__db, false, new String[]{"child","attendance"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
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

  // Paged variant of the child list narrowed by three substring filters on child name, adult data
  // and mobile number, all of which must match together; it has no group condition and no ORDER
  // BY.
  @Override
  public DataSource.Factory<Integer, ChildAttendance> getFilteredChildAttendance(int attendanceId,
      String vdcId, String wardName, String childKey, String adultKey, String mobileKey) {
    // Each LIKE needs a non-NULL column and key to match. A child with NULL adult_data or
    // mobile_number is dropped even if the other filters match, and a NULL key drops every row.
    final String _sql = "SELECT  childattendance.id,c.child_id,c.vdc_id,c.ward_name,c.child_name,childattendance.present_days,a.attendance_id,c.child_age,c.child_ethnicity,c.child_gender,c.mobile_number,c.adult_data,c.child_type from child as c  INNER JOIN attendance as a ON (a.district_id=c.district_id AND ?=c.ward_name AND ?=c.vdc_id) LEFT JOIN childattendance ON(a.attendance_id=childattendance.attendance_id AND c.child_id=childattendance.child_id AND c.child_type=childattendance.child_type)  where a.attendance_id=? AND c.child_name LIKE '%' || ? || '%' AND c.adult_data LIKE '%' || ? || '%' AND c.mobile_number LIKE '%' || ? || '%' ";
    // Six placeholders: ward, vdc, attendance id, then the child, adult and mobile keys in that
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 2;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 4;
    // Keys are bound as NULL when the caller passes null, which, through the LIKE rule above,
    // leaves the filtered list empty.
    if (childKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childKey);
    }
    _argIndex = 5;
    if (adultKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adultKey);
    }
    _argIndex = 6;
    if (mobileKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobileKey);
    }
    // Built like the other paging factories: one bound statement shared by each DataSource that
    // create returns after invalidation.
    return new DataSource.Factory<Integer, ChildAttendance>() {
      @Override
      public LimitOffsetDataSource<ChildAttendance> create() {
        // Watches child, attendance and childattendance, so marking a child present reloads the
        // filtered page.
        return new LimitOffsetDataSource<ChildAttendance>(__db, _statement, false, "child","attendance","childattendance") {
          @Override
          protected List<ChildAttendance> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(cursor, "child_id");
            final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(cursor, "vdc_id");
            final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(cursor, "ward_name");
            final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(cursor, "child_name");
            final int _cursorIndexOfPresentList = CursorUtil.getColumnIndexOrThrow(cursor, "present_days");
            final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(cursor, "attendance_id");
            final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(cursor, "child_age");
            final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(cursor, "child_ethnicity");
            final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(cursor, "child_gender");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_number");
            final int _cursorIndexOfAdultName = CursorUtil.getColumnIndexOrThrow(cursor, "adult_data");
            final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(cursor, "child_type");
            // Without an ORDER BY, the row order across pages is whatever SQLite produces for this
            // join, so mapping makes no assumption about order.
            final List<ChildAttendance> _result = new ArrayList<ChildAttendance>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChildAttendance _item;
              _item = new ChildAttendance();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpChild_id;
              _tmpChild_id = cursor.getInt(_cursorIndexOfChildId);
              _item.setChild_id(_tmpChild_id);
              final String _tmpVdc_id;
              _tmpVdc_id = cursor.getString(_cursorIndexOfVdcId);
              _item.setVdc_id(_tmpVdc_id);
              final String _tmpWard_name;
              _tmpWard_name = cursor.getString(_cursorIndexOfWardName);
              _item.setWard_name(_tmpWard_name);
              final String _tmpChildName;
              _tmpChildName = cursor.getString(_cursorIndexOfChildName);
              _item.setChildName(_tmpChildName);
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfPresentList);
              final List<String> _tmpPresent_list;
              // present_days goes through the same converter here as in the other readers, so the
              // list format is consistent across all of them.
              _tmpPresent_list = Converters.fromString(_tmp);
              _item.setPresent_list(_tmpPresent_list);
              final int _tmpAttendance_id;
              _tmpAttendance_id = cursor.getInt(_cursorIndexOfAttendanceId);
              _item.setAttendance_id(_tmpAttendance_id);
              final int _tmpAge;
              _tmpAge = cursor.getInt(_cursorIndexOfChildAge);
              _item.setChild_age(_tmpAge);
              final String _tmpEthnicity;
              _tmpEthnicity = cursor.getString(_cursorIndexOfChildEthnicity);
              _item.setChild_ethnicity(_tmpEthnicity);
              final String _tmpGender;
              _tmpGender = cursor.getString(_cursorIndexOfChildGender);
              _item.setChild_gender(_tmpGender);
              final String _tmpMobile_number;
              _tmpMobile_number = cursor.getString(_cursorIndexOfMobileNumber);
              _item.setMobile_number(_tmpMobile_number);
              final String _tmpAdult_name;
              _tmpAdult_name = cursor.getString(_cursorIndexOfAdultName);
              _item.setAdult_name(_tmpAdult_name);
              final String _tmpChild_type;
              _tmpChild_type = cursor.getString(_cursorIndexOfChildType);
              _item.setChild_type(_tmpChild_type);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Emits childattendance rows for one attendance, vdc and ward whose present_days text contains
  // the given date string, re-running on childattendance changes only.
  @Override
  public Observable<List<ChildAttendance>> getPresentAttendanceForDay(int attendanceId,
      String date, String vdcId, String wardName) {
    // Reads childattendance alone, so every field comes from that table's own copy of the child
    // details, not from the child table.
    final String _sql = "SELECT * FROM childattendance as ca WHERE ca.attendance_id=? AND ca.vdc_id=? AND ca.ward_name=? AND ca.present_days LIKE '%' || ? || '%'";
    // Four placeholders, in the order attendance id, vdc, ward, then date, which differs from the
    // parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The attendance id is placeholder 1 here, unlike the joined queries where ward and vdc come
    // first.
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 2;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 3;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 4;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Only childattendance is watched; edits to the child table do not re-emit this list.
    return RxRoom.createObservable(__db, false, new String[]{"childattendance"}, new Callable<List<ChildAttendance>>() {
      @Override
      public List<ChildAttendance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
          final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfAdultName = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_data");
          final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_name");
          final int _cursorIndexOfPresentList = CursorUtil.getColumnIndexOrThrow(_cursor, "present_days");
          // Every named column must exist in childattendance, or getColumnIndexOrThrow fails
          // before any row is read.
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
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfChildAge);
            _item.setChild_age(_tmpAge);
            final String _tmpEthnicity;
            _tmpEthnicity = _cursor.getString(_cursorIndexOfChildEthnicity);
            _item.setChild_ethnicity(_tmpEthnicity);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfChildGender);
            _item.setChild_gender(_tmpGender);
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPresentList);
            final List<String> _tmpPresent_list;
            // The stored present_days text becomes the item's present list through the shared
            // converter.
            _tmpPresent_list = Converters.fromString(_tmp);
            _item.setPresent_list(_tmpPresent_list);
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

  // Emits attendance rows present on the given day for children in one group, joined to the child
  // table on child id and type, within the given vdc and ward.
  @Override
  public Observable<List<ChildAttendance>> getPresentAttendanceForDayByGroup(int attendanceId,
      String day, int groupId, String vdcId, String wardName) {
    // The vdc and ward tests sit in the ON clause of an inner join, so they filter exactly as
    // WHERE would. c.group_id=? excludes children with a NULL group.
    final String _sql = "SELECT * FROM childattendance as ca INNER JOIN child as c ON (ca.child_id=c.child_id) AND (ca.child_type=c.child_type)  AND (ca.vdc_id=?) AND (ca.ward_name=?) WHERE ca.attendance_id=?  AND ca.present_days LIKE '%' || ? || '%' AND c.group_id=?";
    // Five placeholders: vdc, ward, attendance id, day, group id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 2;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 3;
    // Attendance id at index 3; the day and group follow at 4 and 5.
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 4;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    _argIndex = 5;
    // The group id is bound last because its condition is last in the WHERE clause.
    _statement.bindLong(_argIndex, groupId);
    // Watches both joined tables, so a change to a child's group or details re-emits the list.
    return RxRoom.createObservable(__db, false, new String[]{"childattendance","child"}, new Callable<List<ChildAttendance>>() {
      @Override
      public List<ChildAttendance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * over the join returns columns from both tables, and several names such as id,
          // child_id and child_name appear in each.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
          final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfAdultName = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_data");
          final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_name");
          final int _cursorIndexOfPresentList = CursorUtil.getColumnIndexOrThrow(_cursor, "present_days");
          // A second set of indices is looked up for the same names; each name goes through
          // getColumnIndexOrThrow again, and both sets are read for every row.
          final int _cursorIndexOfChildAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfChildType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfChildEthnicity1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final int _cursorIndexOfChildGender1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChildId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfMobileNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfAdultName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_data");
          final int _cursorIndexOfChildName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final int _cursorIndexOfWardName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_name");
          final int _cursorIndexOfVdcId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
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
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfChildAge);
            _item.setChild_age(_tmpAge);
            final String _tmpEthnicity;
            _tmpEthnicity = _cursor.getString(_cursorIndexOfChildEthnicity);
            _item.setChild_ethnicity(_tmpEthnicity);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfChildGender);
            _item.setChild_gender(_tmpGender);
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPresentList);
            final List<String> _tmpPresent_list;
            _tmpPresent_list = Converters.fromString(_tmp);
            _item.setPresent_list(_tmpPresent_list);
            // The second batch of setters runs after the first, so for each field set twice the
            // item keeps the value read through the second set of indices.
            final int _tmpChild_age;
            _tmpChild_age = _cursor.getInt(_cursorIndexOfChildAge1);
            _item.setChild_age(_tmpChild_age);
            final String _tmpChild_type1;
            _tmpChild_type1 = _cursor.getString(_cursorIndexOfChildType1);
            _item.setChild_type(_tmpChild_type1);
            final String _tmpChild_ethnicity;
            _tmpChild_ethnicity = _cursor.getString(_cursorIndexOfChildEthnicity1);
            _item.setChild_ethnicity(_tmpChild_ethnicity);
            final String _tmpChild_gender;
            _tmpChild_gender = _cursor.getString(_cursorIndexOfChildGender1);
            _item.setChild_gender(_tmpChild_gender);
            final int _tmpId1;
            _tmpId1 = _cursor.getInt(_cursorIndexOfId1);
            _item.setId(_tmpId1);
            final int _tmpChild_id1;
            _tmpChild_id1 = _cursor.getInt(_cursorIndexOfChildId1);
            _item.setChild_id(_tmpChild_id1);
            final String _tmpMobile_number1;
            _tmpMobile_number1 = _cursor.getString(_cursorIndexOfMobileNumber1);
            _item.setMobile_number(_tmpMobile_number1);
            final String _tmpAdult_name1;
            _tmpAdult_name1 = _cursor.getString(_cursorIndexOfAdultName1);
            _item.setAdult_name(_tmpAdult_name1);
            final String _tmpChildName1;
            _tmpChildName1 = _cursor.getString(_cursorIndexOfChildName1);
            _item.setChildName(_tmpChildName1);
            final String _tmpWard_name1;
            _tmpWard_name1 = _cursor.getString(_cursorIndexOfWardName1);
            _item.setWard_name(_tmpWard_name1);
            final String _tmpVdc_id1;
            _tmpVdc_id1 = _cursor.getString(_cursorIndexOfVdcId1);
            _item.setVdc_id(_tmpVdc_id1);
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

  // Emits attendance records for children with no group (group_id IS 0) in the given vdc and ward
  // that have more than two characters of present_days, joined to their child row.
  @Override
  public Observable<List<PresentModel>> getPresentAttendanceByHousehold(int attendanceId,
      String vdcId, String wardName) {
    // LENGTH(present_days)>2 drops any value of zero, one or two characters, and also NULL, since
    // LENGTH(NULL) is NULL. IS 0 keeps only group_id equal to 0.
    final String _sql = "SELECT * FROM childattendance as ca INNER JOIN child as c ON (ca.child_id=c.child_id) AND (ca.child_type=c.child_type) AND (ca.vdc_id=?) AND (ca.ward_name=?) WHERE ca.attendance_id=? AND LENGTH(ca.present_days)>2 AND c.group_id is 0";
    // Three placeholders: vdc and ward in the ON clause, then the attendance id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 2;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, attendanceId);
    // Watches childattendance and child; a change to either re-runs the query and emits a new
    // list.
    return RxRoom.createObservable(__db, false, new String[]{"childattendance","child"}, new Callable<List<PresentModel>>() {
      @Override
      public List<PresentModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
          final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfAdultData = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_data");
          final int _cursorIndexOfPresentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "present_days");
          // Names such as child_age exist in both joined tables, so they are looked up a second
          // time here, and both lookups are read for each row.
          final int _cursorIndexOfChildAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfChildType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfChildEthnicity1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final int _cursorIndexOfChildGender1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfMobileNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfAdultData1 = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_data");
          final int _cursorIndexOfChildName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final List<PresentModel> _result = new ArrayList<PresentModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PresentModel _item;
            _item = new PresentModel();
            final int _tmpAttendance_id;
            _tmpAttendance_id = _cursor.getInt(_cursorIndexOfAttendanceId);
            _item.setAttendance_id(_tmpAttendance_id);
            final String _tmpChild_name;
            _tmpChild_name = _cursor.getString(_cursorIndexOfChildName);
            _item.setChild_name(_tmpChild_name);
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
            final String _tmpAdult_data;
            _tmpAdult_data = _cursor.getString(_cursorIndexOfAdultData);
            _item.setAdult_data(_tmpAdult_data);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPresentDays);
            final List<String> _tmpPresent_days;
            // present_days is turned into a list with the shared converter before the second batch
            // of child fields is applied.
            _tmpPresent_days = Converters.fromString(_tmp);
            _item.setPresent_days(_tmpPresent_days);
            // The second batch sets age, type, ethnicity, gender, mobile, adult data and name
            // again, so the item keeps the values read last.
            final int _tmpChild_age1;
            _tmpChild_age1 = _cursor.getInt(_cursorIndexOfChildAge1);
            _item.setChild_age(_tmpChild_age1);
            final String _tmpChild_type1;
            _tmpChild_type1 = _cursor.getString(_cursorIndexOfChildType1);
            _item.setChild_type(_tmpChild_type1);
            final String _tmpChild_ethnicity1;
            _tmpChild_ethnicity1 = _cursor.getString(_cursorIndexOfChildEthnicity1);
            _item.setChild_ethnicity(_tmpChild_ethnicity1);
            final String _tmpChild_gender1;
            _tmpChild_gender1 = _cursor.getString(_cursorIndexOfChildGender1);
            _item.setChild_gender(_tmpChild_gender1);
            final String _tmpMobile_number1;
            _tmpMobile_number1 = _cursor.getString(_cursorIndexOfMobileNumber1);
            _item.setMobile_number(_tmpMobile_number1);
            final String _tmpAdult_data1;
            _tmpAdult_data1 = _cursor.getString(_cursorIndexOfAdultData1);
            _item.setAdult_data(_tmpAdult_data1);
            final String _tmpChild_name1;
            _tmpChild_name1 = _cursor.getString(_cursorIndexOfChildName1);
            _item.setChild_name(_tmpChild_name1);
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

  // Counterpart of the household query for grouped children: same join and length test, but the
  // group condition selects every row whose group_id is not 0.
  @Override
  public Observable<List<PresentModel>> getPresentChildLisyByGroup(int attendanceId, String vdcId,
      String wardName) {
    // IS NOT 0 is true for NULL as well as for any non-zero value, so children with a NULL
    // group_id are included here, while the IS 0 household query leaves them out.
    final String _sql = "SELECT * FROM childattendance as ca INNER JOIN child as c ON (ca.child_id=c.child_id) AND (ca.child_type=c.child_type) AND  (ca.vdc_id=?) AND (ca.ward_name=?) WHERE ca.attendance_id=? AND LENGTH(ca.present_days)>2 AND c.group_id IS NOT 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 2;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, attendanceId);
    // Watches childattendance and child, like the household query.
    return RxRoom.createObservable(__db, false, new String[]{"childattendance","child"}, new Callable<List<PresentModel>>() {
      @Override
      public List<PresentModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
          final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfAdultData = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_data");
          final int _cursorIndexOfPresentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "present_days");
          final int _cursorIndexOfChildAge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfChildType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfChildEthnicity1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final int _cursorIndexOfChildGender1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfMobileNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfAdultData1 = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_data");
          final int _cursorIndexOfChildName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final List<PresentModel> _result = new ArrayList<PresentModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PresentModel _item;
            _item = new PresentModel();
            final int _tmpAttendance_id;
            _tmpAttendance_id = _cursor.getInt(_cursorIndexOfAttendanceId);
            _item.setAttendance_id(_tmpAttendance_id);
            final String _tmpChild_name;
            _tmpChild_name = _cursor.getString(_cursorIndexOfChildName);
            _item.setChild_name(_tmpChild_name);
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
            final String _tmpAdult_data;
            _tmpAdult_data = _cursor.getString(_cursorIndexOfAdultData);
            _item.setAdult_data(_tmpAdult_data);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPresentDays);
            final List<String> _tmpPresent_days;
            _tmpPresent_days = Converters.fromString(_tmp);
            _item.setPresent_days(_tmpPresent_days);
            // As in the household query, the child fields are set a second time, and the values
            // from the second lookup are the ones kept.
            final int _tmpChild_age1;
            _tmpChild_age1 = _cursor.getInt(_cursorIndexOfChildAge1);
            _item.setChild_age(_tmpChild_age1);
            final String _tmpChild_type1;
            _tmpChild_type1 = _cursor.getString(_cursorIndexOfChildType1);
            _item.setChild_type(_tmpChild_type1);
            final String _tmpChild_ethnicity1;
            _tmpChild_ethnicity1 = _cursor.getString(_cursorIndexOfChildEthnicity1);
            _item.setChild_ethnicity(_tmpChild_ethnicity1);
            final String _tmpChild_gender1;
            _tmpChild_gender1 = _cursor.getString(_cursorIndexOfChildGender1);
            _item.setChild_gender(_tmpChild_gender1);
            final String _tmpMobile_number1;
            _tmpMobile_number1 = _cursor.getString(_cursorIndexOfMobileNumber1);
            _item.setMobile_number(_tmpMobile_number1);
            final String _tmpAdult_data1;
            _tmpAdult_data1 = _cursor.getString(_cursorIndexOfAdultData1);
            _item.setAdult_data(_tmpAdult_data1);
            final String _tmpChild_name1;
            _tmpChild_name1 = _cursor.getString(_cursorIndexOfChildName1);
            _item.setChild_name(_tmpChild_name1);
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

  // Emits externaldata rows for one attendance that have more than two characters of present_days,
  // re-running when externaldata changes.
  @Override
  public Observable<List<PresentModel>> getPresentChildLisyByExternal(int attendanceId) {
    // Selects only seven named columns, so the PresentModel fields for child type and adult data
    // are never set by this method.
    final String _sql = "SELECT ex.child_name,ex.child_age,ex.mobile_number,ex.attendance_id,ex.child_gender,ex.present_days,ex.child_ethnicity FROM externaldata as ex  WHERE ex.attendance_id=? AND LENGTH(ex.present_days)>2 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attendanceId);
    // Only externaldata is watched; childattendance and child play no part in this query.
    return RxRoom.createObservable(__db, false, new String[]{"externaldata"}, new Callable<List<PresentModel>>() {
      @Override
      public List<PresentModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
          final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfPresentDays = CursorUtil.getColumnIndexOrThrow(_cursor, "present_days");
          final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final List<PresentModel> _result = new ArrayList<PresentModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PresentModel _item;
            // Each item gets name, age, mobile, attendance id, gender, present days and ethnicity
            // from the matching columns.
            _item = new PresentModel();
            final String _tmpChild_name;
            _tmpChild_name = _cursor.getString(_cursorIndexOfChildName);
            _item.setChild_name(_tmpChild_name);
            final int _tmpChild_age;
            _tmpChild_age = _cursor.getInt(_cursorIndexOfChildAge);
            _item.setChild_age(_tmpChild_age);
            final String _tmpMobile_number;
            _tmpMobile_number = _cursor.getString(_cursorIndexOfMobileNumber);
            _item.setMobile_number(_tmpMobile_number);
            final int _tmpAttendance_id;
            _tmpAttendance_id = _cursor.getInt(_cursorIndexOfAttendanceId);
            _item.setAttendance_id(_tmpAttendance_id);
            final String _tmpChild_gender;
            _tmpChild_gender = _cursor.getString(_cursorIndexOfChildGender);
            _item.setChild_gender(_tmpChild_gender);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPresentDays);
            final List<String> _tmpPresent_days;
            _tmpPresent_days = Converters.fromString(_tmp);
            _item.setPresent_days(_tmpPresent_days);
            final String _tmpChild_ethnicity;
            _tmpChild_ethnicity = _cursor.getString(_cursorIndexOfChildEthnicity);
            _item.setChild_ethnicity(_tmpChild_ethnicity);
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

  // Paged child list with the three substring filters and an exact group match combined, for
  // children in the given ward and vdc.
  @Override
  public DataSource.Factory<Integer, ChildAttendance> getFilteredChildAttendanceByGroup(
      int attendanceId, String vdcId, String wardName, String childKey, String adultKey,
      String mobileKey, int groupId) {
    // c.group_id=? excludes NULL groups, and the same NULL rules for the LIKE filters apply as in
    // the ungrouped filtered list; there is no ORDER BY.
    final String _sql = "SELECT  childattendance.id,c.child_id,c.child_name,c.vdc_id,c.ward_name,childattendance.present_days,a.attendance_id,c.child_age,c.child_ethnicity,c.child_gender,c.mobile_number,c.adult_data,c.child_type from child as c  INNER JOIN attendance as a ON (a.district_id=c.district_id AND ?=c.ward_name AND ?=c.vdc_id) LEFT JOIN childattendance ON(a.attendance_id=childattendance.attendance_id AND c.child_id=childattendance.child_id AND c.child_type=childattendance.child_type)  where a.attendance_id=? AND c.child_name LIKE '%' || ? || '%' AND c.adult_data LIKE '%' || ? || '%' AND c.mobile_number LIKE '%' || ? || '%' AND c.group_id=?";
    // Seven placeholders: ward, vdc, attendance id, the child, adult and mobile keys, and last the
    // group id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (wardName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wardName);
    }
    _argIndex = 2;
    if (vdcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdcId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, attendanceId);
    _argIndex = 4;
    if (childKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childKey);
    }
    _argIndex = 5;
    if (adultKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adultKey);
    }
    _argIndex = 6;
    if (mobileKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobileKey);
    }
    _argIndex = 7;
    // The group id is the seventh and last binding, matching its position at the end of the WHERE
    // clause.
    _statement.bindLong(_argIndex, groupId);
    // The factory keeps this one bound statement, so each new filter or group value needs a new
    // call to this method.
    return new DataSource.Factory<Integer, ChildAttendance>() {
      @Override
      public LimitOffsetDataSource<ChildAttendance> create() {
        // Invalidated by changes to child, attendance or childattendance, after which the paged
        // list requests a fresh source from this factory.
        return new LimitOffsetDataSource<ChildAttendance>(__db, _statement, false, "child","attendance","childattendance") {
          @Override
          protected List<ChildAttendance> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(cursor, "child_id");
            final int _cursorIndexOfChildName = CursorUtil.getColumnIndexOrThrow(cursor, "child_name");
            final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(cursor, "vdc_id");
            final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(cursor, "ward_name");
            final int _cursorIndexOfPresentList = CursorUtil.getColumnIndexOrThrow(cursor, "present_days");
            final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(cursor, "attendance_id");
            final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(cursor, "child_age");
            final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(cursor, "child_ethnicity");
            final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(cursor, "child_gender");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_number");
            final int _cursorIndexOfAdultName = CursorUtil.getColumnIndexOrThrow(cursor, "adult_data");
            final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(cursor, "child_type");
            final List<ChildAttendance> _result = new ArrayList<ChildAttendance>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChildAttendance _item;
              _item = new ChildAttendance();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpChild_id;
              _tmpChild_id = cursor.getInt(_cursorIndexOfChildId);
              _item.setChild_id(_tmpChild_id);
              final String _tmpChildName;
              _tmpChildName = cursor.getString(_cursorIndexOfChildName);
              _item.setChildName(_tmpChildName);
              final String _tmpVdc_id;
              _tmpVdc_id = cursor.getString(_cursorIndexOfVdcId);
              _item.setVdc_id(_tmpVdc_id);
              final String _tmpWard_name;
              _tmpWard_name = cursor.getString(_cursorIndexOfWardName);
              _item.setWard_name(_tmpWard_name);
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfPresentList);
              final List<String> _tmpPresent_list;
              _tmpPresent_list = Converters.fromString(_tmp);
              _item.setPresent_list(_tmpPresent_list);
              final int _tmpAttendance_id;
              _tmpAttendance_id = cursor.getInt(_cursorIndexOfAttendanceId);
              _item.setAttendance_id(_tmpAttendance_id);
              final int _tmpAge;
              _tmpAge = cursor.getInt(_cursorIndexOfChildAge);
              _item.setChild_age(_tmpAge);
              final String _tmpEthnicity;
              _tmpEthnicity = cursor.getString(_cursorIndexOfChildEthnicity);
              _item.setChild_ethnicity(_tmpEthnicity);
              final String _tmpGender;
              _tmpGender = cursor.getString(_cursorIndexOfChildGender);
              _item.setChild_gender(_tmpGender);
              final String _tmpMobile_number;
              _tmpMobile_number = cursor.getString(_cursorIndexOfMobileNumber);
              _item.setMobile_number(_tmpMobile_number);
              final String _tmpAdult_name;
              _tmpAdult_name = cursor.getString(_cursorIndexOfAdultName);
              _item.setAdult_name(_tmpAdult_name);
              final String _tmpChild_type;
              _tmpChild_type = cursor.getString(_cursorIndexOfChildType);
              _item.setChild_type(_tmpChild_type);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
