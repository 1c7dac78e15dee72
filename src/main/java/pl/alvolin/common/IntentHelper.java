/*
 * Starts activities from the application context and builds the intent that plays a NapiFile in an
 * external video player. playMovie makes the intent on an io thread, since an smb path starts a
 * local HTTP stream, then starts it on the main thread and, only if an activity was found, marks
 * the file viewed, saves it and posts it on EventBus. Local paths become FileProvider content URIs
 * on Android N and above with read permission granted, and the movie's existing subtitle is
 * attached as extras.
 */
package pl.alvolin.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import pl.alvolin.R;
import pl.alvolin.common.http.StreamSmbOverHttp;
import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.utils.CrashUtils;
import pl.alvolin.core.utils.SubtitleHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class IntentHelper {

    /**
     * Returns false and shows a toast when no activity resolves the intent. NEW_TASK is added
     * while keeping the other flags, because the starting context is the application, not an
     * activity.
     */
    public static boolean startActivity(Intent intent) {
        boolean result = false;
        if (intent.resolveActivity(AlvoLinApplication.getAppContext().getPackageManager()) == null) {
            Toast.makeText(AlvoLinApplication.getAppContext(),
                    R.string.no_intent_activity_message, Toast.LENGTH_SHORT).show();
        } else {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            AlvoLinApplication.getAppContext().startActivity(intent);
            result = true;
        }
        return result;
    }

    public static void playMovie(NapiFile fileData) {
        Observable.just(fileData)
                .observeOn(Schedulers.io())
                .map(IntentHelper::generatePlayIntent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    if (startActivity(intent)) {
                        fileData.setViewed(true);
                        fileData.save();
                        EventBus.getDefault().post(fileData);
                    }
                }, CrashUtils::logException);

    }

    private static Intent generatePlayIntent(NapiFile fileData) {
        Intent intent = generateOpenIntent(fileData);
        String subtitlePath = SubtitleHelper.getExistingSubtitlePath(fileData.getFilePath());
        if (subtitlePath != null) {
            Uri[] subsUri = new Uri[]{generateUriFromFilePath(subtitlePath)};
            // Both extras receive the same one-element array holding the subtitle URI.
            intent.putExtra("subs", subsUri);
            intent.putExtra("subs.enable", subsUri);
        }
        return intent;
    }

    @NonNull
    private static Intent generateOpenIntent(NapiFile fileData) {
        String filePath = fileData.getFilePath();
        Uri videoUri = generateUriFromFilePath(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
        intent.setDataAndType(videoUri, "video/*");
        // A content URI needs an explicit read grant for the receiving app.
        if (isNOrAbove()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    /**
     * Network paths become http URLs. Anything else is treated as a local file. An smb path whose
     * stream cannot start throws, and no intent is made.
     */
    private static Uri generateUriFromFilePath(String filePath) {
        Uri videoUri = generateUriFromNetwork(filePath);
        if (videoUri == null) {
            File fileToOpen = new File(filePath);
            // Below N the plain file URI is used; from N on it is replaced by a content URI from
            // the app's FileProvider.
            videoUri = Uri.fromFile(fileToOpen);
            if (isNOrAbove()) {
                videoUri = FileProvider.getUriForFile(AlvoLinApplication.getAppContext(),
                        "tk.alvolin.provider", fileToOpen);
            }
        }
        return videoUri;
    }

    /**
     * Returns null for paths that are neither http nor smb, which the caller then treats as local.
     * http paths are used as they are; smb paths are served through the shared StreamSmbOverHttp
     * instance, started before it is asked for the URL.
     */
    private static Uri generateUriFromNetwork(String filePath) {
        Uri uri = null;
        if (filePath.startsWith("http://")) {
            uri = Uri.parse(filePath);
        } else if (filePath.startsWith("smb://")) {

            try {
                StreamSmbOverHttp streamSmbOverHttp = StreamSmbOverHttp.getInstance();
                streamSmbOverHttp.start();
                uri = Uri.parse(streamSmbOverHttp.getUrl(filePath));

            } catch (IOException e) {
                // Rethrown unchecked so it can leave the map step and reach the subscriber's error
                // handler.
                throw Exceptions.propagate(e);
            }
        }
        return uri;
    }

    private static boolean isNOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
