// Stand-in for ExoPlayer 2.14's extension com.google.android.exoplayer2.ext.okhttp (not the real
// library): makes OkHttpDataSources reading over the given OkHttp client.
package com.google.android.exoplayer2.ext.okhttp;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import okhttp3.Call;

public final class OkHttpDataSourceFactory extends HttpDataSource.BaseFactory {
  private final Call.Factory callFactory;
  @Nullable private final String userAgent;

  public OkHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent) {
    this.callFactory = callFactory;
    this.userAgent = userAgent;
  }

  @Override
  protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
    return new OkHttpDataSource(callFactory, userAgent, defaultRequestProperties);
  }
}
