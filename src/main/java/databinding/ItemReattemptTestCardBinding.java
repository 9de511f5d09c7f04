/*
 * Gives typed access to the item_reattempt_test_card layout through an abstract ViewDataBinding
 * that holds its one TextView. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads wrap a view already
 * inflated from the same layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one, and a concrete
 * subclass finds the text view and hands it to the protected constructor.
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

public abstract class ItemReattemptTestCardBinding extends ViewDataBinding {
  /**
   * Final, so the reference is fixed once the constructor assigns it.
   */
  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because it observes
   * no fields.
   */
  protected ItemReattemptTestCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static ItemReattemptTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReattemptTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReattemptTestCardBinding>inflateInternal(inflater, R.layout.item_reattempt_test_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReattemptTestCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with no attach returns the view detached, and it gets no layout parameters from
   * a parent.
   */
  @NonNull
  @Deprecated
  public static ItemReattemptTestCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReattemptTestCardBinding>inflateInternal(inflater, R.layout.item_reattempt_test_card, null, false, component);
  }

  public static ItemReattemptTestCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReattemptTestCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReattemptTestCardBinding) bind(component, view, R.layout.item_reattempt_test_card);
  }
}
