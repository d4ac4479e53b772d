/*
 * Base for loaders that hold a CMS service and the event handler receiving results; clear() drops
 * the handler, and setOutput() replaces it.
 */
package hu.meldalio.tvgo.litho.search;

import com.facebook.litho.EventHandler;

import hu.meldalio.tvgo.cms.api.ICmsService;

public abstract class SearchLoader<T> {

    protected ICmsService cmsService;
    protected EventHandler<T> output;

    public void clear() {
        output = null;
    }

    public void setOutput(EventHandler<T> output) {
        this.output = output;
    }

}
