package hu.zenrovio.android.epgviewer;

import android.net.Uri;

import com.facebook.c.d;

public class FrescoImageLoader implements EPGViewer.CoverProvider {

    @Override
    public com.facebook.common.h.a_2<com.facebook.imagepipeline.i.b_2> loadCover(final String url, final int width) {
        final com.facebook.imagepipeline.d.b_2 imageDecodeOptions = com.facebook.imagepipeline.d.b_2.b().j();

        final com.facebook.imagepipeline.m.b_2 imageRequest = com.facebook.imagepipeline.m.c_2
                .a(Uri.parse(url.replace("*width*", String.valueOf(width))))
                .a(imageDecodeOptions)
                .a(com.facebook.imagepipeline.m.b_2.b_3.FULL_FETCH)
                .a(com.facebook.imagepipeline.m.b_2.a_2.SMALL)
                .a(false)
                .o();

        final com.facebook.c.c_2<com.facebook.common.h.a_2<com.facebook.imagepipeline.i.b_2>> dataSource =
                com.facebook.drawee.a.a.c_2.c().a(imageRequest, (Object) null);

        // Any throwable is printed and null is returned instead, while h() runs in the finally
        // block on success and failure alike.
        com.facebook.common.h.a_2<com.facebook.imagepipeline.i.b_2> reference = null;
        try {
            reference = d.a(dataSource);
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            dataSource.h();
        }
        return reference;
    }

}
