/*
 * Describes Google Drive v3 REST calls for listing files, reading metadata, downloading, uploading
 * and changing parents, and builds a Retrofit client that can implement them. Each instance reads
 * its base URL from the dday.drive.url system property. Gson turns JSON replies into
 * PhGoogleDriveFiles, PhGoogleDriveFile or PhGoogleUploadResult, and RxJava2 wraps each call in a
 * Flowable. Every call takes the Authorization header value as its first argument.
 */
package com.rennovan.dday.filebrowser.google

import io.reactivex.Flowable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

class PhGoogleDriveApi {

    val BASE_URL_API: String = System.getProperty("dday.drive.url", "https://www.googleapis.com")

    val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL_API)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    interface ApiService {
        // 파일 리스트 가져오기
        @GET("/drive/v3/files")
        fun getFiles(
                @Header("Authorization") authToken: String,
                @Query("fields") fields: String,
                @Query("orderBy") orderBy: String,
                @Query("pageSize") pageSize: Int,
                @Query("pageToken") pageToken: String?,
                @Query("q") q: String
        ): Flowable<PhGoogleDriveFiles>

        // Drive's multipart upload expects the JSON metadata part first and the file content
        // second. Retrofit sends parts in parameter order, so metaPart must stay before dataPart.
        @Multipart
        @POST("/upload/drive/v3/files?uploadType=multipart")
        fun uploadFile(
                @Header("Authorization") authToken: String,
                @Part metaPart: MultipartBody.Part,
                @Part dataPart: MultipartBody.Part
        ): Flowable<PhGoogleUploadResult>

        // 파일 메타데이터 얻기
        @GET("/drive/v3/files/{fileId}")
        fun getFile(
                @Header("Authorization") authToken: String,
                @Path("fileId") driveId: String,
                @Query("fields") fields: String
        ): Flowable<PhGoogleDriveFile>

        // 파일 내용 다운로드
        @GET("/drive/v3/files/{fileId}?alt=media")
        fun downloadFile(
                @Header("Authorization") authToken: String,
                @Path("fileId") fileId: String
        ): Flowable<ResponseBody>

        // 파일 이동 addParents/removeParents
        @PATCH("/drive/v3/files/{fileId}")
        fun moveFile(
                @Header("Authorization") authToken: String,
                @Path("fileId") fileId: String,
                @Query("addParents") addParents: String?,
                @Query("removeParents") removeParents: String?
        ): Flowable<PhGoogleDriveFile>
    }
}
