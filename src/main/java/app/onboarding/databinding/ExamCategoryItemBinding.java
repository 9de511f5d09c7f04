/*
 * Binds the exam category row layout. It keeps the row's four views as public fields, and every
 * static inflate or bind entry point ends in ViewDataBinding's inflateInternal or bind, using the
 * exam_category_rv_item layout.
 */
package app.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ExamCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final View actionView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  /**
   * The views are stored once here, so callers read them from the fields instead of looking them
   * up.
   */
  protected ExamCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View actionView, CardView cardView, ImageView iconIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.cardView = cardView;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ExamCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component for callers that do not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The row is added to the root only when attachToRoot is true. Otherwise the root is used for
    // layout params alone.
    return ViewDataBinding.<ExamCategoryItemBinding>inflateInternal(inflater, R.layout.exam_category_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExamCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row's root gets no layout params from a parent until it is
    // added somewhere.
    return ViewDataBinding.<ExamCategoryItemBinding>inflateInternal(inflater, R.layout.exam_category_rv_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view must come from
   * the exam_category_rv_item layout.
   */
  public static ExamCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id ties the result to this binding class.
    return (ExamCategoryItemBinding) bind(component, view, R.layout.exam_category_rv_item);
  }
}
