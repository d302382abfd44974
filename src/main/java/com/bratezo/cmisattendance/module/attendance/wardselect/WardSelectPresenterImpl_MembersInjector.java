/*
 * Sets the rxLocation field of a WardSelectPresenterImpl in one of two ways. injectMembers takes
 * the value from a held provider, and the static injectRxLocation, which DaggerAttendanceComponent
 * calls, takes it as an argument.
 */
package com.bratezo.cmisattendance.module.attendance.wardselect;

import com.patloew.rxlocation.RxLocation;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the package-private rxLocation field of WardSelectPresenterImpl after its @Inject
 * constructor has run.
 */
public final class WardSelectPresenterImpl_MembersInjector<V extends WardSelectView> implements MembersInjector<WardSelectPresenterImpl<V>> {
  private final Provider<RxLocation> rxLocationProvider;

  public WardSelectPresenterImpl_MembersInjector(Provider<RxLocation> rxLocationProvider) {
    this.rxLocationProvider = rxLocationProvider;
  }

  /**
   * Static factory equivalent to the constructor; it fixes the view type V for the caller.
   */
  public static <V extends WardSelectView> MembersInjector<WardSelectPresenterImpl<V>> create(
      Provider<RxLocation> rxLocationProvider) {
    return new WardSelectPresenterImpl_MembersInjector<V>(rxLocationProvider);
  }

  @Override
  public void injectMembers(WardSelectPresenterImpl<V> instance) {
    injectRxLocation(instance, rxLocationProvider.get());
  }

  /**
   * Writes the field directly, so it needs same-package access to WardSelectPresenterImpl, and any
   * earlier value is overwritten.
   */
  public static <V extends WardSelectView> void injectRxLocation(WardSelectPresenterImpl<V> instance,
      RxLocation rxLocation) {
    instance.rxLocation = rxLocation;
  }
}
