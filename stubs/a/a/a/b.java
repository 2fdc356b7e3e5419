// Stand-in for the rating prompt library: the dialog's options.
package a.a.a;

import java.lang.ref.WeakReference;

public class b {
    /** show the neutral "later" button */
    public boolean a_5;
    /** told which button was chosen */
    public WeakReference<d> q;
}
