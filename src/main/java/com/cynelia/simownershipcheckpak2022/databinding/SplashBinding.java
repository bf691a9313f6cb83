// Android-style view binding of splash.xml, with only the members the app calls.
package com.cynelia.simownershipcheckpak2022.databinding;

import android.view.View;
import android.widget.TextView;

public final class SplashBinding {
  public final TextView splashCardHolder;

  /**
   * The whole included splash view is one TextView, so its root is the binding's only field.
   */
  private SplashBinding(TextView rootView) {
    this.splashCardHolder = rootView;
  }

  public static SplashBinding bind(View rootView) {
    return new SplashBinding((TextView) rootView);
  }
}
