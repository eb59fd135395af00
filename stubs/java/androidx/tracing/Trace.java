// Stand-in for androidx.tracing.Trace (androidx.tracing:tracing), which ships only as an AAR.
// Only the members Glide calls; the framework android.os.Trace does the work.
package androidx.tracing;

public final class Trace {
    private Trace() {
    }

    /**
     * Labels over 127 characters are passed on whole here; androidx cuts them.
     */
    public static void beginSection(String label) {
        android.os.Trace.beginSection(label);
    }

    public static void endSection() {
        android.os.Trace.endSection();
    }
}
