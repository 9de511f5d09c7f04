/*
 * Abstract binding exposing a ConstraintLayout, two ImageViews and three TextViews as public final
 * fields, each assigned once by the constructor from views a subclass resolves.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TeacherNotesBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout buttonLayout;
    @NonNull
    public final ImageView crossImage;
    @NonNull
    public final TextView liveNowTag;
    @NonNull
    public final TextView notesSubtitleView;
    @NonNull
    public final TextView notesNameView;
    @NonNull
    public final ImageView teacherImage;

    /**
     * The parameter notesNameSubtitle is stored in notesSubtitleView, and three parameters are
     * TextViews, so callers must keep the positional order live tag, subtitle, name exactly.
     */
    protected TeacherNotesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout buttonLayout
        , ImageView crossImage
        , TextView liveNowTag
        , TextView notesNameSubtitle
        , TextView notesNameView
        , ImageView teacherImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.crossImage = crossImage;
        this.liveNowTag = liveNowTag;
        this.notesSubtitleView = notesNameSubtitle;
        this.notesNameView = notesNameView;
        this.teacherImage = teacherImage;
    }

}
