/*
 * Abstract base for the item_pyp_individual_targets_collapsed_state layout. It holds six view
 * references that a subclass passes into the protected constructor, and it offers static inflate
 * and bind helpers. The overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and forward to deprecated overloads that take one, which reach inflateInternal or the base bind
 * with this layout id.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ItemPypCollapsedStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RecyclerView testsRecyclerView;

  @NonNull
  public final TextView totalTestsText;

  @NonNull
  public final MaterialButton viewMoreButton;

  @NonNull
  public final FrameLayout viewMoreLayout;

  @NonNull
  public final TextView yearText;

  /**
   * Subclasses must pass the views in this parameter order. Each one is stored once in a public
   * final field and cannot be replaced afterwards.
   */
  protected ItemPypCollapsedStateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowImage, RecyclerView testsRecyclerView, TextView totalTestsText, MaterialButton viewMoreButton, FrameLayout viewMoreLayout, TextView yearText) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.testsRecyclerView = testsRecyclerView;
    this.totalTestsText = totalTestsText;
    this.viewMoreButton = viewMoreButton;
    this.viewMoreLayout = viewMoreLayout;
    this.yearText = yearText;
  }

  @NonNull
  public static ItemPypCollapsedStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view joins root; with false root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPypCollapsedStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPypCollapsedStateBinding>inflateInternal(inflater, R.layout.item_pyp_individual_targets_collapsed_state, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPypCollapsedStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPypCollapsedStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root view itself.
    return ViewDataBinding.<ItemPypCollapsedStateBinding>inflateInternal(inflater, R.layout.item_pyp_individual_targets_collapsed_state, null, false, component);
  }

  public static ItemPypCollapsedStateBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPypCollapsedStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for this layout id is not an
    // ItemPypCollapsedStateBinding.
    return (ItemPypCollapsedStateBinding) bind(component, view, R.layout.item_pyp_individual_targets_collapsed_state);
  }
}
