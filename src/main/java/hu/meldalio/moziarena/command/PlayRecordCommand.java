/*
 * Reports playback events to the server: starting or stopping live, VOD or archive viewing, and
 * switching between live channels. Each static sender builds a service intent with the channel, a
 * play type string and a record type, and starts the service without a result receiver. execute
 * posts the record without a response class, returns null, and never retries.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import hu.meldalio.moziarena.entity.PlayRecordReq;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class PlayRecordCommand implements ICommand {
	private String memAddress;
	/**
	 * Holds the ordinal of a RecordType value read from the intent.
	 */
	private int recordType;
	private String channel;
	private String playType;
	private String nextChannel;
	private Context ctx;
	public static final String TAG = PlayRecordCommand.class.getSimpleName();
	private static final String PATH = "PlayRecord";
	private static final String P_RECORDTYPE = "recordtype";
	private static final String P_CHANNEL = "channel";
	private static final String P_PLAYTYPE = "playtype";
	private static final String P_NEXTCHANNEL = "nextchanel";
	/**
	 * The play type strings are sent as they are; archive has its own value but reuses the VOD
	 * record types.
	 */
	public static final String PLAYTYPE_VOD = "3";
	private static final String PLAYTYPE_LIVE = "1";
	private static final String PLAYTYPE_ARCHIVE = "4";

	/**
	 * The different record types
	 */
	private enum RecordType {
		START_PLAY_LIVE, STOP_PLAY_LIVE, SWITCH_TV_TSTV, SWITCH_CHANNELS, START_PLAY_VOD, STOP_PLAY_VOD,
	};

	/**
	 * Gives no record type; the caller adds one before starting the service.
	 */
	public static Intent getDefaultArchivePlayRecordIntent(Context ctx, String channel) {
		Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
		intent.putExtra("command", PlayRecordCommand.class.getSimpleName());
		intent.putExtra(P_CHANNEL, channel);
		intent.putExtra(P_PLAYTYPE, PLAYTYPE_ARCHIVE);
		return intent;
	}
	private static Intent getDefaultLivePlayRecordIntent(Context ctx, String channel) {
		Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
		intent.putExtra("command", PlayRecordCommand.class.getSimpleName());
		intent.putExtra(P_CHANNEL, channel);
		intent.putExtra(P_PLAYTYPE, PLAYTYPE_LIVE);
		return intent;
	}
	private static Intent getDefaultVodPlayRecordIntent(Context ctx, String channel) {
		Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
		intent.putExtra("command", PlayRecordCommand.class.getSimpleName());
		intent.putExtra(P_CHANNEL, channel);
		intent.putExtra(P_PLAYTYPE, PLAYTYPE_VOD);
		return intent;
	}
	/**
	 * Archive playback reports START_PLAY_VOD (ordinal 4) together with the archive play type "4".
	 */
	public static void sendArchiveStartPlayRecord(Context ctx, String channel) {
		if (ctx != null) {
			Intent intent = getDefaultArchivePlayRecordIntent(ctx, channel);
			intent.putExtra(P_RECORDTYPE, RecordType.START_PLAY_VOD.ordinal());
			ctx.startService(intent);
		}
	}
	public static void sendArchiveStopPlayRecord(Context ctx, String channel) {
		if (ctx != null) {
			Intent intent = getDefaultArchivePlayRecordIntent(ctx, channel);
			intent.putExtra(P_RECORDTYPE, RecordType.STOP_PLAY_VOD.ordinal());
			ctx.startService(intent);
		}
	}
	/**
	 * Built by hand instead of through the live helper, because it also carries the next channel
	 * and uses the SWITCH_CHANNELS type (ordinal 3).
	 */
	public static void sendChannelSwitchPlayRecord(Context ctx, String channel, String nextChannel) {
		if (ctx != null) {
			Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
			intent.putExtra("command", PlayRecordCommand.class.getSimpleName());
			intent.putExtra(P_CHANNEL, channel);
			intent.putExtra(P_PLAYTYPE, PLAYTYPE_LIVE);
			intent.putExtra(P_NEXTCHANNEL, nextChannel);
			intent.putExtra(P_RECORDTYPE, RecordType.SWITCH_CHANNELS.ordinal());
			ctx.startService(intent);
		}
	}
	public static void sendLiveStartPlayRecord(Context ctx, String channel) {
		if (ctx != null) {
			Intent intent = getDefaultLivePlayRecordIntent(ctx, channel);
			intent.putExtra(P_RECORDTYPE, RecordType.START_PLAY_LIVE.ordinal());
			ctx.startService(intent);
		}
	}
	public static void sendLiveStopPlayRecord(Context ctx, String channel) {
		if (ctx != null) {
			Intent intent = getDefaultLivePlayRecordIntent(ctx, channel);
			intent.putExtra(P_RECORDTYPE, RecordType.STOP_PLAY_LIVE.ordinal());
			ctx.startService(intent);
		}
	}
	public static void sendVodStartPlayRecord(Context ctx, String channel) {
		if (ctx != null) {
			Intent intent = getDefaultVodPlayRecordIntent(ctx, channel);
			intent.putExtra(P_RECORDTYPE, RecordType.START_PLAY_VOD.ordinal());
			ctx.startService(intent);
		}
	}
	public static void sendVodStopPlayRecord(Context ctx, String channel) {
		if (ctx != null) {
			Intent intent = getDefaultVodPlayRecordIntent(ctx, channel);
			intent.putExtra(P_RECORDTYPE, RecordType.STOP_PLAY_VOD.ordinal());
			ctx.startService(intent);
		}
	}
	/**
	 * With no response type and no receiver, the caller learns of nothing unless executeMemMoveReq
	 * throws.
	 */
	@Override
	public Parcelable execute() throws CommandException {
		PlayRecordReq req = new PlayRecordReq(recordType, channel,playType);
		req.nextchannel = this.nextChannel;
		OTTHelper.executeMemMoveReq(null, null, this.ctx, req, memAddress + PATH, isRetryAllowed());
		return null;
	}
	@Override
	public String getCommandName() {
		return PlayRecordCommand.class.getSimpleName();
	}
	/**
	 * A missing record type defaults to 0, which is START_PLAY_LIVE; nextChannel stays null except
	 * on channel switches.
	 */
	@Override
	public void init(String memAddress, Context ctx, Intent intent) {
		this.recordType = intent.getIntExtra(P_RECORDTYPE, 0);
		this.channel = intent.getStringExtra(P_CHANNEL);
		this.playType = intent.getStringExtra(P_PLAYTYPE);
		this.nextChannel = intent.getStringExtra(P_NEXTCHANNEL);
		this.memAddress = memAddress;
		this.ctx = ctx;
	}
	@Override
	public boolean isRetryAllowed() {
		return false;
	}
	/**
	 * Only the channel and play type are required, so an intent built without a record type still
	 * passes.
	 */
	@Override
	public boolean validate() {
		return (this.channel != null && this.playType != null);
	}
}
