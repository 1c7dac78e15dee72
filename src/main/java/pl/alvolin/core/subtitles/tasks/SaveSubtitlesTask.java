/*
 * Writes already encoded subtitle bytes to the subtitle file for a movie, as a step that maps a
 * byte array to a success flag. Before writing it checks whether the target needs write access
 * and, if so, posts a storage permission request and blocks the calling thread until an answer
 * arrives. A cancelled request ends in a CancelException thrown out of call, while empty input and
 * write failures give false.
 */
package pl.alvolin.core.subtitles.tasks;

import android.Manifest;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.files.File;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.subtitles.CancelException;
import pl.alvolin.core.subtitles.SubtitleFormat;
import pl.alvolin.core.utils.CrashUtils;
import pl.alvolin.core.utils.PermissionHelper;
import pl.alvolin.core.utils.SubtitleHelper;

import rx.functions.Func1;

public class SaveSubtitlesTask implements Func1<byte[], Boolean> {
    boolean cancelled = false;
    NapiFile napiFile;
    @SubtitleFormat.Format
    int subtitleFormat;

    public SaveSubtitlesTask(NapiFile napiFile, int subtitleFormat) {
        this.napiFile = napiFile;
        this.subtitleFormat = subtitleFormat;
    }

    @Override
    public Boolean call(byte[] bytes) {
        // Null or empty input, which EncodeSubtitlesTask yields on an unsupported encoding, is
        // treated as nothing to save.
        if (bytes == null || bytes.length == 0) {
            return false;
        }
        try {
            askForWritePermissions();
            saveFile(bytes);
        } catch (IOException e) {
            CrashUtils.logException(e);
            return false;
        }
        return true;
    }

    private void askForWritePermissions() {
        final File subtitleFile = SubtitleHelper.getMovieSubtitleFile(napiFile.getFilePath(), subtitleFormat);
        if (!subtitleFile.canWrite() && PermissionHelper.shouldAskForPermission(
                AlvoLinApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, subtitleFile)) {
            // The latch lets this thread wait for the asynchronous answer, and both the grant or
            // deny callback and the cancel callback release it. A denial does not set cancelled,
            // so saving is still attempted.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            PermissionHelper.askForStoragePermission(
                    (isPermissionGranted) -> countDownLatch.countDown(),
                    () -> {
                        cancelled = true;
                        countDownLatch.countDown();
                    },
                    subtitleFile);

            try {
                countDownLatch.await();
                if (cancelled) {
                    throw new CancelException();
                }
            } catch (InterruptedException e) {
                // An interrupted wait means the request was dropped: nothing is saved, and the
                // thread keeps its interrupt.
                Thread.currentThread().interrupt();
                throw new CancelException();
            }
        }
    }

    public void saveFile(byte[] bytes) throws IOException {
        try (OutputStream fos = SubtitleHelper.getSubtitlesOutputStream(napiFile
                .getFilePath(), subtitleFormat)) {
            fos.write(bytes);
        }
    }
}
