// Stand-in for ExoPlayer 2.14's extension com.google.android.exoplayer2.ext.okhttp (not the real
// library): an HttpDataSource that reads a DataSpec's range over an OkHttp Call.Factory, so the
// client's interceptors see every stream request.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {
  private final Call.Factory callFactory;
  @Nullable private final String userAgent;
  @Nullable private final RequestProperties defaultRequestProperties;
  private final RequestProperties requestProperties = new RequestProperties();

  @Nullable private DataSpec dataSpec;
  @Nullable private Response response;
  @Nullable private InputStream responseByteStream;
  private boolean opened;
  private long bytesToRead;
  private long bytesRead;

  public OkHttpDataSource(Call.Factory callFactory, @Nullable String userAgent,
                          @Nullable RequestProperties defaultRequestProperties) {
    super(/* isNetwork= */ true);
    this.callFactory = callFactory;
    this.userAgent = userAgent;
    this.defaultRequestProperties = defaultRequestProperties;
  }

  @Override
  public long open(DataSpec dataSpec) throws HttpDataSourceException {
    this.dataSpec = dataSpec;
    bytesRead = 0;
    bytesToRead = 0;
    transferInitializing(dataSpec);
    try {
      response = callFactory.newCall(makeRequest(dataSpec)).execute();
    } catch (IOException e) {
      throw new HttpDataSourceException("Unable to connect", e, dataSpec, HttpDataSourceException.TYPE_OPEN);
    }
    Response response = this.response;
    int responseCode = response.code();
    if (responseCode < 200 || responseCode > 299) {
      byte[] errorBody;
      try {
        errorBody = response.body().bytes();
      } catch (IOException e) {
        errorBody = new byte[0];
      }
      Map<String, List<String>> headers = response.headers().toMultimap();
      closeConnectionQuietly();
      throw new InvalidResponseCodeException(responseCode, response.message(), headers, dataSpec, errorBody);
    }
    responseByteStream = response.body().byteStream();

    // A 200 to a ranged request holds the whole resource: skip to the position.
    long bytesToSkip = responseCode == 200 && dataSpec.position != 0 ? dataSpec.position : 0;
    if (dataSpec.length != C.LENGTH_UNSET) {
      bytesToRead = dataSpec.length;
    } else {
      long contentLength = response.body().contentLength();
      bytesToRead = contentLength != -1 ? contentLength - bytesToSkip : C.LENGTH_UNSET;
    }
    opened = true;
    transferStarted(dataSpec);
    try {
      while (bytesToSkip > 0) {
        long skipped = responseByteStream.skip(bytesToSkip);
        if (skipped <= 0) {
          throw new EOFException();
        }
        bytesToSkip -= skipped;
      }
    } catch (IOException e) {
      closeConnectionQuietly();
      throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
    }
    return bytesToRead;
  }

  private Request makeRequest(DataSpec dataSpec) {
    // An unparseable URI makes Request.Builder.url throw IllegalArgumentException out of open().
    // ExoPlayer's OkHttpDataSource throws an HttpDataSourceException for a malformed URL instead.
    Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
    if (defaultRequestProperties != null) {
      for (Map.Entry<String, String> header : defaultRequestProperties.getSnapshot().entrySet()) {
        builder.header(header.getKey(), header.getValue());
      }
    }
    for (Map.Entry<String, String> header : requestProperties.getSnapshot().entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
      String range = "bytes=" + dataSpec.position + "-";
      if (dataSpec.length != C.LENGTH_UNSET) {
        range += dataSpec.position + dataSpec.length - 1;
      }
      builder.header("Range", range);
    }
    if (userAgent != null) {
      builder.header("User-Agent", userAgent);
    }
    if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
      builder.header("Accept-Encoding", "identity");
    }
    RequestBody body = null;
    if (dataSpec.httpBody != null) {
      body = RequestBody.create(dataSpec.httpBody, (MediaType) null);
    } else if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
      body = RequestBody.create(new byte[0], (MediaType) null);
    }
    builder.method(dataSpec.getHttpMethodString(), body);
    return builder.build();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
    if (readLength == 0) {
      return 0;
    }
    if (bytesToRead != C.LENGTH_UNSET) {
      long bytesRemaining = bytesToRead - bytesRead;
      if (bytesRemaining == 0) {
        return C.RESULT_END_OF_INPUT;
      }
      readLength = (int) Math.min(readLength, bytesRemaining);
    }
    try {
      int read = responseByteStream.read(buffer, offset, readLength);
      if (read == -1) {
        if (bytesToRead != C.LENGTH_UNSET) {
          throw new EOFException();
        }
        return C.RESULT_END_OF_INPUT;
      }
      bytesRead += read;
      bytesTransferred(read);
      return read;
    } catch (IOException e) {
      throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
    }
  }

  @Override
  public void close() {
    if (opened) {
      opened = false;
      transferEnded();
      closeConnectionQuietly();
    }
  }

  @Nullable
  @Override
  public Uri getUri() {
    return response == null ? null : Uri.parse(response.request().url().toString());
  }

  @Override
  public int getResponseCode() {
    return response == null ? -1 : response.code();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return response == null ? Collections.emptyMap() : response.headers().toMultimap();
  }

  @Override
  public void setRequestProperty(String name, String value) {
    requestProperties.set(name, value);
  }

  @Override
  public void clearRequestProperty(String name) {
    requestProperties.remove(name);
  }

  @Override
  public void clearAllRequestProperties() {
    requestProperties.clear();
  }

  private void closeConnectionQuietly() {
    if (response != null) {
      response.body().close();
      response = null;
    }
    responseByteStream = null;
  }
}
