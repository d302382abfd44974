/*
 * Defines the app's Room database, which holds eleven entity tables and uses Converters for column
 * types that need conversion. DAOs are handed out through abstract accessors that Room implements.
 * getInstance() builds one shared instance on the first call and returns that same instance
 * afterwards. It uses double-checked locking so that concurrent first calls build the database
 * only once.
 */
package com.bratezo.cmisattendance.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.Group;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.data.local.model.activity.ProjectItem;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.data.local.model.vdc.AllVdc;
import com.bratezo.cmisattendance.data.setup.ActivityDao;
import com.bratezo.cmisattendance.data.setup.AttendanceDao;
import com.bratezo.cmisattendance.data.setup.ChildAttendanceDao;
import com.bratezo.cmisattendance.data.setup.ChildDao;
import com.bratezo.cmisattendance.data.setup.Converters;
import com.bratezo.cmisattendance.data.setup.DistrictDao;
import com.bratezo.cmisattendance.data.setup.ExternalDao;
import com.bratezo.cmisattendance.data.setup.GroupDao;
import com.bratezo.cmisattendance.data.setup.VDCDao;
import com.bratezo.cmisattendance.data.setup.WardDao;

/**
 * Adding or changing an entity needs a higher version. No Migration is added to the builder, so
 * a database file left by an older version is dropped and made again empty.
 */
@Database(entities = {VDC.class, Ward.class, District.class, Child.class, ActivityModel.class, ChildAttendance.class, Attendance.class, ProjectItem.class, Group.class, ExternalData.class, AllVdc.class}, version = 2)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    // Room supplies the bodies of these nine accessors. Callers reach the DAOs only through an
    // instance obtained from getInstance().
    public abstract VDCDao vdcDao();
    public abstract WardDao wardDao();
    public abstract DistrictDao districtDao();
    public abstract ChildDao childDao();
    public abstract ActivityDao activityDao();
    public abstract AttendanceDao attendanceDao();
    public abstract ChildAttendanceDao studentAttendanceDao();
    public abstract GroupDao getGroupDao();
    public abstract ExternalDao getExternalDao();

    // The field is volatile so that a thread seeing a non-null Instance also sees the fully built
    // database, which the unlocked first check relies on.
    private static volatile AppDatabase Instance;
    public static AppDatabase getInstance(Context context) {
        // The first check skips locking once the database exists. The second check, inside the
        // lock, stops a thread that was waiting from building a second database.
        if (Instance == null) {
            synchronized (AppDatabase.class) {
                if (Instance == null) {
                    // The application context is used so the database does not keep the passed
                    // Activity or other context alive. The database file is named "user", and any
                    // context passed on later calls is ignored.
                    Instance = Room.databaseBuilder(
                            context.getApplicationContext(), AppDatabase.class, "user")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return Instance;
    }
}
