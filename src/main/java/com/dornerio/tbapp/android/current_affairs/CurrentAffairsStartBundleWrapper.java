/*
 * Carries the current-affairs launch options between components as a Parcelable. Senders build it
 * with the no-argument constructor and the setters; the receiving side gets it back through
 * CREATOR, which calls the protected constructor to read the fields in the exact order
 * writeToParcel wrote them.
 */
package com.dornerio.tbapp.android.current_affairs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * How the current-affairs screen opens: the tab to show first, whether the quiz tab should start a
 * quiz right away, and the day whose content is wanted (null for today).
 */
public class CurrentAffairsStartBundleWrapper implements Parcelable {
    private int startTab = CurrentAffairsActivity.defaultTab;
    private boolean shouldStartQuiz = false;
    private Date date;

    public CurrentAffairsStartBundleWrapper() {
    }

    /**
     * Reads must mirror writeToParcel field for field (int, byte, long), so adding or reordering a
     * field on only one side shifts every later read.
     */
    protected CurrentAffairsStartBundleWrapper(Parcel in) {
        startTab = in.readInt();
        shouldStartQuiz = in.readByte() != 0;
        long time = in.readLong();
        // A time of -1 is the marker written for a null date, so it is read back as null.
        date = time == -1L ? null : new Date(time);
    }

    public int getStartTab() { return startTab; }
    public void setStartTab(int startTab) { this.startTab = startTab; }
    public boolean getShouldStartQuiz() { return shouldStartQuiz; }
    public void setShouldStartQuiz(boolean shouldStartQuiz) { this.shouldStartQuiz = shouldStartQuiz; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startTab);
        dest.writeByte((byte) (shouldStartQuiz ? 1 : 0));
        dest.writeLong(date == null ? -1L : date.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurrentAffairsStartBundleWrapper> CREATOR = new Creator<CurrentAffairsStartBundleWrapper>() {
        @Override
        public CurrentAffairsStartBundleWrapper createFromParcel(Parcel in) {
            return new CurrentAffairsStartBundleWrapper(in);
        }

        @Override
        public CurrentAffairsStartBundleWrapper[] newArray(int size) {
            return new CurrentAffairsStartBundleWrapper[size];
        }
    };
}
