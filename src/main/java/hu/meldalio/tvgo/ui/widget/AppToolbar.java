/*
 * Custom toolbar view that inflates its own layout into itself, binds the child views with
 * ButterKnife and exposes setters for the title, the left and right buttons, a placeholder area
 * and a row of CMS menu items. Search is a two-state toggle held in searchIconRes. Depending on
 * that state, a search-button click either opens the field and shows the keyboard or submits the
 * query and hides the keyboard, and toggleSearch swaps the icon after each click. setupSearch must
 * run before the search button reacts, because it installs the click handler.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.model.Menu;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.util.GuiUtils;
import hu.meldalio.tvgo.util.OnSingleClickListener;

import java.util.List;

/**
 * Top toolbar widget with a title, a left and two right action buttons,
 * an optional middle menu and a search field.
 */
public class AppToolbar extends ConstraintLayout {

    /**
     * The same Context passed to super; it is used for inflation, system services, resources and
     * menu navigation.
     */
    private final Context context;
    /**
     * Search-button state, changed only by toggleSearch. discard_gray, the starting value, means
     * the next valid click opens search; any other value means the next click submits the query.
     */
    private int searchIconRes = R.drawable.discard_gray;

    /**
     * Every bound field is null until initView binds it from widget_app_toolbar.
     */
    @BindView(R.id.leftButton)
    ImageView leftButton;

    @BindView(R.id.mainTitle)
    TextView mainTitle;

    @BindView(R.id.middleLayout)
    LinearLayout middleLayout;

    @BindView(R.id.right2Button)
    ImageView right2Button;

    @BindView(R.id.right1Button)
    ImageView right1Button;

    /**
     * Bound to the leftPlaceHolder id; both setPlaceholderText and setRight1Action make it
     * visible.
     */
    @BindView(R.id.leftPlaceHolder)
    FrameLayout placeholder;

    /**
     * Container of the search field; within this class only setupSearch makes it visible.
     */
    @BindView(R.id.searchText)
    View searchText;

    @BindView(R.id.toolbarQueryText)
    EditText queryText;

    @BindView(R.id.toolbarSearchButton)
    ImageView toolbarSearchButton;

    @BindView(R.id.toolbarLayout)
    View toolbarLayout;

    /**
     * Both constructors store the context and inflate immediately, so every bound view exists as
     * soon as construction returns.
     */
    public AppToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setLeftButtonAction(@DrawableRes int res, OnClickListener listener) {
        leftButton.setImageResource(res);
        leftButton.setOnClickListener(listener);
    }

