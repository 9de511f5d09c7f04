/*
 * Abstract binding for the searches_cateogory_fragment layout, exposing its single RecyclerView.
 * The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those call inflateInternal with this layout id, so both paths share one
 * layout reference. bind works on a view that is already inflated and casts the binding the
 * library builds for it. A concrete subclass supplies the RecyclerView through the protected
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

public abstract class SearchesCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView searchesCategoryRv;

  /**
   * The field is final and set only here. The subclass passes in the view it found by id.
   */
  protected SearchesCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView searchesCategoryRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchesCategoryRv = searchesCategoryRv;
  }

  @NonNull
  public static SearchesCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps the layout id in one place, the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchesCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchesCategoryBinding>inflateInternal(inflater, R.layout.searches_cateogory_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchesCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached view, with no parent layout params
    // applied.
    return ViewDataBinding.<SearchesCategoryBinding>inflateInternal(inflater, R.layout.searches_cateogory_fragment, null, false, component);
  }

  public static SearchesCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchesCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from searches_cateogory_fragment.
    return (SearchesCategoryBinding) bind(component, view, R.layout.searches_cateogory_fragment);
  }
}
