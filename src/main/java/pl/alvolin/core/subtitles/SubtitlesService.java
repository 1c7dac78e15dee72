package pl.alvolin.core.subtitles;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SubtitlesService {
    /**
     * The language parameter gets a single code per request. Common parameters from ApiHelper are
     * added as extra query entries.
     */
    @GET("napisy/{id}/")
    Observable<ResponseBody> getSubtitles(@Path("id") String fileId,
                                          @Query("sublng") String language,
                                          @Query("subfrmt") String format,
                                          @QueryMap Map<String, String> options);
}
