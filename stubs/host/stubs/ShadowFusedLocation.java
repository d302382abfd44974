// Stand-in for the device's fused location provider behind rxlocation: it reports the location
// that the run sets with setLocation, and none until then.
package stubs;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.FusedLocation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

@Implements(FusedLocation.class)
public class ShadowFusedLocation {

    private static BehaviorSubject<Location> location = BehaviorSubject.create();

    public static void setLocation(double latitude, double longitude) {
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        location.onNext(fix);
    }

    @Resetter
    public static void reset() {
        location = BehaviorSubject.create();
    }

    /**
     * Ignores the request, so its interval and priority have no effect.
     */
    @Implementation
    protected Observable<Location> updates(LocationRequest locationRequest) {
        return location;
    }

    /**
     * Waits for setLocation where rxlocation would complete empty.
     */
    @Implementation
    protected Maybe<Location> lastLocation() {
        return location.firstElement();
    }
}
