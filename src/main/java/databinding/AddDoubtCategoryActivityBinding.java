/*
 * Holds typed references to the seven views of the add_doubt_category_activity layout, and offers
 * static factories that inflate that layout or attach to an already inflated view. The inflate
 * overloads go through ViewDataBinding.inflateInternal and the bind overloads through the base
 * bind, always with R.layout.add_doubt_category_activity, so the object returned is the concrete
 * binding for that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class AddDoubtCategoryActivityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final View noSimilarDoubtsView;

  @NonNull
  public final MaterialButton postDoubtButton;

  @NonNull
  public final ProgressBar similarDoubtsProgress;

  @NonNull
  public final TextView similarDoubtsText;

  @NonNull
  public final View similarDoubtsView;

  /**
   * Stores each view handed in by the implementing subclass. _localFieldCount goes to the base
   * class as the number of observed fields, and the subclass passes 0.
   */
  protected AddDoubtCategoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, RecyclerView categoriesRecyclerView, View noSimilarDoubtsView, MaterialButton postDoubtButton, ProgressBar similarDoubtsProgress, TextView similarDoubtsText, View similarDoubtsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.noSimilarDoubtsView = noSimilarDoubtsView;
    this.postDoubtButton = postDoubtButton;
    this.similarDoubtsProgress = similarDoubtsProgress;
    this.similarDoubtsText = similarDoubtsText;
    this.similarDoubtsView = similarDoubtsView;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters for the new root view.
   */
  @NonNull
  public static AddDoubtCategoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddDoubtCategoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AddDoubtCategoryActivityBinding>inflateInternal(inflater, R.layout.add_doubt_category_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and must
   * be added by the caller, for example through setContentView.
   */
  @NonNull
  public static AddDoubtCategoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddDoubtCategoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AddDoubtCategoryActivityBinding>inflateInternal(inflater, R.layout.add_doubt_category_activity, null, false, component);
  }

  /**
   * Binds a view that was already inflated from add_doubt_category_activity, instead of inflating
   * a new tree.
   */
  public static AddDoubtCategoryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddDoubtCategoryActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddDoubtCategoryActivityBinding) bind(component, view, R.layout.add_doubt_category_activity);
  }
}
