// Plain stand-in for the Fabric initializer (io.fabric.sdk.android.Fabric.with, under the app's
// name), which starts the crash reporting kit; the Crashlytics stand-in needs no start-up, so this
// only records which kit was started.
package unnamed;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class FabricInitializer {

    public static void initialize(Context context, Crashlytics kit) {
        Log.i("Fabric", "initialized " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
    }
}
