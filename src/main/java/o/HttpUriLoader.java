/*
 * Glide model loader that accepts android Uri models with an http or https scheme, wraps each as a
 * GlideUrl built from its string form and hands loading to a GlideUrl loader; the nested factory
 * obtains that loader from Glide's registry for InputStream data.
 */
package o;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    private static final Set<String> SUPPORTED_SCHEMES;
    
    private final ModelLoader<GlideUrl, Data> modelLoader;
    
    @Override
    public final boolean handles(final Uri uri) {
        // Scheme matching is exact and case-sensitive, so "HTTP" is not handled; a Uri without a
        // scheme gives null, which the set never contains.
        return HttpUriLoader.SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
    
    @Override
    public final ModelLoader.LoadData<Data> buildLoadData(final Uri uri, final int width, final int height, final Options options) {
        return this.modelLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }
    
    public HttpUriLoader(final ModelLoader<GlideUrl, Data> modelLoader) {
        this.modelLoader = modelLoader;
    }
    
    static {
        SUPPORTED_SCHEMES = Collections.unmodifiableSet((Set<? extends String>)new HashSet<String>(Arrays.asList("http", "https")));
    }
    
    public static final class Factory implements ModelLoaderFactory<Uri, InputStream>
    {
        @Override
        public final ModelLoader<Uri, InputStream> build(final MultiModelLoaderFactory multiModelLoaderFactory) {
            // The registry supplies whichever loader is registered for GlideUrl to InputStream.
            return new HttpUriLoader<>(multiModelLoaderFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }
}
