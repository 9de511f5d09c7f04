/*
 * Abstract view holder for a card showing an icon, a section title and a count inside its own
 * card, with one accessor that exposes the icon under a second name.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView sectionTitleTv;

    public final CardView taqCountCv;

    public final TextView taqCountTv;

    protected CardTextBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , TextView sectionTitleTv
            , CardView taqCountCv
            , TextView taqCountTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.sectionTitleTv = sectionTitleTv;
        this.taqCountCv = taqCountCv;
        this.taqCountTv = taqCountTv;
    }

  /** The tab's icon, which an optional section's tab shows as its chosen/not chosen check box. */
  public android.widget.ImageView getOptionalSectionCheckBox() {
    // Returns the same object as the public iconView field, so both names reach one view.
    return iconView;
  }
}
