package com.dornerio.tbapp.models.exam.examScreen;

/** Event posted on the bus to ask one screen, named by its enum, to reload. */
public class RefreshFragment {
    private final ClassToReload classToReload;

    public RefreshFragment(ClassToReload classToReload) {
        this.classToReload = classToReload;
    }

    public ClassToReload getEnum() {
        return classToReload;
    }
}
