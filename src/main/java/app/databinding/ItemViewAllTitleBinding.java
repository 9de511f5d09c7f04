/*
 * Offers a typed binding with a titleView TextView and a viewMoreButton MaterialButton. Every
 * inflate and bind path here passes R.layout.item_landing_screen_title_view_all to
 * ViewDataBinding, which is the same layout id that ItemLandingScreenTitleViewAllBinding uses. The
 * overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the deprecated versions. The two fields are fixed in the protected constructor.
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
import com.google.android.material.button.MaterialButton;

public abstract class ItemViewAllTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  /**
   * A MaterialButton, so click handling and button styling go through this field rather than
   * through a plain TextView.
   */
  @NonNull
  public final MaterialButton viewMoreButton;

  /**
   * The arguments have different types, so the casts done by a caller would fail at run time if
   * the two were swapped.
   */
  protected ItemViewAllTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, MaterialButton viewMoreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.viewMoreButton = viewMoreButton;
  }

  @NonNull
  public static ItemViewAllTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewAllTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id here is item_landing_screen_title_view_all, and the result of inflateInternal
    // is returned as this type.
    return ViewDataBinding.<ItemViewAllTitleBinding>inflateInternal(inflater, R.layout.item_landing_screen_title_view_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewAllTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewAllTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemViewAllTitleBinding>inflateInternal(inflater, R.layout.item_landing_screen_title_view_all, null, false, component);
  }

  /**
   * The lookup in the delegate below is keyed to item_landing_screen_title_view_all, and its
   * result is cast to this class.
   */
  public static ItemViewAllTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewAllTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewAllTitleBinding) bind(component, view, R.layout.item_landing_screen_title_view_all);
  }
}
