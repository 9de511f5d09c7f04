/*
 * Gives the free_course_content_item layout's ImageView and TextView as final fields. Static
 * factories inflate that layout or bind an already inflated view of it. The overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those call inflateInternal or bind with R.layout.free_course_content_item, and the returned
 * concrete subclass fills the fields through the protected constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class FreeCourseContentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView contentText;

  /**
   * Takes contentImage before contentText. FreeCourseContentItemBinding2 passes slots 1 and 2 in
   * that order.
   */
  protected FreeCourseContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView contentImage, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImage = contentImage;
    this.contentText = contentText;
  }

  @NonNull
  public static FreeCourseContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root as it
    // is built.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreeCourseContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FreeCourseContentItemBinding>inflateInternal(inflater, R.layout.free_course_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static FreeCourseContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreeCourseContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the item root detached, without layout params
    // from a parent.
    return ViewDataBinding.<FreeCourseContentItemBinding>inflateInternal(inflater, R.layout.free_course_content_item, null, false, component);
  }

  public static FreeCourseContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FreeCourseContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to come from free_course_content_item. bind does not inflate anything.
    return (FreeCourseContentItemBinding) bind(component, view, R.layout.free_course_content_item);
  }
}
