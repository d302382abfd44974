/*
 * Implements ChildDao over a RoomDatabase, using one insertion adapter for writing Child rows and
 * one shared delete statement, both built in the constructor. insertChild and deleteChildData
 * return Completables that run in a transaction only once subscribed. getChildForWardId binds its
 * three filters into a pooled query and returns a Flowable that re-reads the child table whenever
 * Room reports it changed. Both the delete and the read key on ward_name, district_id and vdc_id
 * together.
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

import com.bratezo.cmisattendance.data.local.model.Child;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChildDao_Impl implements ChildDao {
  // Database that runs every statement and tracks table changes for the Flowable.
  private final RoomDatabase __db;

  // Shared by every insertChild call; its SQL and bind order are fixed at construction.
  private final EntityInsertionAdapter<Child> __insertionAdapterOfChild;

  // Compiled once and reused: acquire hands out the statement, and release must be called after
  // each use so the next delete can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChildData;

  public ChildDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChild = new EntityInsertionAdapter<Child>(__db) {
      @Override
      public String createQuery() {
        // Bind indices below follow this column list. nullif(?, 0) at slot 6 turns a PrimaryId of
        // 0 into NULL, so SQLite assigns a new id, while a nonzero id such as 12 replaces the
        // stored row 12.
        return "INSERT OR REPLACE INTO `Child` (`child_age`,`child_type`,`child_ethnicity`,`child_gender`,`group_id`,`id`,`child_id`,`mobile_number`,`adult_data`,`child_name`,`ward_name`,`vdc_id`,`district_id`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Child value) {
        // child_age (slot 1), PrimaryId (slot 6) and child_id (slot 7) are primitives bound
        // directly; every String slot binds NULL when its getter returns null.
        stmt.bindLong(1, value.getChild_age());
        if (value.getChild_type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChild_type());
        }
        if (value.getChild_ethnicity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChild_ethnicity());
        }
        if (value.getChild_gender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChild_gender());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        stmt.bindLong(6, value.getPrimaryId());
        stmt.bindLong(7, value.getChild_id());
        if (value.getMobile_number() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobile_number());
        }
        // getAdult_data fills the adult_data column, and getName fills child_name at slot 10.
        if (value.getAdult_data() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAdult_data());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getWard_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWard_name());
        }
        if (value.getVdcId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVdcId());
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDistrictId());
        }
      }
    };
    this.__preparedStmtOfDeleteChildData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM child WHERE ward_name=? AND district_id=? AND vdc_id=?";
        return _query;
      }
    };
  }

  // All rows of the list go in one transaction: a failure on any row rolls back the whole batch,
  // and an empty list commits nothing. Nothing happens until the Completable is subscribed.
  @Override
  public Completable insertChild(final List<Child> childList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChild.insert(childList);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteChildData(final String ward_name, final String district_id,
      final String vdc_id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquires the shared statement and rebinds all three slots on each run, so values from an
        // earlier delete do not carry over.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChildData.acquire();
        int _argIndex = 1;
        // A null argument is bound as SQL NULL; because = never matches NULL, a delete with any
        // null filter removes no rows.
        if (ward_name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ward_name);
        }
        _argIndex = 2;
        if (district_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, district_id);
        }
        _argIndex = 3;
        if (vdc_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, vdc_id);
        }
        __db.beginTransaction();
        try {
          // Removes only rows matching all three values; rows of other wards stay.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Release sits in finally after the transaction ends, so the statement returns to reuse
          // even when the delete throws.
          __preparedStmtOfDeleteChildData.release(_stmt);
        }
      }
    });
  }

  // Reads the children of one ward, district and vdc. The filters are bound once here, so every
  // re-emission repeats the same query.
  @Override
  public Flowable<List<Child>> getChildForWardId(String ward_name, String district_id,
      String vdc_id) {
    final String _sql = "Select * from child WHERE ward_name=? AND district_id=? AND vdc_id=? ";
    // Pooled statement with three slots, given back in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ward_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ward_name);
    }
    _argIndex = 2;
    if (district_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, district_id);
    }
    _argIndex = 3;
    if (vdc_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vdc_id);
    }
    // Room re-runs call() and emits a new list whenever the child table is reported changed; the
    // false argument means no transaction wraps the read.
    return RxRoom.createFlowable(__db, false, new String[]{"child"}, new Callable<List<Child>>() {
      @Override
      public List<Child> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * order does not matter; a missing column throws.
          final int _cursorIndexOfChildAge = CursorUtil.getColumnIndexOrThrow(_cursor, "child_age");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfChildEthnicity = CursorUtil.getColumnIndexOrThrow(_cursor, "child_ethnicity");
          final int _cursorIndexOfChildGender = CursorUtil.getColumnIndexOrThrow(_cursor, "child_gender");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          // The id column maps to PrimaryId, separate from child_id read just after.
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
          final int _cursorIndexOfAdultData = CursorUtil.getColumnIndexOrThrow(_cursor, "adult_data");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "child_name");
          final int _cursorIndexOfWardName = CursorUtil.getColumnIndexOrThrow(_cursor, "ward_name");
          final int _cursorIndexOfVdcId = CursorUtil.getColumnIndexOrThrow(_cursor, "vdc_id");
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          // No match yields an empty list, not null.
          final List<Child> _result = new ArrayList<Child>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Child _item;
            _item = new Child();
            final int _tmpChild_age;
            _tmpChild_age = _cursor.getInt(_cursorIndexOfChildAge);
            _item.setChild_age(_tmpChild_age);
            final String _tmpChild_type;
            _tmpChild_type = _cursor.getString(_cursorIndexOfChildType);
            _item.setChild_type(_tmpChild_type);
            final String _tmpChild_ethnicity;
            _tmpChild_ethnicity = _cursor.getString(_cursorIndexOfChildEthnicity);
            _item.setChild_ethnicity(_tmpChild_ethnicity);
            final String _tmpChild_gender;
            _tmpChild_gender = _cursor.getString(_cursorIndexOfChildGender);
            _item.setChild_gender(_tmpChild_gender);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final int _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getInt(_cursorIndexOfPrimaryId);
            _item.setPrimaryId(_tmpPrimaryId);
            final int _tmpChild_id;
            _tmpChild_id = _cursor.getInt(_cursorIndexOfChildId);
            _item.setChild_id(_tmpChild_id);
            final String _tmpMobile_number;
            _tmpMobile_number = _cursor.getString(_cursorIndexOfMobileNumber);
            _item.setMobile_number(_tmpMobile_number);
            final String _tmpAdult_data;
            _tmpAdult_data = _cursor.getString(_cursorIndexOfAdultData);
            _item.setAdult_data(_tmpAdult_data);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpWard_name;
            _tmpWard_name = _cursor.getString(_cursorIndexOfWardName);
            _item.setWard_name(_tmpWard_name);
            final String _tmpVdcId;
            _tmpVdcId = _cursor.getString(_cursorIndexOfVdcId);
            _item.setVdcId(_tmpVdcId);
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

      // Returns the pooled query once the callable is garbage-collected, as the Flowable may
      // re-run it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
