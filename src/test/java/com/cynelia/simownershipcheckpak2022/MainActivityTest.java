/*
 * Checks MainActivity under Robolectric: the splash shown at start, the list of tools, what
 * tapping each kind of entry does, and the dialog asking before exit. Each test builds and binds
 * single rows through the activity's HomeAdapter instead of laying out the RecyclerView, then
 * clicks the row's root. The results are read from Robolectric shadows: the next started intent,
 * the latest dialog and the latest toast. The main looper is idled whenever the code under test
 * posts work, such as a delayed hide or a dialog dismiss.
 */
package com.cynelia.simownershipcheckpak2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cynelia.simownershipcheckpak2022.databinding.RecyclerMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance for each method, so every test gets its own activity already
     * taken through create, start and resume.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Creates and binds a holder just as the RecyclerView would, with the main recycler as parent
     * and view type 0. It returns the row's binding so a test can read the row or click it.
     */
    private RecyclerMainBinding row(HomeAdapter adapter, int position) {
        HomeAdapter.ViewHolder holder = adapter.createViewHolder(activity.binding.mainrecycler, 0);
        adapter.bindViewHolder(holder, position);
        return holder.binding;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnTheSplashAndHidesIt() {
        // The application object must be FIREHelper, so the manifest's application entry is
        // covered here too.
        assertTrue(RuntimeEnvironment.getApplication() instanceof FIREHelper);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.binding.splash.getVisibility());
        // The splash is hidden by delayed work; 1500 ms of looper time must cover that delay, so
        // the delay must stay at or under 1.5 seconds.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.binding.splash.getVisibility());
    }

    @Test
    public void listsTheToolsAndOpensWebOnesOnTheWebScreen() {
        String[] titles = {"Finder 1", "Finder 2", "Finder 3", "Finder 4", "CNIC Info", "Location", "Disclaimer", "Privacy Policy"};
        int[] icons = {R.drawable.finder1, R.drawable.finder2, R.drawable.finder3, R.drawable.finder4,
                R.drawable.ic_id_card, R.drawable.ic_location_pin, R.drawable.disclaimer, R.drawable.pp};
        // Exactly eight entries, in this order; adding, removing or reordering tools in the
        // activity breaks these arrays.
        assertEquals(titles.length, activity.adapter.getItemCount());
        for (int i = 0; i < titles.length; i++) {
            RecyclerMainBinding row = row(activity.adapter, i);
            assertEquals(titles[i], row.texTRv.getText().toString());
            // getCreatedFromResId compares the resource each icon was loaded from, not its pixels.
            assertEquals(icons[i], shadowOf(row.imgRv.getDrawable()).getCreatedFromResId());
        }
        row(activity.adapter, 0).clicker.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The target is the app's own WebView activity in this package, not
        // android.webkit.WebView, and the tapped entry's title travels as the ButtonName extra.
        assertEquals(WebView.class.getName(), started.getComponent().getClassName());
        assertEquals("Finder 1", started.getStringExtra("ButtonName"));
    }

    @Test
    public void infoToolsShowTheirTextAndExternalOnesOpenTheirLink() {
        // Row 6 is Disclaimer; its dialog takes the entry's title and the text of
        // R.string.disclaimer.
        row(activity.adapter, 6).clicker.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Disclaimer", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals(activity.getString(R.string.disclaimer), text(dialog, android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click posts the dismiss, so the looper must run before isShowing can be false.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        row(activity.adapter, 7).clicker.performClick();
        assertTrue(text(ShadowDialog.getLatestDialog(), android.R.id.message).startsWith("The app doesn't collect"));

        // An ad hoc entry of type "external" shows that its text field holds the URL, which a tap
        // opens with ACTION_VIEW.
        HomeModel site = new HomeModel("https://example.com/", "Site", "external", R.drawable.pp);
        row(new HomeAdapter(new ArrayList<>(List.of(site)), activity), 0).clicker.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/", started.getDataString());
    }

    @Test
    public void backAsksBeforeExit() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exit App!", text(dialog, R.id.dialogTitle));
        assertEquals("Do You Really Want to Exit the App", text(dialog, R.id.dialogSubText));
        // Cancel must only close the dialog, leaving the activity running.
        dialog.findViewById(R.id.dialogCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Confirm must show the farewell toast and finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm).performClick();
        assertEquals("See you Next time. ❤️", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
