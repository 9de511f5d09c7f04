/*
 * Exposes the five star image views of the item_study_notes_rating layout so each star can be
 * changed directly. The binding is made through the inflate overloads or attached to an existing
 * view with bind. The shorter overloads supply the default binding component and delegate to the
 * versions that call the data binding library with this layout id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DrariRoRatingItemBinding extends ViewDataBinding {
  /**
   * The stars are five separate fields rather than an array. A loop over them has to build its own
   * list: for a rating of 3, star1 to star3 are addressed by name and star4 and star5 separately.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * Parameters arrive in star order, 1 through 5, and each is stored in the field of the same
   * number.
   */
  protected DrariRoRatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @NonNull
  public static DrariRoRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Obtains the default component, then calls the overload that reaches the library.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrariRoRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Whether root is used only for layout params or also receives the view depends on
    // attachToRoot.
    return ViewDataBinding.<DrariRoRatingItemBinding>inflateInternal(inflater, R.layout.item_study_notes_rating, root, attachToRoot, component);
  }

  @NonNull
  public static DrariRoRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrariRoRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false so the view is created detached and without parent layout params.
    return ViewDataBinding.<DrariRoRatingItemBinding>inflateInternal(inflater, R.layout.item_study_notes_rating, null, false, component);
  }

  public static DrariRoRatingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrariRoRatingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from item_study_notes_rating and narrows it
    // to this type.
    return (DrariRoRatingItemBinding) bind(component, view, R.layout.item_study_notes_rating);
  }
}
