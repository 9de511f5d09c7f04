/*
 * Holds typed references to the views of a feature item: a Lottie animation arrow, a description
 * TextView, an image and a title TextView. The protected constructor stores each view once in a
 * public final field, and callers drive the views through these fields.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FeatureItemBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView downArrow;
    @NonNull
    public final TextView featureDesc;
    @NonNull
    public final ImageView featureImage;
    @NonNull
    public final TextView featureTitle;

    /**
     * A subclass must pass the two TextViews in this order, description before title, or the
     * fields will point at the wrong views.
     */
    protected FeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LottieAnimationView downArrow, TextView featureDesc,
                                 ImageView featureImage, TextView featureTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downArrow = downArrow;
        this.featureDesc = featureDesc;
        this.featureImage = featureImage;
        this.featureTitle = featureTitle;
    }
}
