/*
 * Coordinates channel lists, EPG loading and the start of playback for live TV and archive items.
 * setup must supply the view models and callbacks first. memChannels and programToPlay are shared
 * state that later steps read when channels or bookmarks arrive. A live item passes a blackout
 * check, analytics, an optional late login, the fragment's adult check and a subscription check
 * before LivePlayViewModel.playLive runs. An archive item loads bookmarks and is kept in
 * programToPlay. parsePlayResp turns a play response into a stream start on the hosting activity.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.base.BaseFragmentActivity;
import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;
import hu.meldalio.tvgo.dialog.InformationDialog;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.Channel;
import hu.meldalio.tvgo.memapi.entity.ContenttypeType;
import hu.meldalio.tvgo.memapi.entity.FavoMgmtResp;
import hu.meldalio.tvgo.memapi.entity.PlayBill;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.memapi.query.BookmarkListViewModel;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.LivePlayViewModel;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.ParentalControlBaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EPGManager {
  private final UserPersisterHelper uph = UserPersisterHelper.getInstance();

  AllChannelCallback allChannelResponseManager;

  LivePlayViewModel mVmPlay;

  /**
   * Channel list used for lookups and for the subscription and favourite checks; when it is null
   * or empty they return null, false or zero, and channel playback requests the list instead.
   */
  public List<Channel> memChannels;

  /**
   * parsePlayResp reads its href for responses that are not split, so it must be set before such a
   * response is handled.
   */
  IEPGContentType archivePreparedToPlay;

  private int bookmarkTime;

  private PlayBill currentPlayBill;

  /**
   * Item kept across an asynchronous step (late login, channel loading or bookmark loading) so it
   * is still known when the result arrives.
   */
  public WidgetItemWrapper programToPlay;

  PlayCallback playResponseManager;
  /**
   * Request codes passed to ContentViewModel so the two EPG queries can be told apart.
   */
  public static final int REQ_TV_LIST_AT_TIME = 2;
  public static final int REQ_CHANNEL_PROGRAM_AT_TIME = 3;
  /**
   * Records whether the latest startPlay asked for error dialogs; read through isShowErrorMessage.
   */
  private volatile boolean showErrorMessage = false;

  ContentViewModel pageViewModel;
  
  ChannelListViewModel allChannelViewModel;

  /**
   * Linear search by id that returns the first match, or null when the list is empty or extId is
   * null.
   */
  private Channel getChannelByExtId(String extId) {
    if (memChannels != null && !memChannels.isEmpty() && extId != null) {
      for (Channel channel : memChannels) {
        if (extId.equals(channel.id)) {
          return channel;
        }
      }
    }
    return null;
  }

  private Channel getChannelByLiveTvType(WidgetItemWrapper livetv) {
    Channel returnChannel = null;
    String externalId = livetv.getChannelExternalId();

    if (externalId != null) {
      returnChannel = getChannelByExtId(externalId);
    }
    return returnChannel;
  }

  /**
   * Does nothing without a valid session, and requests nothing until setup has supplied a view
   * model and callback. A progress indicator is shown only when the observer is a BaseFragment.
   */
  public void getChannels(boolean progress, boolean isPlayRequest, LifecycleOwner observer) {
    if (uph.hasValidSession()) {
      if (progress && observer != null && observer instanceof BaseFragment) {
        ((BaseFragment)observer).showProgress();
      }
      if(observer!= null && allChannelResponseManager != null && 
          allChannelViewModel != null) {
        // The observer is attached only when the result has none, so repeated calls don't register
        // duplicate handlers that would each handle one result.
        if(!allChannelViewModel.getResult().hasObservers()) {
          allChannelViewModel.getResult().observe(observer, new Observer<ApiResult<AllChannelResp>>() {
          
            @Override
            public void onChanged(ApiResult<AllChannelResp> result) {
              allChannelResponseManager.handleResult(result);
            }
          });
        }
        allChannelViewModel.loadChannels(isPlayRequest);
      }
    }
  }

  public int getFavoChannelsCount() {
    int number = 0;
    // Counts channels whose isfavorited equals 1; a null flag counts as not favourited.
    if (memChannels != null && memChannels.size() > 0) {
      for (Channel ch : memChannels) {
        if (ch.isfavorited != null && ch.isfavorited.intValue() == 1) {
          number++;
        }
      }
    }
    return number;
  }

  /**
   * targetTime only gates the call; neither it nor context reaches the view model, which gets only
   * the request code.
   */
  public void getLiveTvListAtTime(Calendar targetTime, Context context) {
    if (targetTime != null && pageViewModel != null) {
      pageViewModel.loadEpg(REQ_TV_LIST_AT_TIME);
    }
  }

  public void getLiveTvListAtTimeByChannel(Calendar targetTime, Context context, Integer channelNumber) {
    if (targetTime != null  && pageViewModel != null) {
      pageViewModel.loadEpgByChannel(channelNumber,REQ_CHANNEL_PROGRAM_AT_TIME);
    }
  }

  public boolean isChannelSubscribed(Integer chId) {
    return chId != null && isChannelSubscribed(chId.toString());
  }

  /**
   * Matches by id string, so an Integer 42 matches a channel whose id is "42". A channel counts as
   * subscribed when issubscribed equals 1.
   */
  public boolean isChannelSubscribed(String chId) {
    if (memChannels != null && !memChannels.isEmpty() && chId != null) {
      Channel channel = getChannelByExtId(chId);
      return channel != null && channel.issubscribed.intValue() == 1;
    }
    return false;
  }

  public boolean isShowErrorMessage() {
    return showErrorMessage;
  }

  public void parsePlayResp(PlayResp resp, BaseFragment fragment) {
    // Only a retcode of 0 is handled. The title and id come from the playbill if present,
    // otherwise from the channel, and stay "" and null if neither exists.
    if (resp != null && resp.retcode.intValue() == 0) {
      String proramName = "";
      String programId = null;
      if (resp.playbill != null) {
        proramName = resp.playbill.name;
        programId = resp.playbill.id;
      } else if (resp.channel != null) {
        proramName = resp.channel.name;
        programId = resp.channel.id;
      }
  
      // A type 2 URL that contains '|' plays only the part before the first '|', so "a|b" plays
      // "a". This path also passes the channel number as text and the response's start time.
      if (resp.type == 2 && resp.url.contains("|")) {
        String streamUrl = resp.url.split("\\|")[0];
        String channelNo = null;
        if(resp.channel != null && resp.channel.channo != null) {
          channelNo = ""+resp.channel.channo;
        }
        ((BaseFragmentActivity)fragment.getActivity()).playChannelStream(streamUrl, 2, proramName, programId, channelNo, resp.omwChannelId, resp.startTime);
      } else {
        // All other successful responses play the whole URL as a live stream with the bookmark
        // time and the href of archivePreparedToPlay.
        String streamUrl = resp.url;
        ((BaseFragmentActivity)fragment.getActivity()).playStream(streamUrl, 4, proramName, bookmarkTime, programId, "Live", archivePreparedToPlay.getHref(), WidgetItem.WidgetItemType.LIVE_TV.name());
      }
      
    }
  }

  public void setShowErrorMessage(boolean showErrorMessage) {
    this.showErrorMessage = showErrorMessage;
  }

  /**
   * Must run before getChannels, the EPG loaders and channel playback; channel playback calls
   * mVmPlay without a null check.
   */
  public void setup(ChannelListViewModel viewModel, AllChannelCallback listResponseManager, LivePlayViewModel vmPlay, PlayCallback playResponseManager2, ContentViewModel pageViewModel) {
    this.allChannelViewModel = viewModel;
    this.allChannelResponseManager = listResponseManager;
    this.mVmPlay = vmPlay;
    this.playResponseManager = playResponseManager2;
    this.pageViewModel = pageViewModel;
  }

  public void showInfo(Context context, boolean isBlackout, boolean isNoChannelAccessDialogWhenInPackageSubscribe, FragmentManager fm,
      ParentalControlBaseFragment parentalControlFragment) {
    // Chooses the blackout text first, then the in-package or plain no-access text; the third
    // argument is false only for blackout.
    InformationDialog.create(
        context.getString(
            isBlackout ? 
                R.string.epg_blackout_info : 
                isNoChannelAccessDialogWhenInPackageSubscribe ? R.string.no_channel_access_in_package_ott_open: R.string.no_channel_access_ott_open),
        parentalControlFragment,
        !isBlackout).show(fm, "InformationDialog");
    // Hides the progress of both the fragment and the activity, because either one may have shown
    // it.
    if(parentalControlFragment != null) {
      parentalControlFragment.hideProgress();
    }
    if(context instanceof BaseFragmentActivity) {
      ((BaseFragmentActivity)context).hideProgress();
    }
  } 
  
  public void startPlay(final WidgetItemWrapper item, final ParentalControlBaseFragment fragment, boolean showErrorMessage,
      final BookmarkListViewModel queryBookmarkViewModel) {
    if (item != null) {
      this.showErrorMessage = showErrorMessage;
      // When error messages are off, a blackout item does not stop here and goes on to the live
      // and archive checks. Non-live items are ignored when no bookmark view model is given, and
      // so are archive items that have not ended.
      if (item.isBlackout() && showErrorMessage) {
        showInfo(fragment.getActivity(), true, false, fragment.getFragmentManager(), fragment);
        
      } else if (item.isLiveNow()) {
        //track
        EventParams params = EventParams.create()
                  .addParam(EventParam.HREF, item.getUrl())
                  .addParam(EventParam.TITLE, item.getTitle())
                  .addParam(EventParam.CHANNEL_NAME, item.getChannelTitle())
                  .addParam(EventParam.FROM_LOCATION, "EPG");
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.PLAY_PROGRAM, params);
        
        // With a session, play starts at once; otherwise late login runs first.
        if (uph.hasValidSession()) {
          startPlayingChannel(item, fragment, showErrorMessage);
        } else {

          ((BaseFragmentActivity) fragment.getActivity()).launchLateLoginWithTag(new Runnable() {

            @Override
            public void run() {
              programToPlay = item;
              // After late login nothing plays directly: the item is stored and the channel list
              // is reloaded with isPlayRequest true.
              getChannels(true, true, fragment);
            }
          }, "Latelogin-PlayLiveTV");

        }

      } else if (queryBookmarkViewModel != null && item.isArchive()) {
        if (item.isEnded()) {
          //track
          AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.CONTENT_PLAY);

          if (uph.hasValidSession()) {
            if (fragment.getActivity() != null) {
              Toast.makeText(fragment.getActivity(), R.string.loading_2, Toast.LENGTH_LONG).show();
            }
            // The item is stored next to the bookmark request, whose result comes back through the
            // view model.
            queryBookmarkViewModel.loadBookmarks();
            programToPlay = item;

          } else {
           
            ((BaseFragmentActivity)fragment.getActivity()).launchLateLoginWithTag(new Runnable() {
              
              @Override
              public void run() {
                if (fragment.getActivity() != null) {
                  Toast.makeText(fragment.getActivity(), R.string.loading_2, Toast.LENGTH_LONG).show();
                }
                queryBookmarkViewModel.loadBookmarks();
                programToPlay = item;
              }
            }, "Latelogin-PlayArchive");
          
          }
        }
      }

    }
  }

  protected void startPlayChannelAfterParentalCheck(final WidgetItemWrapper livetv, final FragmentActivity activity, boolean showErrorMessage, LifecycleOwner observer, FragmentManager manager) {
    // With no channel list yet, the item is stored and channels are requested with isPlayRequest
    // true instead of playing.
    if ((memChannels != null) && !memChannels.isEmpty()) {
      Channel channelByLiveTvType = getChannelByLiveTvType(livetv);
     
      // Plays only a known channel whose issubscribed is non-zero; otherwise the in-package
      // no-access dialog appears if messages are on. The start time is sent as epoch milliseconds,
      // or 0 when it is missing.
      if (channelByLiveTvType != null && channelByLiveTvType.issubscribed != 0) {
        if (activity != null) {
          Toast.makeText(activity, R.string.loading_2, Toast.LENGTH_SHORT).show();
        }
        mVmPlay.playLive(channelByLiveTvType, channelByLiveTvType.mediaid, livetv.getChannelId(), livetv.getStartTime() != null ? livetv.getStartTime().getTime():0);
      } else {
        if (showErrorMessage) 
          showInfo(activity, false, true, manager, null);
      }
    } else {
      this.programToPlay = livetv;
      getChannels(true, true, observer);
    }
  }

  /**
   * A null fragment does nothing. Otherwise the first live program of the first widget item is
   * played with error messages on and no bookmark view model; if there is none, the fragment's
   * progress is hidden.
   */
  public void startPlayChannelProgramAtTime(Widget response, ParentalControlBaseFragment f) {
    if(f != null) {
      if(response.widgetItems != null && response.widgetItems.size() > 0) {
        WidgetItem item = response.widgetItems.get(0);
        if(item != null && item.channelPrograms != null && item.channelPrograms.liveTvs != null && item.channelPrograms.liveTvs.size() > 0) {
          startPlay(WidgetItemWrapper.create(item.channelPrograms.liveTvs.get(0), null), f, true, null);
          return;
        }
      }
      
      f.hideProgress(); 
    }
  }

  public void startPlayingChannel(final WidgetItemWrapper livetv, final ParentalControlBaseFragment fragment, final boolean showNoAccessDialog) {
    
    // Blackout with the dialog flag set stops here. Otherwise the fragment's adult check runs
    // first, and only its runnable continues to the subscription check.
    if (livetv.isBlackout() && showNoAccessDialog) {
      showInfo(fragment.getActivity(), true, false, fragment.getFragmentManager(), fragment);
    } else {

      fragment.checkAdultAndRun(new Runnable() {

        @Override
        public void run() {
          startPlayChannelAfterParentalCheck(livetv, fragment.getActivity(), showNoAccessDialog,
              fragment, fragment.getFragmentManager());
        }
      }, livetv, true);
    }
  }

  /**
   * Same flow as startPlayingChannel, except the player activity runs the parental check and
   * supplies the fragment manager.
   */
  public void startPlayingChannelFromPlayer(final WidgetItemWrapper livetv, final VisualOnPlayerViewActivity activity, final boolean showNoAccessDialog) {
    
    if (livetv.isBlackout() && showNoAccessDialog) {
      showInfo(activity, livetv.isBlackout(), false, activity.getSupportFragmentManager(), null);
    } else {

      activity.runAfterParentalCheck(new Runnable() {

        @Override
        public void run() {
          startPlayChannelAfterParentalCheck(livetv, activity, showNoAccessDialog, activity, activity.getSupportFragmentManager());
        }
      }, livetv, true);
    }
  }
  /**
   * The observer is registered once per view model. Unfavouriting sends a one-element list to
   * removeFavorites, while favouriting calls addFavorite.
   */
  public void toggleChannelFavoState(boolean unFavorite, String channelId, FavoriteViewModel f,
      final FavoMgmtCallback favoriteManagementResponseManager, BaseFragment baseFragment , String location) {
    if(!f.getResult().hasObservers()) {
      f.getResult().observe(baseFragment, new Observer<ApiResult<FavoMgmtResp>>() {

        @Override
        public void onChanged(ApiResult<FavoMgmtResp> result) {
          favoriteManagementResponseManager.handleResult(result);
        }
      });
    }
    if (unFavorite) {
      List<String> list = new ArrayList<String>();
      list.add(channelId);
      f.removeFavorites(list, ContenttypeType.CHANNEL.name(), location, null, null, null);
    }
    else {
      f.addFavorite(channelId, ContenttypeType.CHANNEL.name(), location, null, null, null);
    }
  }
  
  /**
   * Collects the ids of channels whose isfavorited is 1, in list order, into a new list that is
   * empty when there are no channels.
   */
  public ArrayList<String> updateFavoChannelIds() {
    ArrayList<String> ids = new ArrayList<String>();
    if (memChannels != null && memChannels.size() > 0) {
      for (Channel ch : memChannels) {
        if (ch.isfavorited.intValue() == 1) {
          ids.add(ch.id);
        }
      }
    }
    return ids;
  }

}
