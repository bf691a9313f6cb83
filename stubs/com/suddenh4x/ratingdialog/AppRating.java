// Stand-in for the rating-dialog library's AppRating (not served here): counts launches in the app's
// SharedPreferences and, once its minimums are met, shows a plain rating dialog.
package com.suddenh4x.ratingdialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.suddenh4x.ratingdialog.preferences.RatingThreshold;

import java.util.concurrent.TimeUnit;

public class AppRating {

    public static class Builder {
        private final AppCompatActivity activity;
        private int minimumLaunchTimes, minimumDays, minimumLaunchTimesToShowAgain, minimumDaysToShowAgain;
        private RatingThreshold ratingThreshold;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setMinimumLaunchTimes(int launchTimes) {
            minimumLaunchTimes = launchTimes;
            return this;
        }

        public Builder setMinimumDays(int days) {
            minimumDays = days;
            return this;
        }

        public Builder setMinimumLaunchTimesToShowAgain(int launchTimes) {
            minimumLaunchTimesToShowAgain = launchTimes;
            return this;
        }

        public Builder setMinimumDaysToShowAgain(int days) {
            minimumDaysToShowAgain = days;
            return this;
        }

        public Builder setRatingThreshold(RatingThreshold threshold) {
            ratingThreshold = threshold;
            return this;
        }

        /** Counts a launch; shows the dialog when the launches and days since the first one (or the last showing) suffice. */
        public void showIfMeetsConditions() {
            SharedPreferences preferences = activity.getSharedPreferences("app_rating", Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            int launches = preferences.getInt("launches", 0) + 1;
            long since = preferences.getLong("since", now);
            boolean shown = preferences.getBoolean("shown", false);
            boolean meets = launches >= (shown ? minimumLaunchTimesToShowAgain : minimumLaunchTimes)
                    && now - since >= TimeUnit.DAYS.toMillis(shown ? minimumDaysToShowAgain : minimumDays);
            preferences.edit().putInt("launches", meets ? 0 : launches).putLong("since", meets ? now : since)
                    .putBoolean("shown", shown || meets).apply();
            if (meets) show();
        }

        private void show() {
            RatingBar bar = new RatingBar(activity);
            bar.setId(android.R.id.progress);
            bar.setNumStars(5);
            bar.setStepSize(1);
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            new AlertDialog.Builder(activity).setTitle("Rate this app").setView(frame)
                    .setPositiveButton("Rate", (dialog, which) -> {
                        // A rating at or below the threshold does nothing here, while the library
                        // goes on to ask for feedback.
                        if (bar.getRating() > ratingThreshold.stars) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        }
                    })
                    .setNegativeButton("Later", null).show();
        }
    }
}
