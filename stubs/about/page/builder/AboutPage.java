// Stand-in for the about page library: a page with an image, a description and a list of items.
package about.page.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Inflates the page at construction and only adds item rows; description, image and rtl are never
 * used in this stub, unlike the library, which shows the description and image.
 */
public class AboutPage {
    public final Context context;
    public boolean rtl;
    public String description;
    public int image;
    public Typeface customFont;
    public final View view;

    public AboutPage(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.about_page, null);
    }

    /** Appends a row with the tinted icon and the title (and value) that starts the item's intent. */
    public AboutPage addItem(final Element element) {
        TextView row = new TextView(context);
        row.setText(element.value == null ? element.title : element.title + "\n" + element.value);
        Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, element.iconDrawable)).mutate();
        DrawableCompat.setTint(icon, ContextCompat.getColor(context, element.iconTint));
        row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.about_group_text_padding);
        row.setCompoundDrawablePadding(padding);
        row.setPadding(padding, padding, padding, padding);
        if (customFont != null) {
            row.setTypeface(customFont);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(element.intent);
            }
        });
        ((LinearLayout) view.findViewById(R.id.about_providers)).addView(row);
        return this;
    }
}
