// Stand-in for the rating prompt library: what it stores in android_rate_pref_file.
package a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public class e {
    static final String INSTALL_DATE = "android_rate_install_date";
    static final String LAUNCH_TIMES = "android_rate_launch_times";
    static final String REMIND_DATE = "android_rate_remind_interval";
    static final String AGREE_SHOW_DIALOG = "android_rate_is_agree_show_dialog";

    static SharedPreferences b(Context context) {
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor a(Context context) {
        return b(context).edit();
    }

    /** The stored launch count. */
    public static int c(Context context) {
        return b(context).getInt(LAUNCH_TIMES, 0);
    }
}
