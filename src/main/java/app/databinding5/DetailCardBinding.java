/*
 * Exposes the views of a card with a header row, batch and subtitle text, price, separator, a
 * subject RecyclerView and an action button. headerLayout is not a view but the binding of an
 * included layout. Its own views are reached through that ProgressBarBinding rather than through
 * this class.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.ProgressBarBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class DetailCardBinding extends ViewDataBinding {

    public final MaterialButton action;

    public final TextView buyCourseBatch;

    public final ConstraintLayout buyCourseHeader;

    public final TextView buyCourseSubtitle;

    public final MaterialCardView buyCoursesCard;

    /**
     * Nested binding object, so callers go one level down, through headerLayout, to reach the
     * included views.
     */
    public final ProgressBarBinding headerLayout;

    public final TextView price;

    public final View separator;

    public final RecyclerView subjectRecyclerView;

    public final TextView tvShortDropOFf;

    /**
     * A subclass must supply the ten references in exactly this sequence, which matches field
     * declaration order.
     */
    protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton action
        , TextView buyCourseBatch
        , ConstraintLayout buyCourseHeader
        , TextView buyCourseSubtitle
        , MaterialCardView buyCoursesCard
        , ProgressBarBinding headerLayout
        , TextView price
        , View separator
        , RecyclerView subjectRecyclerView
        , TextView tvShortDropOFf) {
        super(_bindingComponent, _root, _localFieldCount );
        this.action = action;
        this.buyCourseBatch = buyCourseBatch;
        this.buyCourseHeader = buyCourseHeader;
        this.buyCourseSubtitle = buyCourseSubtitle;
        this.buyCoursesCard = buyCoursesCard;
        this.headerLayout = headerLayout;
        this.price = price;
        this.separator = separator;
        this.subjectRecyclerView = subjectRecyclerView;
        this.tvShortDropOFf = tvShortDropOFf;
    }

}
