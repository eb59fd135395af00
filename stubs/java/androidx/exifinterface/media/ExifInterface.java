// Stand-in for androidx.exifinterface.media.ExifInterface (androidx.exifinterface:exifinterface), an AAR.
// Glide uses the InputStream constructor and getAttributeInt; the framework ExifInterface does the work.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
