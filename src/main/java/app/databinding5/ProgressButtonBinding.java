/*
 * Exposes a ProgressBar, a Button and two TextViews of a layout, each stored once in a final field
 * by the constructor.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ProgressButtonBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView subtitleText;

    /**
     * The parameters begin with progressBar and end with actionButton, unlike the field order.
     * titleText and subtitleText are adjacent TextViews, so swapping them still compiles.
     */
    protected ProgressButtonBinding(Object component, View rootView, int numViews,
                                    ProgressBar progressBar,
                                    TextView titleText,
                                    TextView subtitleText,
                                    Button actionButton) {
        super(component, rootView, numViews);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }
}
