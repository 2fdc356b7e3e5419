// Stand-in for the about page library: one item of the page.
package about.page.builder;

import android.content.Intent;

public class Element {
    public String title;
    public int iconDrawable;
    public int iconTint;
    public Intent intent;
    public String value;
}
