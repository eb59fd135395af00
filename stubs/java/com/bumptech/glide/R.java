// Stand-in for the R class of the Glide AAR (com.github.bumptech.glide:glide:4.16.0), whose jar carries no R.
// ViewTarget keeps its request under this tag id. The field is not final, as in a library R, and its
// package byte is not 0x00/0x01 because View.setTag(int, Object) rejects such ids.
package com.bumptech.glide;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int glide_custom_view_target_tag = 0x7f7f0001;
    }
}
