/*
 * One-method callback interface; an implementer acts each time onLoadMore is invoked.
 */
package com.lanbevik.Utils;

public interface OnLoadMoreListener {
    void onLoadMore();
}
