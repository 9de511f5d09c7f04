/*
 * Holds typed references to the views of the quiz_details_layout resource: eight text views, plus
 * the binding of an included search_video_item layout. Each static inflate overload ends in the
 * base class's inflateInternal with that layout id, and the bind overloads attach to a view that
 * has already been inflated. The overloads without a component argument pass DataBindingUtil's
 * default component. The concrete subclass fills the fields in its constructor, and nothing here
 * changes them afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding5.SearchVideoItemBinding;
import com.dornerio.tbapp.R;

public abstract class QuizDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView questionCountText;

  @NonNull
  public final TextView questionCountTv;

  /**
   * This is a binding rather than a view, so the included layout's views are reached through it.
   * The subclass registers it as a contained binding, so rebinds and lifecycle changes reach it as
   * well.
   */
  @NonNull
  public final SearchVideoItemBinding tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalMarksLabel;

  @NonNull
  public final TextView totalMarksText;

  protected QuizDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView durationText, TextView durationTv, TextView questionCountText, TextView questionCountTv, SearchVideoItemBinding tagLayout, TextView titleText, TextView titleTv, TextView totalMarksLabel, TextView totalMarksText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationText = durationText;
    this.durationTv = durationTv;
    this.questionCountText = questionCountText;
    this.questionCountTv = questionCountTv;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.titleTv = titleTv;
    this.totalMarksLabel = totalMarksLabel;
    this.totalMarksText = totalMarksText;
  }

  @NonNull
  public static QuizDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<QuizDetailsLayoutBinding>inflateInternal(inflater, R.layout.quiz_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QuizDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the layout's root comes back unattached and without layout params
    // derived from a parent.
    return ViewDataBinding.<QuizDetailsLayoutBinding>inflateInternal(inflater, R.layout.quiz_details_layout, null, false, component);
  }

  public static QuizDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuizDetailsLayoutBinding) bind(component, view, R.layout.quiz_details_layout);
  }
}
