/*
 * Fills AttendanceActivity's injected presenter field. Each injectMembers call asks the Provider
 * given at construction for a presenter, and the static helper writes it straight into the
 * package-visible attendancePresenter field.
 */
package com.bratezo.cmisattendance.module.attendance;

import com.bratezo.cmisattendance.module.attendance.mvp.AttendancePresenter;
import com.bratezo.cmisattendance.module.attendance.mvp.AttendanceView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceActivity_MembersInjector implements MembersInjector<AttendanceActivity> {
  private final Provider<AttendancePresenter<AttendanceView>> attendancePresenterProvider;

  public AttendanceActivity_MembersInjector(
      Provider<AttendancePresenter<AttendanceView>> attendancePresenterProvider) {
    this.attendancePresenterProvider = attendancePresenterProvider;
  }

  public static MembersInjector<AttendanceActivity> create(
      Provider<AttendancePresenter<AttendanceView>> attendancePresenterProvider) {
    return new AttendanceActivity_MembersInjector(attendancePresenterProvider);
  }

  @Override
  public void injectMembers(AttendanceActivity instance) {
    // get() is called on every injection; whether it hands back a shared instance depends on the
    // provider's scope.
    injectAttendancePresenter(instance, attendancePresenterProvider.get());
  }

  public static void injectAttendancePresenter(AttendanceActivity instance,
      AttendancePresenter<AttendanceView> attendancePresenter) {
    instance.attendancePresenter = attendancePresenter;
  }
}
