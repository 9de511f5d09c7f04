package com.dornerio.tbapp.models.dnd;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** A subject of the doubt filter with its chapters, and whether it is chosen or expanded. */
@Keep
public class DoubtSubjectItem implements Cloneable {
    @SerializedName("_id") public String id;
    @SerializedName("title") public String title;
    @SerializedName("type") public String type;
    @SerializedName("children") public ArrayList<DoubtChapterItem> children;
    public boolean isSelected;
    public boolean isExpanded;
    public Integer count;
    public int childrenCount;
    public String searchType;

    public DoubtSubjectItem() {
    }

    /** A copy whose chapter list is its own, so chapters can be added or removed on the copy alone. */
    @Override
    public DoubtSubjectItem clone() {
        try {
            DoubtSubjectItem copy = (DoubtSubjectItem) super.clone();
            if (children != null) copy.children = new ArrayList<>(children);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
