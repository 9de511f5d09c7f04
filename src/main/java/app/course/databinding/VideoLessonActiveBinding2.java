/*
 * Declares the binding for the active video-lesson row, purchased_course_item_video_lesson_active.
 * It exposes six views: a content container, date and title text, a download-state view, a
 * next-activity indicator and a seen icon. The constructor receives the views already found in the
 * inflated tree and stores them in final fields. Two untyped variables, a click listener and a
 * module bundle, are set through abstract setters, which the subclass implements by storing into
 * the protected fields that the getters read. Inflate and bind forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class VideoLessonActiveBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView dateText;

  /**
   * Declared as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View downloadStateView;

  @NonNull
  public final View nextActivityIndicator;

  @NonNull
  public final ImageView seenIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Typed Object; VideoLessonActiveBinding2Impl stores whatever is passed and does not check its
   * type.
   */
  @Nullable
  protected Object mClickListener;

  @Nullable
  protected Object mModuleBundle;

  /**
   * Argument order must match the casts in VideoLessonActiveBinding2Impl, which pass the views
   * from slots 1 to 6 in this order.
   */
  protected VideoLessonActiveBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLayout, TextView dateText, View downloadStateView, View nextActivityIndicator, ImageView seenIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.downloadStateView = downloadStateView;
    this.nextActivityIndicator = nextActivityIndicator;
    this.seenIcon = seenIcon;
    this.titleText = titleText;
  }

  public abstract void setClickListener(@Nullable Object clickListener);

  @Nullable
  public Object getClickListener() {
    return mClickListener;
  }

  public abstract void setModuleBundle(@Nullable Object moduleBundle);

  @Nullable
  public Object getModuleBundle() {
    return mModuleBundle;
  }

  @NonNull
  public static VideoLessonActiveBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLessonActiveBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VideoLessonActiveBinding2>inflateInternal(inflater, R.layout.purchased_course_item_video_lesson_active, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLessonActiveBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLessonActiveBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VideoLessonActiveBinding2>inflateInternal(inflater, R.layout.purchased_course_item_video_lesson_active, null, false, component);
  }

  public static VideoLessonActiveBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLessonActiveBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (VideoLessonActiveBinding2) bind(component, view, R.layout.purchased_course_item_video_lesson_active);
  }
}
