// Stand-in for ExoPlayer's ExtractorsFactory: marker type for extractor factories.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
