package com.landevia.zalrira.android.activity.data.retrofit

import android.os.Handler
import android.os.Looper

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit clients. Every base URL comes from the home JSON (or DataConstant.baseUrl),
 * so one client is kept per base URL. Plain String answers go through the scalars converter,
 * org.json.JSONObject answers through JsonObjectConverterFactory, everything else through Gson;
 * Observable and Single come from the RxJava2 adapter.
 */
object RestHttpApiClient {

    private const val TIMEOUT_SECONDS = 60L

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    private val clients = HashMap<String, Retrofit>()
    private val clients1 = HashMap<String, Retrofit>()

    /**
     * The client for the feed, quiz and account calls. The base URL must end with "/".
     */
    @JvmStatic
    fun getClient(url: String?): Retrofit = client(clients, url)

    /**
     * The client for the JSON-body bookmark calls (base_url_testchampion_new); set up like
     * getClient, kept apart from it.
     */
    @JvmStatic
    fun getClient1(baseUrl: String?): Retrofit = client(clients1, baseUrl)

    @Synchronized
    private fun client(cache: HashMap<String, Retrofit>, baseUrl: String?): Retrofit {
        val base = baseUrl ?: ""
        return cache.getOrPut(base) {
            Retrofit.Builder()
                .baseUrl(base)
                .client(okHttpClient)
                // Call callbacks run on the main thread, as Retrofit's Android platform does (the
                // callers touch views in them).
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JsonObjectConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }

    /**
     * Reads an answer body as an org.json.JSONObject; any other type is left to the next factory.
     */
    private class JsonObjectConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            if (type != JSONObject::class.java) return null
            return Converter<ResponseBody, JSONObject> { body -> body.use { JSONObject(it.string()) } }
        }
    }
}
