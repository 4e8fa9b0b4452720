/*
 * Opens a local content uri for the LocalUriFetcher base, which calls loadResource to open it,
 * close to release it and getDataClass to report its type. The kind given at construction drives
 * all three: kind 1 gives a ParcelFileDescriptor and any other value an AssetFileDescriptor, so
 * the reported class always matches the opened object.
 */
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Fetches a local uri's content: kind 1 as a file descriptor, any other kind as an asset one. */
public final class a_2 extends LocalUriFetcher<Object> {
    private final int kind;

    public a_2(ContentResolver contentResolver, Uri uri, int kind) {
        super(contentResolver, uri);
        this.kind = kind;
    }

    @Override
    protected Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        Object data = kind == 1
                ? contentResolver.openFileDescriptor(uri, "r")
                : contentResolver.openAssetFileDescriptor(uri, "r");
        // A null from the resolver becomes FileNotFoundException, so the load fails rather than
        // passing null on.
        if (data == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return data;
    }

    @Override
    protected void close(Object data) throws IOException {
        ((Closeable) data).close();
    }

    @Override
    public Class<Object> getDataClass() {
        // The raw cast lets one class report either descriptor type; for example, kind 2 reports
        // AssetFileDescriptor.
        return (Class) (kind == 1 ? ParcelFileDescriptor.class : AssetFileDescriptor.class);
    }
}
