/*
 * Exposes the cancel view and the language RecyclerView of fragment_pdf_language_selection, with
 * factories that inflate the layout or wrap an existing tree. Each overload without a component
 * supplies DataBindingUtil's default component to its deprecated twin. The twin then reaches
 * inflateInternal or the base bind with this layout's id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PdfLanguageSelectionBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View buttonCancel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLanguages;

  /**
   * Both views come from the subclass's lookup of the inflated tree and are fixed in final fields.
   */
  protected PdfLanguageSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, View buttonCancel, androidx.recyclerview.widget.RecyclerView rvLanguages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.rvLanguages = rvLanguages;
  }

  @NonNull
  public static PdfLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the new view joins root or only takes root's layout parameters.
    return ViewDataBinding.<PdfLanguageSelectionBinding>inflateInternal(inflater, R.layout.fragment_pdf_language_selection, root, attachToRoot, component);
  }

  @NonNull
  public static PdfLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give back an unattached tree.
    return ViewDataBinding.<PdfLanguageSelectionBinding>inflateInternal(inflater, R.layout.fragment_pdf_language_selection, null, false, component);
  }

  public static PdfLanguageSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdfLanguageSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result for a tree already built from fragment_pdf_language_selection.
    return (PdfLanguageSelectionBinding) bind(component, view, R.layout.fragment_pdf_language_selection);
  }
}
