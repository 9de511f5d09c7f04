/*
 * Declares the abstract binding type for a layout with a bottom sheet, two MaterialCardViews, a
 * TabLayout over a ViewPager2 and several plain call-to-action views. It holds one final reference
 * per view. Because the class is abstract, every instance is a subclass that passes the views into
 * the protected constructor. Callers get instances through the static inflate and bind methods,
 * all of which name the same layout resource. The overloads without a component argument forward
 * to the deprecated ones, passing DataBindingUtil's default component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ToolbarIncludeBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View toolbarRoot;

  @NonNull
  public final android.view.View backgroundView;

  @NonNull
  public final android.view.View shadowTop;

  @NonNull
  public final android.view.View shadowBottom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomSheet;

  @NonNull
  public final android.view.View sheetView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView toolbarCard;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.view.View importAndInviteCta;

  @NonNull
  public final android.view.View importCta;

  @NonNull
  public final android.view.View dismissInvite;

  @NonNull
  public final android.view.View inviteCta;

  @NonNull
  public final android.view.View reloadCta;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   * Each view argument is stored in the field of the same name, exactly as given.
   */
  protected ToolbarIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View toolbarRoot,
      android.view.View backgroundView,
      android.view.View shadowTop,
      android.view.View shadowBottom,
      androidx.constraintlayout.widget.ConstraintLayout bottomSheet,
      android.view.View sheetView,
      com.google.android.material.card.MaterialCardView cardView,
      com.google.android.material.card.MaterialCardView toolbarCard,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 viewPager,
      android.view.View importAndInviteCta,
      android.view.View importCta,
      android.view.View dismissInvite,
      android.view.View inviteCta,
      android.view.View reloadCta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarRoot = toolbarRoot;
    this.backgroundView = backgroundView;
    this.shadowTop = shadowTop;
    this.shadowBottom = shadowBottom;
    this.bottomSheet = bottomSheet;
    this.sheetView = sheetView;
    this.cardView = cardView;
    this.toolbarCard = toolbarCard;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.importAndInviteCta = importAndInviteCta;
    this.importCta = importCta;
    this.dismissInvite = dismissInvite;
    this.inviteCta = inviteCta;
    this.reloadCta = reloadCta;
  }

  @NonNull
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with DataBindingUtil's default component.
    // When root is null the view is returned unattached, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the named layout and returns the binding for its root view. The
    // type argument only fixes the static return type.
    return ViewDataBinding.<ToolbarIncludeBinding>inflateInternal(inflater, R.layout.course_live_chat_notes_bottomsheet_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, with no parent and attachToRoot false. With no parent, the
    // root's layout params from the layout file are not applied.
    return ViewDataBinding.<ToolbarIncludeBinding>inflateInternal(inflater, R.layout.course_live_chat_notes_bottomsheet_dialog_fragment, null, false, component);
  }

  public static ToolbarIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout. The cast narrows the
    // library's ViewDataBinding result to this type.
    return (ToolbarIncludeBinding) bind(component, view, R.layout.course_live_chat_notes_bottomsheet_dialog_fragment);
  }
}
