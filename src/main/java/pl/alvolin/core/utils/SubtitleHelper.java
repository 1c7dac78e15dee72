/*
 * Resolves where a movie's subtitle file lives or should be written: next to the movie, or in the
 * folder named by SubtitlesSettings. Paths are formed by cutting the movie path after its last dot
 * and appending a format extension. Each candidate becomes a File through Providers.create.
 */
package pl.alvolin.core.utils;

import java.io.IOException;
import java.io.OutputStream;

import pl.alvolin.core.files.File;
import pl.alvolin.core.files.FileUtils;
import pl.alvolin.core.files.Providers;
import pl.alvolin.core.settings.SubtitlesSettings;
import pl.alvolin.core.subtitles.SubtitleFormat;

public class SubtitleHelper {
    public static boolean hasSubtitles(String filePath) {
        return getExistingSubtitlePath(filePath) != null;
    }

    /**
     * Checks every known extension beside the movie first, then the same base name inside the
     * subtitles folder. The first existing file wins, and null means none was found in either
     * place.
     */
    public static String getExistingSubtitlePath(String filePath) {
        String fileName = FileUtils.getFileName(filePath);
        final String basePath = getBasePath(filePath);
        for (String ext : SubtitleFormat.SUBTITLES_EXTENSIONS_UNIQUE) {
            File file = Providers.create(basePath + ext);
            if (file.exists()) {
                return basePath + ext;
            }
        }

        //try in subtitles folder
        SubtitlesSettings subtitlesSettings = new SubtitlesSettings();
        String subtitlesFolder = subtitlesSettings.getSubtitleFolderPath();
        // fileName keeps its extension, so getBasePath cuts it the same way and the lookup there
        // uses the movie's own base name with each extension.
        final String subtitleFolderBasePath = getBasePath(FileUtils.generateFilePath(subtitlesFolder, fileName));
        for (String ext : SubtitleFormat.SUBTITLES_EXTENSIONS_UNIQUE) {
            File file = Providers.create(subtitleFolderBasePath + ext);
            if (file.exists()) {
                return subtitleFolderBasePath + ext;
            }
        }
        return null;
    }

    /**
     * The path beside the movie is built first but replaced when the setting to use the subtitles
     * folder is on, so it is only the result when that setting is off.
     */
    public static File getMovieSubtitleFile(String movieFilePath, @SubtitleFormat.Format int subtitleFormat) {
        final String basePath = getBasePath(movieFilePath);
        File file =  Providers.create(basePath + SubtitleFormat.getExtension(subtitleFormat));
        //Use subtitle folder
        SubtitlesSettings subtitlesSettings = new SubtitlesSettings();
        if (subtitlesSettings.getUseSubtitlesFolder()) {
            file = getOutputFileInSubtitleFolder(movieFilePath, subtitleFormat);
        }
        return file;
    }

    public static OutputStream getSubtitlesOutputStream(String movieFilePath, @SubtitleFormat.Format int subtitleFormat) throws IOException {
        File file = getMovieSubtitleFile(movieFilePath, subtitleFormat);
        // A location that cannot be written falls back to the subtitles folder, and that file's
        // writability is not checked again.
        if (!file.canWrite()) {
            file = getOutputFileInSubtitleFolder(movieFilePath, subtitleFormat);
        }
        return file.getOutputStream();
    }

    private static File getOutputFileInSubtitleFolder(String moviePath, @SubtitleFormat.Format int subtitleFormat) {
        SubtitlesSettings subtitlesSettings = new SubtitlesSettings();
        final String subtitleFolderPath = subtitlesSettings.getSubtitleFolderPath();
        final String subtitleFileName = getSubtitleFileName(
                Providers.create(moviePath).getName(),
                subtitleFormat);

        final String destinationPath = FileUtils.generateFilePath(subtitleFolderPath, subtitleFileName);
        return Providers.create(destinationPath);
    }

    /**
     * Cuts at the last dot only, so "my.movie.mkv" gives "my.movie" plus a new dot and the format
     * extension. A name with no dot keeps its full name and gains the dot and extension.
     */
    private static String getSubtitleFileName(String movieName, @SubtitleFormat.Format int subtitleFormat) {
        String subtitleFileName = movieName;
        if (subtitleFileName.contains(".")) {
            subtitleFileName = subtitleFileName.substring(0, subtitleFileName.lastIndexOf("."));
        }
        return subtitleFileName + "." + SubtitleFormat.getExtension(subtitleFormat);
    }

    /**
     * Returns basePath. Calling basePath + EXT will return subtitle file path
     * @param path file
     * @return the path up to and including its last dot
     */
    private static String getBasePath(String path) {
        // "movie.mkv" gives "movie." and "movie" gives "movie.", so basePath plus extension is
        // always a full path. Only a dot in the file name counts, not one in a folder name.
        return path.lastIndexOf(".") <= path.lastIndexOf("/") ? path +"." : path.substring(0, path.lastIndexOf(".") + 1);
    }

}
