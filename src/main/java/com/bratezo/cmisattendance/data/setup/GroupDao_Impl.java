/*
 * Implements GroupDao on a RoomDatabase for Group rows. A batch insert and a whole-table delete
 * are each wrapped in a Completable, which opens a transaction and does its work only when
 * subscribed. A location query is returned as an Observable that runs its SELECT again whenever
 * the Group table changes. The insertion adapter and the shared delete statement are built once in
 * the constructor and reused by every call.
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

import com.bratezo.cmisattendance.data.local.model.Group;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class GroupDao_Impl implements GroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  private final SharedSQLiteStatement __preparedStmtOfNukeGroupTable;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a Group that clashes with an existing row on a unique or primary key
    // replaces that row instead of failing the batch.
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Group` (`vdc`,`district`,`name`,`id`,`ward`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        if (value.getVdc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVdc());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDistrict());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getId());
        if (value.getWard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWard());
        }
      }
    };
    // SQLite table names are case-insensitive, so the lowercase `group` here clears the same Group
    // table the other statements use.
    this.__preparedStmtOfNukeGroupTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `group`";
        return _query;
      }
    };
  }

  @Override
  public Completable insertGroupData(final List<Group> list) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole list goes in under one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row, so no
        // partial batch is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroup.insert(list);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable nukeGroupTable() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfNukeGroupTable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfNukeGroupTable.release(_stmt);
        }
      }
    });
  }

  @Override
  public Observable<List<Group>> getGroupForLocation(final String district, final String vdc,
      final String ward) {
    // The placeholders are in district, ward, vdc order, not the parameter order. So ("D","V","W")
    // binds ?1=D, ?2=W, ?3=V.
    final String _sql = "SELECT * FROM `Group` WHERE district=? AND ward=? AND vdc=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument binds NULL, and in SQL `column = NULL` is never true, so any null argument
    // yields an empty list.
    if (district == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, district);
    }
    _argIndex = 2;
    if (ward == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ward);
    }
    _argIndex = 3;
    if (vdc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdc);
    }
    // The query is bound once and reused for every re-run. RxRoom calls the callable again
    // whenever the Group table is invalidated and emits the new list.
    return RxRoom.createObservable(__db, false, new String[]{"Group"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVdc = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWard = CursorUtil.getColumnIndexOrThrow(_cursor, "ward");
          // Column indexes are looked up by name once per run, and each row is copied into a new
          // Group. An empty cursor gives an empty list, not null.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            _item = new Group();
            final String _tmpVdc;
            _tmpVdc = _cursor.getString(_cursorIndexOfVdc);
            _item.setVdc(_tmpVdc);
            final String _tmpDistrict;
            _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
            _item.setDistrict(_tmpDistrict);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpWard;
            _tmpWard = _cursor.getString(_cursorIndexOfWard);
            _item.setWard(_tmpWard);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only when the callable is garbage-collected, because
        // later emissions still need it bound.
        _statement.release();
      }
    });
  }
}
