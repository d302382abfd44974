/*
 * Implements ActivityDao against a RoomDatabase using prepared insert adapters, shared delete
 * statements and pooled read queries. Every write is deferred inside a Completable and wrapped in
 * a database transaction, so a failing batch leaves the table unchanged. Each read binds its
 * arguments once, then hands a Callable to RxRoom.createFlowable. RxRoom re-runs that Callable
 * whenever one of the listed tables is invalidated, and each run maps cursor rows onto fresh
 * ActivityModel or ProjectItem objects. The pooled query is held for the life of that Callable and
 * given back only from its finalizer.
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

import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.data.local.model.activity.ProjectItem;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityDao_Impl implements ActivityDao {
  // Owns the transactions for every write. Its invalidation tracking decides when the read
  // Flowables query again.
  private final RoomDatabase __db;

  // Compiles the ActivityModel insert once and binds each list element into it. This lets one
  // transaction write the whole list.
  private final EntityInsertionAdapter<ActivityModel> __insertionAdapterOfActivityModel;

  private final EntityInsertionAdapter<ProjectItem> __insertionAdapterOfProjectItem;

  // Each delete statement is compiled once and reused across calls. The acquire and release calls
  // around it must stay paired, so the next caller can take the statement again.
  private final SharedSQLiteStatement __preparedStmtOfNukeProjectTable;

  private final SharedSQLiteStatement __preparedStmtOfNukeActivityTable;

  public ActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityModel = new EntityInsertionAdapter<ActivityModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh key. For example, id 0
        // inserts a new row, while id 7 replaces the existing row whose id is 7.
        return "INSERT OR REPLACE INTO `ActivityModel` (`id`,`activity_name`,`activity_id`,`project_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityModel value) {
        // The id is always bound as a number, even for a new entity, because the nullif in the SQL
        // handles the 0 case.
        stmt.bindLong(1, value.id);
        // A null getter result is written as SQL NULL through bindNull. The same pattern repeats
        // for every text column below.
        if (value.getActivity_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivity_name());
        }
        if (value.getActivity_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivity_id());
        }
        if (value.getProjectid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectid());
        }
      }
    };
    this.__insertionAdapterOfProjectItem = new EntityInsertionAdapter<ProjectItem>(__db) {
      @Override
      public String createQuery() {
        // Same upsert rule as for activities: a ProjectItem with id 0 gets a new key, and any
        // other id replaces that row.
        return "INSERT OR REPLACE INTO `ProjectItem` (`id`,`project_id`,`project_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getPROJECTID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPROJECTID());
        }
        if (value.getPROJECTNAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPROJECTNAME());
        }
      }
    };
    // The two delete statements take no arguments, so each one can be acquired, executed and
    // released without any binding.
    this.__preparedStmtOfNukeProjectTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM projectitem";
        return _query;
      }
    };
    this.__preparedStmtOfNukeActivityTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activitymodel";
        return _query;
      }
    };
  }

  @Override
  public Completable insertActivity(final List<ActivityModel> list) {
    // fromCallable defers the insert until subscription. An exception thrown inside reaches the
    // subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // If any element fails to insert, setTransactionSuccessful is skipped. endTransaction
          // then rolls back every element already written in this call.
          __insertionAdapterOfActivityModel.insert(list);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertProjects(final List<ProjectItem> list) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProjectItem.insert(list);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable nukeProjectTable() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is taken before the transaction begins. It is released in finally only
        // after endTransaction, so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfNukeProjectTable.acquire();
        __db.beginTransaction();
        try {
          // The affected row count is discarded. The Completable only signals success or failure.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfNukeProjectTable.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable nukeActivityTable() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfNukeActivityTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfNukeActivityTable.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<ProjectItem>> getAllProjects() {
    final String _sql = "Select * FROM projectitem";
    // Acquires a pooled query object sized for 0 bound arguments. It is released only in the
    // Callable's finalizer, because the Flowable may run this query many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what RxRoom watches. A write to projectitem through this database
    // triggers another call() and a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"projectitem"}, new Callable<List<ProjectItem>>() {
      @Override
      public List<ProjectItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. A missing column throws instead of
          // silently reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPROJECTID = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfPROJECTNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          // The cursor's row count presizes the list. An empty table yields an empty list, not
          // null.
          final List<ProjectItem> _result = new ArrayList<ProjectItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectItem _item;
            _item = new ProjectItem();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPROJECTID;
            _tmpPROJECTID = _cursor.getString(_cursorIndexOfPROJECTID);
            _item.setPROJECTID(_tmpPROJECTID);
            final String _tmpPROJECTNAME;
            _tmpPROJECTNAME = _cursor.getString(_cursorIndexOfPROJECTNAME);
            _item.setPROJECTNAME(_tmpPROJECTNAME);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returning the pooled query here ties its reuse to garbage collection of the Callable,
      // rather than to any single query run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ActivityModel>> getAllActivity() {
    final String _sql = "SELECT * FROM ActivityModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"ActivityModel"}, new Callable<List<ActivityModel>>() {
      @Override
      public List<ActivityModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_name");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final List<ActivityModel> _result = new ArrayList<ActivityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActivityModel _item;
            _item = new ActivityModel();
            final int _tmpId;
            // The id is read as an int and written straight to the public field, while the text
            // columns go through setters.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpActivity_name;
            _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
            _item.setActivity_name(_tmpActivity_name);
            final String _tmpActivity_id;
            _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
            _item.setActivity_id(_tmpActivity_id);
            final String _tmpProjectid;
            _tmpProjectid = _cursor.getString(_cursorIndexOfProjectid);
            _item.setProjectid(_tmpProjectid);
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
  public Flowable<List<ActivityModel>> getActivityWithProjectId(String project_id) {
    // The project filter uses a bind argument instead of concatenating the value into the SQL
    // text.
    final String _sql = "Select * FROM ActivityModel WHERE project_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null project_id binds NULL. In SQL, project_id = NULL is never true, so the Flowable then
    // emits empty lists.
    if (project_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project_id);
    }
    // Only ActivityModel is watched, so a change to any activity row re-runs this filtered query,
    // even when the row belongs to another project.
    return RxRoom.createFlowable(__db, false, new String[]{"ActivityModel"}, new Callable<List<ActivityModel>>() {
      @Override
      public List<ActivityModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_name");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final List<ActivityModel> _result = new ArrayList<ActivityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActivityModel _item;
            _item = new ActivityModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpActivity_name;
            _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
            _item.setActivity_name(_tmpActivity_name);
            final String _tmpActivity_id;
            _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
            _item.setActivity_id(_tmpActivity_id);
            final String _tmpProjectid;
            _tmpProjectid = _cursor.getString(_cursorIndexOfProjectid);
            _item.setProjectid(_tmpProjectid);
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
  public Flowable<ActivityModel> getActivityforId(String activity_id) {
    final String _sql = "SELECT * FROM ActivityModel WHERE activity_id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activity_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activity_id);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"ActivityModel"}, new Callable<ActivityModel>() {
      @Override
      public ActivityModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_name");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final ActivityModel _result;
          // moveToFirst reads only the first matching row. Any further rows with the same
          // activity_id are ignored.
          if(_cursor.moveToFirst()) {
            _result = new ActivityModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.id = _tmpId;
            final String _tmpActivity_name;
            _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
            _result.setActivity_name(_tmpActivity_name);
            final String _tmpActivity_id;
            _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
            _result.setActivity_id(_tmpActivity_id);
            final String _tmpProjectid;
            _tmpProjectid = _cursor.getString(_cursorIndexOfProjectid);
            _result.setProjectid(_tmpProjectid);
          } else {
            // With no match, call() returns null. RxRoom's flowable then emits no item for that
            // run instead of passing a null downstream.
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
