/*
 * Abstract binding that exposes seventeen views of layout_lesson_details_header_masterclass as
 * public final fields: tag rows, images, a Lottie animation, texts and containers. Subclasses
 * resolve those views and pass them to the protected constructor, which stores each one and adds
 * no variables or observers. The static inflate and bind overloads resolve that layout. The plain
 * overloads pass the default component to the deprecated ones, which call ViewDataBinding and cast
 * the result to this type.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;

public abstract class LiveClassCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout freeTagLl;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final TextView lessonLiveStatus;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout liveTagLl;

  @NonNull
  public final LottieAnimationView lottieLive;

  @NonNull
  public final ConstraintLayout roundedCornerRectangleCl;

  @NonNull
  public final ImageView streamingIv;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpcomingTime;

  @NonNull
  public final LinearLayout upcomingTagLl;

  /**
   * Arguments are matched by position, so a subclass must pass the views in exactly this order.
   * Several share a type: eight TextViews, four LinearLayouts and three ImageViews. Swapping two
   * of the same type would still compile but would put the wrong view in a field.
   */
  protected LiveClassCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout freeTagLl, ImageView ivLive, ImageView ivTeacher, TextView lessonLiveStatus, LinearLayout linear, LinearLayout liveTagLl, LottieAnimationView lottieLive, ConstraintLayout roundedCornerRectangleCl, ImageView streamingIv, TextView tvCategory, TextView tvDateMonth, TextView tvName, TextView tvTagTitle, TextView tvTime, TextView tvTitle, TextView tvUpcomingTime, LinearLayout upcomingTagLl) {
    // The local field count is forwarded untouched; this class declares no observable fields of
    // its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.freeTagLl = freeTagLl;
    this.ivLive = ivLive;
    this.ivTeacher = ivTeacher;
    this.lessonLiveStatus = lessonLiveStatus;
    this.linear = linear;
    this.liveTagLl = liveTagLl;
    this.lottieLive = lottieLive;
    this.roundedCornerRectangleCl = roundedCornerRectangleCl;
    this.streamingIv = streamingIv;
    this.tvCategory = tvCategory;
    this.tvDateMonth = tvDateMonth;
    this.tvName = tvName;
    this.tvTagTitle = tvTagTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUpcomingTime = tvUpcomingTime;
    this.upcomingTagLl = upcomingTagLl;
  }

  @NonNull
  public static LiveClassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveClassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under the given parent, attaching it only when attachToRoot is true, and
    // hands the component to the resulting binding.
    return ViewDataBinding.<LiveClassCardBinding>inflateInternal(inflater, R.layout.layout_lesson_details_header_masterclass, root, attachToRoot, component);
  }

  @NonNull
  public static LiveClassCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveClassCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and without layout
    // params from a parent, so the caller must add it to a hierarchy itself.
    return ViewDataBinding.<LiveClassCardBinding>inflateInternal(inflater, R.layout.layout_lesson_details_header_masterclass, null, false, component);
  }

  public static LiveClassCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveClassCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_lesson_details_header_masterclass.
    return (LiveClassCardBinding) bind(component, view, R.layout.layout_lesson_details_header_masterclass);
  }
}
