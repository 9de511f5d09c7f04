/*
 * Holds the marker image and question number text as public final fields that the constructor sets
 * once. The remaining arguments go to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QuestionNumberBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView markedForReviewIv2;

    @NonNull
    public final TextView questionNumberTv;

    /**
     * The image comes first and the text second. The subclass passes slot 2 then slot 1 to match.
     */
    protected QuestionNumberBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView markedForReviewIv2, TextView questionNumberTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.markedForReviewIv2 = markedForReviewIv2;
        this.questionNumberTv = questionNumberTv;
    }
}
