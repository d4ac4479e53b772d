/*
 * Turns an authorize-and-play response into one of three outcomes. It gives a play URL when one is
 * present, otherwise a product list when the time list is non-empty, otherwise an error built from
 * the retcode. The URL is tested first, so a response carrying both a URL and products only
 * reaches onPlayUrl.
 */
package hu.meldalio.tvgo.memapi.callback;

import android.text.TextUtils;

import hu.meldalio.tvgo.memapi.entity.AuthorizeAndPlayResp;
import hu.meldalio.tvgo.memapi.entity.Product;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

import java.util.List;

public class AuthorizeAndPlayCallback extends ResponseCallback<AuthorizeAndPlayResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onPlayUrl(String url);
        void onProducts(List<Product> products);
    }

    private final Listener listener;

    public AuthorizeAndPlayCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(AuthorizeAndPlayResp response) {
        if (!TextUtils.isEmpty(response.getPlayUrl())) {
            listener.onPlayUrl(response.getPlayUrl());
        } else if (response.getTimelist() != null && response.getTimelist().size() > 0) {
            listener.onProducts(response.getTimelist());
        } else {
            // Reached when the URL is empty and the list is null or empty. The retcode is not
            // checked first; it is wrapped by createError and sent through reportError.
            reportError(createError(response.retcode, null));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
