/*
 * Abstract binding for the item_choose_language_pdf layout, exposing a card, a radio button, a
 * language label and an ImageView as final fields. A subclass constructor fills each field once.
 * The static inflate methods create views from this layout, and the bind methods attach to views
 * that already exist. Overloads that take no component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemChooseLanguagePdfBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView languageCv;

  @NonNull
  public final RadioButton languageRb;

  @NonNull
  public final TextView languageTv;

  /**
   * Declared with the fully qualified android.widget.ImageView because ImageView is not imported
   * in this class.
   */
  @NonNull
  public final android.widget.ImageView selectLangIv;

  /**
   * Stores the card, radio button, label and image in that order, matching the field declarations.
   */
  protected ItemChooseLanguagePdfBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView languageCv, RadioButton languageRb, TextView languageTv, android.widget.ImageView selectLangIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageCv = languageCv;
    this.languageRb = languageRb;
    this.languageTv = languageTv;
    this.selectLangIv = selectLangIv;
  }

  @NonNull
  public static ItemChooseLanguagePdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseLanguagePdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is passed through so the binding can use it for any binding adapters.
    return ViewDataBinding.<ItemChooseLanguagePdfBinding>inflateInternal(inflater, R.layout.item_choose_language_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseLanguagePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseLanguagePdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ItemChooseLanguagePdfBinding>inflateInternal(inflater, R.layout.item_choose_language_pdf, null, false, component);
  }

  public static ItemChooseLanguagePdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseLanguagePdfBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_choose_language_pdf, cast to this
    // abstract type.
    return (ItemChooseLanguagePdfBinding) bind(component, view, R.layout.item_choose_language_pdf);
  }
}
