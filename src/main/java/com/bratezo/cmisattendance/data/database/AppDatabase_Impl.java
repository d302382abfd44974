/*
 * Defines the SQLite schema behind AppDatabase on Room: the tables and indexes it creates, the
 * check that an existing file still matches them, and the per-table DAO objects. createOpenHelper
 * wires a RoomOpenHelper delegate into the platform open helper, so table creation, destructive
 * drops, opening and schema validation all run through that delegate's callbacks. Every connection
 * that opens turns on foreign keys and starts change tracking for the eleven tables listed in
 * createInvalidationTracker. clearAllTables empties every table in one transaction and then
 * compacts the file. Each DAO getter builds its object lazily, at most once, and shares it across
 * threads.
 */
package com.bratezo.cmisattendance.data.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bratezo.cmisattendance.data.setup.ActivityDao;
import com.bratezo.cmisattendance.data.setup.ActivityDao_Impl;
import com.bratezo.cmisattendance.data.setup.AttendanceDao;
import com.bratezo.cmisattendance.data.setup.AttendanceDao_Impl;
import com.bratezo.cmisattendance.data.setup.ChildAttendanceDao;
import com.bratezo.cmisattendance.data.setup.ChildAttendanceDao_Impl;
import com.bratezo.cmisattendance.data.setup.ChildDao;
import com.bratezo.cmisattendance.data.setup.ChildDao_Impl;
import com.bratezo.cmisattendance.data.setup.DistrictDao;
import com.bratezo.cmisattendance.data.setup.DistrictDao_Impl;
import com.bratezo.cmisattendance.data.setup.ExternalDao;
import com.bratezo.cmisattendance.data.setup.ExternalDao_Impl;
import com.bratezo.cmisattendance.data.setup.GroupDao;
import com.bratezo.cmisattendance.data.setup.GroupDao_Impl;
import com.bratezo.cmisattendance.data.setup.VDCDao;
import com.bratezo.cmisattendance.data.setup.VDCDao_Impl;
import com.bratezo.cmisattendance.data.setup.WardDao;
import com.bratezo.cmisattendance.data.setup.WardDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete Room database for the app: it owns the schema callbacks and caches one DAO of each
 * kind. Each cached DAO gets this instance and runs its statements through it.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter under a lock on this object. Being
   * volatile lets the unlocked first read in the getter see a fully built object that another
   * thread published.
   */
  private volatile VDCDao _vDCDao;

  private volatile WardDao _wardDao;

  private volatile DistrictDao _districtDao;

  private volatile ActivityDao _activityDao;

  private volatile ChildDao _childDao;

  private volatile AttendanceDao _attendanceDao;

  /**
   * Filled and returned by studentAttendanceDao, not by a getter named after the field.
   */
  private volatile ChildAttendanceDao _childAttendanceDao;

  private volatile GroupDao _groupDao;

  private volatile ExternalDao _externalDao;

  /**
   * Room calls this once while building the database. It wraps the schema delegate below in a
   * RoomOpenHelper and hands it to the configured factory, which returns the helper that opens the
   * database file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed here is the schema version. RoomOpenHelper compares it with the version stored
    // in the file to decide whether to create tables, migrate or validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only when the database file is new. Every statement uses IF NOT EXISTS, so running it
      // over tables that already exist leaves them and their rows as they are.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // vdc_id is the text primary key and must be non-null. The other two columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VDC` (`vdc_id` TEXT NOT NULL, `vdc_name` TEXT, `district_id` TEXT, PRIMARY KEY(`vdc_id`))");
        // This index is unique on the pair, but vdc_id alone is already the primary key, so a
        // second row with the same vdc_id fails on the key whatever district_id holds.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VDC_vdc_id_district_id` ON `VDC` (`vdc_id`, `district_id`)");
        // id is a row number that SQLite assigns, and AUTOINCREMENT keeps it from reusing numbers
        // of deleted rows. The natural keys live in the unique index below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ward` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `district_id` TEXT, `vdc_id` TEXT, `ward_id` TEXT, `downloaded` INTEGER)");
        // SQLite treats NULLs as distinct in a unique index, so two rows that share a ward_id but
        // both have a null vdc_id do not collide.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Ward_vdc_id_ward_id` ON `Ward` (`vdc_id`, `ward_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `District` (`district_id` TEXT NOT NULL, `district_name` TEXT, `project_id` TEXT, `project_name` TEXT, PRIMARY KEY(`district_id`))");
        // Two identifiers: id is the local autoincrement key, while child_id is a required value
        // that is unique only together with child_type. For example, child_id 7 may appear once
        // with type A and once with type B.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Child` (`child_age` INTEGER NOT NULL, `child_type` TEXT, `child_ethnicity` TEXT, `child_gender` TEXT, `group_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `child_id` INTEGER NOT NULL, `mobile_number` TEXT, `adult_data` TEXT, `child_name` TEXT, `ward_name` TEXT, `vdc_id` TEXT, `district_id` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Child_child_id_child_type` ON `Child` (`child_id`, `child_type`)");
        // activity_id is required, but it is unique only together with project_id through the
        // index on the next line.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_name` TEXT, `activity_id` TEXT NOT NULL, `project_id` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ActivityModel_project_id_activity_id` ON `ActivityModel` (`project_id`, `activity_id`)");
        // The foreign key names Attendance before that table exists. SQLite accepts this because
        // it checks foreign keys when rows change, not when tables are created. ON DELETE CASCADE
        // removes a child's rows along with their Attendance row, but only while foreign keys are
        // on (see onOpen).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChildAttendance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attendance_id` INTEGER NOT NULL, `child_name` TEXT, `child_id` INTEGER NOT NULL, `child_age` INTEGER NOT NULL, `child_ethnicity` TEXT, `child_gender` TEXT, `child_type` TEXT, `mobile_number` TEXT, `adult_data` TEXT, `vdc_id` TEXT, `ward_name` TEXT, `present_days` TEXT, FOREIGN KEY(`attendance_id`) REFERENCES `Attendance`(`attendance_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One row per child, attendance and child type. Inserting the same triple again fails
        // unless the insert statement carries its own conflict clause.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChildAttendance_child_id_attendance_id_child_type` ON `ChildAttendance` (`child_id`, `attendance_id`, `child_type`)");
        // Lets SQLite find the rows tied to an attendance without a full table scan when it checks
        // or cascades the foreign key after an Attendance delete.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChildAttendance_attendance_id` ON `ChildAttendance` (`attendance_id`)");
        // attendance_id is the parent key that ChildAttendance and ExternalData point at. days and
        // is_verified are non-null integers, and the remaining columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attendance` (`attendance_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_date` TEXT, `end_date` TEXT, `days` INTEGER NOT NULL, `activity_id` TEXT, `project_id` TEXT, `event_id` TEXT, `district_id` TEXT, `vdc_id` TEXT, `ward_name` TEXT, `location` TEXT, `imei` TEXT, `user_type` TEXT, `is_verified` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Attendance_attendance_id` ON `Attendance` (`attendance_id`)");
        // Two Attendance rows may not share all seven of these values. A row with any of them null
        // escapes the check, because NULLs never compare equal in a unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Attendance_activity_id_event_id_project_id_start_date_district_id_vdc_id_ward_name` ON `Attendance` (`activity_id`, `event_id`, `project_id`, `start_date`, `district_id`, `vdc_id`, `ward_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` TEXT, `project_name` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ProjectItem_project_id` ON `ProjectItem` (`project_id`)");
        // The table name is quoted with backticks because GROUP is an SQL keyword. Here id is a
        // plain primary key that the caller supplies, not autoincrement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Group` (`vdc` TEXT, `district` TEXT, `name` TEXT, `id` INTEGER NOT NULL, `ward` TEXT, PRIMARY KEY(`id`))");
        // Tied to Attendance with the same cascade rule as ChildAttendance. child_gender and
        // child_ethnicity are non-null INTEGER here, while Child and ChildAttendance store those
        // columns as nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExternalData` (`external_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attendance_id` INTEGER NOT NULL, `child_gender` INTEGER NOT NULL, `mobile_number` TEXT, `child_name` TEXT, `child_ethnicity` INTEGER NOT NULL, `present_days` TEXT, `child_age` INTEGER NOT NULL, `cast_define` TEXT, FOREIGN KEY(`attendance_id`) REFERENCES `Attendance`(`attendance_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the foreign key column, for the same reason as the ChildAttendance one.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ExternalData_attendance_id` ON `ExternalData` (`attendance_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AllVdc` (`is_province` TEXT, `vdc_name` TEXT, `district_id` TEXT, `vdc_id` TEXT NOT NULL, PRIMARY KEY(`vdc_id`))");
        // Room's own table, which holds the schema identity string for this file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity string is the same one passed to RoomOpenHelper at the end of the
        // delegate. On later opens Room compares the stored value with that argument to detect a
        // schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e97d07ed8ee8159ec115f645daa5b28')");
      }

      // Called when the database is rebuilt destructively. It removes every app table, and Room
      // then recreates them through createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping ChildAttendance before Attendance, and Attendance before ExternalData, raises
        // no foreign key error here. IF EXISTS makes each drop harmless when the table is already
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `VDC`");
        _db.execSQL("DROP TABLE IF EXISTS `Ward`");
        _db.execSQL("DROP TABLE IF EXISTS `District`");
        _db.execSQL("DROP TABLE IF EXISTS `Child`");
        _db.execSQL("DROP TABLE IF EXISTS `ActivityModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ChildAttendance`");
        _db.execSQL("DROP TABLE IF EXISTS `Attendance`");
        _db.execSQL("DROP TABLE IF EXISTS `ProjectItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Group`");
        _db.execSQL("DROP TABLE IF EXISTS `ExternalData`");
        _db.execSQL("DROP TABLE IF EXISTS `AllVdc`");
        // mCallbacks holds the callbacks registered when the database was built. It may be null
        // when none were added, hence the guard before each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Room runs this after createAllTables on first creation, only to pass the event on to
      // registered callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration, before any DAO query uses the connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the base class, which the DAOs and transactions then use.
        mDatabase = _db;
        // SQLite keeps foreign key enforcement off by default and sets it per connection, so
        // without this line the CASCADE deletes declared above would not happen.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change-tracking state on this connection so that observers of the listed
        // tables are told when writes occur.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration, and clears Room's triggers that keep FTS tables in step so a
      // migration can reshape tables freely.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks that an existing file still matches the schema above, one table at a time in a
      // fixed order, and stops at the first mismatch. Tables and indexes outside the ones listed
      // here are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the table's column count. Column arguments are name, declared
        // type, not-null flag, primary key position (0 when not in the key), default value and
        // origin.
        final HashMap<String, TableInfo.Column> _columnsVDC = new HashMap<String, TableInfo.Column>(3);
        // Example: vdc_id is TEXT, non-null and the first and only primary key column, which
        // matches the VDC DDL above.
        _columnsVDC.put("vdc_id", new TableInfo.Column("vdc_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVDC.put("vdc_name", new TableInfo.Column("vdc_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVDC.put("district_id", new TableInfo.Column("district_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVDC = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVDC = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and ordered column list. Order matters, so
        // (district_id, vdc_id) would not match.
        _indicesVDC.add(new TableInfo.Index("index_VDC_vdc_id_district_id", true, Arrays.asList("vdc_id", "district_id")));
        final TableInfo _infoVDC = new TableInfo("VDC", _columnsVDC, _foreignKeysVDC, _indicesVDC);
        // Reads the live definition of the table from the database file. For a missing table it
        // yields an empty description, which then fails the comparison.
        final TableInfo _existingVDC = TableInfo.read(_db, "VDC");
        // The comparison covers columns, foreign keys and indexes together, so a wrong index or a
        // wrong nullability alone fails it.
        if (! _infoVDC.equals(_existingVDC)) {
          // The failure message names the table and its model class and prints the expected and
          // found definitions. RoomOpenHelper turns a failed result into an error that stops the
          // open.
          return new RoomOpenHelper.ValidationResult(false, "VDC(com.bratezo.cmisattendance.data.local.model.VDC).\n"
                  + " Expected:\n" + _infoVDC + "\n"
                  + " Found:\n" + _existingVDC);
        }
        // Ward expects five columns, with id as the sole key column.
        final HashMap<String, TableInfo.Column> _columnsWard = new HashMap<String, TableInfo.Column>(5);
        _columnsWard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWard.put("district_id", new TableInfo.Column("district_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWard.put("vdc_id", new TableInfo.Column("vdc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWard.put("ward_id", new TableInfo.Column("ward_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // downloaded is a nullable INTEGER, unlike the non-null primitive-style columns in other
        // tables.
        _columnsWard.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWard = new HashSet<TableInfo.Index>(1);
        _indicesWard.add(new TableInfo.Index("index_Ward_vdc_id_ward_id", true, Arrays.asList("vdc_id", "ward_id")));
        final TableInfo _infoWard = new TableInfo("Ward", _columnsWard, _foreignKeysWard, _indicesWard);
        final TableInfo _existingWard = TableInfo.read(_db, "Ward");
        if (! _infoWard.equals(_existingWard)) {
          return new RoomOpenHelper.ValidationResult(false, "Ward(com.bratezo.cmisattendance.data.local.model.Ward).\n"
                  + " Expected:\n" + _infoWard + "\n"
                  + " Found:\n" + _existingWard);
        }
        // District declares no indexes, so an index added to this table in the file would fail the
        // check.
        final HashMap<String, TableInfo.Column> _columnsDistrict = new HashMap<String, TableInfo.Column>(4);
        _columnsDistrict.put("district_id", new TableInfo.Column("district_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("district_name", new TableInfo.Column("district_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("project_id", new TableInfo.Column("project_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistrict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistrict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistrict = new TableInfo("District", _columnsDistrict, _foreignKeysDistrict, _indicesDistrict);
        final TableInfo _existingDistrict = TableInfo.read(_db, "District");
        if (! _infoDistrict.equals(_existingDistrict)) {
          return new RoomOpenHelper.ValidationResult(false, "District(com.bratezo.cmisattendance.data.local.model.district.District).\n"
                  + " Expected:\n" + _infoDistrict + "\n"
                  + " Found:\n" + _existingDistrict);
        }
        // Child has thirteen columns. child_age and child_id are non-null integers, and id is the
        // key column.
        final HashMap<String, TableInfo.Column> _columnsChild = new HashMap<String, TableInfo.Column>(13);
        _columnsChild.put("child_age", new TableInfo.Column("child_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("child_type", new TableInfo.Column("child_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("child_ethnicity", new TableInfo.Column("child_ethnicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("child_gender", new TableInfo.Column("child_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id takes primary key position 1, the only key column, and is an autoincrement in the
        // DDL.
        _columnsChild.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("child_id", new TableInfo.Column("child_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("mobile_number", new TableInfo.Column("mobile_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("adult_data", new TableInfo.Column("adult_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("child_name", new TableInfo.Column("child_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("ward_name", new TableInfo.Column("ward_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("vdc_id", new TableInfo.Column("vdc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChild.put("district_id", new TableInfo.Column("district_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChild = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChild = new HashSet<TableInfo.Index>(1);
        _indicesChild.add(new TableInfo.Index("index_Child_child_id_child_type", true, Arrays.asList("child_id", "child_type")));
        final TableInfo _infoChild = new TableInfo("Child", _columnsChild, _foreignKeysChild, _indicesChild);
        final TableInfo _existingChild = TableInfo.read(_db, "Child");
        if (! _infoChild.equals(_existingChild)) {
          return new RoomOpenHelper.ValidationResult(false, "Child(com.bratezo.cmisattendance.data.local.model.Child).\n"
                  + " Expected:\n" + _infoChild + "\n"
                  + " Found:\n" + _existingChild);
        }
        // activity_id is expected non-null, matching the NOT NULL in the DDL.
        final HashMap<String, TableInfo.Column> _columnsActivityModel = new HashMap<String, TableInfo.Column>(4);
        _columnsActivityModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityModel.put("activity_name", new TableInfo.Column("activity_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityModel.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityModel.put("project_id", new TableInfo.Column("project_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityModel = new HashSet<TableInfo.Index>(1);
        _indicesActivityModel.add(new TableInfo.Index("index_ActivityModel_project_id_activity_id", true, Arrays.asList("project_id", "activity_id")));
        final TableInfo _infoActivityModel = new TableInfo("ActivityModel", _columnsActivityModel, _foreignKeysActivityModel, _indicesActivityModel);
        final TableInfo _existingActivityModel = TableInfo.read(_db, "ActivityModel");
        if (! _infoActivityModel.equals(_existingActivityModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivityModel(com.bratezo.cmisattendance.data.local.model.activity.ActivityModel).\n"
                  + " Expected:\n" + _infoActivityModel + "\n"
                  + " Found:\n" + _existingActivityModel);
        }
        // The expected ChildAttendance table mirrors its DDL: thirteen columns, one foreign key
        // and two indexes.
        final HashMap<String, TableInfo.Column> _columnsChildAttendance = new HashMap<String, TableInfo.Column>(13);
        _columnsChildAttendance.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("attendance_id", new TableInfo.Column("attendance_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("child_name", new TableInfo.Column("child_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("child_id", new TableInfo.Column("child_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("child_age", new TableInfo.Column("child_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("child_ethnicity", new TableInfo.Column("child_ethnicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("child_gender", new TableInfo.Column("child_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("child_type", new TableInfo.Column("child_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("mobile_number", new TableInfo.Column("mobile_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("adult_data", new TableInfo.Column("adult_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("vdc_id", new TableInfo.Column("vdc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("ward_name", new TableInfo.Column("ward_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildAttendance.put("present_days", new TableInfo.Column("present_days", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildAttendance = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the on-delete action, the on-update action,
        // the local columns and the parent columns, in that order.
        _foreignKeysChildAttendance.add(new TableInfo.ForeignKey("Attendance", "CASCADE", "NO ACTION", Arrays.asList("attendance_id"), Arrays.asList("attendance_id")));
        final HashSet<TableInfo.Index> _indicesChildAttendance = new HashSet<TableInfo.Index>(2);
        _indicesChildAttendance.add(new TableInfo.Index("index_ChildAttendance_child_id_attendance_id_child_type", true, Arrays.asList("child_id", "attendance_id", "child_type")));
        // The second index is not unique, so it matches the plain CREATE INDEX above.
        _indicesChildAttendance.add(new TableInfo.Index("index_ChildAttendance_attendance_id", false, Arrays.asList("attendance_id")));
        final TableInfo _infoChildAttendance = new TableInfo("ChildAttendance", _columnsChildAttendance, _foreignKeysChildAttendance, _indicesChildAttendance);
        final TableInfo _existingChildAttendance = TableInfo.read(_db, "ChildAttendance");
        if (! _infoChildAttendance.equals(_existingChildAttendance)) {
          return new RoomOpenHelper.ValidationResult(false, "ChildAttendance(com.bratezo.cmisattendance.data.local.model.ChildAttendance).\n"
                  + " Expected:\n" + _infoChildAttendance + "\n"
                  + " Found:\n" + _existingChildAttendance);
        }
        // Attendance has fourteen columns, with attendance_id as the key column.
        final HashMap<String, TableInfo.Column> _columnsAttendance = new HashMap<String, TableInfo.Column>(14);
        _columnsAttendance.put("attendance_id", new TableInfo.Column("attendance_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("days", new TableInfo.Column("days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("activity_id", new TableInfo.Column("activity_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("project_id", new TableInfo.Column("project_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("event_id", new TableInfo.Column("event_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("district_id", new TableInfo.Column("district_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("vdc_id", new TableInfo.Column("vdc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("ward_name", new TableInfo.Column("ward_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendance.put("user_type", new TableInfo.Column("user_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_verified is a non-null INTEGER.
        _columnsAttendance.put("is_verified", new TableInfo.Column("is_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendance = new HashSet<TableInfo.Index>(2);
        _indicesAttendance.add(new TableInfo.Index("index_Attendance_attendance_id", false, Arrays.asList("attendance_id")));
        // The seven columns must appear in this exact order to match the unique index created in
        // createAllTables.
        _indicesAttendance.add(new TableInfo.Index("index_Attendance_activity_id_event_id_project_id_start_date_district_id_vdc_id_ward_name", true, Arrays.asList("activity_id", "event_id", "project_id", "start_date", "district_id", "vdc_id", "ward_name")));
        final TableInfo _infoAttendance = new TableInfo("Attendance", _columnsAttendance, _foreignKeysAttendance, _indicesAttendance);
        final TableInfo _existingAttendance = TableInfo.read(_db, "Attendance");
        if (! _infoAttendance.equals(_existingAttendance)) {
          return new RoomOpenHelper.ValidationResult(false, "Attendance(com.bratezo.cmisattendance.data.local.model.Attendance).\n"
                  + " Expected:\n" + _infoAttendance + "\n"
                  + " Found:\n" + _existingAttendance);
        }
        // ProjectItem is keyed by an autoincrement id, with project_id held unique by its own
        // index.
        final HashMap<String, TableInfo.Column> _columnsProjectItem = new HashMap<String, TableInfo.Column>(3);
        _columnsProjectItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectItem.put("project_id", new TableInfo.Column("project_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectItem.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectItem = new HashSet<TableInfo.Index>(1);
        _indicesProjectItem.add(new TableInfo.Index("index_ProjectItem_project_id", true, Arrays.asList("project_id")));
        final TableInfo _infoProjectItem = new TableInfo("ProjectItem", _columnsProjectItem, _foreignKeysProjectItem, _indicesProjectItem);
        final TableInfo _existingProjectItem = TableInfo.read(_db, "ProjectItem");
        if (! _infoProjectItem.equals(_existingProjectItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ProjectItem(com.bratezo.cmisattendance.data.local.model.activity.ProjectItem).\n"
                  + " Expected:\n" + _infoProjectItem + "\n"
                  + " Found:\n" + _existingProjectItem);
        }
        // Group has no indexes or foreign keys. Only id must be non-null.
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsGroup.put("vdc", new TableInfo.Column("vdc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the key column, with no autoincrement in the DDL.
        _columnsGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("ward", new TableInfo.Column("ward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroup = new TableInfo("Group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        final TableInfo _existingGroup = TableInfo.read(_db, "Group");
        if (! _infoGroup.equals(_existingGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "Group(com.bratezo.cmisattendance.data.local.model.Group).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        // ExternalData has nine columns, with external_id as the key column.
        final HashMap<String, TableInfo.Column> _columnsExternalData = new HashMap<String, TableInfo.Column>(9);
        _columnsExternalData.put("external_id", new TableInfo.Column("external_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalData.put("attendance_id", new TableInfo.Column("attendance_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected as a non-null INTEGER, so a file where this column is TEXT fails validation.
        _columnsExternalData.put("child_gender", new TableInfo.Column("child_gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalData.put("mobile_number", new TableInfo.Column("mobile_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalData.put("child_name", new TableInfo.Column("child_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalData.put("child_ethnicity", new TableInfo.Column("child_ethnicity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalData.put("present_days", new TableInfo.Column("present_days", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalData.put("child_age", new TableInfo.Column("child_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalData.put("cast_define", new TableInfo.Column("cast_define", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternalData = new HashSet<TableInfo.ForeignKey>(1);
        // Same parent, actions and column mapping as the ChildAttendance foreign key.
        _foreignKeysExternalData.add(new TableInfo.ForeignKey("Attendance", "CASCADE", "NO ACTION", Arrays.asList("attendance_id"), Arrays.asList("attendance_id")));
        final HashSet<TableInfo.Index> _indicesExternalData = new HashSet<TableInfo.Index>(1);
        _indicesExternalData.add(new TableInfo.Index("index_ExternalData_attendance_id", false, Arrays.asList("attendance_id")));
        final TableInfo _infoExternalData = new TableInfo("ExternalData", _columnsExternalData, _foreignKeysExternalData, _indicesExternalData);
        final TableInfo _existingExternalData = TableInfo.read(_db, "ExternalData");
        if (! _infoExternalData.equals(_existingExternalData)) {
          return new RoomOpenHelper.ValidationResult(false, "ExternalData(com.bratezo.cmisattendance.data.local.model.external.ExternalData).\n"
                  + " Expected:\n" + _infoExternalData + "\n"
                  + " Found:\n" + _existingExternalData);
        }
        // AllVdc is keyed by a text vdc_id and has no indexes.
        final HashMap<String, TableInfo.Column> _columnsAllVdc = new HashMap<String, TableInfo.Column>(4);
        _columnsAllVdc.put("is_province", new TableInfo.Column("is_province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllVdc.put("vdc_name", new TableInfo.Column("vdc_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllVdc.put("district_id", new TableInfo.Column("district_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllVdc.put("vdc_id", new TableInfo.Column("vdc_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllVdc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllVdc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllVdc = new TableInfo("AllVdc", _columnsAllVdc, _foreignKeysAllVdc, _indicesAllVdc);
        final TableInfo _existingAllVdc = TableInfo.read(_db, "AllVdc");
        if (! _infoAllVdc.equals(_existingAllVdc)) {
          return new RoomOpenHelper.ValidationResult(false, "AllVdc(com.bratezo.cmisattendance.data.local.model.vdc.AllVdc).\n"
                  + " Expected:\n" + _infoAllVdc + "\n"
                  + " Found:\n" + _existingAllVdc);
        }
        // Reached only when all eleven tables matched. The null message is used only on failure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8e97d07ed8ee8159ec115f645daa5b28", "63e593c5bef13009d49816464806cd3d");
    // Copies the context and file name from the Room configuration and attaches the RoomOpenHelper
    // callback, so every open goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the helper. Room can use a different factory, and this code
    // stays the same.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes Room tracks for observers. A table left out of this list would
   * not notify observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table here is shadowed by an FTS table, and no views exist.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in createAllTables exactly, Group included.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VDC","Ward","District","Child","ActivityModel","ChildAttendance","Attendance","ProjectItem","Group","ExternalData","AllVdc");
  }

  /**
   * Deletes every row from every table while keeping the schema, then writes the changes back into
   * the main file and shrinks it.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow that.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Android 5.0 (API 21) is the dividing line: from there on, foreign key checks are deferred,
    // and on older systems they are switched off instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      // Must come before beginTransaction, because SQLite ignores a change to foreign_keys inside
      // an open transaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Runs the deletes in one transaction, so a failure part way leaves every table as it was.
      super.beginTransaction();
      // Set after the transaction starts, because SQLite clears defer_foreign_keys when each
      // transaction ends. Constraint checks then wait until commit, when all tables are empty.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The deletes run in this fixed order. With checks deferred or off, the order of
      // ChildAttendance, Attendance and ExternalData causes no mid-transaction failure.
      _db.execSQL("DELETE FROM `VDC`");
      _db.execSQL("DELETE FROM `Ward`");
      _db.execSQL("DELETE FROM `District`");
      _db.execSQL("DELETE FROM `Child`");
      _db.execSQL("DELETE FROM `ActivityModel`");
      _db.execSQL("DELETE FROM `ChildAttendance`");
      // While foreign keys are on, this also cascades to any ExternalData rows still linked to an
      // attendance, before ExternalData's own delete runs.
      _db.execSQL("DELETE FROM `Attendance`");
      _db.execSQL("DELETE FROM `ProjectItem`");
      _db.execSQL("DELETE FROM `Group`");
      _db.execSQL("DELETE FROM `ExternalData`");
      _db.execSQL("DELETE FROM `AllVdc`");
      // Marks the transaction to commit. If any delete threw, this is skipped and endTransaction
      // rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction is always closed and older systems always
      // get foreign keys back on.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on older systems, where it was switched off before the transaction.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // In write-ahead log mode, a FULL checkpoint copies the logged pages into the main file. The
      // result cursor is not needed, so it is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when no caller's outer transaction is
      // still open. It rebuilds the file and returns the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read serves the common case, and the locked
   * re-check stops two threads that both saw null from building two objects.
   */
  @Override
  public VDCDao vdcDao() {
    if (_vDCDao != null) {
      return _vDCDao;
    } else {
      // Locks on the database object itself, the same lock every DAO getter here uses, so two
      // getters never build objects at the same time.
      synchronized(this) {
        if(_vDCDao == null) {
          _vDCDao = new VDCDao_Impl(this);
        }
        return _vDCDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern as vdcDao, for the Ward DAO.
   */
  @Override
  public WardDao wardDao() {
    if (_wardDao != null) {
      return _wardDao;
    } else {
      synchronized(this) {
        if(_wardDao == null) {
          _wardDao = new WardDao_Impl(this);
        }
        return _wardDao;
      }
    }
  }

  /**
   * Same pattern, for the District DAO.
   */
  @Override
  public DistrictDao districtDao() {
    if (_districtDao != null) {
      return _districtDao;
    } else {
      synchronized(this) {
        if(_districtDao == null) {
          _districtDao = new DistrictDao_Impl(this);
        }
        return _districtDao;
      }
    }
  }

  /**
   * Same pattern, for the ActivityModel DAO.
   */
  @Override
  public ActivityDao activityDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  /**
   * Same pattern, for the Child DAO.
   */
  @Override
  public ChildDao childDao() {
    if (_childDao != null) {
      return _childDao;
    } else {
      synchronized(this) {
        if(_childDao == null) {
          _childDao = new ChildDao_Impl(this);
        }
        return _childDao;
      }
    }
  }

  /**
   * Same pattern, for the Attendance DAO.
   */
  @Override
  public AttendanceDao attendanceDao() {
    if (_attendanceDao != null) {
      return _attendanceDao;
    } else {
      synchronized(this) {
        if(_attendanceDao == null) {
          _attendanceDao = new AttendanceDao_Impl(this);
        }
        return _attendanceDao;
      }
    }
  }

  /**
   * Returns the ChildAttendance DAO under this name, cached in _childAttendanceDao with the same
   * lazy locking as the other getters.
   */
  @Override
  public ChildAttendanceDao studentAttendanceDao() {
    if (_childAttendanceDao != null) {
      return _childAttendanceDao;
    } else {
      synchronized(this) {
        if(_childAttendanceDao == null) {
          _childAttendanceDao = new ChildAttendanceDao_Impl(this);
        }
        return _childAttendanceDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern, for the Group DAO.
   */
  @Override
  public GroupDao getGroupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern, for the ExternalData DAO.
   */
  @Override
  public ExternalDao getExternalDao() {
    if (_externalDao != null) {
      return _externalDao;
    } else {
      synchronized(this) {
        if(_externalDao == null) {
          _externalDao = new ExternalDao_Impl(this);
        }
        return _externalDao;
      }
    }
  }
}
