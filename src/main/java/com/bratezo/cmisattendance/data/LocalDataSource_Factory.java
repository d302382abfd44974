/*
 * Builds LocalDataSource objects for Dagger's injection graph. Nine DAO providers are held from
 * construction, and each get() asks every provider for its DAO and passes the DAOs to the
 * LocalDataSource constructor in one fixed order. create() wraps the providers in a new factory,
 * while newLocalDataSource() skips providers and takes ready DAO instances.
 */
package com.bratezo.cmisattendance.data;

import com.bratezo.cmisattendance.data.setup.ActivityDao;
import com.bratezo.cmisattendance.data.setup.AttendanceDao;
import com.bratezo.cmisattendance.data.setup.ChildAttendanceDao;
import com.bratezo.cmisattendance.data.setup.ChildDao;
import com.bratezo.cmisattendance.data.setup.DistrictDao;
import com.bratezo.cmisattendance.data.setup.ExternalDao;
import com.bratezo.cmisattendance.data.setup.GroupDao;
import com.bratezo.cmisattendance.data.setup.VDCDao;
import com.bratezo.cmisattendance.data.setup.WardDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  /**
   * The nine provider fields are set once in the constructor and never reassigned. Their order
   * here matches the argument order of LocalDataSource's constructor.
   */
  private final Provider<VDCDao> vdcDaoProvider;

  private final Provider<WardDao> wardDaoProvider;

  private final Provider<DistrictDao> districtDaoProvider;

  private final Provider<ChildDao> childDaoProvider;

  private final Provider<ActivityDao> activityDaoProvider;

  private final Provider<AttendanceDao> attendanceDaoProvider;

  private final Provider<GroupDao> groupDaoProvider;

  /**
   * Holds the ChildAttendanceDao provider. The field is named for students rather than children,
   * and it fills the eighth constructor argument.
   */
  private final Provider<ChildAttendanceDao> studentAttendanceDaoProvider;

  private final Provider<ExternalDao> externalDaoProvider;

  public LocalDataSource_Factory(Provider<VDCDao> vdcDaoProvider,
      Provider<WardDao> wardDaoProvider, Provider<DistrictDao> districtDaoProvider,
      Provider<ChildDao> childDaoProvider, Provider<ActivityDao> activityDaoProvider,
      Provider<AttendanceDao> attendanceDaoProvider, Provider<GroupDao> groupDaoProvider,
      Provider<ChildAttendanceDao> studentAttendanceDaoProvider,
      Provider<ExternalDao> externalDaoProvider) {
    this.vdcDaoProvider = vdcDaoProvider;
    this.wardDaoProvider = wardDaoProvider;
    this.districtDaoProvider = districtDaoProvider;
    this.childDaoProvider = childDaoProvider;
    this.activityDaoProvider = activityDaoProvider;
    this.attendanceDaoProvider = attendanceDaoProvider;
    this.groupDaoProvider = groupDaoProvider;
    this.studentAttendanceDaoProvider = studentAttendanceDaoProvider;
    this.externalDaoProvider = externalDaoProvider;
  }

  @Override
  public LocalDataSource get() {
    return new LocalDataSource(vdcDaoProvider.get(), wardDaoProvider.get(), districtDaoProvider.get(), childDaoProvider.get(), activityDaoProvider.get(), attendanceDaoProvider.get(), groupDaoProvider.get(), studentAttendanceDaoProvider.get(), externalDaoProvider.get());
  }

  public static LocalDataSource_Factory create(Provider<VDCDao> vdcDaoProvider,
      Provider<WardDao> wardDaoProvider, Provider<DistrictDao> districtDaoProvider,
      Provider<ChildDao> childDaoProvider, Provider<ActivityDao> activityDaoProvider,
      Provider<AttendanceDao> attendanceDaoProvider, Provider<GroupDao> groupDaoProvider,
      Provider<ChildAttendanceDao> studentAttendanceDaoProvider,
      Provider<ExternalDao> externalDaoProvider) {
    return new LocalDataSource_Factory(vdcDaoProvider, wardDaoProvider, districtDaoProvider, childDaoProvider, activityDaoProvider, attendanceDaoProvider, groupDaoProvider, studentAttendanceDaoProvider, externalDaoProvider);
  }

  /**
   * Builds a LocalDataSource straight from DAO objects with no provider lookup. The arguments pass
   * through in the same order that get() uses.
   */
  public static LocalDataSource newLocalDataSource(VDCDao vdcDao, WardDao wardDao,
      DistrictDao districtDao, ChildDao childDao, ActivityDao activityDao,
      AttendanceDao attendanceDao, GroupDao groupDao, ChildAttendanceDao childAttendanceDao,
      ExternalDao externalDao) {
    return new LocalDataSource(vdcDao, wardDao, districtDao, childDao, activityDao, attendanceDao, groupDao, childAttendanceDao, externalDao);
  }
}
