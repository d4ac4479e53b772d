/*
 * Fetches detail data for one content item, keyed by a VOD, channel, category, VAS or playbill
 * identifier. Every intent builder starts from getBaseDetailIntent, which targets MEMService with
 * this command's name. The async helpers add a receiver and request code and start the service.
 * The sync helpers instead feed the same intent straight into init, validate and execute on the
 * calling thread. execute sends a ContentDetailReq, removes adult VODs from the returned list,
 * sorts what remains and stamps the request code on the response.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.entity.ContentDetailReq;
import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.VodComparator;

import java.util.Collections;

public class ContentDetailCommand implements ICommand {

	private final static String PATH = "ContentDetail";

	/**
	 * Request codes are copied to the response so the receiver can tell calls apart; an intent
	 * without one yields R_DEFAULT.
	 */
	public static final int R_DEFAULT = 0;
	public static final int R_GET_PRICE = 2;

	private final static String P_VOD = "vod";
	private final static String P_CHANNEL = "channel";
	private final static String P_CATEGORY = "category";
	private final static String P_VAS = "vas";
	private final static String P_PLAYBILL = "playbill";
	private static final String P_REQ_CODE = "reqCode";
	private static final String TAG = "ContentDetailCommant";

	private Context ctx;
	private String memAddress;
	private int reqCode;

	/**
	 * Each helper here sets only one of these keys, but execute copies all five into the request,
	 * and any single non-empty one satisfies validate.
	 */
	private String channel;
	private String category;
	private String vas;
	private String playbill;
	private String vod;

	/**
	 * Elindít egy MEMService-t, ami VOD típusú content részleteit kéri le.
	 * 
	 * @param vod
	 *            a VOD content ID-ja.
	 * @param receiver
	 *            eredménykezelő.
	 */
	public static void getVodDetails(String vod, ResultReceiver receiver, Context ctx) {
		getVodDetails(vod, receiver, ctx, R_DEFAULT);
	}

	public static void getVodDetails(String vod, ResultReceiver receiver, Context ctx, int reqCode) {
		if (ctx != null) {
			final Intent intent = generateVodIntent(vod, ctx);
			intent.putExtra("receiver", receiver);
			intent.putExtra(P_REQ_CODE, reqCode);
			ctx.startService(intent);
		}
	}

	/**
	 * Returns null when vod is null or empty, otherwise the server response. reqCode stays
	 * R_DEFAULT because generateVodIntent adds no request code.
	 */
	public static ContentDetailResp getVodDetailsSync(Context ctx, String memAddress, String vod) throws CommandException {

		ContentDetailCommand cmd = new ContentDetailCommand();

		cmd.init(memAddress, ctx, generateVodIntent(vod, ctx));

		ContentDetailResp result;
		if (cmd.validate()) {
			try {
				result = (ContentDetailResp) cmd.execute();
			} catch (CommandException ce) {
				throw ce;
			}
		} else {
			return null;
		}

		return result;
	}

	/**
	 * Works like getVodDetailsSync but keys the request by channel ID.
	 */
	public static ContentDetailResp getChannelDetailsSync(Context ctx, String memAddress, String channel) throws CommandException {

		ContentDetailCommand cmd = new ContentDetailCommand();

		cmd.init(memAddress, ctx, generateChannelIntent(channel, ctx));

		ContentDetailResp result;
		if (cmd.validate()) {
			try {
				result = (ContentDetailResp) cmd.execute();
			} catch (CommandException ce) {
				throw ce;
			}
		} else {
			return null;
		}

		return result;
	}

	/**
	 * Elindít egy MEMService-t, ami egy műsor (playbill) részleteit kéri le.
	 * 
	 * @param equalityID
	 *            a műsor azonosítója.
	 * @param receiver
	 *            Res.Rec.
	 */
	public static void getProgramDetails(String equalityID, ResultReceiver receiver, Context ctx) {
		getProgramDetails(equalityID, receiver, ctx, R_DEFAULT);
	}

	/**
	 * Elindít egy MEMService-t, ami egy műsor (playbill) részleteit kéri le.
	 * 
	 * @param equalityID
	 *            a műsor azonosítója.
	 * @param receiver
	 *            Res.Rec.
	 * @param reqCode
	 *            amit tovább dobunk.
	 */
	public static void getProgramDetails(String equalityID, ResultReceiver receiver, Context ctx, int reqCode) {
		if (ctx != null) {
			final Intent intent = getBaseDetailIntent(ctx);
			intent.putExtra(P_PLAYBILL, equalityID);
			intent.putExtra("receiver", receiver);
			intent.putExtra(P_REQ_CODE, reqCode);
			ctx.startService(intent);
		}
	}

	/**
	 * Returns the intent without starting the service, which lets getChannelDetailsSync hand it
	 * directly to init.
	 */
	public static Intent generateChannelIntent(String channel, Context ctx) {
		final Intent intent = getBaseDetailIntent(ctx);
		intent.putExtra(P_CHANNEL, channel);
		return intent;
	}

	public static Intent generateVodIntent(String vod, Context ctx) {
		final Intent intent = getBaseDetailIntent(ctx);
		intent.putExtra(P_VOD, vod);
		return intent;
	}

	public static Intent getBaseDetailIntent(Context ctx) {
		final Intent intent = new Intent(Intent.ACTION_SYNC);
		intent.setClass(ctx, MEMService.class);
		intent.putExtra("command", ContentDetailCommand.class.getSimpleName());
		return intent;
	}

	/**
	 * Lekéri a content részleteit, kiszűri a felnőtt VOD-okat és rendezi a listát.
	 * 
	 * @throws CommandException
	 *             ha a kérés sikertelen.
	 */
	@Override
	public Parcelable execute() throws CommandException {

		final ContentDetailReq req = new ContentDetailReq();
		req.vod = vod;
		req.channel = channel;
		req.category = category;
		req.vas = vas;
		req.playbill = playbill;

		String reqURL = memAddress + PATH;

		ContentDetailResp resp = null;

		resp = OTTHelper.executeMemMoveReq(ContentDetailResp.class, null, ctx, req, reqURL, isRetryAllowed());

		// Filtering runs before sorting, so the comparator only sees VODs that survived the
		// filter; each step checks resp and its list for null first.
		if (resp != null && resp.vodlist != null && !resp.vodlist.isEmpty()) {
			resp.vodlist = AdultFilter.filterList(resp.vodlist);
		}

		// Sorting is skipped for lists of zero or one element, where the order cannot change.
		if (resp != null && resp.vodlist != null && resp.vodlist.size() > 1) {
			Collections.sort(resp.vodlist, new VodComparator());
		}

		if (resp != null) {
			// The request code is set only on a non-null response; a null result is returned
			// unchanged.
			resp.reqCode = this.reqCode;
		}
		return resp;
	}

	@Override
	public String getCommandName() {
		return TAG;
	}

	@Override
	public void init(String memAddress, Context ctx, Intent intent) {
		this.ctx = ctx;
		this.memAddress = memAddress;
		vod = intent.getStringExtra(P_VOD);
		channel = intent.getStringExtra(P_CHANNEL);
		category = intent.getStringExtra(P_CATEGORY);
		vas = intent.getStringExtra(P_VAS);
		playbill = intent.getStringExtra(P_PLAYBILL);
		reqCode = intent.getIntExtra(P_REQ_CODE, R_DEFAULT);
	}

	@Override
	public boolean isRetryAllowed() {
		return true;
	}

	@Override
	public boolean validate() {
		// True when at least one key is non-empty; for example vod "" with channel "42" passes,
		// while all five null fails.
		return !TextUtils.isEmpty(vod) || !TextUtils.isEmpty(channel) || !TextUtils.isEmpty(category) || !TextUtils.isEmpty(vas)
				|| !TextUtils.isEmpty(playbill);
	}
}
