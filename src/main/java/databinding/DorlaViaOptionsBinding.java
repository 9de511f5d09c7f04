/*
 * Gives typed access to a layout of four ChipGroup and title pairs, named other, related, search
 * and suggestion. It is created either by inflating dorla_via_options or by wrapping a tree
 * already made from that layout. Each factory passes that resource id to ViewDataBinding, and the
 * non-deprecated ones add DataBindingUtil's default component. DorlaViaOptionsBindingImpl fills
 * the eight fields from the slots it locates in the view tree, and DoubtTagFragmentBinding holds
 * an instance of this class as one of its members.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.chip.ChipGroup;

public abstract class DorlaViaOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup otherChipGroup;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final ChipGroup relatedChipGroup;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final ChipGroup searchChipGroup;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final ChipGroup suggestionChipGroup;

  @NonNull
  public final TextView suggestionsTitle;

  /**
   * The parameters alternate ChipGroup and TextView, matching slots 1 to 8 in
   * DorlaViaOptionsBindingImpl, so moving one parameter shifts every later field.
   */
  protected DorlaViaOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup otherChipGroup, TextView otherTitle, ChipGroup relatedChipGroup, TextView relatedTitle, ChipGroup searchChipGroup, TextView searchTitle, ChipGroup suggestionChipGroup, TextView suggestionsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherChipGroup = otherChipGroup;
    this.otherTitle = otherTitle;
    this.relatedChipGroup = relatedChipGroup;
    this.relatedTitle = relatedTitle;
    this.searchChipGroup = searchChipGroup;
    this.searchTitle = searchTitle;
    this.suggestionChipGroup = suggestionChipGroup;
    this.suggestionsTitle = suggestionsTitle;
  }

  /**
   * Follows LayoutInflater rules for root and attachToRoot, using the default component.
   */
  @NonNull
  public static DorlaViaOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DorlaViaOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DorlaViaOptionsBinding>inflateInternal(inflater, R.layout.dorla_via_options, root, attachToRoot, component);
  }

  @NonNull
  public static DorlaViaOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DorlaViaOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DorlaViaOptionsBinding>inflateInternal(inflater, R.layout.dorla_via_options, null, false, component);
  }

  /**
   * The view must come from dorla_via_options, because the binding is found by that layout id.
   */
  public static DorlaViaOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DorlaViaOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DorlaViaOptionsBinding) bind(component, view, R.layout.dorla_via_options);
  }
}
