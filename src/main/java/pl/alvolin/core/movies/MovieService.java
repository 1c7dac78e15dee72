/*
 * Retrofit interface that posts one form-encoded request for a file's movie data and returns the
 * parsed result as an Observable, with extra form fields taken from the params map.
 */
package pl.alvolin.core.movies;

import java.util.Map;

import pl.alvolin.core.movies.model.MovieResults;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MovieService {

    @FormUrlEncoded
    @POST("api/api-napiprojekt3.php")
    Observable<MovieResults> getMovieInfo(@Field("mode") int mode, @Field("downloaded_cover_id") String fileId,
                                          @Field("cover_big") String cover, @FieldMap Map<String, String> params);

}
