/*
 * Base for the EPG fragments, covering the auth callbacks, the channel-list callback and a
 * horizontal day selector. Subclasses supply the layout params, the item binding and the
 * day-selection action. buildDaySelector builds eleven day items. updateDaySelection marks the one
 * whose day matches selectedDay, so selectedDay must be set, for example through initSelectedDay,
 * before the selector is built.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;
import hu.meldalio.tvgo.dialog.IpWarningDialog;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.LivePlayViewModel;
import hu.meldalio.tvgo.ui.BasePagerFragment;
import hu.meldalio.tvgo.ui.widget.CmsEpgDaySelectorItem;
import hu.meldalio.tvgo.util.EPGManager;
import hu.meldalio.tvgo.util.OnSingleClickListener;

import java.util.Calendar;

public abstract class CmsEpgFragmentBase extends BasePagerFragment implements CheckAuthToPlayCallback.CheckAuthToPlayListener, AllChannelCallback.Listener {

    protected ContentViewModel pageViewModel;
    protected EPGManager epgManager;

    protected FavoriteViewModel favoriteViewModel;
    protected ChannelListViewModel channelRepository;
    protected FavoMgmtCallback favoriteCallback;
    protected AllChannelCallback memApiClient;
    protected LivePlayViewModel sessionManager;
    protected PlayCallback streamManager;

    protected CheckAuthToPlayCallback apiClient;


    @BindView(R.id.cms_epg_day_selector_scroller)
    protected View daySelectorScroller;

    @BindView(R.id.cms_epg_day_selector_list)
    protected LinearLayout daySelectorList;

    /**
     * The currently shown day. It is created lazily by initSelectedDay and read by
     * updateDaySelection.
     */
    protected Calendar selectedDay;

    @Override
    public void onAuthorized() {

    }

    @Override
    public void onCheckAuthError(final String message, Integer resTitle) {
        IpWarningDialog.show(message, resTitle, getFragmentManager());
    }

    protected abstract LinearLayout.LayoutParams createDayListParams();

    protected abstract void bindDaySelector(CmsEpgDaySelectorItem item);

    @Override
    protected String getFromLocationName() {
        return "Epg";
    }

    @Override
    public void onAllChannels(AllChannelResp response) {
        // A queued program is played once when auto-play is allowed. Otherwise progress is hidden.
        // The activity is notified as ready in both cases.
        if (this.epgManager.programToPlay != null && response.allowAutoPlay) {
            this.epgManager.startPlayingChannel(this.epgManager.programToPlay, this, this.epgManager.isShowErrorMessage());
            this.epgManager.programToPlay = null;
        } else {
            hideProgress();
        }
        notifyActivityReady();
    }

    protected int getFavoriteChannelCount() {
        return this.epgManager.getFavoChannelsCount();
    }

    public void applyFilter(String filter) {

    }

    protected void initSelectedDay() {
        if (this.selectedDay == null) {
            this.selectedDay = Calendar.getInstance();
            configureCalendar(this.selectedDay);
        }
    }

    protected void onDayClick(View v) {
        if (v instanceof CmsEpgDaySelectorItem) {
            CmsEpgDaySelectorItem item = (CmsEpgDaySelectorItem) v;
            // Clicks on the already-selected day are ignored, so onDaySelected fires only on a
            // change.
            if (!item.isDaySelected()) {
                onDaySelected(item.getTimeSetInMillis());
            }
        }
    }

    protected void updateDaySelection(CmsEpgDaySelectorItem item) {
        Calendar daySelectorCalendar = Calendar.getInstance();
        daySelectorCalendar.setTimeInMillis(item.getTimeSetInMillis());
        // Only the day of year is compared. An item on day 45 is selected when selectedDay is also
        // day 45.
        boolean isSameDay = daySelectorCalendar.get(Calendar.DAY_OF_YEAR) == this.selectedDay.get(Calendar.DAY_OF_YEAR);
        item.setmSelected(isSameDay);
        bindDaySelector(item);
    }

    protected void updateDaySelectors() {
        for (int i = 0; i < daySelectorList.getChildCount(); i++) {
            // Every child is cast to a day selector item, so the list must hold only those.
            updateDaySelection((CmsEpgDaySelectorItem) daySelectorList.getChildAt(i));
        }
    }

    protected abstract void onDaySelected(long timeInMillis);

    protected int getItemPadding() {
        return getDimensionPixels(R.dimen.def_half_padding);
    }

    protected CmsEpgDaySelectorItem createDaySelectorItem() {
        return new CmsEpgDaySelectorItem(getContext());
    }

    protected void buildDaySelector() {
        Calendar dateCalendar = Calendar.getInstance();
        configureCalendar(dateCalendar);
        // The first item is three days back. The eleven items then cover today minus 3 through
        // today plus 7.
        dateCalendar.add(Calendar.DAY_OF_YEAR, -3);
        // One params object is shared by all eleven items.
        LinearLayout.LayoutParams params = createDayListParams();
        daySelectorList.removeAllViews();
        int defPadding = getDimensionPixels(R.dimen.def_half_padding);
        int defVertPadding = getItemPadding();
        for (int i = 0; i < 11; i++) {
            CmsEpgDaySelectorItem v = createDaySelectorItem();
            v.setItemText(dateCalendar);
            v.setLayoutParams(params);
            // Selection is set before the item is added and its colors are updated.
            updateDaySelection(v);
            daySelectorList.addView(v);
            v.setPadding(defPadding, defVertPadding, defPadding, defVertPadding);
            v.updateColors();
            v.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onDayClick(v);
                }
            });

            // The calendar advances one day per item.
            dateCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        daySelectorScroller.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReady() {
        // Dependencies are injected once the pager fragment reports ready.
        AndroidSupportInjection.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cms_epg;
    }

    public static void configureCalendar(Calendar dateCalendar) {

    }
}
