// Stand-in for the rating-dialog library's RatingThreshold (see AppRating).
package com.suddenh4x.ratingdialog.preferences;

public enum RatingThreshold {
    /**
     * The library's enum has more values than TWO.
     */
    TWO(2);

    public final float stars;

    RatingThreshold(float stars) {
        this.stars = stars;
    }
}
