/*
 * Typed view handles for the test_series_target_type_category_view layout: the card, its count
 * text, the selection indicator and the title. The static inflate and bind methods create or
 * attach a binding for that layout. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads, which call ViewDataBinding.inflateInternal or
 * bind with this layout id. The data-binding runtime supplies the concrete instance that these
 * methods return.
 */
package testseries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CategoryViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView categoryCard;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final TextView titleText;

  /**
   * Called by the concrete subclass with views already found in the inflated root.
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected CategoryViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView categoryCard, TextView countText, View selectedIndicator, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryCard = categoryCard;
    this.countText = countText;
    this.selectedIndicator = selectedIndicator;
    this.titleText = titleText;
  }

  @NonNull
  public static CategoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root still supplies layout params to the inflated view without
    // adding the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryViewBinding>inflateInternal(inflater, R.layout.test_series_target_type_category_view, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<CategoryViewBinding>inflateInternal(inflater, R.layout.test_series_target_type_category_view, null, false, component);
  }

  public static CategoryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the lookup is keyed by this layout id and
    // the result is cast to this type.
    return (CategoryViewBinding) bind(component, view, R.layout.test_series_target_type_category_view);
  }
}
