// Stand-in for the device's location settings service behind rxlocation: the settings are satisfied.
package stubs;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.LocationSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.reactivex.Single;

@Implements(LocationSettings.class)
public class ShadowLocationSettings {

    @Implementation
    protected Single<Boolean> checkAndHandleResolution(LocationRequest locationRequest) {
        return Single.just(true);
    }
}
