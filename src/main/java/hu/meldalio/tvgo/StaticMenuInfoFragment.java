/*
 * Shows a static info page in a web view, with a header title and, for one title, a version line.
 * Content comes from the first available of three sources: HTML already held in htmlContent (for
 * example restored from saved state), HTML downloaded in the background from the configured static
 * base URL plus the page name, or a fixed unavailable message. The activity fills the page name
 * and title through loadFromIntent before onCreateView calls loadContent. Downloaded HTML is kept
 * in htmlContent, so it is saved with the instance state and reused after recreation.
 */
package hu.meldalio.tvgo;

import okhttp3.HttpUrl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.util.HttpConnector;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.widget.Header;

public class StaticMenuInfoFragment extends DrawerMenuFragment {

    @BindView(R.id.webview)
    WebView infoWebView;

    @BindView(R.id.static_info_header)
    Header header;

    /**
     * Page name from the intent; it is appended to the static HTML base URL to form the download
     * address.
     */
    public String infoText;
    public String headerTitle;
    /**
     * Last loaded page HTML. When non-empty, loadContent shows it directly instead of downloading.
     */
    public String htmlContent;

    @SuppressLint("SetJavaScriptEnabled")
    public void loadContent() {
        // Held HTML takes precedence, so a recreated fragment shows its saved content without a
        // new request.
        if (!TextUtils.isEmpty(htmlContent)) {
            infoWebView.loadData(htmlContent, "text/html; charset=utf-8", "utf-8");
        } else {
            if (!TextUtils.isEmpty(infoText)) {
                HtmlLoadTask task = new HtmlLoadTask();
                task.execute(OTTClientApplication.getSettings().staticHtmlUrl + infoText);
            } else {
                new HtmlLoadTask().showUnavailable();
            }
        }
        header.setTitle(headerTitle);
        // Only a title containing "Impresszum" fills the version line, using the package info of
        // "hu.meldalio.tvgo". If that package is not found, the field is left as it was.
        if (headerTitle.contains("Impresszum")) {
            try {
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo("hu.meldalio.tvgo", 0);
                TextView field = (TextView) rootView.findViewById(R.id.versionCode);
                field.setText("Verzió: " + pInfo.versionName + " (" + pInfo.versionCode + ")");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadFromIntent(Intent intent) {
        if (intent != null) {
            infoText = intent.getStringExtra("infotext");
            headerTitle = intent.getStringExtra("header");
            // Clearing htmlContent makes the next loadContent download the page named by the new
            // intent instead of showing the previous one.
            htmlContent = null;
        }
    }

    /**
     * Downloads the page off the main thread. doInBackground stores the body in htmlContent and
     * reports whether it is non-empty, and onPostExecute then renders it or the unavailable
     * message on the main thread.
     */
    private class HtmlLoadTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... urls) {
            boolean success;

            try {
                htmlContent = HttpConnector.executeGetAsString(getActivity(), HttpUrl.get(urls[0]));
                success = !TextUtils.isEmpty(htmlContent);
            } catch (Exception e) {
                success = false;
            }

            return success;
        }

        /**
         * loadContent also calls this on a task it never executes, just to load the fixed message
         * into the web view.
         */
        public void showUnavailable() {
            String unavailable = "<html><head></head><body><h2>A tartalom ideiglenesen nem érhető el</h2></body></html>";
            infoWebView.loadData(unavailable, "text/html; charset=utf-8", "utf-8");
        }

        protected void showResult(Boolean success) {
            if (success) {
                infoWebView.loadData(htmlContent, "text/html; charset=utf-8", "utf-8");
            } else {
                showUnavailable();
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            showResult(success);
        }

    }


    @Override
    public String getPageName() {
        return null;
    }

    public String getFragmentTag() {
        return "StaticMenuInfoFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // taken from the container.
        rootView = inflater.inflate(R.layout.static_info_fragment, null);
        ButterKnife.bind(this, rootView);

        boolean isPortraitOnly = getResources().getBoolean(R.bool.portrait_only);
        // Portrait-only layouts get back and side-menu buttons. Other layouts hide the left button
        // and put a close button on the right that acts as back.
        if (isPortraitOnly) {
            header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));
            header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));
        } else {
            header.setLeftButtonVisible(false);
            header.setRightButton(R.drawable.close_icon, new BackClickListener(getActivity()));
        }

        if (savedInstanceState != null) {
            // Restoring the saved HTML before loadContent lets it skip the download.
            htmlContent = savedInstanceState.getString("content");
        }

        loadContent();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current HTML so the next onCreateView can show it without downloading again.
        outState.putString("content", htmlContent);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected View getRootView() {
        return rootView;
    }
}
