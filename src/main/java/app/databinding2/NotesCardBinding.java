/*
 * Base binding for a card layout exposing six views: a button area, two images, a card and two
 * text views. A subclass locates the views and passes them in a fixed parameter order. This
 * constructor only stores each one in its public field after the library base is initialised, so
 * swapping two arguments of the same type would not be caught by the compiler.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class NotesCardBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout buttonLayout;
    @NonNull
    public final ImageView crossImage;
    @NonNull
    public final MaterialCardView imageCard;
    @NonNull
    public final TextView liveNowTag;
    @NonNull
    public final TextView notesNameText;
    @NonNull
    public final ImageView teacherImage;

    protected NotesCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout buttonLayout
            , ImageView crossImage
            , MaterialCardView imageCard
            , TextView liveNowTag
            , TextView notesNameText
            , ImageView teacherImage
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.crossImage = crossImage;
        this.imageCard = imageCard;
        this.liveNowTag = liveNowTag;
        this.notesNameText = notesNameText;
        this.teacherImage = teacherImage;
    }

}
