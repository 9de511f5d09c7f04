/*
 * Abstract base that holds the root card and the four inner views of a language option as public
 * final fields set once in the constructor. A single accessor returns the icon field under a
 * second name.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class SelectLanguageBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView altText;

    @NonNull
    public final MaterialCardView languageCard;

    @NonNull
    public final ImageView languageIcon;

    @NonNull
    public final TextView languageName;

    @NonNull
    public final ImageView tickIcon;

    /**
     * The card comes first, matching slot 0 of the subclass's array, followed by the text and icon
     * views by position.
     */
    protected SelectLanguageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView languageCard, TextView altText, ImageView languageIcon,
        TextView languageName, ImageView tickIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageCard = languageCard;
        this.altText = altText;
        this.languageIcon = languageIcon;
        this.languageName = languageName;
        this.tickIcon = tickIcon;
    }

  /**
   * Returns the same ImageView object as the languageIcon field.
   */
  public android.widget.ImageView getSelectLangIv() {
    return languageIcon;
  }
}
