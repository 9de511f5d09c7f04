/*
 * Binds the download_course_item layout, which has two text views and two variables: a click
 * listener and a course id. The setters are abstract and left to a subclass, while the getters
 * read the protected fields that the subclass writes. Instances come from the inflate overloads or
 * from bind on an existing view. All of these reach the data binding library with the same layout
 * id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DownloadCourseItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView courseNameText;

  @NonNull
  public final TextView videoCountText;

  /**
   * Backing value for getClickListener. It is typed as Object, so any value fits and the caller
   * must cast whatever the getter returns.
   */
  @Nullable
  protected Object mClickListener;

  /**
   * Stays null until a subclass assigns it, so getCourseId returns null on a fresh binding.
   */
  @Nullable
  protected Object mCourseId;

  protected DownloadCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView courseNameText, TextView videoCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseNameText = courseNameText;
    this.videoCountText = videoCountText;
  }

  /**
   * Abstract so that the concrete binding decides how the value is stored and when the views
   * refresh. getClickListener sees only what that implementation writes into mClickListener.
   */
  public abstract void setClickListener(@Nullable Object clickListener);

  @Nullable
  public Object getClickListener() {
    return mClickListener;
  }

  /**
   * Same contract as setClickListener. The value is kept as Object, so a number or a string id
   * would both be accepted without checking.
   */
  public abstract void setCourseId(@Nullable Object courseId);

  @Nullable
  public Object getCourseId() {
    return mCourseId;
  }

  @NonNull
  public static DownloadCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root immediately. With false, root
    // only lends its layout params.
    return ViewDataBinding.<DownloadCourseItemBinding>inflateInternal(inflater, R.layout.download_course_item, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<DownloadCourseItemBinding>inflateInternal(inflater, R.layout.download_course_item, null, false, component);
  }

  public static DownloadCourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadCourseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id so the library can create the matching binding class for a view already
    // inflated from download_course_item.
    return (DownloadCourseItemBinding) bind(component, view, R.layout.download_course_item);
  }
}
