/*
 * Exposes the single RecyclerView of practice_fragment and provides static helpers to inflate that
 * layout or bind an existing view. The non-deprecated overloads obtain DataBindingUtil's default
 * component and forward to the deprecated ones, which pass R.layout.practice_fragment to the base
 * class. The subclass supplies the RecyclerView through the protected constructor.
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

public abstract class PracticeFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, and the annotation declares it non-null.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected PracticeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PracticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes the parent and attach flag on unchanged to inflateInternal, together with the
    // practice_fragment layout id.
    return ViewDataBinding.<PracticeFragmentBinding>inflateInternal(inflater, R.layout.practice_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PracticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PracticeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PracticeFragmentBinding>inflateInternal(inflater, R.layout.practice_fragment, null, false, component);
  }

  public static PracticeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PracticeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from practice_fragment and casts it to this
    // type.
    return (PracticeFragmentBinding) bind(component, view, R.layout.practice_fragment);
  }
}
