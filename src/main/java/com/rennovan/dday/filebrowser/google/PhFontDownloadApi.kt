/*
 * Holds a Retrofit client for a font server, with its base URL read from the dday.font.url system
 * property, and a service interface that fetches an attachment as a raw body.
 */
package com.rennovan.dday.filebrowser.google

import io.reactivex.Flowable

import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

class PhFontDownloadApi {

    val BASE_URL_API: String = System.getProperty("dday.font.url", "https://fonts.example")
    val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL_API)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    interface ApiService {
        // The leading slash makes the path resolve from the host root, so any path in the base URL
        // is dropped.
        @GET("/attachment/{filePath}")
        fun downloadFile(
                @Path("filePath") filePath:String
        ): Flowable<ResponseBody>
    }
}
