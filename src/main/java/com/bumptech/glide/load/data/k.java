/*
 * Opens an asset by its path for the AssetPathFetcher base, which calls loadResource, close and
 * getDataClass. Kind 1 gives a ParcelFileDescriptor and any other kind an InputStream. Both are
 * Closeable, so close handles either one with the same cast.
 */
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Fetches an asset by its path: kind 1 as a file descriptor, any other kind as a stream. */
public final class k extends AssetPathFetcher<Object> {
    private final int kind;

    public k(AssetManager assetManager, String assetPath, int kind) {
        super(assetManager, assetPath);
        this.kind = kind;
    }

    @Override
    protected Object loadResource(AssetManager assetManager, String path) throws IOException {
        // For kind 1, openFd throws IOException when the asset is stored compressed.
        return kind == 1 ? assetManager.openFd(path).getParcelFileDescriptor() : assetManager.open(path);
    }

    @Override
    protected void close(Object data) throws IOException {
        ((Closeable) data).close();
    }

    @Override
    public Class<Object> getDataClass() {
        return (Class) (kind == 1 ? ParcelFileDescriptor.class : InputStream.class);
    }
}
