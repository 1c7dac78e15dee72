/*
 * Maps absolute paths on external volumes to Storage Access Framework documents. A path is matched
 * to a volume by mount prefix, turned into that volume's tree URI, matched to a persisted grant
 * covering it, and then walked down folder by folder. When no volume or grant fits, it logs and
 * falls back to a broader tree.
 */
package pl.alvolin.core.files.saf;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.provider.DocumentFile;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.files.ExternalVolumes;
import pl.alvolin.core.files.File;
import pl.alvolin.core.files.Provider;
import pl.alvolin.core.utils.CrashUtils;

import rx.Observable;

public class SafProvider implements Provider {

    Context context = AlvoLinApplication.getAppContext();
    ExternalVolumes externalVolumes = new ExternalVolumes();

    @Override
    public boolean match(String path) {
        return path.startsWith("/") && externalVolumes.isExternalVolume(path);
    }

    @Override
    public File create(String path) {
        java.io.File f = new java.io.File(path);
        // A path that does not exist is not a directory, so it takes the file branch and is looked
        // up by name in its parent.
        if (f.isDirectory())
            return new SafFile(path, findFileDocumentFromPath(path));

        return new SafFile(path, findFileDocumentFromPath(f.getParent()), f.getName());
    }

    private DocumentFile findFileDocumentFromPath(String path) {
        Map<String, String> volumes = externalVolumes.getVolumes();

        // The first entry in the map's iteration order whose mount path prefixes path is used.
        for (java.util.Map.Entry<String, String> entry : volumes.entrySet()) {
            if (path.startsWith(entry.getValue())) {
                return createDocumentFileFromVolumeUuid(entry.getValue(), entry.getKey(), path);
            }
        }

        // No volume matched: this is logged and a tree built from an empty URI is returned.
        CrashUtils.logException(new Throwable("Volume not found for " + path + ". " + volumes.keySet()));
        return DocumentFile.fromTreeUri(context, Uri.EMPTY);
    }

    private DocumentFile createDocumentFileFromVolumeUuid(String mountPath, String volumeUuid, String path) {
        // Example: mount "/storage/1234-ABCD" and path "/storage/1234-ABCD/Movies/x" leave
        // "Movies/x", and the tree URI ends in "1234-ABCD%3A", an encoded colon.
        path = path.substring(mountPath.length());
        if (path.startsWith("/")) {
            path = path.substring(1);
        }

        return getGrantedStorageDir(Uri.parse("content://com.android.externalstorage.documents/tree/" + volumeUuid + "%3A"), path);
    }

    private DocumentFile getGrantedStorageDir(Uri storageUri, String path) {

        // Below Lollipop no grant lookup is made, and the volume root tree is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CrashUtils.logException(new Throwable("Less than lollipop. " + path + " | " + storageUri));
            return DocumentFile.fromTreeUri(context, storageUri);
        }

        try {
            List<Uri> uriList = findMatchedGrantedUri(storageUri);
            for (Uri grantedUri : uriList) {
                // The part of the grant URI after the volume prefix is decoded, so
                // "%3AMovies%2FSub" becomes "Movies/Sub".
                String grantedFolder = URLDecoder.decode(grantedUri.toString().substring(storageUri.toString().length()), "utf8");
                // An empty remainder is a grant on the whole volume. Otherwise path must be the
                // granted folder or lie below it. The first match in permission order is used.
                if (grantedFolder.isEmpty() || (path + "/").startsWith(grantedFolder + "/")) {
                    // For path "Movies/Sub/x" under grant "Movies", the remainder "/Sub/x" is
                    // walked from the granted tree.
                    return findDirectory(DocumentFile.fromTreeUri(context, grantedUri), path.substring(grantedFolder.length()));
                }
            }
        } catch (UnsupportedEncodingException e) {
            CrashUtils.logException(e);
        }

        // Reached when no grant covers the path or decoding failed.
        return DocumentFile.fromTreeUri(context, storageUri);
    }

    private List<Uri> findMatchedGrantedUri(Uri storageUri) {
        // Persisted grants are kept when their URI string starts with the volume tree URI. Their
        // order is kept, and the list is collected synchronously.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Collections.emptyList() :
                Observable.from(context.getContentResolver().getPersistedUriPermissions())
                        .map(permission -> permission.getUri())
                        .filter(uri -> uri.toString().startsWith(storageUri.toString()))
                        .toList()
                        .toBlocking()
                        .first();
    }

    private DocumentFile findDirectory(DocumentFile documentFile, String path) {
        for (String segment : path.split("/")) {
            // Skips empty segments from leading, doubled or trailing slashes. A missing folder
            // gives null, and the walk stops there.
            if (!segment.isEmpty() && documentFile != null)
                documentFile = documentFile.findFile(segment);
        }
        return documentFile;
    }
}
