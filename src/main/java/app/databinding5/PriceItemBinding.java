/*
 * Exposes the views of a price item: a header that is an included DividerHorizontalBinding, two
 * images, a ConstraintLayout container and four text views.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

public abstract class PriceItemBinding extends ViewDataBinding {

    public final DividerHorizontalBinding header;

    public final ImageView imageView7;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final TextView typeText;

    /**
     * An ImageView, while tvRightValue beside it is a TextView.
     */
    public final ImageView tvRight;

    public final TextView tvRightValue;

    public final TextView quizTitleTv;

    /**
     * Parameters match field order one for one. The four TextView and two ImageView arguments
     * share types, so a swapped pair would still compile.
     */
    protected PriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DividerHorizontalBinding header
        , ImageView imageView7
        , ConstraintLayout contentLayout
        , TextView titleText
        , TextView typeText
        , ImageView tvRight
        , TextView tvRightValue
        , TextView quizTitleTv) {
        super(_bindingComponent, _root, _localFieldCount );
        this.header = header;
        this.imageView7 = imageView7;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.typeText = typeText;
        this.tvRight = tvRight;
        this.tvRightValue = tvRightValue;
        this.quizTitleTv = quizTitleTv;
    }

}
