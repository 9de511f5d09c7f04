/*
 * Defines the abstract binding for the exam-categories fragment layout. It exposes nine views as
 * public final fields: a back button, a search view, two recycler views each paired with a shimmer
 * layout, an image, a text view and a top bar. The static inflate and bind overloads all end in
 * the base class's inflateInternal or bind with this layout's resource id. The overloads without a
 * component argument pass DataBindingUtil's default component. The concrete subclass locates the
 * views and passes them in.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentExamCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final SearchView examCategorySearchSv;

  @NonNull
  public final RecyclerView examsRv;

  @NonNull
  public final ShimmerFrameLayout examsShimmer;

  @NonNull
  public final RecyclerView horizontalRv;

  @NonNull
  public final ShimmerFrameLayout horizontalShimmer;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView superGroupNameTv;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View topBar;

  /**
   * Each field is set exactly once, here. The argument order must match the order in which the
   * subclass passes the views it mapped.
   */
  protected FragmentExamCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, SearchView examCategorySearchSv, RecyclerView examsRv, ShimmerFrameLayout examsShimmer, RecyclerView horizontalRv, ShimmerFrameLayout horizontalShimmer, ImageView imageView3, TextView superGroupNameTv, View topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.examCategorySearchSv = examCategorySearchSv;
    this.examsRv = examsRv;
    this.examsShimmer = examsShimmer;
    this.horizontalRv = horizontalRv;
    this.horizontalShimmer = horizontalShimmer;
    this.imageView3 = imageView3;
    this.superGroupNameTv = superGroupNameTv;
    this.topBar = topBar;
  }

  @NonNull
  public static FragmentExamCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into the given parent and attaches only when attachToRoot is true; the parent may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast to this type rests on the resource id, so the layout must map to this class.
    return ViewDataBinding.<FragmentExamCategoriesBinding>inflateInternal(inflater, R.layout.fragment_exam_categories, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the root view itself.
    return ViewDataBinding.<FragmentExamCategoriesBinding>inflateInternal(inflater, R.layout.fragment_exam_categories, null, false, component);
  }

  public static FragmentExamCategoriesBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_exam_categories, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws if the view's layout maps to another binding class.
    return (FragmentExamCategoriesBinding) bind(component, view, R.layout.fragment_exam_categories);
  }
}
