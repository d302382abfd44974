/*
 * Binds each presenter interface of the take-attendance screen to its implementation, so the
 * activity and fragments depend only on the interface. Each method takes the implementation from
 * the graph and returns it unchanged as the interface type.
 */
package com.bratezo.cmisattendance.module.takeattendance.di;

import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceImpl;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendancePresenter;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.TakeAttendanceFragPresenter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.TakeAttendanceFragmentView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.TakeAttendanecFragImpl;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp.AddExternalPresenter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp.AddExternalPresenterImplementation;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.mvp.AddExternalView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp.ExternalListFragmentView;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp.ExternalListPresenter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.mvp.ExternalListPresenterImplementation;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragImpl;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragPresenter;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragView;

import dagger.Module;
import dagger.Provides;

/**
 * The presenters are unscoped: the fragments inject again each time their view is created and
 * dispose their presenter when destroyed, so every injection gets a new one.
 */
@Module
public class TakeAttendanceModule {

    /**
     * Dagger keys include type arguments, so this return type must match the requested type
     * exactly, TakeAttendancePresenter<TakeAttendanceView>. A raw or differently parameterized
     * request would find no binding.
     */
    @Provides
    TakeAttendancePresenter<TakeAttendanceView> provideTakeAttendancePresenter(TakeAttendanceImpl<TakeAttendanceView> presenter) {
        return presenter;
    }

    /**
     * TakeAttendanceFragment_MembersInjector asks for a provider of exactly this type,
     * TakeAttendanceFragPresenter<TakeAttendanceFragmentView>, to fill the fragment's mPresenter.
     */
    @Provides
    TakeAttendanceFragPresenter<TakeAttendanceFragmentView> provideTakeAttendanceFragPresenter(TakeAttendanecFragImpl<TakeAttendanceFragmentView> presenter) {
        return presenter;
    }

    /**
     * Supplies PresentListFragment's mPresenter, which is requested as
     * PresentListFragPresenter<PresentListFragView>.
     */
    @Provides
    PresentListFragPresenter<PresentListFragView> providePresentListFragPresenter(PresentListFragImpl<PresentListFragView> presenter) {
        return presenter;
    }

    /**
     * Supplies ExternalListFragment's mPresenter, which loads, inserts, deletes and updates the
     * external participants of one attendance.
     */
    @Provides
    ExternalListPresenter<ExternalListFragmentView> provideExternalListPresenter(ExternalListPresenterImplementation<ExternalListFragmentView> presenter) {
        return presenter;
    }

    /**
     * Supplies AddExternalFragment's mPresenter, which saves one ExternalData through
     * insertExternalData.
     */
    @Provides
    AddExternalPresenter<AddExternalView> provideAddExternalPresenter(AddExternalPresenterImplementation<AddExternalView> presenter) {
        return presenter;
    }
}
