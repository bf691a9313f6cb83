// Android-style view binding of activity_web_view.xml, with only the members the app calls.
package com.cynelia.simownershipcheckpak2022.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynelia.simownershipcheckpak2022.R;

public final class ActivityWebViewBinding {
  /**
   * The layout's root element is itself the SwipeRefreshLayout, so swiper and getRoot() are one
   * and the same view.
   */
  public final SwipeRefreshLayout swiper;
  public final WebView webview1;

  private ActivityWebViewBinding(SwipeRefreshLayout rootView) {
    this.swiper = rootView;
    this.webview1 = rootView.findViewById(R.id.webview1);
  }

  public SwipeRefreshLayout getRoot() {
    return swiper;
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent attached; the cast throws ClassCastException if the root element of
    // activity_web_view stops being a SwipeRefreshLayout.
    return new ActivityWebViewBinding((SwipeRefreshLayout) inflater.inflate(R.layout.activity_web_view, null, false));
  }
}
