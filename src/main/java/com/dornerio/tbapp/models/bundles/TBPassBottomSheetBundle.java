/*
 * Holds the choices that open the pass sheet. It is built through one of six constructors that
 * fill more or fewer fields, and passed between components as a Parcelable. writeToParcel flattens
 * all fourteen fields in a fixed order, and CREATOR rebuilds them through the widest constructor.
 * Adding a field therefore means changing the writer, the reader and that constructor together.
 */
package com.dornerio.tbapp.models.bundles;

import android.os.Parcel;
import android.os.Parcelable;

/** What opens the pass sheet: the screen and button it came from, whether an offer runs, the item it is for, and the analytics attributes to report. */
public class TBPassBottomSheetBundle implements Parcelable {
    public String module;
    public String clickText;
    public boolean onOffer;
    public String _for;
    public String itemType;
    public String itemId;
    /**
     * These seven string fields start as "", so a constructor that skips them leaves empty strings
     * rather than null.
     */
    public String productId = "";
    public String goalId = "";
    public String productName = "";
    public String eventAttribute_category = "";
    public String eventAttribute_duration = "";
    public String eventAttribute_screen = "";
    public String eventAttribute_userStage = "";
    /**
     * Set only by the widest constructor or by direct assignment; otherwise it stays false.
     */
    public boolean showReAttemptModeNewUI;

    public TBPassBottomSheetBundle() {
    }

    /**
     * Leaves productId, goalId, productName and the four event attributes at "", and
     * showReAttemptModeNewUI at false.
     */
    public TBPassBottomSheetBundle(String module, String clickText, boolean onOffer, String _for, String itemType, String itemId) {
        this.module = module;
        this.clickText = clickText;
        this.onOffer = onOffer;
        this._for = _for;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    /**
     * Passing null for productId or goalId replaces the "" default with null.
     */
    public TBPassBottomSheetBundle(String module, String clickText, boolean onOffer, String _for, String itemType, String itemId, String productId, String goalId) {
        this.module = module;
        this.clickText = clickText;
        this.onOffer = onOffer;
        this._for = _for;
        this.itemType = itemType;
        this.itemId = itemId;
        this.productId = productId;
        this.goalId = goalId;
    }

    /**
     * Delegates to the eight-argument constructor, then sets only productName.
     */
    public TBPassBottomSheetBundle(String module, String clickText, boolean onOffer, String _for, String itemType, String itemId, String productId, String goalId, String productName) {
        this(module, clickText, onOffer, _for, itemType, itemId, productId, goalId);
        this.productName = productName;
    }

    /**
     * Fills every field except showReAttemptModeNewUI, which stays false.
     */
    public TBPassBottomSheetBundle(String module, String clickText, boolean onOffer, String _for, String itemType, String itemId, String productId, String goalId, String productName, String eventAttribute_category, String eventAttribute_duration, String eventAttribute_screen, String eventAttribute_userStage) {
        this.module = module;
        this.clickText = clickText;
        this.onOffer = onOffer;
        this._for = _for;
        this.itemType = itemType;
        this.itemId = itemId;
        this.productId = productId;
        this.goalId = goalId;
        this.productName = productName;
        this.eventAttribute_category = eventAttribute_category;
        this.eventAttribute_duration = eventAttribute_duration;
        this.eventAttribute_screen = eventAttribute_screen;
        this.eventAttribute_userStage = eventAttribute_userStage;
    }

    public TBPassBottomSheetBundle(String module, String clickText, boolean onOffer, String _for, String itemType, String itemId, String productId, String goalId, String productName, String eventAttribute_category, String eventAttribute_duration, String eventAttribute_screen, String eventAttribute_userStage, boolean showReAttemptModeNewUI) {
        this.module = module;
        this.clickText = clickText;
        this.onOffer = onOffer;
        this._for = _for;
        this.itemType = itemType;
        this.itemId = itemId;
        this.productId = productId;
        this.goalId = goalId;
        this.productName = productName;
        this.eventAttribute_category = eventAttribute_category;
        this.eventAttribute_duration = eventAttribute_duration;
        this.eventAttribute_screen = eventAttribute_screen;
        this.eventAttribute_userStage = eventAttribute_userStage;
        this.showReAttemptModeNewUI = showReAttemptModeNewUI;
    }

    /**
     * Getter-style access to _for, itemType and itemId for callers that read them through methods;
     * the fields themselves stay public.
     */
    public String get_for() {
        return _for;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemId() {
        return itemId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /** Writes the fields in declaration order; CREATOR reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(module);
        parcel.writeString(clickText);
        // Booleans travel as int 1 or 0, and the reader turns them back by comparing with 1.
        parcel.writeInt(onOffer ? 1 : 0);
        parcel.writeString(_for);
        parcel.writeString(itemType);
        parcel.writeString(itemId);
        parcel.writeString(productId);
        parcel.writeString(goalId);
        parcel.writeString(productName);
        parcel.writeString(eventAttribute_category);
        parcel.writeString(eventAttribute_duration);
        parcel.writeString(eventAttribute_screen);
        parcel.writeString(eventAttribute_userStage);
        parcel.writeInt(showReAttemptModeNewUI ? 1 : 0);
    }

    public static final Creator<TBPassBottomSheetBundle> CREATOR = new Creator<TBPassBottomSheetBundle>() {
        @Override
        public TBPassBottomSheetBundle createFromParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so each read lines up with the write at
            // the same position: two strings, an int, ten strings and a final int, in the widest
            // constructor's parameter order. A null string that was written comes back as null,
            // not as the "" default.
            return new TBPassBottomSheetBundle(parcel.readString(), parcel.readString(), parcel.readInt() == 1,
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readInt() == 1);
        }

        @Override
        public TBPassBottomSheetBundle[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new TBPassBottomSheetBundle[size];
        }
    };
}
