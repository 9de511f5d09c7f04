/*
 * Typed handle to the views of the career_program_fragment layout: the list, a loading layout and
 * two nested error-layout bindings. Each is held in a final field that a concrete subclass fills
 * through the protected constructor. Every static inflate and bind overload ends in the data
 * binding library with this layout's id, and the ones without a component pass the default
 * DataBindingComponent. inflate builds a new view tree, while bind maps one already inflated from
 * this layout.
 */
package selectbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.HomeScreenBinding;
import com.dornerio.tbapp.R;

public abstract class CareerProgramFragmentBinding extends ViewDataBinding {
  /**
   * Binding of the included loading layout, typed as HomeScreenBinding.
   */
  @NonNull
  public final HomeScreenBinding loadingLayout;

  /**
   * The no-network and server-error layouts each carry their own container and retry or try-again
   * button.
   */
  @NonNull
  public final NoNetworkLayoutBinding noNetworkLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ServerErrorLayoutBinding serverErrorLayout;

  /**
   * _localFieldCount goes to the base class as the number of observable fields it watches; the
   * four views are stored as given.
   */
  protected CareerProgramFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, HomeScreenBinding loadingLayout, NoNetworkLayoutBinding noNetworkLayout, RecyclerView recyclerView, ServerErrorLayoutBinding serverErrorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.noNetworkLayout = noNetworkLayout;
    this.recyclerView = recyclerView;
    this.serverErrorLayout = serverErrorLayout;
  }

  @NonNull
  public static CareerProgramFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil.setDefaultComponent, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CareerProgramFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false; the new tree is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<CareerProgramFragmentBinding>inflateInternal(inflater, R.layout.career_program_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CareerProgramFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CareerProgramFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout's root element gets no parent layout params and stays detached
    // until the caller adds it.
    return ViewDataBinding.<CareerProgramFragmentBinding>inflateInternal(inflater, R.layout.career_program_fragment, null, false, component);
  }

  public static CareerProgramFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CareerProgramFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from career_program_fragment; the result is cast to
    // this type.
    return (CareerProgramFragmentBinding) bind(component, view, R.layout.career_program_fragment);
  }
}
