/*
 * Abstract data-binding type for learn_super_fragment whose only exposed view is a RecyclerView.
 * The inflate overloads inflate that layout through inflateInternal, and the bind overloads wrap
 * an existing view. Each non-deprecated form passes DataBindingUtil.getDefaultComponent() as the
 * component, and the generated subclass supplies the RecyclerView through the protected
 * constructor.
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

public abstract class LearnSuperFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected LearnSuperFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LearnSuperFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnSuperFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a null root, attachToRoot has no effect and the returned view has no parent.
    return ViewDataBinding.<LearnSuperFragmentBinding>inflateInternal(inflater, R.layout.learn_super_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LearnSuperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnSuperFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached: no parent, and attach is false.
    return ViewDataBinding.<LearnSuperFragmentBinding>inflateInternal(inflater, R.layout.learn_super_fragment, null, false, component);
  }

  public static LearnSuperFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearnSuperFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding created for the learn_super_fragment ID to be of this type.
    return (LearnSuperFragmentBinding) bind(component, view, R.layout.learn_super_fragment);
  }
}
