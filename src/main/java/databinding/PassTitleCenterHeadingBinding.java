/*
 * Exposes the single centred heading TextView of new_testbbook_pass_center_heading_layout as a
 * public final field. Static factories either inflate that layout or wrap a tree already inflated
 * from it. The short overloads fill in DataBindingUtil's default component and forward to
 * deprecated twins, which call inflateInternal or the base bind with this layout's id.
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
import com.dornerio.tbapp.R;

public abstract class PassTitleCenterHeadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView passCenterheading;

  /**
   * The heading view is found by the subclass and stored once; the final field keeps it fixed.
   */
  protected PassTitleCenterHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView passCenterheading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passCenterheading = passCenterheading;
  }

  @NonNull
  public static PassTitleCenterHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassTitleCenterHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the view joins root; when it is false, root only gives layout
    // parameters.
    return ViewDataBinding.<PassTitleCenterHeadingBinding>inflateInternal(inflater, R.layout.new_testbbook_pass_center_heading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PassTitleCenterHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassTitleCenterHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned tree unattached.
    return ViewDataBinding.<PassTitleCenterHeadingBinding>inflateInternal(inflater, R.layout.new_testbbook_pass_center_heading_layout, null, false, component);
  }

  public static PassTitleCenterHeadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassTitleCenterHeadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here must match the one used by inflate, so both paths yield the same
    // binding type.
    return (PassTitleCenterHeadingBinding) bind(component, view, R.layout.new_testbbook_pass_center_heading_layout);
  }
}
