/*
 * Gives typed access to the views of one new_transaction_item layout. There are seven TextViews,
 * from amountText to statusText, and three LinearLayouts: nextEmiLayout, statusLayout and
 * transactionLayout. A caller gets an instance either by inflating a new layout or by binding a
 * view already inflated from it, and then reads these final fields. Each overload without a
 * component passes DataBindingUtil's default component to its deprecated counterpart.
 */
package binding;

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

public abstract class BaseRepository2 extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView bundleNamesText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView installmentsText;

  @NonNull
  public final TextView nextEmiAmountText;

  @NonNull
  public final TextView nextEmiDateText;

  @NonNull
  public final LinearLayout nextEmiLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout transactionLayout;

  /**
   * Each view parameter is stored in the field of the same name. Seven of them share the TextView
   * type, so a subclass that passes them in the wrong order still compiles but wires the wrong
   * text to the wrong field.
   */
  protected BaseRepository2(Object _bindingComponent, View _root, int _localFieldCount, TextView amountText, TextView bundleNamesText, TextView dateText, TextView installmentsText, TextView nextEmiAmountText, TextView nextEmiDateText, LinearLayout nextEmiLayout, LinearLayout statusLayout, TextView statusText, LinearLayout transactionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.bundleNamesText = bundleNamesText;
    this.dateText = dateText;
    this.installmentsText = installmentsText;
    this.nextEmiAmountText = nextEmiAmountText;
    this.nextEmiDateText = nextEmiDateText;
    this.nextEmiLayout = nextEmiLayout;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.transactionLayout = transactionLayout;
  }

  @NonNull
  public static BaseRepository2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and leaves the parent and attaching up to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseRepository2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates new_transaction_item with root as its parent. It is added to root only if
    // attachToRoot is true. Passing a parent with false still gives the view layout params for
    // that parent.
    return ViewDataBinding.<BaseRepository2>inflateInternal(inflater, R.layout.new_transaction_item, root, attachToRoot, component);
  }

  @NonNull
  public static BaseRepository2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseRepository2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given parent layout params.
    return ViewDataBinding.<BaseRepository2>inflateInternal(inflater, R.layout.new_transaction_item, null, false, component);
  }

  public static BaseRepository2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseRepository2 bind(@NonNull View view, @Nullable Object component) {
    // Reuses any binding already attached to view, or builds one. The cast assumes view came from
    // new_transaction_item.
    return (BaseRepository2) bind(component, view, R.layout.new_transaction_item);
  }
}
