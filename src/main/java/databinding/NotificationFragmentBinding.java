/*
 * Exposes the views of the notification_fragment layout as typed fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, always with the same
 * layout id. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and hands them to the
 * protected constructor, which fixes them for the life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.PaymentErrorBaseBinding;
import com.dornerio.tbapp.R;

public abstract class NotificationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyStateLayout;

  @NonNull
  public final PaymentErrorBaseBinding errorStateLayout;

  @NonNull
  public final PaymentErrorBaseBinding noNetworkLayout;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes each located view from the subclass in a fixed order and keeps it in a final field;
   * _localFieldCount goes straight to the base class.
   */
  protected NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout emptyStateLayout, PaymentErrorBaseBinding errorStateLayout, PaymentErrorBaseBinding noNetworkLayout, RecyclerView notificationsRecyclerView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateLayout = emptyStateLayout;
    this.errorStateLayout = errorStateLayout;
    this.noNetworkLayout = noNetworkLayout;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one; attachToRoot decides whether
    // the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id pins which XML is inflated, so the returned object always matches
    // notification_fragment.
    return ViewDataBinding.<NotificationFragmentBinding>inflateInternal(inflater, R.layout.notification_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view comes back detached from any container.
    return ViewDataBinding.<NotificationFragmentBinding>inflateInternal(inflater, R.layout.notification_fragment, null, false, component);
  }

  public static NotificationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from notification_fragment, because the layout id
    // tells the library which binding to build.
    return (NotificationFragmentBinding) bind(component, view, R.layout.notification_fragment);
  }
}
