/*
 * Loads a cover image synchronously through the Fresco image pipeline. Every *width* placeholder
 * in the URL is replaced with the requested width. A decoded-image request that may go to the
 * network and uses the small disk cache is then submitted, and the calling thread blocks until the
 * final result arrives. The caller receives the image reference, or null on failure, and is
 * responsible for closing it.
 */
package hu.zenrovio.android.epgviewer;

import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageLoader implements EPGViewer.CoverProvider {

    @Override
    public CloseableReference<CloseableImage> loadCover(final String url, final int width) {
        final ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder().build();

        final ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url.replace("*width*", String.valueOf(width))))
                .setImageDecodeOptions(imageDecodeOptions)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setProgressiveRenderingEnabled(false)
                .build();

        final DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);

        // Any throwable is printed and null is returned instead, while close() runs in the finally
        // block on success and failure alike.
        CloseableReference<CloseableImage> reference = null;
        try {
            reference = DataSources.waitForFinalResult(dataSource);
        } catch (final Throwable throwable) {
            if (throwable instanceof InterruptedException) {
                // Restores the interrupt flag, which was cleared when the exception was thrown, so
                // that callers still see the interruption.
                Thread.currentThread().interrupt();
            }
            throwable.printStackTrace();
        } finally {
            dataSource.close();
        }
        return reference;
    }

}
