/*
 * Shows a static information page by merging the first item of an INFO widget into an HTML
 * template from the assets and loading the result into a WebView. addWidget stores that item,
 * scheduleContentRender builds and loads the HTML, and setActivityTitle adds a version line under
 * some titles. renderContent does nothing because the WebView holds all the content.
 */
package hu.meldalio.tvgo.ui.cms;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.util.Utils;

import java.io.IOException;

public class CmsInfoFragment extends CmsBasePageFragment {

    @BindView(R.id.cms_info_webview)
    WebView infoWebView;
    @BindView(R.id.cms_info_versioncode)
    TextView tvVersionCode;

    /**
     * Set by addWidget from an INFO widget; while it is null, scheduleContentRender does nothing.
     */
    private WidgetItemWrapper widgetItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cms_info;
    }

    @Override
    public String getScreenName() {
        return "CmsInfo";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The transparent background lets whatever is behind show through the HTML; it turns white
        // only if the template cannot be read.
        Utils.setCmsContentWebViewSettings(infoWebView);
        infoWebView.setBackgroundColor(Color.TRANSPARENT);

        return v;
    }

    @Override
    protected void renderContent(ViewGroup container) {
        // do nothing - WebView based content
    }

    @Override
    public void scheduleContentRender() {
        if (widgetItem != null) {
            // Fallback text that is shown if reading the template fails.
            String htmlData = getString(R.string.service_not_available_simple);

            try {
                // Replaces every {body_public} placeholder in the template with the item's public
                // body.
                htmlData = Utils.getTemplateHTMLFromAssets(getCmsActivity(), "static_info_content_template.html")
                        .replace("{body_public}", widgetItem.getBodyPublic());
            } catch (IOException e) {
                e.printStackTrace();
                infoWebView.setBackgroundColor(Color.WHITE);
            }

            // Loads the string as is, with a null base URL and an explicit UTF-8 HTML mime type.
            infoWebView.loadDataWithBaseURL(null, htmlData, "text/html; charset=utf-8", "utf-8", null);
        }
    }

    @Override
    protected void addWidget(Widget widget, PageResponse.Data.PageType pageType) {
        if (widget.type != null) {
            switch (widget.type) {
                case INFO:
                    if (widget.widgetItems != null && widget.widgetItems.size() > 0) {
                        // Only the first item counts; a later INFO widget overwrites the stored
                        // item, and other widget types are ignored.
                        widgetItem = WidgetItemWrapper.create(widget.widgetItems.get(0), CmsConstants.ImageRatio.ULTRA_WIDE);
                    }
                    break;
            }
        }
    }

    @Override
    protected void setActivityTitle(CmsTitleActivity activity, String title) {
        super.setActivityTitle(activity, title);

        // The version line appears only when the title contains "Impresszum". It shows versionName
        // and versionCode of package "hu.meldalio.tvgo".
        if (title.contains("Impresszum")) {
            //we show the version info of the application
            PackageInfo pInfo;
            try {
                Activity act = getActivity();
                // Skipped when the fragment is detached, since there is then no activity to ask
                // for the package manager.
                if (act !=null) {
                    pInfo = act.getPackageManager().getPackageInfo("hu.meldalio.tvgo", 0);
                    tvVersionCode.setText("Verzió: " + pInfo.versionName + " (" + pInfo.versionCode + ")");
                    tvVersionCode.setVisibility(View.VISIBLE);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package leaves the version line at whatever visibility it had before.
                e.printStackTrace();
            }
        } else {
            //hide the version info
            tvVersionCode.setVisibility(View.GONE);
        }
    }
}
