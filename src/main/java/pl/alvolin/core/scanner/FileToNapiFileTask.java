/*
 * Turns a scanned File into a NapiFile holding its content checksum, path, name and whether
 * subtitles exist for it.
 */
package pl.alvolin.core.scanner;

import pl.alvolin.core.files.File;
import pl.alvolin.core.files.FileUtils;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.utils.CrashUtils;
import pl.alvolin.core.utils.SubtitleHelper;

import rx.functions.Func1;

public class FileToNapiFileTask implements Func1<File, NapiFile> {
    /**
     * return null in case of Exception
     */
    @Override
    public NapiFile call(File file) {
        NapiFile napiFile = null;
        try {
            String fileMD5 = FileUtils.calculateFileSum(file.getInputStream());
            napiFile = new NapiFile(fileMD5, file.getPath(), file.getName(), SubtitleHelper.hasSubtitles(file.getPath()));
        } catch (Exception e) {
            // Any failure, such as an unreadable stream, is logged and the result is null, so
            // callers must filter nulls out.
            CrashUtils.logException(e);
        }
        return napiFile;
    }
}
