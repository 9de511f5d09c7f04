/*
 * Declares the views of a question detail screen: a back arrow, the question text, a recycler of
 * recommended items, a show-more label inside its own ConstraintLayout, and a plain view. A
 * concrete binding sets each of them once through the positional constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuestionDetailBinding extends ViewDataBinding{

    public final ImageView backArrowIv;
    public final TextView questionTv;
    public final RecyclerView recommendedRecycler;
    public final TextView showMore;
    public final ConstraintLayout showMoreLayout;
    public final View view;

    /**
     * questionTv and showMore are both TextViews, so swapping them compiles but binds the wrong
     * view.
     */
    protected QuestionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backArrowIv
            , TextView questionTv
            , RecyclerView recommendedRecycler
            , TextView showMore
            , ConstraintLayout showMoreLayout
            , View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowIv = backArrowIv;
        this.questionTv = questionTv;
        this.recommendedRecycler = recommendedRecycler;
        this.showMore = showMore;
        this.showMoreLayout = showMoreLayout;
        this.view = view;
    }

}
