/*
 * Declares the binding of the saved study notes screen: the included empty, error and no-network
 * state bindings, the loading view and the list. Its fields are final and set once by the
 * constructor, which the implementing class calls with the views it finds in the inflated layout.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those name the layout by its resource id and either inflate it through
 * inflateInternal or bind an existing view through the static bind.
 */
package ej0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class SavedDrariRoBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final View loadingView;

  @NonNull
  public final NoNetworkStateBinding noNetworkState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementing
   * class passes 3.
   */
  protected SavedDrariRoBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateBinding emptyState, ErrorStateBinding errorState, View loadingView, NoNetworkStateBinding noNetworkState, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.loadingView = loadingView;
    this.noNetworkState = noNetworkState;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SavedDrariRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedDrariRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SavedDrariRoBinding>inflateInternal(inflater, R.layout.fragment_saved_study_notes, root, attachToRoot, component);
  }

  @NonNull
  public static SavedDrariRoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedDrariRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<SavedDrariRoBinding>inflateInternal(inflater, R.layout.fragment_saved_study_notes, null, false, component);
  }

  public static SavedDrariRoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedDrariRoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type only holds when view is the root of an inflated
    // fragment_saved_study_notes layout.
    return (SavedDrariRoBinding) bind(component, view, R.layout.fragment_saved_study_notes);
  }
}
