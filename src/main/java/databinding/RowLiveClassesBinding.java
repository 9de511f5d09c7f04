/*
 * Gives typed access to the three text views of the row_live_classes layout, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated twin.
 * Every path therefore ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.row_live_classes. A concrete subclass sets the final view fields once, through the
 * protected constructor.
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

public abstract class RowLiveClassesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes in the views it found by id. The fields are final, so they stay fixed for
   * the life of the binding, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected RowLiveClassesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDate, TextView tvMonth, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvMonth = tvMonth;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RowLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RowLiveClassesBinding>inflateInternal(inflater, R.layout.row_live_classes, root, attachToRoot, component);
  }

  @NonNull
  public static RowLiveClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the layout params a parent would normally
    // supply are not applied to the row's root.
    return ViewDataBinding.<RowLiveClassesBinding>inflateInternal(inflater, R.layout.row_live_classes, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from row_live_classes instead of inflating a new one.
   */
  public static RowLiveClassesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLiveClassesBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowLiveClassesBinding) bind(component, view, R.layout.row_live_classes);
  }
}
