/*
 * Describes a video file on disk and what is known about it. This covers whether it has subtitles,
 * sample and cam flags taken from its name, whether it has been viewed, optional MovieInfo, and a
 * TV season and episode. getName chooses a display name from these. compareTo orders by that name
 * and by path, while equality and hashing use the path alone. The parcel wrapper rebuilds
 * instances through the three-argument constructor and then sets the remaining fields.
 */
package pl.alvolin.core.model;

import android.support.annotation.NonNull;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.File;
import java.util.Locale;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

import pl.alvolin.core.files.FileUtils;
import pl.alvolin.core.utils.StringUtils;

@Parcel
public class NapiFile extends BaseModel implements Comparable<NapiFile> {


    String filePath;
    String fileId;
    String fileName;
    boolean subtitles = false;
    boolean movieInfoDownloaded;
    boolean viewed = false;
    boolean sample = false;
    boolean cam = false;
    MovieInfo movieInfo;
    boolean tvSeries;
    int season;
    int episode;

    /**
     * Leaves every field at its default value.
     */
    NapiFile() {
    }

    /**
     * Sets only the identity fields; the flags keep their defaults until the caller sets them.
     */
    @ParcelConstructor
    protected NapiFile(String fileId, String filePath, String fileName) {
        this.fileId = fileId;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public NapiFile(File file, String fileId, boolean subtitles) {
        this(fileId, file.getPath(), file.getName(), subtitles);
    }

    /**
     * sample and cam are derived from fileName once, here, and are not recomputed later.
     */
    public NapiFile(String fileId, String filePath, String fileName, boolean subtitles) {
        this(fileId, filePath, fileName);
        this.subtitles = subtitles;
        this.sample = FileUtils.isSample(fileName);
        this.cam = FileUtils.isCamFile(fileName);
        this.movieInfoDownloaded = false;
    }

    /**
     * Uses the file name when movie info is missing or its title is empty. For a series it pads
     * season and episode to two digits; for example, title "Show" with season 1 and episode 5
     * gives "Show S01 E05".
     */
    public String getName() {
        if (!hasMovieInfo()) {
            return getFileName();
        }
        if (!tvSeries) {
            return movieInfo.getTitle();
        }
        return String.format(Locale.US, "%s S%02d E%02d", movieInfo.getTitle(), season, episode);
    }

    public String getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isSubtitles() {
        return subtitles;
    }

    public boolean isViewed() {
        return viewed;
    }

    public MovieInfo getMovieInfo() {
        return movieInfo;
    }

    public boolean isSample() {
        return sample;
    }

    public boolean isCam() {
        return cam;
    }

    public void setMovieInfo(MovieInfo movieInfo) {
        this.movieInfo = movieInfo;
    }

    public void setSubtitles(boolean subtitles) {
        this.subtitles = subtitles;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    /**
     * Also marks the file as a series, which makes getName add season and episode; nothing here
     * clears that flag.
     */
    public void setSeasonAndEpisode(int season, int episode) {
        tvSeries = true;
        this.season = season;
        this.episode = episode;
    }

    public boolean isMovieInfoDownloaded() {
        return movieInfoDownloaded;
    }

    public void setMovieInfoDownloaded(boolean movieInfoDownloaded) {
        this.movieInfoDownloaded = movieInfoDownloaded;
    }

    /**
     * An empty title counts the same as having no movie info at all.
     */
    private boolean hasMovieInfo() {
        return movieInfo != null && !StringUtils.isNullOrEmpty(movieInfo.getTitle());
    }

    /**
     * Only filePath decides equality, so two objects with the same path but different ids or info
     * are equal. hashCode uses the same field to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NapiFile napiFile = (NapiFile) o;

        return filePath != null ? filePath.equals(napiFile.filePath) : napiFile.filePath == null;

    }

    @Override
    public int hashCode() {
        return filePath != null ? filePath.hashCode() : 0;
    }

    /**
     * Files with usable movie info sort before files without it. Within each group they sort by
     * display name, and then by path when names tie, so distinct paths never compare as 0.
     */
    @Override
    public int compareTo(@NonNull NapiFile another) {
        if (!hasMovieInfo() && another.hasMovieInfo()) {
            return 1;
        }
        if (hasMovieInfo() && !another.hasMovieInfo()) {
            return -1;
        }
        if (getName().equals(another.getName())) {
            return getFilePath().compareTo(another.getFilePath());
        }
        return getName().compareTo(another.getName());
    }
}
