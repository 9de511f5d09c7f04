/*
 * Gives typed access to the ViewPager2, CardView and TabLayout of item_rounded_tab, using fully
 * qualified type names instead of imports. The inflate overloads and bind both pass that layout id
 * to ViewDataBinding, which creates the concrete binding. Overloads that lack a component use
 * DataBindingUtil.getDefaultComponent().
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class RoundedTabBinding extends ViewDataBinding {
  /**
   * The pager and tab layout are separate fields; nothing here links the tabs to the pages, so the
   * caller must connect them.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpager;

  @NonNull
  public final androidx.cardview.widget.CardView tabCard;

  @NonNull
  public final com.google.android.material.tabs.TabLayout studyPlanTl;

  /**
   * Each argument goes to its final field once, so the subclass must pass viewpager, tabCard and
   * studyPlanTl in this order.
   */
  protected RoundedTabBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 viewpager, androidx.cardview.widget.CardView tabCard, com.google.android.material.tabs.TabLayout studyPlanTl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewpager = viewpager;
    this.tabCard = tabCard;
    this.studyPlanTl = studyPlanTl;
  }

  @NonNull
  public static RoundedTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoundedTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RoundedTabBinding>inflateInternal(inflater, R.layout.item_rounded_tab, root, attachToRoot, component);
  }

  @NonNull
  public static RoundedTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoundedTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attach, so the caller supplies layout params when
    // adding the view.
    return ViewDataBinding.<RoundedTabBinding>inflateInternal(inflater, R.layout.item_rounded_tab, null, false, component);
  }

  public static RoundedTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoundedTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoundedTabBinding) bind(component, view, R.layout.item_rounded_tab);
  }
}
