/*
 * Exposes the single ImageView of the item_ongoing_series layout and offers static ways to inflate
 * that layout or bind an existing view of it. Non-deprecated overloads add DataBindingUtil's
 * default component and forward to the deprecated ones. Those call ViewDataBinding's
 * inflateInternal or bind with the layout's resource id. The generated implementation passes the
 * found view into the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemOngoingSeriesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSeries;

  /**
   * Stores the image view once; the field is final, so it always points at the view found when the
   * binding was built.
   */
  protected ItemOngoingSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSeries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSeries = ivSeries;
  }

  @NonNull
  public static ItemOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the view joins root; otherwise a non-null root only provides layout
    // parameters.
    return ViewDataBinding.<ItemOngoingSeriesBinding>inflateInternal(inflater, R.layout.item_ongoing_series, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOngoingSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attachment; the caller adds the view where needed.
    return ViewDataBinding.<ItemOngoingSeriesBinding>inflateInternal(inflater, R.layout.item_ongoing_series, null, false, component);
  }

  public static ItemOngoingSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOngoingSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_ongoing_series.
    return (ItemOngoingSeriesBinding) bind(component, view, R.layout.item_ongoing_series);
  }
}
