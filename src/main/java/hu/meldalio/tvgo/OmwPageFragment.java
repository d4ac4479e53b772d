/*
 * Base for screens that load one content page by link and draw it: loadPage splits an optional
 * sort off the link and sends a PageCommand, and handleCommandResult loads the menu from the first
 * response entry and hands its page to the subclass's renderPage. updatePanelImage stores a panel
 * image link that loadImage draws at screen width, and resolveHref chooses which link to load.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.util.imageloader.ImageLoader;
import hu.meldalio.tvgo.omw.command.PageCommand;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.PageType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.util.ClickListener;

public abstract class OmwPageFragment extends DrawerMenuFragment {
    protected ImageView imageView;
    protected String currentUrl;
    protected View.OnClickListener clickListener;
    private String imageUrl;

    /**
     * Builds a listener that opens the content item stored as the clicked view's tag; any other
     * tag does nothing. Each call replaces the stored clickListener.
     */
    public View.OnClickListener createClickListener() {
        clickListener = new ClickListener() {
            @Override
            public void handleClick(View v) {
                IOmwContentItem omwContentItem = null;

                if (v.getTag() instanceof IOmwContentItem) {
                    omwContentItem = (IOmwContentItem) v.getTag();
                }

                if (omwContentItem != null) {
                    openItem(omwContentItem);
                }

            }
        };
        return clickListener;
    }

    /**
     * Secondary sort sent with every page request; null unless a subclass overrides it.
     */
    protected String getSort() {
        return null;
    }

    /**
     * Draws nothing until both a non-empty link and the view exist, so the panel data and the view
     * may arrive in either order. The width requested is the full display width in pixels.
     */
    protected void loadImage() {
        if(imageUrl != null && !TextUtils.isEmpty(imageUrl) && imageView != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int cardWidth = metrics.widthPixels;
            OTTClientApplication.getImageLoader().DisplayImage(ImageLoader.buildURL(imageUrl, cardWidth, 4.0f, imageView), imageView);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void renderPage(PageType page);

    /**
     * Example: "catalog?sort=title" requests "catalog" with sort "title"; a link without the
     * marker is sent whole with a null sort. currentUrl keeps the full link.
     */
    public void loadPage(String url) {
        if(url != null) {
            // the url may carry a sort parameter after "?sort="
            String[] parts = url.split("\\?sort=");
            String href = parts[0];
            currentUrl = url;
            String sort = parts.length > 1 ? parts[1] : null;
            PageCommand.getPage(receiver, getActivity(), href, sort, getSort());
        }
    }

    public void openItem(IOmwContentItem item) {
        navigateToItem(item, "ContentList");
    }

    /**
     * An image-less panel hides the view and clears the stored link, so a later loadImage draws
     * nothing.
     */
    protected void updatePanelImage(PanelType panel) {
        if(panel.image != null && panel.image.src != null && !panel.image.src.isEmpty()) {
            this.imageUrl = panel.image.src;
            if(this.imageView != null) {
                loadImage();
            }
        } else {
            if(imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            imageUrl = null;
        }
    }

    /** The page the hosting page activity was opened for, else its tvgo:// link, else href. */
    protected String getActivityHref(FragmentActivity activity, String href) {
        return activity instanceof OmwPageActivity && ((OmwPageActivity) activity).pageHref != null
                ? ((OmwPageActivity) activity).pageHref : resolveTvgoLink(activity, href);
    }

    /** The page a screen shows when it was opened for none; subclasses with a fixed page name it. */
    protected String getDefaultHref(FragmentActivity activity, String href) {
        return href;
    }

    /**
     * Each later source is tried only while href is still null, so the subclass default receives
     * null.
     */
    protected String resolveHref(Bundle intentEx) {
        String href = intentEx != null ? intentEx.getString("href") : null;
        if (href == null) {
            href = getActivityHref(getActivity(), href);
        }
        if(href == null) {
            href = getDefaultHref(getActivity(), href);
        }
        return href;
    }

    /**
     * The first response entry is cast to a content response; the menu updates even when it
     * carries no page.
     */
    @Override
    public void handleCommandResult(int command, Bundle result) {
        if ("PageCommand".equals(result.getString("command"))) {
            MoveResponse moveResp = (MoveResponse) result.getParcelable("result");
            loadMenu(moveResp);
            ContentResponseType contentResponse = (ContentResponseType) moveResp.contentResponseOrActionResponse.get(0);
            if(contentResponse.page != null) {
                renderPage(contentResponse.page);
            }
        } else {
            super.handleCommandResult(command, result);
        }
    }
}
