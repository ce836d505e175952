// Stand-in for ExoPlayer's DataSource.Factory: common type of the data source factories.
package com.google.android.exoplayer2.upstream;

public interface DataSourceFactory {
}
