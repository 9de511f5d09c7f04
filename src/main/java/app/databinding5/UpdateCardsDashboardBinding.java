/*
 * Declares the abstract binding for R.layout.update_cards_dashboard_layout, with four view fields:
 * a RecyclerView J, a TextView A, a ProgressBar B and a plain View E. The protected constructor
 * stores the views a subclass passes in. Callers get an instance through the static inflate and
 * bind methods, with or without an explicit component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class UpdateCardsDashboardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView J;

  @NonNull
  public final android.widget.TextView A;

  @NonNull
  public final android.widget.ProgressBar B;

  @NonNull
  public final android.view.View E;

  /**
   * UpdateCardsDashboardLayoutBinding passes slots 1 to 4 in this parameter order. Reordering the
   * parameters here needs the same change in its casts.
   */
  protected UpdateCardsDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView J, android.widget.TextView A, android.widget.ProgressBar B, android.view.View E) {
    super(_bindingComponent, _root, _localFieldCount);
    this.J = J;
    this.A = A;
    this.B = B;
    this.E = E;
  }

  @NonNull
  public static UpdateCardsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload that inflates, passing DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateCardsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<UpdateCardsDashboardBinding>inflateInternal(inflater, R.layout.update_cards_dashboard_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UpdateCardsDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateCardsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated unattached and without the parent's layout params.
    return ViewDataBinding.<UpdateCardsDashboardBinding>inflateInternal(inflater, R.layout.update_cards_dashboard_layout, null, false, component);
  }

  public static UpdateCardsDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateCardsDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, narrowed to this type.
    return (UpdateCardsDashboardBinding) bind(component, view, R.layout.update_cards_dashboard_layout);
  }
}
