// Android-style view binding of recycler_main.xml, with only the members the app calls.
package com.cynelia.simownershipcheckpak2022.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynelia.simownershipcheckpak2022.R;

public final class RecyclerMainBinding {
  /**
   * clicker is the row's root LinearLayout itself, which the tests click to fire the row's action.
   */
  public final LinearLayout clicker;
  public final ImageView imgRv;
  public final TextView texTRv;

  private RecyclerMainBinding(LinearLayout rootView) {
    this.clicker = rootView;
    this.imgRv = rootView.findViewById(R.id.img_rv);
    this.texTRv = rootView.findViewById(R.id.texT_rv);
  }

  /**
   * Wraps a row that is already inflated, as a ViewHolder does; a root that is not a LinearLayout
   * throws ClassCastException.
   */
  public static RecyclerMainBinding bind(View rootView) {
    return new RecyclerMainBinding((LinearLayout) rootView);
  }
}
