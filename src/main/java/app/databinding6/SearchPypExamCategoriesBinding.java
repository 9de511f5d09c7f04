/*
 * Exposes the RecyclerView of the search_pyp_exam_categories_design layout as a final field set by
 * the protected constructor. Inflate overloads create the layout and bind overloads wrap an
 * existing view of it. The overloads without a component pass the default DataBindingComponent and
 * forward to the deprecated ones, which call ViewDataBinding with the layout id.
 * SearchPypExamCategoriesDesignBinding is the concrete subclass that fills the field.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class SearchPypExamCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the view mapped to R.id.recycler_view, so the field refers to that view
   * for the binding's lifetime.
   */
  protected SearchPypExamCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SearchPypExamCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPypExamCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchPypExamCategoriesBinding>inflateInternal(inflater, R.layout.search_pyp_exam_categories_design, root, attachToRoot, component);
  }

  @NonNull
  public static SearchPypExamCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPypExamCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the returned root is not attached anywhere yet.
    return ViewDataBinding.<SearchPypExamCategoriesBinding>inflateInternal(inflater, R.layout.search_pyp_exam_categories_design, null, false, component);
  }

  public static SearchPypExamCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchPypExamCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchPypExamCategoriesBinding) bind(component, view, R.layout.search_pyp_exam_categories_design);
  }
}
