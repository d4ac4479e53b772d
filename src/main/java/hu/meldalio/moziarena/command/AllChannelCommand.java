/*
 * Fetches the full channel list from the MEM server. Callers either start MEMService with an
 * intent naming this command or call getAllChannelSync on their own thread; both paths run init,
 * validate and execute. All instances share one static TimedCache, so responses are reused for
 * three minutes unless an auto-play request clears it.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.entity.AllChannelResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.util.TimedCache;

public class AllChannelCommand implements ICommand {

	private static final String PATH = "AllChannel";

	private static final String P_ALLOW_AUTO_PLAY = "autoPlay";

	private static final String TAG = "AllChannelCommand";

	/**
	 * Created lazily by the first execute; until then checkCacheVersion and invalidateCache do
	 * nothing.
	 */
	private static volatile TimedCache<AllChannelResp> responseCache;

	/**
	 * 3 * 60 * 1000 = 180000 milliseconds, so a cached response is served for up to three minutes.
	 */
	private static final int CACHE_TIME_LIMIT_IN_MILLIS = 3 * 60 * 1000;

	private Context ctx;
	private String memAddress;
	private boolean allowAutoPlay;

	public static void checkCacheVersion(String... strings) {
		if (responseCache != null) {
			responseCache.checkVersion(strings);
		}
	}

	/**
	 * Runs the command on the calling thread without MEMService; returns null when validate fails,
	 * which happens only for a null memAddress, and lets a CommandException from execute
	 * propagate.
	 */
	public static AllChannelResp getAllChannelSync(Context ctx, String memAddress) throws CommandException {

		AllChannelCommand cmd = new AllChannelCommand();

		cmd.init(memAddress, ctx, getCommandIntent(ctx));
		AllChannelResp result;
		if (cmd.validate()) {
			try {
				result = (AllChannelResp) cmd.execute();
			} catch (CommandException ce) {
				throw ce;
			}
		} else {
			return null;
		}

		return result;
	}

	/**
	 * Lekéri az összes csatornát.
	 * 
	 * @param receiver
	 *            Eredmény átvételére szolgáló Receiver.
	 */
	public static void getAllChannels(ResultReceiver receiver, Context ctx, boolean allowAutoPlay) {

		if (ctx != null) {
			Intent commandIntent = getCommandIntent(ctx);
			commandIntent.putExtra("receiver", receiver);

			commandIntent.putExtra(P_ALLOW_AUTO_PLAY, allowAutoPlay);
			ctx.startService(commandIntent);
		}
	}

	private static Intent getCommandIntent(Context ctx) {
		Intent intent = new Intent(Intent.ACTION_SYNC);
		intent.setClass(ctx, MEMService.class);
		intent.putExtra("command", AllChannelCommand.class.getSimpleName());

		return intent;
	}

	public static void invalidateCache() {
		if (responseCache != null) {
			responseCache.invalidate();
		}
	}

	@Override
	public Parcelable execute() throws CommandException {

		AllChannelResp res;

		if (responseCache == null) {
			responseCache = new TimedCache<AllChannelResp>(CACHE_TIME_LIMIT_IN_MILLIS, true);
		}
		// With auto-play the cache is cleared and a fresh request is forced, but the fetched
		// result is still stored, so later calls without auto-play can reuse it.
		if (this.allowAutoPlay) {
			invalidateCache();
			res = null;
		} else {
			res = responseCache.get();
		}

		if (res == null) {
			String reqURL = memAddress + PATH;
			res = OTTHelper.executeMEMReq(ctx, reqURL, null, AllChannelResp.class, isRetryAllowed());

			responseCache.put(res);

		}
		if (res != null) {
			// Set after the cache lookup because a cached object may have been stored by a call
			// with a different flag.
			res.allowAutoPlay = allowAutoPlay;
		}

		return res;
	}

	@Override
	public String getCommandName() {
		return TAG;
	}

	@Override
	public void init(String memAddress, Context ctx, Intent intent) {
		this.ctx = ctx;
		this.memAddress = memAddress;
		// A missing extra means false, so getAllChannelSync, whose intent lacks it, always
		// consults the cache.
		allowAutoPlay = intent.getBooleanExtra(P_ALLOW_AUTO_PLAY, false);
	}

	@Override
	public boolean isRetryAllowed() {
		return true;
	}

	@Override
	public boolean validate() {
		return memAddress != null;
	}
}