    /**
     * MULTIPLY multiplies each pixel by the resolved color, so white areas take exactly that color
     * and transparent areas stay transparent.
     */
    public void tintIcon(@ColorRes int color, ImageView icon) {
        icon.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.MULTIPLY);
    }


    public void setTitleWithIcon(String title, @DrawableRes int res, OnClickListener listener) {
        mainTitle.setText(title);
        // The icon is drawn at its intrinsic size to the right of the title; passing 0 as res
        // leaves that slot empty.
        mainTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        mainTitle.setOnClickListener(listener);
    }

    /**
     * In portrait resources the toolbar gets the taller toolbar_search_height. Otherwise the
     * height is unchanged and the second right button is hidden; a null context also takes the
     * else branch.
     */
    public void setupSearch(String query, SearchListener listener, TextView.OnEditorActionListener editorActionListener) {
        if (context != null && context.getResources().getBoolean(R.bool.portrait_mode)) {
            toolbarLayout.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.toolbar_search_height);
        } else {
            right2Button.setVisibility(GONE);
        }
        // show searchText
        searchText.setVisibility(VISIBLE);

        queryText.setText(query);
        queryText.setOnEditorActionListener(editorActionListener);
        // The lambda captures this call's listener, so a later setupSearch call replaces both the
        // click handler and the listener it reports to.
        toolbarSearchButton.setOnClickListener(v -> {
            onSearchButtonClicked(listener, v);
        });
    }

    /**
     * Nothing happens unless GuiUtils.validateQueryText accepts the field. From the start state
     * with icon discard_gray, a click calls onSearchOpened, focuses the field and shows the
     * keyboard, then toggleSearch(false) clears the text and sets the search icon. The next click
     * calls onSearchQuery with the typed text and hides the keyboard, then toggleSearch(true)
     * restores discard_gray. A null listener skips the callbacks and focus changes, but the icon
     * still flips.
     */
    private void onSearchButtonClicked(SearchListener listener, View v) {
        if (GuiUtils.validateQueryText(queryText)) {

            boolean searchStarted = false;

            if (searchIconRes == R.drawable.discard_gray) {
                if (listener != null) {
                    listener.onSearchOpened();
                    queryText.requestFocus();
                    showKeyboard();
                }

            } else {
                searchStarted = true;
                if (listener != null) {
                    listener.onSearchQuery(queryText.getText().toString());
                    queryText.clearFocus();
                    hideKeyboard();
                }
            }
            toggleSearch(searchStarted);
        }
    }

    /**
     * SHOW_FORCED asks the input method to show even though the user didn't tap the field; the
     * focus request comes first so queryText can receive input.
     */
    private void showKeyboard() {
        if (queryText != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(queryText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Uses the toolbar's window token rather than queryText's, so it still works after the field
     * has lost focus.
     */
    private void hideKeyboard() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Null or empty text, or portrait mode, leaves the toolbar unchanged. Otherwise a single-line
     * centered marquee label goes into the placeholder frame, the frame gets the click listener,
     * and setRight1Action(0, null) makes the right button visible with no image and no listener.
     */
    public void setPlaceholderText(String text, OnSingleClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            if (OTTClientApplication.isPortraitMode()) {
                return;
            }
            MarqueeTextView textView = new MarqueeTextView(getContext());
            textView.setText(text);
            textView.setLines(1);
            textView.setGravity(Gravity.CENTER);
            textView.setTextAppearance(getContext(), R.style.textWhiteNormalSize4);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            placeholder.setVisibility(View.VISIBLE);
            placeholder.addView(textView);
            placeholder.setOnClickListener(listener);
            setRight1Action(0, null);
        }
    }

    /**
     * true always leaves the discard_gray icon. false flips the state: from discard_gray it clears
     * the query and shows the search icon; from any other icon it returns to discard_gray and
     * leaves the text as it is.
     */
    public void toggleSearch(boolean searchStarted) {
        if (searchStarted || searchIconRes != R.drawable.discard_gray) {
            searchIconRes = R.drawable.discard_gray;
        } else {
            queryText.setText("");
            searchIconRes = R.drawable.search;
        }
        toolbarSearchButton.setImageResource(searchIconRes);
    }

    public void setRight2Action(@DrawableRes int res, OnClickListener listener) {
        right2Button.setImageResource(res);
        right2Button.setOnClickListener(listener);
    }

    /**
     * Also shows the placeholder frame; res 0 leaves the button with no image.
     */
    public void setRight1Action(@DrawableRes int res, OnClickListener listener) {
        right1Button.setVisibility(VISIBLE);
        placeholder.setVisibility(VISIBLE);
        right1Button.setImageResource(res);
        right1Button.setOnClickListener(listener);
    }

    /**
     * Inflates widget_app_toolbar with this view as its root, so the children are attached here,
     * and then binds them; every bound-field access elsewhere depends on this having run.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_app_toolbar, this);
        ButterKnife.bind(this);
        // The title is shown in upper case whatever text the setters pass.
        mainTitle.setAllCaps(true);
    }

    public void setTitle(int resource) {
        mainTitle.setText(resource);
    }

    public void setTitle(String title) {
        mainTitle.setText(title);
    }

    public ImageView getLeftButton() {
        return leftButton;
    }

    public ImageView getRight1Button() {
        return right1Button;
    }

    public ImageView getRight2Button() {
        return right2Button;
    }

    /**
     * All items share the same LayoutParams instance: wrap-content width and full height. A click
     * navigates to item.url only when the toolbar's context is a CmsLoaderActivity; in any other
     * context the click does nothing.
     */
    private void addMenuItem(final Menu.MenuElement item, LinearLayout.LayoutParams params) {
        AppCompatTextView curItem = new AppCompatTextView(context, null, R.style.textWhiteNormalSize5);
        curItem.setTextAppearance(context, R.style.textWhiteNormalSize5);
        curItem.setText(item.name);
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.def_small_padding);

        curItem.setAllCaps(true);
        curItem.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        curItem.setGravity(Gravity.CENTER);
        curItem.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (context != null && context instanceof CmsLoaderActivity) {
                    ((CmsLoaderActivity) context).navigateTo(item.url);
                }
            }
        });
        curItem.setLayoutParams(params);
        middleLayout.addView(curItem);
    }

    /**
     * Replaces rather than appends, because previous items are removed first. An empty list leaves
     * the row empty; a null list throws NullPointerException in the loop.
     */
    public void setMiddleMenu(List<Menu.MenuElement> menu) {
        middleLayout.removeAllViews();
        LinearLayout.LayoutParams curParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (Menu.MenuElement item : menu) {
            addMenuItem(item, curParams);
        }
    }

    /**
     * onSearchOpened fires when a click opens search; onSearchQuery receives the field's text when
     * a click submits it.
     */
    public interface SearchListener {
        void onSearchOpened();

        void onSearchQuery(String query);
    }
}
