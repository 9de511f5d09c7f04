/*
 * Gives typed access to five text views of the empty_state_databinding5 layout. The concrete
 * binding is EmptyStateBindingImpl, which supplies the views in id order. Callers obtain an
 * instance from inflate or bind, and both route to the data binding library with this layout id.
 * The overloads without a component argument fill in the default one.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class EmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView superEmptyTitle;

  @NonNull
  public final TextView superEmptySubtitle;

  @NonNull
  public final TextView defaultEmptyMessage;

  /**
   * Parameters follow alphabetical view id order rather than the field order above.
   * EmptyStateBindingImpl passes slots 1 to 5 in that order, so swapping two TextView parameters
   * would compile but put the wrong view in each field.
   */
  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView defaultEmptyMessage, TextView subtitle, TextView superEmptySubtitle, TextView superEmptyTitle, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultEmptyMessage = defaultEmptyMessage;
    this.subtitle = subtitle;
    this.superEmptySubtitle = superEmptySubtitle;
    this.superEmptyTitle = superEmptyTitle;
    this.tv2 = tv2;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates without changing parent or attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path of this class uses this one layout id.
    return ViewDataBinding.<EmptyStateBinding>inflateInternal(inflater, R.layout.empty_state_databinding5, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and with no parent params. The caller places the view.
    return ViewDataBinding.<EmptyStateBinding>inflateInternal(inflater, R.layout.empty_state_databinding5, null, false, component);
  }

  public static EmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for a view already inflated from empty_state_databinding5 and narrows it
    // to this type.
    return (EmptyStateBinding) bind(component, view, R.layout.empty_state_databinding5);
  }
}
