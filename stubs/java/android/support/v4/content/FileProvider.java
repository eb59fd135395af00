// Stand-in for android.support.v4.content.FileProvider (com.android.support:support-core-utils), an AAR.
// Written from the app's use: the roots that the provider's android.support.FILE_PROVIDER_PATHS
// meta-data names (res/xml/provider_paths.xml: external-path, external-files-path, root-path) give
// a file under them the URI content://<authority>/<root name>/<path below the root>, the nearest
// root winning; for such a URI the provider answers the file's name, size, type and contents.
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private Map<String, File> mRoots;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // Unlike the library's attachInfo, this stub does not throw a SecurityException for a
        // provider that is exported or lacks grantUriPermissions.
        super.attachInfo(context, info);
        mRoots = roots(context, info.authority);
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path = canonical(file).getPath();
        Map.Entry<String, File> nearest = null;
        for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
            String rootPath = root.getValue().getPath();
            if (path.startsWith(rootPath) && (nearest == null || rootPath.length() > nearest.getValue().getPath().length())) {
                nearest = root;
            }
        }
        if (nearest == null) {
            throw new IllegalArgumentException(path + " is under none of the roots of " + authority);
        }
        String below = path.substring(nearest.getValue().getPath().length()).replaceFirst("^/", "");
        return new Uri.Builder().scheme("content").authority(authority).appendPath(nearest.getKey())
                .appendEncodedPath(Uri.encode(below, "/")).build();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = file(uri);
        String[] columns = projection == null ? new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE} : projection;
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        MatrixCursor.RowBuilder row = cursor.newRow();
        for (String column : columns) {
            // A projected column other than display name or size gets a null value here. The
            // library drops such columns from the cursor instead.
            row.add(OpenableColumns.DISPLAY_NAME.equals(column) ? file.getName()
                    : OpenableColumns.SIZE.equals(column) ? (Object) file.length() : null);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = file(uri).getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("files are added by their owner, not through the provider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("files are changed by their owner, not through the provider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The library's delete removes the file and returns 1 or 0; this stub always throws.
        throw new UnsupportedOperationException("files are deleted by their owner, not through the provider");
    }

    /** The file a URI of this provider names; one outside its root (through "..") is refused. */
    private File file(Uri uri) {
        List<String> segments = uri.getPathSegments();
        File root = mRoots.get(segments.get(0));
        if (root == null) {
            throw new IllegalArgumentException("no root named in " + uri);
        }
        File file = canonical(new File(root, TextUtils.join("/", segments.subList(1, segments.size()))));
        if (!file.getPath().startsWith(root.getPath())) {
            throw new SecurityException(uri + " leads outside its root");
        }
        return file;
    }

    /** Root name to folder, from the provider's paths meta-data. */
    private static Map<String, File> roots(Context context, String authority) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("no provider " + authority + " in the manifest");
        }
        Map<String, File> roots = new HashMap<>();
        try (XmlResourceParser paths = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
            for (int event = paths.next(); event != XmlPullParser.END_DOCUMENT; event = paths.next()) {
                File base = event == XmlPullParser.START_TAG ? base(context, paths.getName()) : null;
                if (base != null) {
                    roots.put(paths.getAttributeValue(null, "name"), canonical(new File(base, paths.getAttributeValue(null, "path"))));
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("provider " + authority + " has no readable paths meta-data", e);
        }
        return roots;
    }

    /** The folder that each tag used in provider_paths.xml stands for. */
    private static File base(Context context, String tag) {
        switch (tag) {
            case "external-path":
                return Environment.getExternalStorageDirectory();
            case "external-files-path":
                return context.getExternalFilesDir(null);
            case "root-path":
                return new File("/");
            default:
                // Only three tags are mapped here. The library also maps files-path, cache-path,
                // external-cache-path and external-media-path, which this stub ignores.
                return null;
        }
    }

    private static File canonical(File file) {
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("no canonical path for " + file, e);
        }
    }
}
