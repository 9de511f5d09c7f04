/*
 * Exposes the single WebView of the overview_description layout as a typed field, with static
 * factories to inflate that layout or bind to a view already built from it. Each factory without a
 * component takes one from DataBindingUtil.getDefaultComponent(). It then calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class OverviewDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final WebView description;

  /**
   * Keeps the located WebView in a final field for the life of the binding.
   */
  protected OverviewDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
  }

  @NonNull
  public static OverviewDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the new view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverviewDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The fixed layout id means the result always matches overview_description.
    return ViewDataBinding.<OverviewDescriptionBinding>inflateInternal(inflater, R.layout.overview_description, root, attachToRoot, component);
  }

  @NonNull
  public static OverviewDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverviewDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns the view detached for the caller to place.
    return ViewDataBinding.<OverviewDescriptionBinding>inflateInternal(inflater, R.layout.overview_description, null, false, component);
  }

  public static OverviewDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverviewDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from overview_description.
    return (OverviewDescriptionBinding) bind(component, view, R.layout.overview_description);
  }
}
