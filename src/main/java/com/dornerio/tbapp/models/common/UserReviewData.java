package com.dornerio.tbapp.models.common;

import androidx.annotation.Keep;

import java.util.List;

/** The student reviews of a product: their average rating and the reviews themselves. */
@Keep
public class UserReviewData {
    private double avgRating;
    private List<ReviewData> reviews;

    public double getAvgRating() {
        return avgRating;
    }

    public List<ReviewData> getReviews() {
        return reviews;
    }
}
