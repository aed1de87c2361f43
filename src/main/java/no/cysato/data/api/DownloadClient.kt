/*
 * Declares Retrofit calls on absolute URLs: a HEAD request for file headers and streamed GET
 * downloads.
 */
package no.cysato.data.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadClient {
    @HEAD
    suspend fun getFileHeaders(
        @Url fileUrl: String
    ): Response<Void>

    @GET
    @Streaming
    suspend fun downloadFile(
        @Url fileUrl: String
    ): Response<ResponseBody>

    /**
     * Sends the given string as the HTTP Range header so that only part of the file is requested,
     * for example bytes=1000- asks for everything from byte 1000 onward.
     */
    @GET
    @Streaming
    suspend fun downloadFile(
        @Url fileUrl: String,
        @Header("Range") range: String
    ): Response<ResponseBody>
}
