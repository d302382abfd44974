/*
 * Dagger component for the take-attendance screen, scoped @PerActivity so that bindings carrying
 * that scope live as long as one component instance. It takes the bindings ApplicationComponent
 * exposes and adds the presenter bindings from TakeAttendanceModule. Each inject method fills the
 * @Inject fields of the activity or of one of its four fragments.
 */
package com.bratezo.cmisattendance.module.takeattendance.di;

import com.bratezo.cmisattendance.di.component.ApplicationComponent;
import com.bratezo.cmisattendance.di.scope.PerActivity;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.TakeAttendanceFragment;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.addexternal.AddExternalFragment;
import com.bratezo.cmisattendance.module.takeattendance.fragment.external.list.ExternalListFragment;
import com.bratezo.cmisattendance.module.takeattendance.fragment.presentlist.PresentListFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = TakeAttendanceModule.class)
public interface TakeAttendanceComponent {

    void inject(TakeAttendanceActivity activity);

    void inject(TakeAttendanceFragment fragment);

    void inject(PresentListFragment fragment);

    void inject(ExternalListFragment fragment);

    void inject(AddExternalFragment fragment);
}
