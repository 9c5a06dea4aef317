// Stand-in for the DDMob ad network's SDK: writes the app key it is given to Logcat, and refuses a null
// context as an SDK would.
package tech.dd.ddmob.sdk;

import android.content.Context;
import android.util.Log;

public class DDMob {
    public static void init(Context context, String appKey) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Log.i("DDMob", "init appKey=" + appKey);
    }
}
