/*
 * Robolectric checks of the FAQ, character and contact screens. The FAQ list's groups and children
 * come from string resources. Drawer entries chain from the main screen through FAQs to a
 * character screen. The contact page's rows launch email and store intents.
 */
package com.jallaria.hp.soundboard99;

import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.jallaria.hp.soundboard99.Screens.drawer;
import static com.jallaria.hp.soundboard99.Screens.grid;
import static com.jallaria.hp.soundboard99.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void faqQuestionsExpandToTheirAnswers() {
        FAQs faqs = Robolectric.buildActivity(FAQs.class).setup().get();
        ExpandableListView list = faqs.findViewById(R.id.expandableListView);
        // There are eight question groups, and group 1 is the one titled by text_q12.
        assertEquals(8, list.getExpandableListAdapter().getGroupCount());
        assertEquals(faqs.getString(R.string.text_q12), list.getExpandableListAdapter().getGroup(1));
        String[] answer = faqs.getResources().getStringArray(R.array.string_array_q12);
        // Group 1's children are its answer lines, one per string_array_q12 entry. The test checks
        // their count and the second line.
        assertEquals(answer.length, list.getExpandableListAdapter().getChildrenCount(1));
        assertEquals(answer[1], list.getExpandableListAdapter().getChild(1, 1));
    }

    @Test
    public void faqDrawerOpensACharactersScreen() throws Exception {
        SoundboardActivity main = Robolectric.buildActivity(SoundboardActivity.class).setup().get();
        drawer(main, R.id.nav_faq);
        // Builds FAQs from the intent the main screen started, so the chain runs the way
        // navigation would.
        FAQs faqs = Robolectric.buildActivity(FAQs.class, shadowOf(main).getNextStartedActivity()).setup().get();
        drawer(faqs, R.id.nav_amy);
        Intent amy = shadowOf(faqs).getNextStartedActivity();
        assertEquals(AmySantiago.class.getName(), amy.getComponent().getClassName());
        AmySantiago screen = Robolectric.buildActivity(AmySantiago.class, amy).setup().get();
        // Read right after setup with no waiting. It matches the nav_amy figures in
        // SoundboardActivityTest: 18 rows, with Burn first.
        assertEquals(18, grid(screen).getAdapter().getItemCount());
        assertEquals("Burn", row(screen, 0));
    }

    @Test
    public void contactPageRowsStartEmailAndStore() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        LinearLayout rows = contact.findViewById(about.page.builder.R.id.about_providers);
        // The providers list must be the one inside the first child of main_view.
        assertEquals(rows, contact.<LinearLayout>findViewById(R.id.main_view).getChildAt(0).findViewById(about.page.builder.R.id.about_providers));
        assertEquals("Connect with us", ((TextView) rows.getChildAt(0)).getText().toString());

        rows.getChildAt(1).performClick();
        Intent email = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // Row 1 composes an email: ACTION_SENDTO with a bare mailto: URI.
        assertEquals(Uri.parse("mailto:"), email.getData());

        rows.getChildAt(2).performClick();
        // Row 2 opens this package's store page through the market scheme.
        assertEquals(Uri.parse("market://details?id=" + contact.getPackageName()),
                shadowOf(contact).getNextStartedActivity().getData());
    }
}
