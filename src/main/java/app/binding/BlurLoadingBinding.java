/*
 * Holds direct references to the views of a loading overlay: a realtime blur view, title,
 * description and debug texts, an icon and a progress bar. A subclass supplies the views through
 * the constructor, and the fields are final, so they stay fixed for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;

public abstract class BlurLoadingBinding extends ViewDataBinding {

    public final RealtimeBlurView blurView;

    public final TextView debugText;

    public final TextView loadingDescriptionText;

    public final TextView loadingTitleText;

    public final ImageView loadingIcon;

    public final ProgressBar loadingProgressBar;

    /**
     * Passes the three binding arguments up unchanged and stores each view exactly as given; no
     * argument is checked here.
     */
    protected BlurLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RealtimeBlurView blurView, TextView debugText,
        TextView loadingDescriptionText, TextView loadingTitleText,
        ImageView loadingIcon, ProgressBar loadingProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.debugText = debugText;
        this.loadingDescriptionText = loadingDescriptionText;
        this.loadingTitleText = loadingTitleText;
        this.loadingIcon = loadingIcon;
        this.loadingProgressBar = loadingProgressBar;
    }
}
