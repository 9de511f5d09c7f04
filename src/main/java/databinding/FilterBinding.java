/*
 * Holds the views of the filter layout as final fields: apply, reset and close buttons, two lists,
 * a search field, several frame containers, a no-result layout and text, and the included
 * no_quiz_layout's binding. A subclass sets the fields once in the constructor. The static inflate
 * overloads create that subclass for the filter layout, and the bind overloads wrap a view already
 * inflated from it. Forms without a component argument use DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class FilterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final RecyclerView categoriesRv;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView filterItemsRv;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final FrameLayout headerLayout;

  /**
   * A nested binding rather than a view; reach its views through this object.
   */
  @NonNull
  public final NoQuizLayoutBinding noQuizLayout;

  @NonNull
  public final FrameLayout noResultLayout;

  @NonNull
  public final TextView noResultTv;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final FrameLayout stateContainer;

  protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton applyButton, RecyclerView categoriesRv, MaterialButton closeButton, FrameLayout contentLayout, RecyclerView filterItemsRv, FrameLayout footerLayout, FrameLayout headerLayout, NoQuizLayoutBinding noQuizLayout, FrameLayout noResultLayout, TextView noResultTv, MaterialButton resetButton, EditText searchEt, FrameLayout stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.categoriesRv = categoriesRv;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.filterItemsRv = filterItemsRv;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.noQuizLayout = noQuizLayout;
    this.noResultLayout = noResultLayout;
    this.noResultTv = noResultTv;
    this.resetButton = resetButton;
    this.searchEt = searchEt;
    this.stateContainer = stateContainer;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FilterBinding>inflateInternal(inflater, R.layout.filter, root, attachToRoot, component);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and its layout
    // parameters unresolved.
    return ViewDataBinding.<FilterBinding>inflateInternal(inflater, R.layout.filter, null, false, component);
  }

  public static FilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the filter layout.
    return (FilterBinding) bind(component, view, R.layout.filter);
  }
}
