/*
 * Abstract binding for the item_program_parent layout that exposes a single RecyclerView,
 * programsRv, and declares no variables. The static inflate and bind overloads all reach
 * inflateInternal or bind with the same layout id. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ProgramParentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView programsRv;

  protected ProgramParentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView programsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once in the constructor, so a subclass must resolve the RecyclerView before calling
    // super.
    this.programsRv = programsRv;
  }

  @NonNull
  public static ProgramParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ProgramParentBinding>inflateInternal(inflater, R.layout.item_program_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgramParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ProgramParentBinding>inflateInternal(inflater, R.layout.item_program_parent, null, false, component);
  }

  public static ProgramParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramParentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding bind returns for this layout id to ProgramParentBinding.
    return (ProgramParentBinding) bind(component, view, R.layout.item_program_parent);
  }
}
