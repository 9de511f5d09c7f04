// Adapter: reads Compose ConstraintLayout's helpers hash (ConstraintLayoutBaseScope.helpersHashCode,
// published to inline code but internal to Kotlin source), handing on to the library's getter.
package r2;

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;

public final class HelpersHash {
    private HelpersHash() {
    }

    /** The scope's helpers hash, as ConstraintLayout compares it before and after a pass. */
    public static int of(ConstraintLayoutBaseScope scope) {
        return scope.getHelpersHashCode();
    }
}
