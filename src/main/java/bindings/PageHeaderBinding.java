/*
 * Gives typed access to the title background image and title text of
 * course_selling_page_header_bg_layout. The static inflate and bind methods resolve the default
 * DataBindingComponent when none is given and hand off to ViewDataBinding. That call builds the
 * concrete binding for the layout id and passes the two views into the protected constructor.
 */
package bindings;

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

public abstract class PageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final TextView titleTv;

  protected PageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView titleBg, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBg = titleBg;
    this.titleTv = titleTv;
  }

  @NonNull
  public static PageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, a non-null root only
    // supplies layout params.
    return ViewDataBinding.<PageHeaderBinding>inflateInternal(inflater, R.layout.course_selling_page_header_bg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PageHeaderBinding>inflateInternal(inflater, R.layout.course_selling_page_header_bg_layout, null, false, component);
  }

  public static PageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view; the view must be the root of
    // course_selling_page_header_bg_layout for the lookup to match.
    return (PageHeaderBinding) bind(component, view, R.layout.course_selling_page_header_bg_layout);
  }
}
