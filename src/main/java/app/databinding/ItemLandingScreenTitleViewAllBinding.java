/*
 * Provides a typed binding over the item_landing_screen_title_view_all layout, with two TextView
 * fields: titleText and viewAll. Every inflate and bind path ends in a ViewDataBinding helper that
 * receives the same layout id. The non-deprecated overloads only add DataBindingUtil's default
 * component before delegating to the overloads that take one. The fields are final and set once in
 * the protected constructor, so the view references stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemLandingScreenTitleViewAllBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * viewAll is a TextView, so any tap handling is attached to it through View listeners.
   */
  @NonNull
  public final TextView viewAll;

  /**
   * Both views are TextViews, so the argument order alone decides which field receives which view.
   */
  protected ItemLandingScreenTitleViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.viewAll = viewAll;
  }

  @NonNull
  public static ItemLandingScreenTitleViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLandingScreenTitleViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLandingScreenTitleViewAllBinding>inflateInternal(inflater, R.layout.item_landing_screen_title_view_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLandingScreenTitleViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLandingScreenTitleViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLandingScreenTitleViewAllBinding>inflateInternal(inflater, R.layout.item_landing_screen_title_view_all, null, false, component);
  }

  /**
   * Binds a view that was already inflated from item_landing_screen_title_view_all instead of
   * inflating a new one.
   */
  public static ItemLandingScreenTitleViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLandingScreenTitleViewAllBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLandingScreenTitleViewAllBinding) bind(component, view, R.layout.item_landing_screen_title_view_all);
  }
}
