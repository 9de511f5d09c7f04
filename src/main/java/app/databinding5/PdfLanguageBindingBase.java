/*
 * Abstract binding for the fragment_previousyear_paper_p_d_f layout, exposing the root
 * ConstraintLayout and an included FrameRecyclerBinding, both set once by the subclass
 * constructor. Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with that layout id. The overloads that take no component fill in DataBindingUtil's default
 * component before delegating.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PdfLanguageBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the binding of an included layout, not a view; the included views are reached through
   * it.
   */
  @NonNull
  public final FrameRecyclerBinding changeLanguageInclude;

  protected PdfLanguageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, FrameRecyclerBinding changeLanguageInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.changeLanguageInclude = changeLanguageInclude;
  }

  @NonNull
  public FrameRecyclerBinding getItemChangePdfLanguage() {
    return changeLanguageInclude;
  }

  @NonNull
  public static PdfLanguageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfLanguageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PdfLanguageBindingBase>inflateInternal(inflater, R.layout.fragment_previousyear_paper_p_d_f, root, attachToRoot, component);
  }

  @NonNull
  public static PdfLanguageBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfLanguageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return ViewDataBinding.<PdfLanguageBindingBase>inflateInternal(inflater, R.layout.fragment_previousyear_paper_p_d_f, null, false, component);
  }

  public static PdfLanguageBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdfLanguageBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so its binding is a subclass of
    // this type.
    return (PdfLanguageBindingBase) bind(component, view, R.layout.fragment_previousyear_paper_p_d_f);
  }
}
