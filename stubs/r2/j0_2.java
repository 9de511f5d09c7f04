// Adapter: the app's shortened name for Compose ConstraintLayout's design-info semantics setter, handing on to the library.
package r2;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.constraintlayout.compose.DesignInfoProvider;
import androidx.constraintlayout.compose.ToolingUtilsKt;

public final class j0_2 {
    private j0_2() {
    }

    /** Sets the receiver's design info provider. */
    public static void a(SemanticsPropertyReceiver receiver, DesignInfoProvider provider) {
        ToolingUtilsKt.setDesignInfoProvider(receiver, provider);
    }
}
