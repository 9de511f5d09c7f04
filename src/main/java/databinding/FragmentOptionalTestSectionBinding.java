/*
 * Binds the fragment_optional_test_section layout, exposing a RecyclerView of optional sections
 * and a title TextView as final fields. The inflate overloads create the views from the layout,
 * and the bind overloads wrap an existing root. Both routes pass through the deprecated overloads
 * with an explicit component, and from there to the ViewDataBinding static helpers keyed by the
 * layout id. The class is abstract, so the object returned is a subclass that supplies both views
 * to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentOptionalTestSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView optionalSectionsRv;

  @NonNull
  public final TextView sectionTitleTv;

  /**
   * Subclasses pass the RecyclerView first and the TextView second, matching the field order.
   */
  protected FragmentOptionalTestSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView optionalSectionsRv, TextView sectionTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionalSectionsRv = optionalSectionsRv;
    this.sectionTitleTv = sectionTitleTv;
  }

  @NonNull
  public static FragmentOptionalTestSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. When it is false, root is used only to
    // build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionalTestSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant, so the layout id appears only
    // in these helpers and in bind.
    return ViewDataBinding.<FragmentOptionalTestSectionBinding>inflateInternal(inflater, R.layout.fragment_optional_test_section, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptionalTestSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOptionalTestSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the returned root must be added to a container by the caller.
    return ViewDataBinding.<FragmentOptionalTestSectionBinding>inflateInternal(inflater, R.layout.fragment_optional_test_section, null, false, component);
  }

  public static FragmentOptionalTestSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOptionalTestSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the given view; the result is cast to this type.
    return (FragmentOptionalTestSectionBinding) bind(component, view, R.layout.fragment_optional_test_section);
  }
}
