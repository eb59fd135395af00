// Stand-in for androidx.fragment.app.Fragment (androidx.fragment:fragment), which ships only as an AAR.
// Glide names this type in RequestManagerRetriever, SupportRequestManagerFragment and the generated
// GlideApp.with(Fragment); the app never hands Glide an androidx Fragment, so no fragment machinery is needed.
package androidx.fragment.app;

public class Fragment {
    public Fragment() {
    }
}
