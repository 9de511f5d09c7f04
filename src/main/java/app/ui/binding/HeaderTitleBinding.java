/*
 * Abstract binding for R.layout.screen_title_2_item that exposes its title TextView as titleTv.
 * The static factories either inflate that layout or bind an existing view to it. The short forms
 * supply DataBindingUtil's default component before delegating to the deprecated forms, which call
 * inflateInternal or the base bind method.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class HeaderTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  protected HeaderTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  @NonNull
  public static HeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root at once; when it is false,
    // root only supplies layout parameters.
    return ViewDataBinding.<HeaderTitleBinding>inflateInternal(inflater, R.layout.screen_title_2_item, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout parameters are not applied until the caller adds the view
    // to a group.
    return ViewDataBinding.<HeaderTitleBinding>inflateInternal(inflater, R.layout.screen_title_2_item, null, false, component);
  }

  public static HeaderTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base bind which layout the view should come from; the result is then
    // cast.
    return (HeaderTitleBinding) bind(component, view, R.layout.screen_title_2_item);
  }
}
