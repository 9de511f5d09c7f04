/*
 * Binding for tb_select_custom_group_fragment that exposes a RecyclerView and four nested bindings
 * for included layouts: toolbar, loading, no network and server error. Factory methods inflate
 * through inflateInternal or wrap an existing view through the library bind with that layout id,
 * and the short overloads supply DataBindingUtil.getDefaultComponent(). The nested bindings are
 * final fields, so the parent keeps the same child objects for its whole life and a caller can
 * reach each included layout's own views through them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

/**
 * Abstract; the concrete subclass builds the included bindings during mapping and passes them in.
 */
public abstract class CustomGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView customGroupRv;

  /**
   * The loading field holds an AnnouncementsBinding2, which the subclass casts from the slot of
   * the fragment_announcements include.
   */
  @NonNull
  public final AnnouncementsBinding2 loadingLayout;

  @NonNull
  public final NoNetworkLayoutBinding noNetworkLayout;

  @NonNull
  public final ServerErrorLayoutBinding serverErrorLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Four nested bindings and the list arrive in an order that differs from the slot order; each
   * argument must match the subclass cast for its slot.
   */
  protected CustomGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView customGroupRv, AnnouncementsBinding2 loadingLayout, NoNetworkLayoutBinding noNetworkLayout, ServerErrorLayoutBinding serverErrorLayout, ToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customGroupRv = customGroupRv;
    this.loadingLayout = loadingLayout;
    this.noNetworkLayout = noNetworkLayout;
    this.serverErrorLayout = serverErrorLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Adds the inflated views to root only when attachToRoot is true.
   */
  @NonNull
  public static CustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component instead of the default one; the layout id stays
   * tb_select_custom_group_fragment.
   */
  @NonNull
  @Deprecated
  public static CustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CustomGroupBinding>inflateInternal(inflater, R.layout.tb_select_custom_group_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and does not attach, so the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static CustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomGroupBinding>inflateInternal(inflater, R.layout.tb_select_custom_group_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from the layout, using the default component.
   */
  public static CustomGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires the view to be from tb_select_custom_group_fragment.
   */
  @Deprecated
  public static CustomGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomGroupBinding) bind(component, view, R.layout.tb_select_custom_group_fragment);
  }
}
