/*
 * Gives typed access to the new_transaction_fragment layout: a SwipeRefreshLayout, a RecyclerView,
 * and an included layout reached through its own EmptyStateBinding. The static inflate overloads
 * build the layout, and bind wraps a tree built from it earlier. Overloads that take no component
 * supply DataBindingUtil's default component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dornerio.tbapp.R;

public abstract class NewTransactionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView transactionsRecyclerView;

  /**
   * The arguments arrive in field order and are stored unchanged, while ViewDataBinding receives
   * the component, root and field count.
   */
  protected NewTransactionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateBinding emptyState, SwipeRefreshLayout swipeRefresh, RecyclerView transactionsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.swipeRefresh = swipeRefresh;
    this.transactionsRecyclerView = transactionsRecyclerView;
  }

  @NonNull
  public static NewTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // detached.
    return ViewDataBinding.<NewTransactionFragmentBinding>inflateInternal(inflater, R.layout.new_transaction_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent until the caller adds it.
    return ViewDataBinding.<NewTransactionFragmentBinding>inflateInternal(inflater, R.layout.new_transaction_fragment, null, false, component);
  }

  public static NewTransactionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewTransactionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from new_transaction_fragment.
    return (NewTransactionFragmentBinding) bind(component, view, R.layout.new_transaction_fragment);
  }
}
