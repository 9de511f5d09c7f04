/*
 * Declares the typed handles for a tag picker made of four pairs of a heading text and a chip
 * group, named suggested, other, related and search. The subclass passes the eight views into the
 * constructor, which stores them in final fields that callers read directly.
 */
package app.doubt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class TagSelectionBinding extends ViewDataBinding {

    /**
     * Parameters arrive by position; the subclass passes slots 4, 3, 6, 5, 8, 7, 1 and 2 in this
     * order, so the two lists must stay aligned.
     */
    protected TagSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChipGroup otherTagCg
        , TextView otherTagHeading
        , ChipGroup relatedTagCg
        , TextView relatedTagHeading
        , ChipGroup searchTagCg
        , TextView searchTagHeading
        , TextView suggestedTagHeading
        , ChipGroup suggestedTagsCg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.otherTagCg = otherTagCg;
        this.otherTagHeading = otherTagHeading;
        this.relatedTagCg = relatedTagCg;
        this.relatedTagHeading = relatedTagHeading;
        this.searchTagCg = searchTagCg;
        this.searchTagHeading = searchTagHeading;
        this.suggestedTagHeading = suggestedTagHeading;
        this.suggestedTagsCg = suggestedTagsCg;
    }

    public final ChipGroup otherTagCg;

    public final TextView otherTagHeading;

    public final ChipGroup relatedTagCg;

    public final TextView relatedTagHeading;

    public final ChipGroup searchTagCg;

    public final TextView searchTagHeading;

    public final TextView suggestedTagHeading;

    public final ChipGroup suggestedTagsCg;
}
