/*
 * Holds the five id-bearing views of more_categories_layout (a search view, a recycler list, an
 * image, a nested scroll container and a title) and offers factories that either inflate the
 * layout or wrap an existing view. Being abstract, the class is only obtained through these
 * factories, which return a subclass that fills the fields through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class MoreCategoriesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SearchView examCategorySearchSv;

  @NonNull
  public final RecyclerView examRecyclerView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView targetTitle;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the five views follow
   * in field order, and callers must pass them in exactly that order.
   */
  protected MoreCategoriesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchView examCategorySearchSv, RecyclerView examRecyclerView, ImageView imageView3, NestedScrollView nestedScrollView, TextView targetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examCategorySearchSv = examCategorySearchSv;
    this.examRecyclerView = examRecyclerView;
    this.imageView3 = imageView3;
    this.nestedScrollView = nestedScrollView;
    this.targetTitle = targetTitle;
  }

  @NonNull
  public static MoreCategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which the deprecated overload below takes
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreCategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MoreCategoriesLayoutBinding>inflateInternal(inflater, R.layout.more_categories_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MoreCategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreCategoriesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not yet in any view
    // hierarchy.
    return ViewDataBinding.<MoreCategoriesLayoutBinding>inflateInternal(inflater, R.layout.more_categories_layout, null, false, component);
  }

  public static MoreCategoriesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreCategoriesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the general binding that the base bind picks by the more_categories_layout id.
    return (MoreCategoriesLayoutBinding) bind(component, view, R.layout.more_categories_layout);
  }
}
