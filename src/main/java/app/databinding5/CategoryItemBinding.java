/*
 * Exposes two TextViews of the my_courses_item_category layout and two bound variables, category
 * and viewModel, both typed as Object. The setters are abstract, so a subclass decides how a new
 * value is stored and which views it updates. The getters here return the protected fields that
 * the subclass writes. The inflate and bind overloads use the data binding library with that
 * layout id, and use DataBindingUtil's default component when none is given.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView noOfCoures;

  /**
   * Stays null until a subclass's setCategory stores a value; getCategory returns it as is.
   */
  @Nullable
  protected Object mCategory;

  @Nullable
  protected Object mViewModel;

  /**
   * categoryName and noOfCoures are both TextViews, so their argument order decides which field
   * holds which view.
   */
  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryName, TextView noOfCoures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.noOfCoures = noOfCoures;
  }

  public abstract void setCategory(@Nullable Object category);

  @Nullable
  public Object getCategory() {
    return mCategory;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.my_courses_item_category, root, attachToRoot, component);
  }

  /**
   * Creates a detached item view with no parent.
   */
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.my_courses_item_category, null, false, component);
  }

  /**
   * For a view already inflated from my_courses_item_category; the result is cast to this type.
   */
  public static CategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryItemBinding) bind(component, view, R.layout.my_courses_item_category);
  }
}
