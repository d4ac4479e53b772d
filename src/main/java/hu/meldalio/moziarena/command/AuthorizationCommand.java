/*
 * Asks the MEM server whether a content item may be played. authorizeContent packs content id,
 * type, business type, play type and a request code into an intent for MEMService. The service
 * then calls init to read the extras back, validate to check them and execute to send an
 * AuthorizationReq and return the AuthorizationResp. The request code is copied onto the response
 * so the receiver can tell which caller it answers, for example RC_AUTH_FOR_VOUCHER versus
 * RC_DEFAULT.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.entity.AuthorizationReq;
import hu.meldalio.moziarena.entity.AuthorizationResp;
import hu.meldalio.moziarena.entity.Vod;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class AuthorizationCommand implements ICommand {

	private final static String PATH = "Authorization";

	/**
	 * A content azonosítója.
	 */
	public static final String P_CONTENTID = "contentid";
	/**
	 * A content típusa.
	 */
	public static final String P_CONTENTTYPE = "contenttype";
	/**
	 * Az üzleti típusa: mi a célja az autórizációnak.
	 */
	public static final String P_BUSINESSTYPE = "businesstype";
	/**
	 * A lejátszás típusa.
	 */
	public static final String P_PLAYTYPE = "playtype";

	public static final String P_CATEGORYID = "categoryid";

	public static final String P_FATHERVODID = "fathervodid";

	public static final String P_REQ_CODE = "req_code";

	/**
	 * Request codes pass through unchanged and end up in the response's reqCode.
	 */
	public static final int RC_DEFAULT = 0;
	public static final int RC_AUTH_FOR_VOUCHER = 1;

	private static final String TAG = "AuthorizationCommand";

	/**
	 * Passed to executeMemMoveReq together with the request; what happens with it is decided by
	 * that helper.
	 */
	private static final int AUTH_FAILED_START_SUBSCRIBE = 0x7020002;

	private Context ctx;

	private String contentId;
	private String contentType;

	private int businessType;
	private int playType;

	private String memAddress;

	private String fatherVodId;

	private int reqCode;

	/**
	 * Content autórizáció VOD-hoz.<br/>
	 * Elindít egy MEMService-t, ami MEM autórizációt hajt végre, és visszaadja a végeredményt a megadott Receiver-en.
	 * 
	 * @param vod
	 *            az autorizálandó content.
	 * @param receiver
	 *            eredménykezelő.
	 */
	public static void authorizeContent(Vod vod, Context ctx, ResultReceiver receiver, int reqCode) {
		if (vod != null) {
			// Uses business type 1 and play type 1, which equals BUSINESSTYPE_VOD; the content
			// type is the enum constant name of vod.type. Nothing is sent for a null vod.
			authorizeContent(vod.id, vod.type.name(), 1, 1, ctx, receiver, reqCode);
		}
	}

	public static void authorizeContent(String contentId, String contentType, int businessType, int playType, Context ctx,
			ResultReceiver receiver) {
		authorizeContent(contentId, contentType, businessType, playType, ctx, receiver, RC_DEFAULT);
	}

	/**
	 * Content autórizáció.<br/>
	 * Elindít egy MEMService-t, ami MEM autórizációt hajt végre, és visszaadja a végeredményt a megadott Receiver-en.
	 * 
	 * @param businessType
	 *            Milyen típusú folyamattal kapcsolatos az autórizáció - VOD-ra vagy archive-ra.
	 * @param receiver
	 *            eredménykezelő.
	 */
	public static void authorizeContent(String contentId, String contentType, int businessType, int playType, Context ctx,
			ResultReceiver receiver, int reqCode) {
		if (ctx != null) {
			Intent intent = new Intent(Intent.ACTION_SYNC);
			intent.setClass(ctx, MEMService.class);
			intent.putExtra("receiver", receiver);
			intent.putExtra("command", AuthorizationCommand.class.getSimpleName());
			intent.putExtra(P_CONTENTID, contentId);
			// A null type is left out of the intent, so init reads it back as null and validate
			// rejects the request.
			if (contentType != null) {
				intent.putExtra(P_CONTENTTYPE, contentType);
			}
			intent.putExtra(P_BUSINESSTYPE, businessType);
			intent.putExtra(P_PLAYTYPE, playType);
			intent.putExtra(P_REQ_CODE, reqCode);
			ctx.startService(intent);
		}
	}

	/**
	 * Végrehajtja az autórizációt a szerveren.
	 * 
	 * @throws CommandException
	 *             ha nincs timelist és a retcode nem "0".
	 */
	@Override
	public Parcelable execute() throws CommandException {
		AuthorizationResp resp = null;

		AuthorizationReq req = new AuthorizationReq(contentId, contentType, businessType, playType);
		req.fathervodid = fatherVodId;

		String reqURL = memAddress + PATH;
		resp = OTTHelper.executeMemMoveReq(AuthorizationResp.class, null, ctx, req, reqURL, AUTH_FAILED_START_SUBSCRIBE,
				isRetryAllowed());
		// Throws only when the timelist is null or empty and retcode is also not "0"; a non-zero
		// retcode with a non-empty timelist is still returned as a normal response.
		if ((resp.timelist == null || resp.timelist.size() == 0) && !resp.retcode.equals("0")) {
			throw new CommandException(resp.retcode, resp.retmsg);
		}
		resp.reqCode = this.reqCode;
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
		contentId = intent.getStringExtra(P_CONTENTID);
		contentType = intent.getStringExtra(P_CONTENTTYPE);
		// Missing extras default to 1, which lies inside the ranges validate accepts.
		businessType = intent.getIntExtra(P_BUSINESSTYPE, 1);
		playType = intent.getIntExtra(P_PLAYTYPE, 1);
		// Read if present; authorizeContent does not put this extra, so on that path it is null
		// and req.fathervodid is sent as null.
		fatherVodId = intent.getStringExtra(P_FATHERVODID);
		reqCode = intent.getIntExtra(P_REQ_CODE, RC_DEFAULT);
	}

	@Override
	public boolean isRetryAllowed() {
		return true;
	}

	@Override
	public boolean validate() {
		// Accepted ranges are businessType 1 to 7 and playType 1 to 10; for example
		// BUSINESSTYPE_ARCHIVE (5) with playType 1 passes, while businessType 8 or playType 0
		// fails.
		if (TextUtils.isEmpty(contentId) || contentType == null || businessType < 1 || businessType > 7 || playType < 1
				|| playType > 10) {
			return false;
		} else {
			return true;
		}
	}

	public static final int BUSINESSTYPE_VOD = 1;
	public static final int BUSINESSTYPE_ARCHIVE = 5;
}
