/*
 * Requests a playable stream for a VOD title, a live channel or an archived programme. The static
 * helpers put the content and a play type into a service intent, and init reads them back. execute
 * first checks playback rights for the type, then builds the request, resolving the channel or
 * catch-up media id when needed. On success it attaches the local content objects to the response
 * so the receiver knows what was played. Server and transport errors become CommandExceptions with
 * localized messages.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.widget.Toast;

import hu.meldalio.moziarena.entity.AllChannelResp;
import hu.meldalio.moziarena.entity.Channel;
import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.entity.PlayBill;
import hu.meldalio.moziarena.entity.PlayReq;
import hu.meldalio.moziarena.entity.PlayResp;
import hu.meldalio.moziarena.entity.Vod;
import hu.meldalio.moziarena.regportal.command.CheckAuthorityToPlayCommand;
import hu.meldalio.moziarena.regportal.entity.PlayType;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.OTTResultReceiver;
import hu.meldalio.tvgo.R;

public class PlayCommand implements ICommand {
	private String memAddress;
	private Context ctx;
	private Vod vod;
	private Channel channel;
	private PlayBill playBill;
	private String channelId;
	private int playType;
	private long liveTvStartTime;
	private String omwChannelId;

	/**
	 * The play type values go into the request unchanged and select the branch in validate and
	 * execute.
	 */
	public static final int PLAYTYPE_TRAILER = 200;
	public static final int PLAYTYPE_VOD = 1;
	public static final int PLAYTYPE_LIVETV = 2;
	public static final int PLAYTYPE_ARCHIVE = 4;
	private static final String P_VOD = "vod";
	private static final String P_PLAYTYPE = "playType";
	private static final String P_LIVETV = "livetv";
	private static final String P_LIVETV_ID = "livetv_id";
	private static final String P_ARCHIVE = "playbill";
	private static final String P_OMW_CHANNEL_ID = "omwChannelId";
	private static final String P_START_TIME = "liveTvStartTime";
	private static final String PATH = "Play";
	private static final String TAG = PlayCommand.class.getSimpleName();
	/**
	 * Used as both error code and message when the user has no subscription to the channel.
	 */
	public static final String E_NO_CHANNEL_ACCESS = "no_channel_access";

	public static Intent getPlayBaseIntent(ResultReceiver receiver, Context ctx) {
		Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
		intent.putExtra("receiver", receiver);
		intent.putExtra("command", PlayCommand.class.getSimpleName());
		return intent;
	}

	public static void playArchiveTVProgram(PlayBill playBill, ResultReceiver receiver, Context ctx) {
		if (ctx != null) {
			Intent intent = getPlayBaseIntent(receiver, ctx);
			intent.putExtra(P_ARCHIVE, playBill);
			intent.putExtra(P_PLAYTYPE, PLAYTYPE_ARCHIVE);
			ctx.startService(intent);
		}
	}

	/**
	 * Passes a full Channel, so execute needs no detail lookup; the channelId parameter is stored
	 * as the OMW channel id.
	 */
	public static void playLiveTVChannel(Channel channel, ResultReceiver receiver, Context ctx, String channelId, long startTime) {
		if (ctx != null) {
			Intent intent = getPlayBaseIntent(receiver, ctx);
			intent.putExtra(P_LIVETV, channel);
			intent.putExtra(P_PLAYTYPE, PLAYTYPE_LIVETV);
			intent.putExtra(P_OMW_CHANNEL_ID, channelId);
			intent.putExtra(P_START_TIME, startTime);
			ctx.startService(intent);
		}
	}

	/**
	 * Passes only a channel id under P_LIVETV_ID, so execute must fetch the channel details before
	 * it can play.
	 */
	public static void playLiveTVChannel(String channelId, OTTResultReceiver receiver, Context ctx, String omwChannelId, long startTime) {
		if (ctx != null) {
			Intent intent = getPlayBaseIntent(receiver, ctx);
			intent.putExtra(P_LIVETV_ID, channelId);
			intent.putExtra(P_PLAYTYPE, PLAYTYPE_LIVETV);
			intent.putExtra(P_OMW_CHANNEL_ID, omwChannelId);
			intent.putExtra(P_START_TIME, startTime);
			ctx.startService(intent);
		}
	}

	/**
	 * Nothing is sent unless the title is subscribed (issubscribed equals 1); the toast appears
	 * before the service starts.
	 */
	public static void playVod(Vod vod, ResultReceiver receiver, Context ctx) {
		if (1 == vod.issubscribed && ctx != null) {
			Toast.makeText(ctx, R.string.play_will_start, Toast.LENGTH_SHORT).show();
			Intent intent = getPlayBaseIntent(receiver, ctx);
			intent.putExtra(P_VOD, vod);
			intent.putExtra(P_PLAYTYPE, PLAYTYPE_VOD);
			ctx.startService(intent);
		}
	}

	/**
	 * The authority check runs before any request is built, so a refused check stops playback
	 * early.
	 */
	@Override
	public Parcelable execute() throws CommandException {
		PlayReq playReq = null;
		if (playType == PLAYTYPE_VOD) {
			CheckAuthorityToPlayCommand.checkAuthorityToPlaySync(ctx, PlayType.VOD);
			playReq = new PlayReq(vod.id, vod.mediafiles.get(0).id, playType);
		} else if (playType == PLAYTYPE_LIVETV) {
			CheckAuthorityToPlayCommand.checkAuthorityToPlaySync(ctx, PlayType.LIVE);
			// Without a Channel extra, the first channel in the detail response is used; an
			// unsubscribed result (issubscribed 0) throws E_NO_CHANNEL_ACCESS.
			if (channel == null) {
				ContentDetailResp channelResp = ContentDetailCommand.getChannelDetailsSync(ctx, memAddress, channelId);
				if (channelResp != null && channelResp.channellist != null && !channelResp.channellist.isEmpty()) {
					channel = channelResp.channellist.get(0);
					if (channel.issubscribed.intValue() == 0) {
						throw new CommandException(E_NO_CHANNEL_ACCESS, E_NO_CHANNEL_ACCESS);
					}
				}
			}
			if (channel != null) {
				playReq = new PlayReq(channel.id, channel.mediaid, playType);
			}
		} else if (playType == PLAYTYPE_ARCHIVE) {
			CheckAuthorityToPlayCommand.checkAuthorityToPlaySync(ctx, PlayType.VOD);
			// Catch-up needs the programme's channel to be subscribed; otherwise
			// E_NO_CHANNEL_ACCESS is thrown.
			if (playBill.isChannelSubscribed()) {
				AllChannelResp allChannelSync = AllChannelCommand.getAllChannelSync(ctx, memAddress);
				if (allChannelSync != null && allChannelSync.channellist != null) {
					// Example: a playbill with channelid 42 gives contentid "42" and takes mediaid
					// from the channel whose id is "42". If no channel matches, mediaid stays
					// unset.
					playReq = new PlayReq();
					playReq.contentid = "" + playBill.channelid;
					playReq.playbillid = playBill.id;
					playReq.playtype = playType;
					for (Channel channel : allChannelSync.channellist) {
						if (channel.id.equals(String.valueOf(playBill.channelid))) {
							playReq.mediaid = channel.catchupMediaId;
							break;
						}
					}
				}
			} else {
				throw new CommandException(E_NO_CHANNEL_ACCESS, E_NO_CHANNEL_ACCESS);
			}
		}
		PlayResp response;
		// The error code is kept but the message is replaced with the default localized error
		// text.
		try {
			response = OTTHelper.executeMemMoveReq(PlayResp.class, null, this.ctx, playReq, memAddress + PATH, isRetryAllowed());
		} catch (CommandException ce) {
			throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg());
		}
		if (response != null) {
			// A missing retcode is reported with code "null" and the service-unavailable message;
			// any nonzero code uses the default message.
			if (response.retcode == null) {
				throw new CommandException("null", ctx.getString(R.string.service_not_available));
			} else if (response.retcode != 0) {
				throw new CommandException(response.retcode + "", getDefaultErrorMsg());
			} else {
				if (playType == PLAYTYPE_VOD) {
					response.type = playType;
					response.vod = vod;
				} else if (playType == PLAYTYPE_LIVETV) {
					response.type = playType;
					response.channel = channel;
					response.omwChannelId = omwChannelId;
					response.startTime = liveTvStartTime;
				} else {
					response.type = PLAYTYPE_ARCHIVE;
					response.playbill = playBill;
				}

			}
		}
		return response;
	}

	private String getDefaultErrorMsg() {
		return ctx.getString(R.string.error_default);
	}

	@Override
	public String getCommandName() {
		return PlayCommand.class.getSimpleName();
	}

	/**
	 * When the play type extra is missing it defaults to VOD; the start time defaults to 0.
	 */
	@Override
	public void init(String memAddress, Context ctx, Intent intent) {
		this.ctx = ctx;
		this.memAddress = memAddress;
		this.vod = intent.getParcelableExtra(P_VOD);
		this.playType = intent.getIntExtra(P_PLAYTYPE, PLAYTYPE_VOD);
		this.channel = intent.getParcelableExtra(P_LIVETV);
		this.playBill = intent.getParcelableExtra(P_ARCHIVE);
		this.channelId = intent.getStringExtra(P_LIVETV_ID);
		this.omwChannelId = intent.getStringExtra(P_OMW_CHANNEL_ID);
		this.liveTvStartTime = intent.getLongExtra(P_START_TIME, 0);
	}

	@Override
	public boolean isRetryAllowed() {
		return true;
	}

	/**
	 * Unknown play types are always invalid, as are VOD titles without media files, since execute
	 * uses the first media file.
	 */
	@Override
	public boolean validate() {
		boolean valid = false;
		if (playType == PLAYTYPE_VOD) {
			valid = vod != null && vod.mediafiles != null && !vod.mediafiles.isEmpty();
		} else if (playType == PLAYTYPE_LIVETV) {
			valid = channel != null || !TextUtils.isEmpty(channelId);
		} else if (playType == PLAYTYPE_ARCHIVE) {
			valid = playBill != null;
		}
		return valid;
	}
}
