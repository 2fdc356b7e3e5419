// Stand-in for the rating prompt library: asks the user to rate the app once enough launches and
// days have passed since the install.
package a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Date;

public class a_2 {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static a_2 instance;

    public final Context a_5;
    public final b b = new b();
    /** days after the install */
    public int c;
    /** launches */
    public int d;
    /** days after "later" was chosen */
    public int e_2;
    /** debug: show on every launch */
    public boolean f_2;

    private a_2(Context context) {
        a_5 = context;
    }

    /** The one instance for the app. */
    public static a_2 a(Context context) {
        if (instance == null || instance.a_5 != context.getApplicationContext()) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    /** Shows the rate dialog when the conditions hold. */
    public static boolean a(final Activity activity) {
        final a_2 rate = a((Context) activity);
        SharedPreferences preferences = e.b(rate.a_5);
        long now = new Date().getTime();
        boolean due = preferences.getBoolean(e.AGREE_SHOW_DIALOG, true)
                && e.c(rate.a_5) >= rate.d
                && now - preferences.getLong(e.INSTALL_DATE, 0L) >= rate.c * DAY
                && now - preferences.getLong(e.REMIND_DATE, 0L) >= rate.e_2 * DAY;
        if (!due && !rate.f_2) {
            return false;
        }
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = e.a(rate.a_5);
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    editor.putLong(e.REMIND_DATE, new Date().getTime());
                } else {
                    editor.putBoolean(e.AGREE_SHOW_DIALOG, false);
                }
                editor.apply();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                }
                d listener = rate.b.q == null ? null : rate.b.q.get();
                if (listener != null) {
                    listener.a(which);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you take a moment to rate it?")
                .setPositiveButton("Rate it now", onClick)
                .setNegativeButton("No, thanks", onClick);
        if (rate.b.a_5) {
            builder.setNeutralButton("Remind me later", onClick);
        }
        builder.show();
        return true;
    }
}
