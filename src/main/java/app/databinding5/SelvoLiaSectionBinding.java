/*
 * Declares two nullable bindable variables, a section click listener and a section bundle,
 * alongside five views and an included layout held as its own binding. The abstract setters leave
 * storing the variables and any rebinding to a subclass. The @Bindable marks let the data binding
 * library generate ids for these properties.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle;

public abstract class SelvoLiaSectionBinding extends androidx.databinding.ViewDataBinding {

    // data
    @Nullable
    @Bindable
    protected selvolia.ui.SectionClickListener sectionItem;
    @Nullable
    @Bindable
    protected SelvoLiaSectionBundle sectionBundle;
    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView countText;
    // included layout
    @NonNull
    public final app.databinding6.IncludedSectionBinding includedBinding;

    /**
     * The included binding is built elsewhere and passed in last, after the five views, which come
     * in field order.
     */
    protected SelvoLiaSectionBinding(Object component, View rootView, int numViews,
                                            ImageView iconImage,
                                            TextView titleText,
                                            TextView subtitleText,
                                            ProgressBar progressBar,
                                            TextView countText,
                                            app.databinding6.IncludedSectionBinding includedBinding) {
        super(component, rootView, numViews);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.countText = countText;
        this.includedBinding = includedBinding;
    }

    public abstract void setBundle(@Nullable SelvoLiaSectionBundle bundle);

    public abstract void setSection(@Nullable selvolia.ui.SectionClickListener item);
}
