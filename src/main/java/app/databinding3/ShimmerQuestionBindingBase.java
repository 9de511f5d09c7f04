/*
 * Exposes the placeholder layout's icon, text, two titles, four question texts and three option
 * texts as public final fields. The constructor assigns each one once, after passing the
 * component, root and field count to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerQuestionBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView compIcon;

    @NonNull
    public final TextView compText;

    @NonNull
    public final TextView optionsOne;

    @NonNull
    public final TextView optionsThree;

    @NonNull
    public final TextView optionsTwo;

    @NonNull
    public final TextView quesFour;

    @NonNull
    public final TextView quesOne;

    @NonNull
    public final TextView quesThree;

    @NonNull
    public final TextView quesTitleOne;

    @NonNull
    public final TextView quesTitleTwo;

    @NonNull
    public final TextView quesTwo;

    /**
     * Ten of the eleven view parameters are TextViews, so the compiler cannot catch two swapped
     * arguments. The subclass's casts must follow this exact order: icon, text, options
     * one/three/two, questions four/one/three, titles one/two, then question two.
     */
    protected ShimmerQuestionBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView compIcon, TextView compText, TextView optionsOne, TextView optionsThree, TextView optionsTwo, TextView quesFour, TextView quesOne, TextView quesThree, TextView quesTitleOne, TextView quesTitleTwo, TextView quesTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compIcon = compIcon;
        this.compText = compText;
        this.optionsOne = optionsOne;
        this.optionsThree = optionsThree;
        this.optionsTwo = optionsTwo;
        this.quesFour = quesFour;
        this.quesOne = quesOne;
        this.quesThree = quesThree;
        this.quesTitleOne = quesTitleOne;
        this.quesTitleTwo = quesTitleTwo;
        this.quesTwo = quesTwo;
    }
}
