// Stand-in for ExoPlayer's DataSource: only hosts Factory, the common type of the data source factories.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
