package magic.status.home;

import magic.status.utils.PagingScrollListener;

/**
 * When PagingScrollListener reports the end of the list, asks the fragment for another page with
 * loadFrames(false), but only while hasMore is true.
 */
class LoadMoreScrollListener extends PagingScrollListener {
    final LatestFragment fragment;

    LoadMoreScrollListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.hasMore) {
            fragment.loadFrames(false);
        }
    }
}
