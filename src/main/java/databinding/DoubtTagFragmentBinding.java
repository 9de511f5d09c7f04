/*
 * Gives typed access to the views of doubt_tag_fragment, either by inflating that layout or by
 * wrapping a tree already made from it. Besides plain views, it holds a SearchView, a ChipGroup,
 * two MaterialButtons and a DorlaViaOptionsBinding member. That member gives its own access to the
 * four ChipGroup and title pairs of dorla_via_options. Every factory overload passes
 * doubt_tag_fragment to ViewDataBinding, supplying DataBindingUtil's default component unless one
 * is given. The protected constructor sets the eleven members once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public abstract class DoubtTagFragmentBinding extends ViewDataBinding {
  /**
   * Reach the options views through this member, for example dorlaViaOptions.searchChipGroup,
   * rather than as fields of this class.
   */
  @NonNull
  public final DorlaViaOptionsBinding dorlaViaOptions;

  @NonNull
  public final MaterialButton loadingSimilarDoubt;

  @NonNull
  public final View noSimilarDoubts;

  @NonNull
  public final TextView noSimilarHeading;

  @NonNull
  public final MaterialButton postDoubt;

  @NonNull
  public final TextView relatedHeader;

  /**
   * This is android.widget.SearchView, so its query listeners and styling come from the platform
   * widget.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView selectTagHeader;

  @NonNull
  public final ChipGroup selectedChipGroup;

  @NonNull
  public final FrameLayout suggestionLayout;

  @NonNull
  public final LinearLayout viewAll;

  /**
   * A subclass passes the eleven members in this order. The three TextView parameters and the two
   * MaterialButton ones share types, so reordering them would compile but swap fields.
   */
  protected DoubtTagFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, DorlaViaOptionsBinding dorlaViaOptions, MaterialButton loadingSimilarDoubt, View noSimilarDoubts, TextView noSimilarHeading, MaterialButton postDoubt, TextView relatedHeader, SearchView searchView, TextView selectTagHeader, ChipGroup selectedChipGroup, FrameLayout suggestionLayout, LinearLayout viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dorlaViaOptions = dorlaViaOptions;
    this.loadingSimilarDoubt = loadingSimilarDoubt;
    this.noSimilarDoubts = noSimilarDoubts;
    this.noSimilarHeading = noSimilarHeading;
    this.postDoubt = postDoubt;
    this.relatedHeader = relatedHeader;
    this.searchView = searchView;
    this.selectTagHeader = selectTagHeader;
    this.selectedChipGroup = selectedChipGroup;
    this.suggestionLayout = suggestionLayout;
    this.viewAll = viewAll;
  }

  /**
   * Uses the default component, and root and attachToRoot follow LayoutInflater rules.
   */
  @NonNull
  public static DoubtTagFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtTagFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DoubtTagFragmentBinding>inflateInternal(inflater, R.layout.doubt_tag_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtTagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtTagFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DoubtTagFragmentBinding>inflateInternal(inflater, R.layout.doubt_tag_fragment, null, false, component);
  }

  /**
   * The view must come from doubt_tag_fragment, because the binding is found by that layout id.
   */
  public static DoubtTagFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtTagFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DoubtTagFragmentBinding) bind(component, view, R.layout.doubt_tag_fragment);
  }
}
