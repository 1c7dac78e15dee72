/*
 * Folds all three outcomes of a subtitles request into one onTaskFinished hook, so subclasses only
 * handle completion. A not-found result also shows a short toast naming the file before the hook
 * runs.
 */
package pl.alvolin.files.helpers;

import android.content.Context;
import android.widget.Toast;

import pl.alvolin.R;
import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.subtitles.SubtitlesRequest;

public abstract class MergedSubtitlesCallback implements SubtitlesRequest.Callback {

    @Override
    public void onSubtitlesDownloaded(NapiFile napiFile) {
        onTaskFinished(napiFile);
    }

    @Override
    public void onSubtitlesNotFound(NapiFile napiFile) {
        // The toast uses the application-wide context from AlvoLinApplication rather than a
        // context passed in.
        Context context = AlvoLinApplication.getAppContext();
        Toast.makeText(context, context.getString(R.string.subtitles_not_found, napiFile.getFileName()), Toast.LENGTH_SHORT).show();
        onTaskFinished(napiFile);
    }

    @Override
    public void onSubtitlesDownloadFailed(NapiFile napiFile) {
        // A failed download shows no toast, unlike not-found, and only the hook runs.
        onTaskFinished(napiFile);
    }

    public abstract void onTaskFinished(NapiFile napiFile);
}
