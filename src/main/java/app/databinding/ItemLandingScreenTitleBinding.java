/*
 * Wraps the item_landing_screen_title layout in a typed binding that exposes two views:
 * practiceView and titleView. Callers get an instance from inflate, when they build a new view
 * tree, or from bind, when they wrap a tree that already exists. The overloads without a component
 * argument take DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding, which performs the inflation or lookup and returns
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemLandingScreenTitleBinding extends ViewDataBinding {
  @NonNull
  public final View practiceView;

  @NonNull
  public final TextView titleView;

  protected ItemLandingScreenTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, View practiceView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.practiceView = practiceView;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemLandingScreenTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLandingScreenTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLandingScreenTitleBinding>inflateInternal(inflater, R.layout.item_landing_screen_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLandingScreenTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLandingScreenTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ItemLandingScreenTitleBinding>inflateInternal(inflater, R.layout.item_landing_screen_title, null, false, component);
  }

  /**
   * Wraps a view tree that already exists; it must come from item_landing_screen_title for the
   * cast below to hold.
   */
  public static ItemLandingScreenTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLandingScreenTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLandingScreenTitleBinding) bind(component, view, R.layout.item_landing_screen_title);
  }
}
