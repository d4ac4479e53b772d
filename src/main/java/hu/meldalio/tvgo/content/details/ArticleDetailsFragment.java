/*
 * Shows one article: a poster, the genre as header title, and an HTML body rendered in a web view,
 * plus a related content panel. For each panel, renderPanel either passes recommendation lists to
 * renderRelatedPanel or takes the first box of an article panel. It fills a local HTML template
 * with that article's fields, rewrites iframes, images, scheme-less sources, unsupported embeds
 * and quotes, and loads the result. Links tapped in the page open the app's own screens when they
 * begin with a known site prefix, and another app otherwise. buildHtml also records whether the
 * body links to certain content pages, and trackDetailStats sends that with the article analytics
 * event.
 */
package hu.meldalio.tvgo.content.details;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.util.UIHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.omw.entity.ArticleType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.widget.PosterView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleDetailsFragment extends ContentDetailsFragment {

    private WebView webView;
    private PosterView articlePoster;
    /**
     * Only embed blocks whose markers contain one of these names are kept; buildHtml removes every
     * other embed block.
     */
    private static final String[] embedTypes = new String[] {"EMBED:INSTAGRAM", "EMBED:TWITTER", "EMBED:VIDEO"};
    /**
     * Written by buildHtml and read by trackDetailStats, so it always reflects the most recently
     * built article.
     */
    private boolean linkedMovies;

    @Override
    protected String getSort() {
        return OTTClientApplication.recoEnvironment.getValue();
    }

    @Override
    protected int getScrollerId() {
        return R.id.article_details_scroller;
    }

    @Override
    public void showContentDetails(View rootView, IOmwContentItem contentItem) {
        // The purchase area is hidden for articles, and nothing else from the item is shown here.
        rootView.findViewById(R.id.purchase_content_layout).setVisibility(View.GONE);
    }

    private String readArticleTemplate() throws IOException {
        StringBuilder builder = new StringBuilder();
        AssetManager am = getActivity().getAssets();
        // The template is decoded as UTF-8 and its lines are joined with no separator, so line
        // breaks in the template do not reach the output.
        BufferedReader in = new BufferedReader(new InputStreamReader(am.open("article_content_template.html"), "utf-8"));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            // Closing in finally releases the asset stream even when reading fails.
            in.close();
        }
        return builder.toString();
    }

    private String buildHtml(ArticleType article) throws IOException {
        // A missing publication date becomes an empty string, so the info line is then just the
        // author followed by " - ".
        String date = article.publicationDate != null ? DateFormat.getDateFormat(getActivity()).format(article.publicationDate) : "";
        // Portrait uses the full screen width in pixels; other orientations use a fixed 720 dp
        // converted to pixels.
        double screenWidth = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                getResources().getDisplayMetrics().widthPixels : UIHelper.convertDpToPx(getActivity(), 720);
        // Example: a 1080 px portrait width gives (int)(1080 * 0.95) = 1026, and that value goes
        // into the image URLs below.
        int width = (int)(screenWidth * 0.95); //article body padding
        String info = (article.author != null ? article.author : "") + " - " + date;
        // Each placeholder is replaced by its field, or by an empty string when the field is null.
        // String.replace changes every occurrence, not only the first.
        String content = readArticleTemplate()
                .replace("{article_title}", article.title != null ? article.title : "")
                .replace("{article_info}", info)
                .replace("{article_lead}", article.lead != null ? article.lead : "")
                .replace("{article_text}", article.body != null ? article.body : "");

        // Matches each opening iframe tag up to its first closing angle bracket.
        Pattern p = Pattern.compile("<iframe+[^>]+>");
        Matcher m = p.matcher(content);
        ArrayList<String> srcList = new ArrayList<String>();
        ArrayList<String> newList = new ArrayList<String>();

        while(m.find()){
            String src = m.group(0);
            srcList.add(new String(src));
            String srcWithoutWidth = src;
            // A width attribute directly followed by a height attribute becomes full width and
            // automatic height; for example, width="560" height="315" turns into width="100%"
            // height="auto". Tags with other attribute orders are left as found.
            srcWithoutWidth = srcWithoutWidth.replaceAll("width=\\\"[^\\\"]*\\\" height=\\\"[^\\\"]*\\\"", "width=\"100%\" height=\"auto\"");
            newList.add(srcWithoutWidth);
        }
        // Replacements run only after matching ends, so the matcher scans unchanged text. Each
        // original tag is replaced wherever its exact text occurs.
        for (int i = 0; i < srcList.size(); i++) {
            content = content.replace(srcList.get(i), newList.get(i));
        }

        // Relative content image sources become absolute image-service URLs sized to the computed
        // width, with full width and automatic height added. With a width of 1026 the path becomes
        // /image/1026/0/images/content/ under the API base.
        String styledContent = content.replace("src=\"images/content/", "width=\"100%\" height=\"auto\" src=\"" + OTTClientApplication.getSettings().omwApiUrl +"/image/" + width +"/0/images/content/");

        // Protocol-relative sources starting with // get an http: scheme. The page is loaded
        // through loadData with no base URL that could supply one.
        String noSchemeContent = styledContent.replace("src=\"//", "src=\"http://");

        // Matches one embed block from a BEGIN marker to the next END marker. The lookahead stops
        // a match from running across another BEGIN, and DOTALL lets it span lines.
        Pattern embedPattern = Pattern.compile("<!-- EMBED:[A-Z]* BEGIN -->((?!<!-- EMBED:[A-Z]* BEGIN).)*<!-- EMBED:[A-Z]* END -->", Pattern.DOTALL);
        Matcher embedM = embedPattern.matcher(noSchemeContent);
        String supportedContent = noSchemeContent;
        // Matching runs over noSchemeContent while removals go into supportedContent, so removing
        // blocks does not disturb the matcher.
        while(embedM.find()){
            String content2 = embedM.group(0);
            boolean supported = false;
            for (String embedType : embedTypes) {
                if (content2.contains(embedType)) {
                    supported = true;
                    break;
                }
            }
            // A block whose text contains none of the embedTypes names is removed wherever that
            // text occurs.
            if (supported == false) {
                supportedContent = supportedContent.replace(content2, "");
            }
        }
        String backgroundColor = ActivityRouter.colorToHex(getActivity(), R.color.article_bg_color);
        // Only an empty bgcolor attribute on the body tag is filled in with the article background
        // color.
        supportedContent = supportedContent.replace("<body bgcolor=\"\">", "<body bgcolor=\"#" + backgroundColor + "\">");
        String quoteBackground = ActivityRouter.colorToHex(getActivity(), R.color.article_quote_bg_color);
        // Each blockquote gets an inner div with the quote background color and padding in pixels
        // from the half-padding dimension. The next replacement closes that div before each
        // closing tag, so opening and closing tags must pair up.
        supportedContent = supportedContent.replace("<blockquote>", "<blockquote><div style=\"background-color:" + "#" + quoteBackground + "; " + "padding:" + getResources().getDimensionPixelSize(R.dimen.def_half_padding) +"px\">");
        supportedContent = supportedContent.replace("</blockquote>", "</div></blockquote>");

        //store if this article has a link to a movie,series or episode for analytics statistics. Used in trackDetailStats() method when needed
        linkedMovies = supportedContent.contains("tv.example/film/") || supportedContent.contains("tv.example/sorozat/") || supportedContent.contains("tv.example/sorozat-epizod/"); 

        return supportedContent;
    }

    @Override
    void renderPanel(PanelType panel) {
        if (panel == null) {
            return;
        }
        // Recommendation panels go to the related content renderer. An article panel is used only
        // when it has at least one box.
        if (panel.type.equals(PanelTypeType.RECO_LIST.value())) {
            renderRelatedPanel(panel);
        }
        else if (panel.type.equals(PanelTypeType.ARTICLE.value()) && panel.boxes != null && panel.boxes.movieOrTrailerOrSeries != null && !panel.boxes.movieOrTrailerOrSeries.isEmpty()) {
            // Only the first box is read, and it must be an ArticleType for this cast to succeed.
            ArticleType article = (ArticleType)panel.boxes.movieOrTrailerOrSeries.get(0);
            // The article becomes the fragment's contentItem, which the poster and
            // trackDetailStats read afterwards.
            contentItem = article;
            final View rootView = this.rootView;
            articlePoster = (PosterView) rootView.findViewById(R.id.article_details_poster);
            if (!TextUtils.isEmpty(contentItem.getImageSrc())) {
                articlePoster.setIOmwContentItem(contentItem);
            }
            else {
                articlePoster.setVisibility(View.GONE);
            }
            header.setTitle(contentItem.getGenre() != null ? contentItem.getGenre() : "");

            try {
                String content = buildHtml(article);
                webView = (WebView) rootView.findViewById(R.id.article_details_content);
                // An alpha of 1 out of 255 makes the web view background almost fully transparent.
                webView.setBackgroundColor(Color.argb(1, 255, 255, 255));
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDefaultTextEncodingName("utf-8");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        String internalUrl = null;
                        String intentUrl = null;
                        // The first known site prefix the URL starts with is swapped for "/" to
                        // form an in-app path, and for the app link scheme to form an intent URL.
                        // For example, a prefix followed by x gives "/x" and the app link for x.
                        for (String websiteUrl: OTTClientApplication.tvgoUrls) {
                            if (url.startsWith(websiteUrl)) {
                                internalUrl = url.replace(websiteUrl, "/");
                                intentUrl = url.replace(websiteUrl, "tvgo://");
                                break;
                            }
                        }
                        // URLs outside the known sites open in another app only when some activity
                        // can handle them; otherwise the tap does nothing.
                        if (internalUrl == null && intentUrl == null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            if (getContext() != null && getContext().getPackageManager().resolveActivity(intent, 0) != null) {
                                startActivity(intent);
                            }
                        }
                        else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(intentUrl));
                            if (getContext() != null) {
                                ResolveInfo resolveInfo = getContext().getPackageManager().resolveActivity(intent, 0);
                                // When nothing handles the app link, a screen matching the in-app
                                // path is opened directly. If there is no such screen, the
                                // original web URL is launched instead.
                                if (resolveInfo == null) {
                                    Class nextActivity = BaseFragmentActivity.getActivityClassForHref(internalUrl);
                                    if (nextActivity == null) {
                                        intent.setData(Uri.parse(url));
                                    }
                                    else {
                                        openPage(internalUrl, nextActivity);
                                        return true;
                                    }
                                }
                                else if (BaseFragmentActivity.isContentHref(intentUrl)) {
                                    BaseFragmentActivity.applyNewTaskFlags(intent);
                                }
                                startActivity(intent);
                            }
                        }
                        // Returning true in every case keeps the web view from navigating away, so
                        // the article page stays loaded.
                        return true;
                    }
                });
                settings.setAllowFileAccess(false);
                settings.setAllowContentAccess(false);
                webView.loadData(content, "text/html; charset=utf-8", "utf-8");
                webView.reload();
            }
            catch (IOException e) {
                // If the template cannot be read, the article body is never loaded and only a log
                // entry is written.
                Log.e(getClass().getName(), "cannot create html page", e);
            }

        }
    }

    @Override
    protected void trackDetailStats() {
        FragmentActivity activity = getActivity();
        // Sends the event once per article href: it is skipped when this href was the last one
        // tracked or when the fragment has no activity.
        if (contentItem != null && activity != null && (lastTrackedHref == null || !contentItem.getHref().equals(lastTrackedHref))) {
            AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.Key.HREF, contentItem.getHref())
                    .put(AnalyticsParams.Key.TITLE, contentItem.getContentName())
                    .put(AnalyticsParams.Key.CATEGORY, contentItem.getGenre() != null ? contentItem.getGenre() : "")
                    .put(AnalyticsParams.Key.LINKED_MOVIES, ActivityRouter.toAnalyticsValue(linkedMovies));
            lastTrackedHref = contentItem.getHref();

            hu.meldalio.tvgo.analytics.AnalyticsTracker.track(AnalyticsEvents.EventType.ARTICLE_STATISTICS, params);
        }
    }


    @Override
    public boolean useTwoColumns() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.article_details_fragment, container, false);
        ButterKnife.bind(this, rootView);

        this.rootView = rootView;

        header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));
        header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));

        return rootView;
    }

    @Override
    public void onPause() {
        // The web view exists only after renderPanel has built an article, so the lifecycle calls
        // are forwarded only then.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void updatePoster() {
        // Does nothing until renderPanel has found the poster view.
        if (articlePoster != null) {
            articlePoster.updateContent(1.78F, false, false, false, true, false, false, false, false, false, false, false, false);
        }
    }

    @Override
    protected View getRootView() {
        return rootView;
    }
}
