/*
 * Typed holder for the R.layout.course_selling_bottom_layout layout, giving callers direct access
 * to its progress bar and its linear layout container. The static inflate overloads create the
 * view tree from that layout, and bind wraps a tree already inflated from it. The overloads
 * without a component argument supply DataBindingUtil's default one and delegate to those that
 * pass the layout id into ViewDataBinding, which creates the matching binding. Both view
 * references are final and assigned once in the constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The bottom bar of the course selling page: a loading view and the content view, one shown at a time.
 */
public abstract class CourseSellingBottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout contentView;

  protected CourseSellingBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loadingView, LinearLayout contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.contentView = contentView;
  }

  @NonNull
  public static CourseSellingBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the future parent as root so the layout's params are resolved against it, even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSellingBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseSellingBottomLayoutBinding>inflateInternal(inflater, R.layout.course_selling_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CourseSellingBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseSellingBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CourseSellingBottomLayoutBinding>inflateInternal(inflater, R.layout.course_selling_bottom_layout, null, false, component);
  }

  public static CourseSellingBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseSellingBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type, so the view should come from
    // course_selling_bottom_layout.
    return (CourseSellingBottomLayoutBinding) bind(component, view, R.layout.course_selling_bottom_layout);
  }
}
