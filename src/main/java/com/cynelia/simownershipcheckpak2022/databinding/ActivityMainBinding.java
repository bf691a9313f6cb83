// Android-style view binding of activity_main.xml, with only the members the app calls.
package com.cynelia.simownershipcheckpak2022.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelia.simownershipcheckpak2022.R;

/**
 * Each child view is looked up once, when the binding is built, so the fields stay fixed for the
 * binding's life.
 */
public final class ActivityMainBinding {
  private final FrameLayout rootView;
  public final RecyclerView mainrecycler;
  public final SplashBinding spl;
  public final FrameLayout splash;

  private ActivityMainBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.mainrecycler = rootView.findViewById(R.id.mainrecycler);
    // The spl view is cast to TextView inside SplashBinding.bind, so the layout must declare it as
    // one or inflation throws ClassCastException.
    this.spl = SplashBinding.bind(rootView.findViewById(R.id.spl));
    this.splash = rootView.findViewById(R.id.splash);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the caller must pass getRoot() to setContentView; a root element
    // that is not a FrameLayout makes the cast throw.
    return new ActivityMainBinding((FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
  }
}
