/*
 * Describes scholarship_test_detail_fragment: a nested binding for an included not-found layout, a
 * RecyclerView and a type icon. Overloads without a component forward DataBindingUtil's default
 * component to the deprecated overloads. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout resource. A concrete subclass sets the three final fields
 * once, through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ScholarshipTestDetailFragmentBinding extends ViewDataBinding {
  /**
   * Binding of an included layout. Its views are reached through this object, not as fields here.
   */
  @NonNull
  public final IncludeTestNotFoundBinding includeTestNotFound;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An ImageView, so the icon is changed through its image setters.
   */
  @NonNull
  public final ImageView typeIcon;

  /**
   * Assigns the three fields once, in the order given. The local field count goes straight to
   * ViewDataBinding.
   */
  protected ScholarshipTestDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTestNotFoundBinding includeTestNotFound, RecyclerView recyclerView, ImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTestNotFound = includeTestNotFound;
    this.recyclerView = recyclerView;
    this.typeIcon = typeIcon;
  }

  @NonNull
  public static ScholarshipTestDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScholarshipTestDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Deprecated. The component is taken as a plain Object and handed to inflateInternal
    // unchanged.
    return ViewDataBinding.<ScholarshipTestDetailFragmentBinding>inflateInternal(inflater, R.layout.scholarship_test_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ScholarshipTestDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScholarshipTestDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so parent-derived layout params are not
    // applied.
    return ViewDataBinding.<ScholarshipTestDetailFragmentBinding>inflateInternal(inflater, R.layout.scholarship_test_detail_fragment, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from scholarship_test_detail_fragment.
   */
  public static ScholarshipTestDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScholarshipTestDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the framework returns this binding type for this layout resource.
    return (ScholarshipTestDetailFragmentBinding) bind(component, view, R.layout.scholarship_test_detail_fragment);
  }
}
