/*
 * Declares the views of an exam category row as public final fields. A concrete binding fills them
 * once in its constructor and never reassigns them. The divider is itself a nested binding rather
 * than a view, so the subclass drives its pending work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

public abstract class ExamCategoryBinding extends ViewDataBinding {

    public final DividerHorizontalBinding dividerHorizontal;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView examCategoryIv;
    public final TextView categoryText;
    public final ImageView goAheadIv;
    public final TextView questionsCountText;

    /**
     * Arguments are positional, so a subclass that swaps two views of the same type, such as the
     * two TextViews, still compiles but binds the wrong view.
     */
    protected ExamCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DividerHorizontalBinding dividerHorizontal
            , ConstraintLayout rootLayout
            , AppCompatImageView examCategoryIv
            , TextView categoryText
            , ImageView goAheadIv
            , TextView questionsCountText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerHorizontal = dividerHorizontal;
        this.rootLayout = rootLayout;
        this.examCategoryIv = examCategoryIv;
        this.categoryText = categoryText;
        this.goAheadIv = goAheadIv;
        this.questionsCountText = questionsCountText;
    }

}
