/*
 * Picasso request handler that supplies preview bitmaps for video files and content URIs.
 * canHandleRequest accepts a URI whose text has a movie extension or whose scheme contains
 * "content". load looks for images in two cache files that BitmapHelper derives from the full URI
 * string, trying the full cover before the thumbnail. When neither exists, it generates a
 * MINI_KIND video thumbnail, saves it as WEBP to the thumbnail file and returns it.
 */
package pl.alvolin.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import pl.alvolin.core.files.FileUtils;
import pl.alvolin.core.utils.BitmapHelper;

public class VideoRequestHandler extends RequestHandler {

    @Override
    public boolean canHandleRequest(Request data) {
        String path = data.uri.toString();
        String scheme = data.uri.getScheme();
        // The scheme test is a substring match, so any scheme containing "content" is accepted
        // even without a movie extension.
        return (path != null && (FileUtils.isMovie(path) || (scheme != null && scheme.contains("content"))));
    }

    @Override
    public Result load(Request data, int networkPolicy) throws IOException {
        String path = data.uri.toString();
        File coverPath = BitmapHelper.getCacheBitmapFile(path);
        File thumbnailCoverPath = BitmapHelper.getCacheThumbnailFile(path);
        Result result;
        // A full cover is preferred over the smaller cached thumbnail.
        if (coverPath.exists()) {
            result = new Result(loadCover(coverPath), Picasso.LoadedFrom.DISK);
        } else if (thumbnailCoverPath.exists()) {
            result = new Result(loadCover(thumbnailCoverPath), Picasso.LoadedFrom.DISK);
        } else {
            Bitmap bm = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bm == null) {
                // Throwing makes Picasso report the request as failed rather than receive a null
                // bitmap.
                throw new IOException("No thumbnail for " + path);
            }
            try (FileOutputStream outputStream = new FileOutputStream(thumbnailCoverPath)) {
                // Quality 90 WEBP; the next load of this URI finds this file and skips thumbnail
                // generation.
                bm.compress(Bitmap.CompressFormat.WEBP, 90, outputStream);
            }
            // The cover is checked again after the slow thumbnail step, so one written meanwhile
            // still wins over the fresh thumbnail.
            if (coverPath.exists()) {
                result = new Result(loadCover(coverPath), Picasso.LoadedFrom.DISK);
            }else{
                result = new Result(bm, Picasso.LoadedFrom.DISK);
            }
        }
        return result;
    }

    private Bitmap loadCover(File coverPath) throws IOException {
        try (FileInputStream inputStream = new FileInputStream(coverPath)) {
            // Decodes the whole file at its stored size, with no downsampling options.
            return BitmapFactory.decodeStream(inputStream);
        }
    }
}
