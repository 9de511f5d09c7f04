/*
 * Declares the five views of the change_language_item layout as public final fields: two
 * TextViews, a MaterialCardView, an ImageView and a plain View. A subclass such as
 * ChangeLanguageItemBinding2 looks the views up and passes them to the protected constructor. The
 * static inflate and bind overloads pass change_language_item to the data binding library. When no
 * component is given, they use DataBindingUtil's default one.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ChangeLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView languageAltText;

  @NonNull
  public final MaterialCardView languageCard;

  @NonNull
  public final ImageView languageImage;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final View selectedIndicator;

  /**
   * languageAltText and languageName share the TextView type, so swapping those two arguments
   * would still compile. ChangeLanguageItemBinding2 supplies them as bindings[1] and bindings[4].
   */
  protected ChangeLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView languageAltText, MaterialCardView languageCard, ImageView languageImage, TextView languageName, View selectedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageAltText = languageAltText;
    this.languageCard = languageCard;
    this.languageImage = languageImage;
    this.languageName = languageName;
    this.selectedIndicator = selectedIndicator;
  }

  /**
   * When attachToRoot is true the item view is added to root. When it is false, root only supplies
   * layout parameters and the item stays unattached.
   */
  @NonNull
  public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChangeLanguageItemBinding>inflateInternal(inflater, R.layout.change_language_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so no layout parameters from one are applied.
   */
  @NonNull
  public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChangeLanguageItemBinding>inflateInternal(inflater, R.layout.change_language_item, null, false, component);
  }

  /**
   * The layout id below lets the library choose the binding for the view; the result is cast to
   * this type.
   */
  public static ChangeLanguageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeLanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChangeLanguageItemBinding) bind(component, view, R.layout.change_language_item);
  }
}
