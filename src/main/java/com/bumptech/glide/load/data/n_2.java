/*
 * Opens a local content uri for the LocalUriFetcher base: kind 1 as an InputStream, any other kind
 * as an AssetFileDescriptor. loadResource, close and getDataClass all branch on the same kind, so
 * the class reported always matches what was opened.
 */
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Fetches a local uri's content: kind 1 as a stream, any other kind as an asset file descriptor. */
public final class n_2 extends LocalUriFetcher<Object> {
    private final int kind;

    /**
     * The argument order is kind, uri, resolver, unlike a_2, which takes resolver, uri, kind.
     */
    public n_2(int kind, Uri uri, ContentResolver contentResolver) {
        super(contentResolver, uri);
        this.kind = kind;
    }

    @Override
    protected Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        Object data = kind == 1
                ? contentResolver.openInputStream(uri)
                : contentResolver.openAssetFileDescriptor(uri, "r");
        // A null from either resolver call becomes FileNotFoundException, so the load fails
        // instead of handing null on.
        if (data == null) {
            throw new FileNotFoundException("Failed to open uri: " + uri);
        }
        return data;
    }

    @Override
    protected void close(Object data) throws IOException {
        ((Closeable) data).close();
    }

    @Override
    public Class<Object> getDataClass() {
        return (Class) (kind == 1 ? InputStream.class : AssetFileDescriptor.class);
    }
}
