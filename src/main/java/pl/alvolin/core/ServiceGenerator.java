/*
 * Builds a Retrofit client for the XML web API and uses it to turn service interfaces into working
 * implementations. Each generateService(Class) call builds a new OkHttp client with 5-second
 * timeouts and a Simple XML persister that reads byte arrays as Base64. It then wires both into
 * Retrofit with RxJava call adapters.
 */
package pl.alvolin.core;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;

import pl.alvolin.core.converters.ByteBase64Transformation;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ServiceGenerator {
    private static final String API_BASE_URL = "http://www.napiprojekt.pl/";
    private static final int TIMEOUT = 5;

    /**
     * Nothing is cached, so every service instance gets its own Retrofit and OkHttp client.
     */
    public static <T> T generateService(Class<T> serviceClass) {
        return ServiceGenerator.generateService().create(serviceClass);
    }

    private static Retrofit generateService() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d("REQUEST", message));
        // At level NONE the interceptor prints nothing; raise the level to see traffic under the
        // "REQUEST" log tag.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();

        // byte[] fields are exchanged as Base64 text in the XML
        RegistryMatcher matcher = new RegistryMatcher();
        matcher.bind(byte[].class, new ByteBase64Transformation());
        Persister persister = new Persister(matcher);

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("alvolin.api.url", API_BASE_URL))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(persister))
                .client(okHttpClient)
                .build();
    }

}
