/*
 * Holds typed references to the views of an animated card: a Lottie animation, four text views, an
 * image, a card and a ConstraintLayout overlay. Callers reach these as fields instead of looking
 * them up by id. The constructor passes the component, root and local field count to
 * ViewDataBinding, then stores each view it receives.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedCardBinding extends ViewDataBinding {

    public final LottieAnimationView buyGifImg;

    public final TextView buyTxt;

    public final TextView courseSubInfo;

    public final TextView discountTxt;

    public final ImageView imgDropOffLite;

    public final CardView layoutAuthorDetailLite;

    public final ConstraintLayout overlayLite;

    public final TextView priceTxt;

    /**
     * Arguments arrive in field declaration order, and each reference is final, so the set of
     * views is fixed for the life of the binding.
     */
    protected AnimatedCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView buyGifImg
        , TextView buyTxt
        , TextView courseSubInfo
        , TextView discountTxt
        , ImageView imgDropOffLite
        , CardView layoutAuthorDetailLite
        , ConstraintLayout overlayLite
        , TextView priceTxt) {
        super(_bindingComponent, _root, _localFieldCount );
        this.buyGifImg = buyGifImg;
        this.buyTxt = buyTxt;
        this.courseSubInfo = courseSubInfo;
        this.discountTxt = discountTxt;
        this.imgDropOffLite = imgDropOffLite;
        this.layoutAuthorDetailLite = layoutAuthorDetailLite;
        this.overlayLite = overlayLite;
        this.priceTxt = priceTxt;
    }

}
