/*
 * Carries out list menu actions on NapiFile items: deleting a movie with its subtitles, deleting
 * only subtitles, marking viewed or not viewed, and copying file ids to the clipboard. Deletions
 * run on an RxJava io thread, and each asks for storage write permission first, blocking that
 * thread until the user answers or three minutes pass. State changes are saved on the NapiFile and
 * posted to the default EventBus, either the file itself or a FileRemovedEvent, so listeners can
 * refresh.
 */
package pl.alvolin.common;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.Toast;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pl.alvolin.R;
import pl.alvolin.core.files.File;
import pl.alvolin.core.files.Providers;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.utils.PermissionHelper;
import pl.alvolin.core.utils.SubtitleHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileActionHandler {

    /**
     * Used for clipboard access, string lookups, toasts and permission checks.
     */
    Context context;

    public FileActionHandler(Context context) {
        this.context = context;
    }

    /**
     * Copy id is handled once for the whole collection so all ids land in one clipboard entry;
     * other actions go item by item and return false at the first item whose action is not
     * recognised. An empty collection returns true.
     */
    public boolean handleAction(int action, @NonNull Collection<NapiFile> items) {
        if (action == R.id.copy_id) {
            copyIdToClipboard(items);
        } else {
            for (NapiFile napiFile : items) {
                if (!handleAction(action, napiFile)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns whether the action id was recognised, not whether the work succeeded: deletions are
     * only scheduled when this returns. Null data or an unknown id gives false.
     */
    public boolean handleAction(int action, @NonNull NapiFile data) {
        boolean result = false;

        if (data != null) {
            if (action == R.id.remove_movie_and_subtitles) {
                result = true;
                // observeOn(io) moves the deletion off the caller's thread before doOnNext runs
                // it.
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        .doOnNext(this::removeMovieFileAndSubtitles)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            } else if (action == R.id.remove_subtitles) {
                result = true;
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        .doOnNext(this::removeSubtitles)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            } else if (action == R.id.mark_as_viewed) {
                result = true;
                markFileViewed(data, true);
            } else if (action == R.id.mark_as_not_viewed) {
                result = true;
                markFileViewed(data, false);
            } else if (action == R.id.copy_id) {
                result = true;
                copyIdToClipboard(data);
            }
        }

        return result;
    }

    private void removeMovieFileAndSubtitles(NapiFile napiFile) {
        // Subtitles go first, so they are removed even when the movie file itself cannot be
        // deleted.
        removeSubtitles(napiFile);
        // Short-circuit: when permission is refused the delete is not attempted and the failure
        // toast is shown.
        if (askForPermissionsIfNeeded(napiFile.getFilePath())
                && Providers.create(napiFile.getFilePath()).delete()) {
            EventBus.getDefault().post(new FileRemovedEvent(napiFile));
        } else {
            // This runs on the io thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast
                    .makeText(context, context.getString(R.string.file_not_removed,
                            napiFile.getFileName()), Toast.LENGTH_SHORT)
                    .show());
        }

    }

    private void removeSubtitles(NapiFile napiFile) {
        // Deletes subtitle files one by one until none is left or a deletion fails
        String subtitlePath = SubtitleHelper.getExistingSubtitlePath(napiFile.getFilePath());
        // The loop also stops when permission is refused; the lookup is repeated after each delete
        // to find the next remaining subtitle.
        while (subtitlePath != null && askForPermissionsIfNeeded(subtitlePath) && Providers.create(subtitlePath).delete()) {
            subtitlePath = SubtitleHelper.getExistingSubtitlePath(napiFile.getFilePath());
        }
        // The flag stays true when a subtitle is left over because a permission or delete step
        // failed.
        napiFile.setSubtitles(subtitlePath != null);
        napiFile.save();
        EventBus.getDefault().post(napiFile);
    }

    /**
     * Returns true at once when no request is needed; otherwise it blocks the calling thread,
     * which is why it is called here only from the io thread.
     */
    private boolean askForPermissionsIfNeeded(String path) {
        boolean result = true;
        File file = Providers.create(path);
        if (PermissionHelper.shouldAskForPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, file)) {
            CountDownLatch latch = new CountDownLatch(1);
            // Each request keeps its own answer, so parallel deletions do not share one.
            boolean[] permissionRequestSuccess = {false};
            // The first callback stores the user's answer, the second records a refusal; either
            // one releases the latch.
            PermissionHelper.askForStoragePermission(success -> {
                        permissionRequestSuccess[0] = success;
                        latch.countDown();
                    },
                    () -> {
                        permissionRequestSuccess[0] = false;
                        latch.countDown();
                    }, file);
            // On interruption or timeout the result stays false.
            result = false;
            // Waits for the user's answer, at most three minutes
            try {
                // The flag is read only after await succeeds, and the latch makes the callback's
                // write visible to this thread.
                result = latch.await(3, TimeUnit.MINUTES) && permissionRequestSuccess[0];
            } catch (InterruptedException ignore) {

            }
        }
        return result;
    }

    private void copyIdToClipboard(NapiFile napiFile) {
        copyIdToClipboard(Collections.singletonList(napiFile));
    }

    /**
     * Each id is followed by CRLF, so two files with ids A and B give "A\r\nB\r\n"; an empty
     * collection puts an empty string on the clipboard.
     */
    private void copyIdToClipboard(Collection<NapiFile> items) {
        String ids = "";
        for (NapiFile fileData : items) {
            ids += fileData.getFileId() + "\r\n";
        }
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("ID plików", ids);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Runs on the caller's thread, unlike the deletions; the change is saved before listeners are
     * told.
     */
    private void markFileViewed(NapiFile napiFile, boolean viewed) {
        napiFile.setViewed(viewed);
        napiFile.save();
        EventBus.getDefault().post(napiFile);
    }
}
