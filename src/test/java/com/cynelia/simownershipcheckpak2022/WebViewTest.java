/*
 * Checks the WebView activity under Robolectric against a small JSON database written before each
 * test. open() launches the screen for "Finder 1" and idles the main looper, so the database's
 * posted callback has run and the page's URL is set before any assertion. The tests then drive the
 * WebViewClient and WebChromeClient callbacks directly. They read the results from the
 * ShadowWebView and from the intents, dialogs and toasts Robolectric records. This covers loading,
 * the read-failure fallback, external and phone links, load errors, VPN, back navigation and the
 * rating prompt.
 */
package com.cynelia.simownershipcheckpak2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * This is the app's own WebView activity from this package, not android.webkit.WebView; each
     * call to open() replaces both fields.
     */
    private WebView screen;
    private ShadowWebView page;

    @Before
    public void database() throws Exception {
        File file = folder.newFile();
        Files.writeString(file.toPath(), "{\"Links\":{\"Finder 1\":{\"link\":\"https://example.com/1\",\"script\":\"javascript:go()\"}}}");
        System.setProperty("firebase.database.file", file.getPath());
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebView.class).putExtra("ButtonName", "Finder 1");
        screen = Robolectric.buildActivity(WebView.class, intent).setup().get();
        // FirebaseDatabase posts its result to the main looper, so nothing is loaded until the
        // looper idles here.
        ShadowLooper.idleMainLooper();
        page = shadowOf(screen.binding.webview1);
    }

    @Test
    public void loadsTheToolsLinkRunsItsScriptAndReloadsOnPull() throws Exception {
        open();
        assertEquals("https://example.com/1", page.getLastLoadedUrl());
        // When the page finishes, the entry's script must be loaded as a URL, so the last loaded
        // URL becomes "javascript:go()".
        page.getWebViewClient().onPageFinished(screen.binding.webview1, "https://example.com/1");
        assertEquals("javascript:go()", page.getLastLoadedUrl());

        // Progress below 100 keeps the swiper spinning; reaching 100 stops it and leaves the page
        // visible.
        page.getWebChromeClient().onProgressChanged(screen.binding.webview1, 40);
        assertTrue(screen.binding.swiper.isRefreshing());
        page.getWebChromeClient().onProgressChanged(screen.binding.webview1, 100);
        assertFalse(screen.binding.swiper.isRefreshing());
        assertEquals(View.VISIBLE, screen.binding.webview1.getVisibility());
        // A pull on the swiper calls the listener that the screen set on it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // This reaches SwipeRefreshLayout's private field mListener by name, and the listener set
        // on it must reload the page once.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.binding.swiper)).onRefresh();
        assertEquals(1, page.getReloadInvocations());
    }

    @Test
    public void servesTheLastLinkWhenTheDatabaseCantBeReadAndElseLoadsNothing() {
        open();
        // The second open reads a missing file and still gets the link. That happens only because
        // persistence is on, so FirebaseDatabase serves the last tree it read.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());
        open();
        assertEquals("https://example.com/1", page.getLastLoadedUrl());

        // With persistence off, the read error goes to onCancelled; the third open must not turn
        // persistence back on, must load nothing and must stop the spinner.
        FirebaseDatabase.getInstance().setPersistenceEnabled(false);
        open();
        assertNull(page.getLastLoadedUrl());
        assertFalse(screen.binding.swiper.isRefreshing());
    }

    @Test
    public void opensTaggedAndPhoneLinksOutsideTheApp() {
        open();
        WebViewClient client = page.getWebViewClient();
        client.onPageStarted(screen.binding.webview1, "https://example.com/app?EXTERNALCODE", null);
        assertEquals("https://example.com/app", shadowOf(screen).getNextStartedActivity().getDataString());
        // A tel: link is taken over (true) and opened with ACTION_VIEW; an ordinary https link
        // returns false and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(screen.binding.webview1, "tel:0300123"));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:0300123", call.getDataString());
        assertFalse(client.shouldOverrideUrlLoading(screen.binding.webview1, "https://example.com/next"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void loadErrorHidesThePageAndOffersToClose() {
        open();
        // Error code -2 must hide the page, load a fixed placeholder URL and put the description
        // into the error dialog.
        page.getWebViewClient().onReceivedError(screen.binding.webview1, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.com/1");
        assertEquals(View.GONE, screen.binding.webview1.getVisibility());
        assertEquals("bhutteezhorhaho.com", page.getLastLoadedUrl());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ((TextView) dialog.findViewById(R.id.dialog_error)).getText().toString());
        // The dialog's button finishes the screen and shows the connection hint as a toast.
        dialog.findViewById(R.id.dialog_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("Please check internet connection or Fix Errors", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vpnHidesThePage() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The active network is marked as VPN before opening, because the screen checks it when it
        // starts.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        open();
        assertEquals("Please Disconnect VPN to Continue", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.binding.webview1.getVisibility());
        // A single space is loaded to blank the page.
        assertEquals(" ", page.getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInThePageElseCloses() {
        open();
        // canGoBack decides what back does: with history it goes back one page, without history it
        // finishes the activity.
        page.setCanGoBack(true);
        screen.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        page.setCanGoBack(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        open();
        // The action bar must show the up arrow, and selecting android.R.id.home must finish the
        // screen.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void asksForARatingFromTheSecondOpeningADayLater() {
        // Launch counts persist in SharedPreferences across opens within a test. The first open
        // only records a launch and the time. The second, a day of looper time later, meets the
        // minimums and shows the prompt, which resets the count to 0 and the clock to that moment.
        // The third open, two days on, must then meet the show-again minimums.
        open();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1, TimeUnit.DAYS);
        open();
        // Five stars is above the threshold, so Rate opens the store page for this package.
        rate(5);
        assertEquals("market://details?id=com.cynelia.simownershipcheckpak2022", shadowOf(screen).getNextStartedActivity().getDataString());

        ShadowLooper.idleMainLooper(2, TimeUnit.DAYS);
        open();
        // One star is not above the threshold, so Rate starts nothing.
        rate(1);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Finds the rating bar by the android.R.id.progress id it is given, sets the stars, presses
     * Rate, then idles so the dismiss runs before isShowing is checked.
     */
    private static void rate(int stars) {
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) prompt.findViewById(android.R.id.progress)).setRating(stars);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
    }
}
