/*
 * Holds typed references to the nine views of the item_nav_drawer_section layout: an ImageView, a
 * ProgressBar, a FrameLayout and six TextViews. The static factories create the binding by handing
 * the layout id to the base class. The base class builds the concrete subclass, which passes the
 * nine views to the protected constructor in the parameter order shown.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class NavDrawerSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView correctCountTv;

  @NonNull
  public final TextView incorrectCountTv;

  @NonNull
  public final TextView partialCorrectCountTv;

  @NonNull
  public final FrameLayout partialCorrectLayout;

  @NonNull
  public final TextView savedCountTv;

  @NonNull
  public final ProgressBar sectionProgress;

  @NonNull
  public final TextView sectionTitleTv;

  @NonNull
  public final TextView unattemptedCountTv;

  /**
   * The parameter order is the contract with the subclass: swapping two TextView arguments still
   * compiles but would wire the wrong fields.
   */
  protected NavDrawerSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowIv, TextView correctCountTv, TextView incorrectCountTv, TextView partialCorrectCountTv, FrameLayout partialCorrectLayout, TextView savedCountTv, ProgressBar sectionProgress, TextView sectionTitleTv, TextView unattemptedCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.correctCountTv = correctCountTv;
    this.incorrectCountTv = incorrectCountTv;
    this.partialCorrectCountTv = partialCorrectCountTv;
    this.partialCorrectLayout = partialCorrectLayout;
    this.savedCountTv = savedCountTv;
    this.sectionProgress = sectionProgress;
    this.sectionTitleTv = sectionTitleTv;
    this.unattemptedCountTv = unattemptedCountTv;
  }

  @NonNull
  public static NavDrawerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated path delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavDrawerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates item_nav_drawer_section through the base class, so the binding is created together
    // with the view tree rather than looked up afterwards.
    return ViewDataBinding.<NavDrawerSectionBinding>inflateInternal(inflater, R.layout.item_nav_drawer_section, root, attachToRoot, component);
  }

  @NonNull
  public static NavDrawerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavDrawerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attachment, the caller receives a root it must place into a hierarchy
    // itself.
    return ViewDataBinding.<NavDrawerSectionBinding>inflateInternal(inflater, R.layout.item_nav_drawer_section, null, false, component);
  }

  public static NavDrawerSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavDrawerSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from item_nav_drawer_section; the base call returns the
    // general binding type, hence the cast.
    return (NavDrawerSectionBinding) bind(component, view, R.layout.item_nav_drawer_section);
  }
}
