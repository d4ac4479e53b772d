/*
 * Shows one CMS article: a top image, the body as HTML in a WebView, compact widget rows below
 * and, outside portrait mode, a related-movies list on the right. addWidget sorts incoming widgets
 * into widgetItem, relatedMovies or the base class's handling. loadContent then fills the image,
 * builds the article HTML from an asset template and renders the rows. buildArticleHtml rewrites
 * site-relative links to the app's custom scheme, and the WebViewClient created in onCreateView
 * maps that scheme and the internal prefixes back to in-app navigation. Any other link is handed
 * to whatever app can resolve it.
 */
package hu.meldalio.tvgo.ui.cms;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.litho.LithoView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.litho.cms.BottomTitleItemListWithHeader;
import hu.meldalio.tvgo.litho.cms.CmsWidgetSpec;
import hu.meldalio.tvgo.litho.cms.HorizontalScrollWidget;
import hu.meldalio.tvgo.settings.entity.Settings;
import hu.meldalio.tvgo.util.UIHelper;
import hu.meldalio.tvgo.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmsArticleDetailsFragment extends CmsItemDetailsFragment {

    /**
     * Markers of embed blocks kept in the article. An embed block whose text contains none of
     * these markers is cut from the HTML.
     */
    private static final String embedTypes[] = { "EMBED:INSTAGRAM", "EMBED:TWITTER", "EMBED:VIDEO" };

    @BindView(R.id.cms_article_bottom_content)
    LinearLayout bottomContentLayout;

    @BindView(R.id.cms_article_img)
    SimpleDraweeView topImg;

    @BindView(R.id.cms_article_content)
    WebView articleContent;

    /**
     * Set as a side effect of buildArticleHtml and reported by onStatsPrepared. It reflects the
     * last article HTML that was built.
     */
    private boolean hasLinkedMovies;
    private WebViewClient webClient;
    /**
     * Custom scheme string read from resources in onCreateView. It is written into hrefs by
     * buildArticleHtml and stripped back off by the WebViewClient.
     */
    private String tvgoScheme;
    /**
     * Set only outside portrait mode by addWidget, and drawn in rightContentLayout by
     * renderContent.
     */
    private WidgetEntity relatedMovies;

    @BindView(R.id.cms_article_right_content)
    LinearLayout rightContentLayout;

    @Override
    public String getScreenName() {
        return "ArticleDetails";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =  super.onCreateView(inflater, container, savedInstanceState);

        // Without an attached activity neither tvgoScheme nor webClient is created, so loadContent
        // would then install a null client.
        if (getActivity() != null) {
            tvgoScheme = getLocalizedString(R.string.tvgo_schema);

            webClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String localUrl = null;
                    // run intra screen navigation if the url starts with any of the
                    // internal urls

                    for (String internal: OTTClientApplication.internalPrefixes) {
                        if (url.startsWith(internal)) {
                            // The first matching prefix wins and every occurrence of it becomes
                            // "/". For example, a URL made of a prefix followed by "film/x"
                            // becomes "/film/x".
                            localUrl = url.replace(internal, "/");
                            break;
                        }
                    }

                    // if the tvgo custom scheme is used, then try to transform it to
                    // internal navigation

                    if (localUrl == null &&
                            !TextUtils.isEmpty(tvgoScheme) &&
                            url.contains(tvgoScheme)) {
                        // This is reached only when no internal prefix matched, and the scheme is
                        // non-empty and found anywhere in the URL.
                        localUrl = url.replace(tvgoScheme, "/");
                    }

                    // Unmapped URLs start an ACTION_VIEW intent only if some activity resolves it.
                    // Otherwise the click is silently dropped.
                    if (localUrl == null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));

                        CmsLoaderActivity parent = getCmsActivity();

                        // if there exists an application which can process the schema
                        if(parent != null && parent.getPackageManager().resolveActivity(intent, 0) != null){
                            // then forward the intent to the generic handler
                            parent.startActivity(intent);
                        }
                    } else {
                        openUrl(localUrl);
                    }

                    // Returning true for every URL keeps the WebView from ever navigating itself.
                    // Each link is either routed by the app or ignored.
                    return true;
                }
            };

            Utils.setCmsContentWebViewSettings(articleContent);
        }

        return view;
    }

    @Override
    protected void renderContent(ViewGroup contentLayout) {
        // The Litho contexts exist only if an activity was attached in onCreateView, so without
        // them nothing is drawn.
        if (lithoContext == null || lithoSections == null)
            return;

        // The layout and the tracking collections are emptied first, so a second render does not
        // stack duplicate rows.
        contentLayout.removeAllViews();

        lithoViewsByContainer.clear();
        containers.clear();

        for (WidgetEntity w: widgetItems) {

            // Widgets with no widgetType are skipped, and so are widgets that buildCompactItem
            // returns null for.
            if (w.widgetType == null)
                continue;

            HorizontalScrollWidget sectionWidget =
                    CmsWidgetSpec.buildCompactItem(lithoContext, w, this);
            if (sectionWidget != null) {
                LithoView view = LithoView.create(lithoContext, sectionWidget);
                addLithoView(contentLayout, view);
            }
        }

        // add related movies to the right side list
        if (relatedMovies != null && rightContentLayout != null) {
            // The right-hand list is rebuilt on each render, and only when both relatedMovies and
            // the right layout exist.
            rightContentLayout.removeAllViews();

            BottomTitleItemListWithHeader relatedMoviesComponent =
                    BottomTitleItemListWithHeader.create(lithoContext)
                            .setFragment(this).setWidgetWrapper(relatedMovies).build();

            addLithoView(rightContentLayout, LithoView.create(lithoContext, relatedMoviesComponent));
        }
    }

    @Override
    protected void onStatsPrepared(EventParams params) {
        // Reads hasLinkedMovies as a yes/no value, so it is meaningful only after buildArticleHtml
        // has run.
        params.addParam(EventParam.LINKED_MOVIES,
                Utils.convertBooleanToYesNo(hasLinkedMovies));
    }

    @Override
    protected void addWidget(Widget widget, PageResponse.Data.PageType pageType) {

        if (widget.type == null)
            return;

        switch(widget.type) {
            case ARTICLE_DETAIL: {
                // Only the first item of an ARTICLE_DETAIL widget is used, wrapped with the
                // ULTRA_WIDE image ratio. An empty list leaves widgetItem unchanged.
                if (widget.widgetItems != null && widget.widgetItems.size()>0) {
                    widgetItem = WidgetItemWrapper.create(widget.widgetItems.get(0),
                            CmsConstants.ImageRatio.ULTRA_WIDE);
                }

                break;
            }
            case MOVIE_LIST_RELATED: {

                // In portrait mode there is no break, so the case falls through to default and the
                // base class handles the related-movies widget like any other widget.
                if (! OTTClientApplication.isPortraitMode()) {
                    relatedMovies = WidgetEntity.fromWidget(widget, pageType, true);
                    break;
                }
            }
            default:
                super.addWidget(widget, pageType);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_detail;
    }

    @Override
    public void loadContent() {
        // widgetItem must already be set by an ARTICLE_DETAIL widget, because loadContent
        // dereferences it without a check.
        topImg.setImageURI(widgetItem.getImageUrl(OTTClientApplication.pageSizeHint, null));

        try {
            String htmlText = buildArticleHtml(widgetItem.getItem());

            articleContent.setBackgroundColor(Color.argb(1, 255, 255, 255)); // transparent bg.
            articleContent.setWebViewClient(webClient);
            // A null base URL means relative links in the HTML do not resolve against any site.
            // That is why buildArticleHtml makes the image and link URLs absolute or scheme-based.
            articleContent.loadDataWithBaseURL(null, htmlText, 	"text/html; charset=utf-8",
                    "utf-8", null);
        } catch (IOException e) {
            // If the template cannot be read, the WebView is left empty, but the widget rows below
            // are still rendered.
            Log.e(getClass().getName(), "cannot create html page", e);
        }

        renderContent(bottomContentLayout);
    }

    @Override
    public int getTopPadding() {
        return 1;
    }

    @Override
    protected EventNames.DataEvent getDetailStatsType() {
        return EventNames.DataEvent.ARTICLE_STATISTICS;
    }

    private String buildArticleHtml(WidgetItem item) throws IOException {

        // Returns an empty page when detached, because the template, date format and resources all
        // need the activity.
        if (getActivity() == null) {
            return "";
        }

        CmsLoaderActivity context = getCmsActivity();

        String publicationDateText =
                (item.publicationDate != null) ? DateFormat.
                        getDateFormat(context).format(item.publicationDate) : "";

        double screenWidth;
        // In portrait mode images size to the full screen width in pixels. Otherwise they size to
        // 720dp converted to pixels. Either way the width is then scaled to 95%, so a 1080px
        // screen gives an embed width of 1026.
        if (OTTClientApplication.isPortraitMode()) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        } else {
            screenWidth = UIHelper.convertDpToPx(context, 720.0F);
        }
        // leave a small padding on both side
        int embedImageWidth = (int) (screenWidth * 0.95);

        // Builds the info line from the author, the date and the genre. Authors ["A"], date "d"
        // and genre "g" give "A | d | g". With no authors the line is "d | g", and with no date it
        // is "A |  | g".
        String articleInfo = ((item.authors!=null && !item.authors.isEmpty()) ? (item.authors.get(0)+" | ") : "") +
                publicationDateText + " | " + widgetItem.getFirstGenre();


        // Fills the four template placeholders, using empty text for null fields, and then forces
        // every iframe to width="100%" height="auto".
        String html = resizeTagImages(Utils.getTemplateHTMLFromAssets(context, "article_content_template.html")
                .replace("{article_title}",
                        item.title != null ? item.title : "")
                .replace("{article_info}",
                        articleInfo)
                .replace("{article_lead}",
                        item.lead != null ? item.lead : "")
                .replace("{article_text}",
                        item.bodyPublic != null ? item.bodyPublic : ""), "iframe");

        // Without settings, "images/content/" sources and the {editorImageBaseUrl} placeholder are
        // left as they are. With an embed width of 1026, a source starting images/content/ becomes
        // cmsUrl + "/image/1026/0/images/content/…", with a full-width size added in front of it.
        Settings settings = OTTClientApplication.getCurrentSettings();
        if (settings != null) {
            html = html
                    // replace some urls from editor-friendly form to valid urls
                    .replace("src=\"images/content/",
                            "width=\"100%\" height=\"auto\" src=\""
                                    + settings.cmsUrl + "/image/" + embedImageWidth + "/0/images/content/")
                    .replace("src=\"{editorImageBaseUrl}",
                            "src=\"" + settings.cmsUrl + "/api/imageresizer/" + embedImageWidth + "/");
        }

        // Image resizing runs after the URL rewrites, so images that already got width="100%"
        // height="auto" are matched by the width branch and keep those values. The href rewrite
        // makes "/film/x" into the scheme plus "film/x", which the WebViewClient maps back to
        // "/film/x".
        html = resizeTagImages(html, "img")
                    // replace all '//' imgs to 'http://' counterparts
                   .replace("src=\"//", "src=\"http://")
                    // replace tvgo urls with the custom scheme used by the app
                   .replace("href=\"/", "href=\"" + tvgoScheme);

        // Matches one embed block from BEGIN to END with no other BEGIN inside it. Because '.'
        // does not cross line breaks without DOTALL, only blocks written on a single line are
        // matched.
        Matcher m = Pattern
                .compile("<!-- EMBED:[A-Z]* BEGIN -->" +
                        "((?!<!-- EMBED:[A-Z]* BEGIN).)*" + "<!-- EMBED:[A-Z]* END -->")
                .matcher(html);

        // The matcher keeps scanning the HTML as it was before any removal, while each removal is
        // applied to the new html string.
        while (m.find()) {
            String embedTextWithTags =  m.group(0);
            // remove embed codes of unsupported types
            if (embedTextWithTags != null) {
                boolean found = false;

                for (String et: embedTypes) {
                    if (embedTextWithTags.contains(et)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    // String.replace removes every identical copy of the block, not just the one
                    // that was matched.
                    html = html.replace(embedTextWithTags, "");
                }

            }
        }

        // set blockquote background
        html = html.replace("<blockquote>",
                "<blockquote><div style=\"background-color:#"
                        + Utils.colorResourceToString(context, R.color.article_quote_bg_color)
                        + "; padding:"
                        + getDimensionPixels(R.dimen.def_half_padding) + "px\">"
                ).replace("</blockquote>", "</div></blockquote>");

        // Only the final HTML is scanned, so links added by the rewrites above are included in
        // this check.
        hasLinkedMovies = html.contains("tvgo.hu/film/") ||
                html.contains("tvgo.hu/sorozat/") ||
                html.contains("tvgo.hu/sorozat-epizod/");

        return html;
    }

    /**
     * Finds each "<tagName …>" tag, makes a resized copy with width 100% and auto height, and then
     * replaces each original tag text with its copy across the HTML.
     */
    private String resizeTagImages(String html, String tagName) {

        String TAG_START = "<" + tagName;

        // patterns for <img.../> tags
        Pattern tagPattern = Pattern.compile(TAG_START + "[^>]+>");
        // The pattern stops at the first '>', so a '>' inside an attribute value ends the match
        // early.
        Matcher m = tagPattern.matcher(html);
        List<String> originalTags = new ArrayList<>();
        List<String> updatedTags = new ArrayList<>();

        while (m.find()) {
            String imgTag =  m.group(0);

            // Original and updated tags are collected into parallel lists, so index i pairs a tag
            // with its replacement.
            originalTags.add(new String(imgTag));

            // For example, <img width="300" height="200" src="a"> becomes <img width="100%"
            // height="auto" src="a">. If width= is present but not directly followed by height=,
            // the tag is left unchanged.
            if (imgTag.contains("width=")) {
                // The value parts stop at the next quote, so only the width and height values
                // are replaced.
                imgTag = imgTag.replaceAll(
                        "width=\\\"" + "[^\"]*" + "\\\" height=\\\"" + "[^\"]*" + "\\\"",
                        "width=\"" + "100%" + "\" height=\""+"auto"+"\"");
            } else {
                // The tag name is used as a regular expression, which works for "img" and
                // "iframe". For example, <img src="a"> becomes <img width="100%" height="auto"
                // src="a">.
                imgTag = imgTag.replaceAll(
                        TAG_START,
                        TAG_START + " width=\"" + "100%" + "\" height=\""+"auto"+"\"");
            }

            updatedTags.add(imgTag);

        }

        // Identical tags are all replaced by the first replace call, so later duplicates in the
        // list find nothing left to change.
        for (int i=0; i<originalTags.size(); ++i) {
            html = html.replace(originalTags.get(i), updatedTags.get(i));
        }

        return html;
    }
}
