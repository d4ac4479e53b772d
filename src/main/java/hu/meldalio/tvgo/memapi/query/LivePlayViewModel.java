/*
 * Starts live, archive and VOD playback in two stages, each driven by LiveData. First the account
 * service checks whether the user may play. Only a passing check triggers the media service's play
 * request. The play response is then tagged with what was played and published on liveData. Failed
 * checks go to authLiveData instead. observe wires both streams to caller callbacks, so it must
 * run before any play method.
 */
package hu.meldalio.tvgo.memapi.query;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import hu.meldalio.moziarena.command.PlayCommand;
import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.entity.Channel;
import hu.meldalio.tvgo.memapi.entity.PlayBill;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.memapi.entity.Vod;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.CheckAuthToPlayRequest;
import ixraRa.swagger.client.model.CheckAuthToPlayResponse;

/**
 * The inherited liveData carries tagged play responses, and authLiveData carries refused
 * authorization results.
 */
public class LivePlayViewModel extends BaseViewModel<PlayResp> {
    /**
     * Created lazily by getAuthLiveData; the play methods use the field directly, so it must exist
     * before they run.
     */
    protected MediatorLiveData<ApiResult<CheckAuthToPlayResponse>> authLiveData;
    private LifecycleOwner lifecycleOwner;
    TvgoAccountApi authService;

    public void setAuthService(TvgoAccountApi service) {
        this.authService = service;
    }

    public MediatorLiveData<ApiResult<CheckAuthToPlayResponse>> getAuthLiveData() {
        if (authLiveData == null) authLiveData = new MediatorLiveData<>();
        return authLiveData;
    }

    /**
     * Callbacks attach only to a stream without observers. A later call with new listeners keeps
     * the first ones and only replaces the stored owner.
     */
    public void observe(LifecycleOwner owner, PlayCallback playListener, CheckAuthToPlayCallback authListener) {
        lifecycleOwner = owner;
        if (!getLiveData().hasObservers()) {
            getLiveData().observe(owner, new Observer<ApiResult<PlayResp>>() {
                @Override
                public void onChanged(ApiResult<PlayResp> respApiResult) {
                    playListener.handleResult(respApiResult);
                }
            });
        }
        // getAuthLiveData here creates authLiveData, which is what lets the play methods call
        // addSource on it.
        if (!getAuthLiveData().hasObservers()) {
            getAuthLiveData().observe(owner, new Observer<ApiResult<CheckAuthToPlayResponse>>() {
                @Override
                public void onChanged(ApiResult<CheckAuthToPlayResponse> respApiResult) {
                    authListener.handleResult(respApiResult);
                }
            });
        }
    }

    /**
     * playMediaId goes to playChannel. channel, omwChannelId and startTime are attached to the
     * response once it arrives.
     */
    public void playLive(Channel channel, String playMediaId, Integer omwChannelId, long startTime) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            authLiveData.addSource(authService.checkAuthToPlay(CheckAuthToPlayRequest.PlayTypeEnum.LIVE),
                    new Observer<ApiResult<CheckAuthToPlayResponse>>() {
                        // Fields are set only when data is present, but the result is passed on
                        // either way. type 2 tags a live channel play, and omwChannelId is
                        // stored in the response.
                        private void onChannelPlayResult(Channel channel, Integer omwChannelId, long startTime, ApiResult result) {
                            if (result.data != null) {
                                PlayResp resp = ((PlayResp) result.data);
                                resp.channel = channel;
                                resp.type = PlayCommand.PLAYTYPE_LIVETV;
                                resp.omwChannelId = omwChannelId;
                                resp.startTime = startTime;
                            }
                            liveData.setValue(result);
                        }

                        @Override
                        public void onChanged(ApiResult<CheckAuthToPlayResponse> authResp) {
                            // Play starts only if the check succeeded, has data and result code 0.
                            // Any other result, including code 1, is republished on authLiveData
                            // for the auth callback.
                            if (authResp.isSuccess() && authResp.data != null && authResp.data.getResultCode() == 0)
                                liveData.addSource(service.playChannel(channel, playMediaId),
                                        (resp) -> onChannelPlayResult(channel, omwChannelId, startTime, resp));
                            else
                                getAuthLiveData().setValue(authResp);
                        }
                    });
    }

    /**
     * Uses the VOD authorization type and attaches the playbill to the response.
     */
    public void playBill(PlayBill playBill) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            authLiveData.addSource(authService.checkAuthToPlay(CheckAuthToPlayRequest.PlayTypeEnum.VOD),
                    new Observer<ApiResult<CheckAuthToPlayResponse>>() {

                        private void onPlayBillResult(PlayBill playbill, ApiResult result) {
                            // A result without data is published untagged, so the play callback
                            // must handle a missing playbill and type.
                            if (result.data != null) {
                                PlayResp resp = ((PlayResp) result.data);
                                resp.playbill = playbill;
                                resp.type = PlayCommand.PLAYTYPE_ARCHIVE;
                            }
                            liveData.setValue(result);
                        }

                        @Override
                        public void onChanged(ApiResult<CheckAuthToPlayResponse> authResp) {
                            // A passing check leaves authLiveData unchanged, so the auth callback
                            // hears only refusals.
                            if (authResp.isSuccess() && authResp.data != null && authResp.data.getResultCode() == 0)
                                liveData.addSource(service.playBill(playBill),
                                        (resp) -> onPlayBillResult(playBill, resp));
                            else
                                getAuthLiveData().setValue(authResp);
                        }
                    });
    }

    /**
     * Needs at least one entry in vod.mediafiles, because the first file's id is sent once
     * authorization passes.
     */
    public void playVod(Vod vod) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            authLiveData.addSource(authService.checkAuthToPlay(CheckAuthToPlayRequest.PlayTypeEnum.VOD),
                    new Observer<ApiResult<CheckAuthToPlayResponse>>() {

                        private void onVodPlayResult(Vod vod, ApiResult result) {
                            // The response is tagged with the Vod and the VOD play type before it
                            // is published.
                            if (result.data != null) {
                                PlayResp resp = ((PlayResp) result.data);
                                resp.vod = vod;
                                resp.type = PlayCommand.PLAYTYPE_VOD;
                            }
                            liveData.setValue(result);
                        }

                        @Override
                        public void onChanged(ApiResult<CheckAuthToPlayResponse> authResp) {
                            // vod.id and the first media file id go to playByIds.
                            if (authResp.isSuccess() && authResp.data != null && authResp.data.getResultCode() == 0)
                                liveData.addSource(service.playByIds(vod.id, vod.mediafiles.get(0).id),
                                        (resp) -> onVodPlayResult(vod, resp));
                            else
                                getAuthLiveData().setValue(authResp);
                        }
                    });
    }
}
