/*
 * Abstract data-binding type for the layout_norvera_mocktest layout, holding its six views as
 * public final fields. The inflate overloads inflate that layout through inflateInternal, and the
 * bind overloads wrap a view that is already inflated. The non-deprecated forms fill in
 * DataBindingUtil.getDefaultComponent() as the component. A generated subclass looks up the views
 * and passes them to the protected constructor, which stores them in order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class LayoutSuperpitchMocktestBinding extends ViewDataBinding {
  @NonNull
  public final CardView coursesCard;

  @NonNull
  public final TextView coursesIncludedText;

  @NonNull
  public final RecyclerView coursesRecyclerView;

  @NonNull
  public final TextView knowMoreText;

  @NonNull
  public final TextView subscriptionPriceText;

  @NonNull
  public final TextView viewAllCoursesText;

  /**
   * The argument order must match the order in which the subclass passes views from its bindings
   * array. Swapping two of the same-typed TextView arguments would compile yet bind the wrong
   * views.
   */
  protected LayoutSuperpitchMocktestBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView coursesCard, TextView coursesIncludedText, RecyclerView coursesRecyclerView, TextView knowMoreText, TextView subscriptionPriceText, TextView viewAllCoursesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coursesCard = coursesCard;
    this.coursesIncludedText = coursesIncludedText;
    this.coursesRecyclerView = coursesRecyclerView;
    this.knowMoreText = knowMoreText;
    this.subscriptionPriceText = subscriptionPriceText;
    this.viewAllCoursesText = viewAllCoursesText;
  }

  @NonNull
  public static LayoutSuperpitchMocktestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSuperpitchMocktestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With a null root the layout's own
    // layout params are not applied.
    return ViewDataBinding.<LayoutSuperpitchMocktestBinding>inflateInternal(inflater, R.layout.layout_norvera_mocktest, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSuperpitchMocktestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSuperpitchMocktestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ViewDataBinding.<LayoutSuperpitchMocktestBinding>inflateInternal(inflater, R.layout.layout_norvera_mocktest, null, false, component);
  }

  public static LayoutSuperpitchMocktestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSuperpitchMocktestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the framework creating the binding class registered for this layout ID.
    return (LayoutSuperpitchMocktestBinding) bind(component, view, R.layout.layout_norvera_mocktest);
  }
}
