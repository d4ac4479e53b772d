/*
 * Adds or deletes a user bookmark on the MEM server. addBookmark and delBookmark start MEMService
 * with an action extra plus the content id, the type and, when adding, a playback time. The
 * service then calls init, validate and execute. execute builds an AddBookmarkReq or
 * DeleteBookmarkReq and posts it to the matching path. Neither helper attaches a receiver extra.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import hu.meldalio.moziarena.entity.AddBookmarkReq;
import hu.meldalio.moziarena.entity.DeleteBookmarkReq;
import hu.meldalio.moziarena.entity.Result;
import hu.meldalio.moziarena.entity.UserBookmark;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class BMManagementCommand implements ICommand {

	/**
	 * Values written into the type extra and sent as bookmarkType; init falls back to BM_TYPE_VOD
	 * when the extra is absent.
	 */
	public static final int BM_TYPE_VOD = 0;

	public static final int BM_TYPE_ARCHIVE = 3;

	private final static String PATH_ADD = "AddBookmark";
	private final static String PATH_DELETE = "DeleteBookmark";

	private static final String TAG = "BMManagementCommand";

	private static final String P_ACTION = "action";

	private static final String ACTION_ADD = "ADD";

	private static final String ACTION_DEL = "DELETE";

	private static final String ACTION_CLEAR = "CLEAR";

	private static final String P_CONTENTID = "contentid";

	private static final String P_TIME = "time";

	private static final String P_TYPE = "type";

	private Context ctx;

	private String memAddress;

	private String action;

	private String contentid;

	private int type;

	private int time;

	private final static int BOOKMARK_NOTIFICATION_ID = 0;

	public static void addBookmark(int time, String contentID, Context ctx, int type) {
		if (ctx != null) {
			Intent intent = new Intent(Intent.ACTION_SYNC);
			intent.setClass(ctx, MEMService.class);
			intent.putExtra("command", BMManagementCommand.class.getSimpleName());
			intent.putExtra(P_ACTION, ACTION_ADD);
			intent.putExtra(P_CONTENTID, contentID);
			// The position is sent to the server as a decimal string in rangeTime, so 125 becomes
			// "125".
			intent.putExtra(P_TIME, time);
			intent.putExtra(P_TYPE, type);

			ctx.startService(intent);
		}
	}

	/**
	 * Elindít egy MEMService-t, ami törli a megadott Bookmarkot.
	 * 
	 * @param contentID
	 *            a content azonosítója.
	 */
	public static void delBookmark(String contentID, Context ctx, int type) {
		if (ctx != null) {
			Intent intent = new Intent(Intent.ACTION_SYNC);
			intent.setClass(ctx, MEMService.class);
			intent.putExtra("command", BMManagementCommand.class.getSimpleName());
			intent.putExtra(P_ACTION, ACTION_DEL);
			intent.putExtra(P_CONTENTID, contentID);
			intent.putExtra(P_TYPE, type);

			ctx.startService(intent);
		}
	}

	/**
	 * Hozzáad vagy töröl egy Bookmarkot a szerveren.
	 * 
	 * @return a szerver válasza, vagy null, ha az action nem ADD vagy DELETE.
	 */
	@Override
	public Parcelable execute() throws CommandException {

		String reqURL = "";
		Object request = null;
		// The action string picks both the request class and the path. CLEAR passes validate but
		// reaches the else branch, so it returns null without any request.
		if (action.equals(ACTION_ADD)) {
			AddBookmarkReq req = new AddBookmarkReq();
			UserBookmark bm = new UserBookmark();
			bm.contentId = contentid;
			bm.bookmarkType = type;
			bm.rangeTime = String.valueOf(time);

			// The add request carries exactly one bookmark in its bookmarkList.
			req.bookmarkList.add(bm);
			request = req;
			reqURL = memAddress + PATH_ADD;
		} else if (action.equals(ACTION_DEL)) {
			DeleteBookmarkReq req = new DeleteBookmarkReq();
			req.contentId = contentid;
			req.bookmarkType = type;
			request = req;
			reqURL = memAddress + PATH_DELETE;
		} else {
			return null;
		}

		return OTTHelper.executeMemMoveReq(Result.class, null, ctx, request, reqURL, isRetryAllowed());
	}

	@Override
	public String getCommandName() {
		return TAG;
	}

	@Override
	public void init(String memAddress, Context ctx, Intent intent) {
		this.ctx = ctx;
		this.memAddress = memAddress;
		action = intent.getStringExtra(P_ACTION);
		contentid = intent.getStringExtra(P_CONTENTID);
		// Time defaults to 0 when absent, which is the case on the delete path because delBookmark
		// never sets it.
		time = intent.getIntExtra(P_TIME, 0);
		type = intent.getIntExtra(P_TYPE, BM_TYPE_VOD);
	}

	@Override
	public boolean isRetryAllowed() {
		return true;
	}

	@Override
	public boolean validate() {
		if (action.equals(ACTION_ADD)) {
			// Only an add with a negative time is rejected; a time of 0 is accepted.
			if (!(time < 0)) {
				return true;
			}
		} else if (action.equals(ACTION_DEL)) {
			return true;
		} else if (action.equals(ACTION_CLEAR)) {
			return true;
		}

		return false;
	}
}
