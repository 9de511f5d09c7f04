/*
 * Exposes the 27 views of a live class card as final, @NonNull-annotated fields, so code that
 * fills the card reaches each view directly instead of searching the tree. The class holds no
 * state of its own beyond these references. ViewDataBinding receives the binding component, root
 * and observed-field count. A subclass supplies every view through the single protected
 * constructor.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LiveClassBaseBinding extends ViewDataBinding {

    /**
     * Every field ending in Cl is a ConstraintLayout, every one ending in Iv is an ImageView, and
     * every one ending in Tv is a TextView. Three further fields, one container and two images,
     * use other names.
     */
    @NonNull    public final ConstraintLayout bottomClassInfoCl;
    @NonNull    public final ImageView calendarIv;
    @NonNull    public final ImageView classCompletedTick;
    @NonNull    public final TextView classDateTv;
    @NonNull    public final ConstraintLayout classInfoCl;
    @NonNull    public final TextView classNameTv;
    @NonNull    public final ConstraintLayout classTimeCl;
    @NonNull    public final TextView classTimeTv;
    @NonNull    public final ImageView clockIv;
    @NonNull    public final TextView ctaTv;
    @NonNull    public final ConstraintLayout innerCl;
    @NonNull    public final ConstraintLayout innerDarkCl;
    @NonNull    public final TextView instructorTv;
    @NonNull    public final ImageView ivTeacher;
    @NonNull    public final ConstraintLayout liveClassDemoUpperCl;
    @NonNull    public final ImageView liveClassIconIv;
    @NonNull    public final ConstraintLayout liveClassTagCl;
    @NonNull    public final TextView liveClassTv;
    @NonNull    public final TextView moduleListRescheduleTv;
    @NonNull    public final ImageView modulesIv;
    @NonNull    public final TextView modulesTv;
    @NonNull    public final ImageView playIv;
    @NonNull    public final ImageView registeredIv;
    @NonNull    public final ConstraintLayout reminderLl;
    @NonNull    public final ConstraintLayout subjectCl;
    @NonNull    public final ImageView subjectIv;
    @NonNull    public final TextView subjectTv;

    /**
     * Parameters come in alphabetical order of field name, not in layout order, so a subclass must
     * pass views in exactly this sequence. Two views of the same type passed in swapped order
     * still compile but land in the wrong fields.
     */
    protected LiveClassBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout bottomClassInfoCl
        , ImageView calendarIv
        , ImageView classCompletedTick
        , TextView classDateTv
        , ConstraintLayout classInfoCl
        , TextView classNameTv
        , ConstraintLayout classTimeCl
        , TextView classTimeTv
        , ImageView clockIv
        , TextView ctaTv
        , ConstraintLayout innerCl
        , ConstraintLayout innerDarkCl
        , TextView instructorTv
        , ImageView ivTeacher
        , ConstraintLayout liveClassDemoUpperCl
        , ImageView liveClassIconIv
        , ConstraintLayout liveClassTagCl
        , TextView liveClassTv
        , TextView moduleListRescheduleTv
        , ImageView modulesIv
        , TextView modulesTv
        , ImageView playIv
        , ImageView registeredIv
        , ConstraintLayout reminderLl
        , ConstraintLayout subjectCl
        , ImageView subjectIv
        , TextView subjectTv
    ) {
        // ViewDataBinding keeps the root and sizes its table of observed objects from
        // localFieldCount before any field is set.
        super(bindingComponent, root, localFieldCount);
        // The assignments copy references only; nothing is inflated or looked up here.
        this.bottomClassInfoCl = bottomClassInfoCl;
        this.calendarIv = calendarIv;
        this.classCompletedTick = classCompletedTick;
        this.classDateTv = classDateTv;
        this.classInfoCl = classInfoCl;
        this.classNameTv = classNameTv;
        this.classTimeCl = classTimeCl;
        this.classTimeTv = classTimeTv;
        this.clockIv = clockIv;
        this.ctaTv = ctaTv;
        this.innerCl = innerCl;
        this.innerDarkCl = innerDarkCl;
        this.instructorTv = instructorTv;
        this.ivTeacher = ivTeacher;
        this.liveClassDemoUpperCl = liveClassDemoUpperCl;
        this.liveClassIconIv = liveClassIconIv;
        this.liveClassTagCl = liveClassTagCl;
        this.liveClassTv = liveClassTv;
        this.moduleListRescheduleTv = moduleListRescheduleTv;
        this.modulesIv = modulesIv;
        this.modulesTv = modulesTv;
        this.playIv = playIv;
        this.registeredIv = registeredIv;
        this.reminderLl = reminderLl;
        this.subjectCl = subjectCl;
        this.subjectIv = subjectIv;
        this.subjectTv = subjectTv;
    }
}
