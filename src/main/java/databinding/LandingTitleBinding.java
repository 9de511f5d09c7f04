/*
 * Exposes the single title TextView of the super_item_landing_screen_title_view_all layout, and
 * offers static factories that inflate that layout or wrap a view already inflated from it. The
 * non-deprecated overloads fetch the default binding component and forward to the deprecated ones.
 * Those call inflateInternal or the base bind with the fixed layout id. The concrete subclass that
 * the library returns fills the field through the protected constructor.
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

public abstract class LandingTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLandingPageTitle;

  /**
   * Only stores the view handed over by the subclass; the local field count is passed straight to
   * the base class.
   */
  protected LandingTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLandingPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLandingPageTitle = tvLandingPageTitle;
  }

  @NonNull
  public static LandingTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id here differs from the class name, so renaming the layout file means updating
    // it in all three factory paths of this class.
    return ViewDataBinding.<LandingTitleBinding>inflateInternal(inflater, R.layout.super_item_landing_screen_title_view_all, root, attachToRoot, component);
  }

  @NonNull
  public static LandingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent is given, so the caller attaches the returned root.
    return ViewDataBinding.<LandingTitleBinding>inflateInternal(inflater, R.layout.super_item_landing_screen_title_view_all, null, false, component);
  }

  public static LandingTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandingTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from this layout.
    return (LandingTitleBinding) bind(component, view, R.layout.super_item_landing_screen_title_view_all);
  }
}
