package com.obsatix.ad.core.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The SDK's file provider (authority "&lt;package&gt;.zzzad.fileprovider"), through which the
 * installer reads a downloaded APK from API 25 on.
 */
public class ADZZZFileProvider extends FileProvider {

    public static Paths getProvider(Context context, String authority) {
        return new Paths(context, authority);
    }

    /** Content uris of one authority. */
    public static final class Paths {
        private final Context context;
        private final String authority;

        Paths(Context context, String authority) {
            this.context = context;
            this.authority = authority;
        }

        /** Throws IllegalArgumentException when file lies outside the provider's paths. */
        public Uri getUri(File file) {
            return FileProvider.getUriForFile(context, authority, file);
        }
    }
}
