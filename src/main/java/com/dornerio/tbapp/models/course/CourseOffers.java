package com.dornerio.tbapp.models.course;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The offer running on a course: its id and window. */
@Keep
public class CourseOffers implements Serializable {
    public String _id;
    public String offerStartTime;
    public String offerEndTime;

    public String get_id() {
        return _id;
    }

    public String getOfferStartTime() {
        return offerStartTime;
    }

    public String getOfferEndTime() {
        return offerEndTime;
    }
}
