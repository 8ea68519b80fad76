package androidx.compose.foundation;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class TypedAssetFileOpener {
    public static final AssetFileDescriptor openTypedImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
    // Asks for any image MIME type, with no cancellation signal; FileNotFoundException reaches the
    // caller.
    return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
}
}
