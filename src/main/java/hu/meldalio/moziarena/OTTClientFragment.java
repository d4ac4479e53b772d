/*
 * An abstract base fragment that sends background commands through a shared OTTResultReceiver and
 * dispatches their results. It gates navigation to age-restricted content behind an over-18
 * warning or a parental PIN dialog, and keeps static caches of favorites and owned contents that
 * every subclass shares. A gated action is parked in the static pendingAction, with an optional
 * pendingCancelAction; the dialogs later run and clear them through onParentalTestSuccess,
 * onParentalTestCanceled or the warn dialog's buttons. When an error code marks the session as
 * lost, the failed request intents are queued and a login is sent. Once that login succeeds, the
 * queued intents are restarted as services.
 */
package hu.meldalio.moziarena;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import hu.meldalio.moziarena.command.FavoManagementCommand;
import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.moziarena.command.FavoriteListCommand;
import hu.meldalio.moziarena.command.LoginCommand;
import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.dialog.AlertDialogFragment;
import hu.meldalio.moziarena.dialog.BaseDialog;
import hu.meldalio.moziarena.dialog.IpWarningDialog;
import hu.meldalio.moziarena.dialog.IpWarningExtraDialog;
import hu.meldalio.moziarena.dialog.NewPinDialog;
import hu.meldalio.moziarena.dialog.SessionTimeoutDialogFragment;
import hu.meldalio.moziarena.dialog.TestParentalPasswordDialog;
import hu.meldalio.moziarena.entity.FavoMgmtResp;
import hu.meldalio.moziarena.entity.GetFavoResp;
import hu.meldalio.moziarena.entity.QueryMyContent;
import hu.meldalio.moziarena.entity.QueryMyContentResp;
import hu.meldalio.moziarena.regportal.command.CheckPinCommand;
import hu.meldalio.moziarena.regportal.command.SendForgottenPinCommand;
import hu.meldalio.moziarena.regportal.entity.CheckPinResponse;
import hu.meldalio.moziarena.service.OTTAbstractService;
import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.moziarena.util.OTTResultReceiver;
import hu.meldalio.moziarena.util.ParentalTestListener;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.OmwPageActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.command.ContentListByExternalIdsCommand;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.AccountActions;
import hu.meldalio.tvgo.util.FontHelper;
import hu.meldalio.tvgo.util.LocationHelper;
import hu.meldalio.tvgo.util.LocationUpdater;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses must implement getPageName and may override the empty hooks onViewReady,
 * onCommandStarted and handleCallbackResult, and shouldReloadOnResume, which returns false here.
 */
public abstract class OTTClientFragment extends Fragment implements
		ParentalTestListener, OTTResultReceiver.Receiver, IpWarningDialog.Listener, LocationHelper.LocationCallbacks {

	/**
	 * Two-button age question. The over-18 button runs the static pendingAction. The under-18
	 * button discards pendingAction and runs, then clears, pendingCancelAction.
	 */
	public static class AdultWarnDialog extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog d;
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			// A null root is passed because the AlertDialog supplies the parent once the view is
			// set on the builder.
			View dialogView = inflater.inflate(R.layout.adult_warn_dialog, null);
			builder.setView(dialogView);
			
			// over18 button
			final Button over18Button = (Button) dialogView.findViewById(R.id.adult_warn_over18_button);
			over18Button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The dialog is dismissed before the action runs, so an action that opens
					// another dialog, such as the PIN dialog chained by checkAdultPayment, appears
					// after this one has closed.
					dismiss();
					if (pendingAction != null) {
						pendingAction.run();
					}
					AnalyticsTracker.trackValue(AnalyticsCategory.OVER_18, "Yes");
				}
			});

			// under18 button
			final Button below18Button = (Button) dialogView.findViewById(R.id.adult_warn_below18_button);
			below18Button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
					// pendingAction is cleared first so that a later PIN success cannot run the
					// action the user declined.
					pendingAction = null;
					if (pendingCancelAction != null) {
						pendingCancelAction.run();
					}
					pendingCancelAction = null;
					AnalyticsTracker.trackValue(AnalyticsCategory.OVER_18, "No");
				}
			});

			d = builder.create();
			return d;
		}
	}

	/**
	 * Confirmation dialog for removing one favorite. On OK it calls back the target fragment that
	 * showFavoRemoveDialog set.
	 */
	public static class FavoRemoveDialog extends BaseDialog {
		public IOmwContentItem item;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = super.onCreateView(inflater, container, savedInstanceState);
			infoView.setText(R.string.favo_remove_dialog_text);
			
			// The item is re-read from the arguments because the public field set by
			// showFavoRemoveDialog is empty after the dialog is recreated; only the Parcelable
			// argument survives.
			item = (IOmwContentItem) getArguments().getParcelable("item");
			
			// When there is no target fragment, no listener is attached to the OK button here, so
			// only the cancel button is wired.
			final OTTClientFragment fragment = (OTTClientFragment) getTargetFragment();
			if (fragment != null) {
				// ok button: remove favo
				okButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						AnalyticsParams params = AnalyticsParams.create()
								.put(AnalyticsParams.ParamKey.HREF, item.getHref())
								.put(AnalyticsParams.ParamKey.TITLE, item.getContentName())
								.put(AnalyticsParams.ParamKey.FROM_LOCATION, fragment.getFragmentClassName());
						AnalyticsTracker.trackEvent(AnalyticsEvents.ActionEvent.CLEAR_SELECTED_FAV, params);
						// With visible set to true the progress bar is shown; the outcome arrives
						// as a FavoManagementCommand result in handleCommandResult or
						// showCommandError.
						fragment.removeFavorite(item, true);
						dismiss();
					}
				});
			}
			
			// cancel button: close dialog
			cancelButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			titleView.setText(R.string.attention);
			
			return v;
		}
	}
	
	/**
	 * Wraps an action so that a successful PIN entry records the uncover time, from
	 * SystemClock.elapsedRealtime, in the parental settings before the action runs. The time is
	 * recorded only when parentalSettings exists.
	 */
	private static final class UncoverAction implements Runnable {
		Runnable action;
		
		UncoverAction(Runnable action) {
			this.action = action;
		}
		
		@Override
		public void run() {
			if (OTTClientApplication.parentalSettings != null) {
				OTTClientApplication.parentalSettings.lastUncoverDate = SystemClock.elapsedRealtime();
			}
			if (action != null) {
				action.run();
			}
		}
	}
	
	/**
	 * Wraps an action so that confirming the over-18 warning stamps AdultFilter.lastOver18WarnDate
	 * with elapsedRealtime before the wrapped action runs.
	 */
	private static final class Over18WarnAction implements Runnable {
		Runnable action;
		
		Over18WarnAction(Runnable action) {
			this.action = action;
		}
		
		@Override
		public void run() {
			AdultFilter.lastOver18WarnDate = SystemClock.elapsedRealtime();
			if (action != null) {
				action.run();
			}
		}
	}
	
	/**
	 * Static, so it is shared by every fragment instance; it is set only by showAdultWarn and
	 * checkAdultItemWithCancel.
	 */
	private static Runnable pendingCancelAction; 
	/**
	 * Replaced wholesale by each FavoriteListCommand result; loadFavoriteContents reads it.
	 */
	protected static volatile ArrayList<GetFavoResp.Content> favoriteList;
	
	/**
	 * Recomputed from each QueryMyContentCommand result. It is true only if a still-valid
	 * VIDEO_CHANNEL entry with businesstype -1 was found.
	 */
	public static boolean hasVideoChannel;
	private static final String lineSeparator = System.getProperty("line.separator");
	/**
	 * Written by handleCountResult from a response whose id is "mycontents".
	 */
	public static volatile int myContentCount;
	/**
	 * Unexpired owned contents whose businesstype is -1; updateItemFlags also treats these as
	 * subscribed.
	 */
	public static volatile ArrayList<QueryMyContent> nonBusinessContents;
	private static Integer pendingIndex = null;
	/**
	 * True from the first session-loss error until a login result or another error ends the
	 * recovery in onReceiveCommandResult.
	 */
	private static volatile boolean sessionRecovering = false;
	/**
	 * Holds a receiver across recreation, keyed by buildReceiverKey; setupReceiver removes the
	 * entry when it restores it.
	 */
	static volatile HashMap<String, OTTResultReceiver> receiverMap;
	/**
	 * Unexpired owned contents whose businesstype is not -1. The list is cleared and refilled in
	 * place on each QueryMyContentCommand result.
	 */
	public static volatile List<QueryMyContent> rentalContents; 
	public static volatile int favoCount;
	// intents to resend once the session is recovered
	private static volatile ArrayList<Intent> pendingIntents;
	
	/**
	 * The subset of rentalContents whose type is "VOD" or "VIDEO_VOD".
	 */
	public static volatile List<QueryMyContent> videoVodContents;

    /**
     * If the launching intent carries a URI with this custom scheme, the host and path are joined
     * into a path. For example, host "film" with path "/12" gives "/film/12". Otherwise the given
     * link is returned unchanged.
     */
    public static String resolveTvgoLink(Activity fragmentActivity, String link) {
    	Uri uri = fragmentActivity.getIntent().getData();
    	if (uri != null && "tvgo".equals(uri.getScheme())) {
    		return "/".concat(uri.getHost().concat(uri.getPath()));
    	}
		return link;
	}
	
	/**
	 * For an https URI with one of the two listed hosts, only the path is kept, so any query
	 * string is dropped. Any other URI, or none, returns the given link as is.
	 */
	public static String resolveHttpsLink(Activity fragmentActivity, String link) {
    	Uri uri = fragmentActivity.getIntent().getData();
    	if (uri != null && "https".equals(uri.getScheme()) && ("www.tvgo.hu".equals(uri.getHost()) || "vfut.tvgo.hu".equals(uri.getHost()))) {
    		
    		//	do nothing with query
    		
    		link = uri.getPath();
    		return link;
    	}
		return link;
	}
	
	/**
	 * The visible text is the server msg, unless it is null, empty or the literal "null", or the
	 * errorcode contains "err_ott_"; in those cases the generic service-unavailable string is
	 * used. A bracketed tag follows. For example, msg "Bad pin", command "LoginCommand" and
	 * errorcode "21" give "Bad pin [Login 21]".
	 */
	public static String buildErrorMessage(Context activity, int id, Bundle resultData) {
		StringBuilder errorBuilder = new StringBuilder();
		String errCode = resultData.getString("errorcode");
		if (TextUtils.isEmpty(errCode) || !errCode.contains("err_ott_")){ 
			String msg = resultData.getString("msg");
			errorBuilder.append(msg != null && msg.length() > 0 && !msg.equalsIgnoreCase("null") ? msg : activity.getString(R.string.service_not_available));
		} else {
			errorBuilder.append(activity.getString(R.string.service_not_available));
		}
		String command = resultData.getString("command");
		if (command != null) {
			// replace removes every occurrence of "Command" in the name, not only a trailing one.
			command = command.replace("Command", "");
		}
		// A null command or errorcode is appended as the text "null" by StringBuilder.
		return errorBuilder.append(" [").append(command).append(" ").append(resultData.getString("errorcode")).append("]").toString();
	}
	
	/**
	 * Builds a multi-line dump of user and session state, device build fields and the error's
	 * command, code, message, stack trace and cause. Each entry is a "label: value" line using the
	 * labels as written and ending in the platform line separator. It is passed to
	 * AlertDialogFragment as the detail text.
	 */
	private static String buildDebugInfo(Context context, int id, Bundle resultData) {
		StringBuilder sb = new StringBuilder();
		UserPersisterHelper pp = UserPersisterHelper.getInstance();
		sb.append("time: ").append(new Date())
		.append(lineSeparator).append("user: ").append(pp.getUserName())
		.append(lineSeparator).append("hblr: ").append(pp.getHeartBeatLastRun())
		.append(lineSeparator).append("lld: ").append(pp.getLLD())
		.append(lineSeparator).append("huc: ").append(pp.hasUserCredentials())
		.append(lineSeparator).append("hvs: ").append(pp.hasValidSession())
		.append(lineSeparator).append("hbe: ").append(pp.heartBeatEnabled())
		.append(lineSeparator).append("kae: ").append(pp.keepAliveEnabled())
		.append(lineSeparator).append("hbs: ").append(pp.heartBeatStarted())
		.append(lineSeparator).append("install: ").append(LoginCommand.getUid(context)) 
		.append(lineSeparator).append("device: ").append(Build.MANUFACTURER).append("|").append(Build.MODEL).append("|").append(Build.PRODUCT).append("|").append(Build.VERSION.CODENAME).append("|").append(Build.VERSION.RELEASE).append("|").append(Build.VERSION.SDK_INT)
		.append(lineSeparator).append("command: ").append(resultData.getString("command"))
		.append(lineSeparator).append("errorcode: ").append(resultData.getString("errorcode"))
		.append(lineSeparator).append("errormsg: ").append(resultData.getString("msg"))
		.append(lineSeparator).append("stacktrace: ").append(resultData.getString("stacktrace"))
		.append(lineSeparator).append("cause: ").append(resultData.getString("cause"))
		.append(lineSeparator);
		return sb.toString();
	}
	
	/**
	 * The action waiting on a dialog. The gating methods set it; onParentalTestSuccess or the
	 * over-18 button runs it; cancel paths and onParentalTestSuccess null it.
	 */
	public static Runnable pendingAction;
	private FavoRemoveDialog favoRemoveDialog;
	/**
	 * Created lazily by getNewPin and reused. It is dismissed when the SendForgottenPinCommand
	 * result or error arrives.
	 */
	private ProgressDialog progressDialog;
	/**
	 * The PIN dialog that onParentalTestFailed resets and shows again, so it must be set before a
	 * PIN check fails; restoreParentalDialog refills it after recreation.
	 */
	protected TestParentalPasswordDialog parentalDialog;
	/**
	 * result receiver for omw/ott commands
	 */
	public OTTResultReceiver receiver;
	protected LocationHelper locationHelper;
	
	/**
	 * May stay null, in which case setProgressVisible does nothing.
	 */
	public ErrorHandlerProgressBar progressBar;
	
	public OTTClientFragment() {
		super();
	}
	
	/**
	 * Same as showParentalPassword, but with checkPayment set to true and the action stored to run
	 * on success.
	 */
	private void showParentalPasswordFor(Runnable action) {
		pendingAction = action;
		showParentalPassword(true);
	}
	
	/**
	 * Adds the sizes of the six content lists, skipping null ones; a null response gives 0. For
	 * example, 2 movies and 3 series give 5.
	 */
	public int countContents(ContentResponseType response) {
		int itemCount = 0;
		if (response != null) {
			if (response.article != null) {
				itemCount += response.article.size();			
			}
			if (response.channel != null) {
				itemCount += response.channel.size();
			}
			if (response.liveTv != null) {
				itemCount += response.liveTv.size();
			}
			if (response.movie != null) {
				itemCount += response.movie.size();
			}
			if (response.series != null) {
				itemCount += response.series.size();
			}
			if (response.trailer != null) {
				itemCount += response.trailer.size();
			}
		}
		return itemCount;
	}

	/**
	 * A CheckPinCommand error only reopens the PIN dialog. A FavoManagementCommand error refreshes
	 * favorites, hides progress and still shows an error dialog. QueryMyContentCommand and
	 * FavoriteListCommand errors show nothing. Every other error, SendForgottenPinCommand included
	 * after its progress dialog closes, gets an AlertDialogFragment with message and debug text.
	 */
	public void showCommandError(int id, Bundle resultData) {
		DialogFragment errorDialog = null;
		String command = resultData.getString("command");
		if ("SendForgottenPinCommand".equals(command) && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ("CheckPinCommand".equals(command)) {
			onParentalTestFailed();
		} else {
			if ("FavoManagementCommand".equals(command)) {
				// remove favo failed: refresh favorites
				refreshFavorites();
				// hide progress
				setProgressVisible(false);
			}
			
			if ("QueryMyContentCommand".equals(command)) {
				// no error dialog for this list query
			} else if ("FavoriteListCommand".equals(command)) {
				// no error dialog for this list query
			} else {
				errorDialog = AlertDialogFragment.newInstance(buildErrorMessage(getActivity(), id, resultData), buildDebugInfo(getActivity(), id, resultData));
			}
			
			if (errorDialog != null) {
				errorDialog.show(this.getFragmentManager(), "dialog");
			}
		}
	}
	
	/**
	 * Empty hook; refreshLocation also calls it with null when no new fix is requested.
	 */
	@Override
	public void onLocationUpdate(Location location) {
		//        do nothing
	}

	/**
	 * After recreation, the receiver that saveReceiverKey parked in the static map is taken back,
	 * so results of commands started before recreation reach the new instance. Otherwise a new
	 * receiver is made on a Handler bound to the calling thread's looper. In both cases this
	 * fragment becomes its listener.
	 */
	public void setupReceiver(Bundle savedInstanceState) {
		if (receiverMap != null && savedInstanceState != null) {
			try {
				String key = savedInstanceState.getString("receiverKey");
				if (key != null) {
					// remove, rather than get, so each saved receiver is restored once and the
					// static map does not keep it.
					receiver = receiverMap.remove(key);
				}
			} catch (Exception e) {
				// nothing to do
			}
		}
		if (receiver == null) {
			receiver = new OTTResultReceiver(new Handler());
		}
		receiver.setReceiver(this);
	}

	protected void onViewReady(View view) {
	}
	
	public void navigateWithAction(final BaseFragmentActivity.ContentType contentType, final String href, final int tryCount, final String title) {
		navigateWithActionDelayed(contentType, href, null, tryCount, title);
	}
	
	/**
	 * The open call is wrapped in a Runnable so checkAdultCover can run it at once or park it
	 * behind a dialog; the value given as tryCount is what checkAdultCover receives as its age
	 * limit.
	 */
	public void navigateWithActionDelayed(final BaseFragmentActivity.ContentType contentType, final String href, final Bundle omwParams, int tryCount, final String title) {
		Runnable action = new Runnable() {
			
			@Override
			public void run() {
				((BaseFragmentActivity) getActivity()).openContent(contentType, href, omwParams, title);
			}
		};
		checkAdultCover(action, tryCount);
	}
	
	
	
    /**
     * Only Parcelable items are handled, because the item must travel in the dialog's arguments.
     * Any earlier dialog with the same tag is removed in the same transaction, and the transaction
     * goes on the back stack.
     */
    public void showFavoRemoveDialog(final IOmwContentItem item) {
        if (item instanceof Parcelable) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag(FavoRemoveDialog.class.getSimpleName());
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            favoRemoveDialog = new FavoRemoveDialog();
            favoRemoveDialog.item = item;
            Bundle args = new Bundle();
            args.putParcelable("item", (Parcelable) item);
            favoRemoveDialog.setArguments(args);
            favoRemoveDialog.setTargetFragment(this, 0);
            favoRemoveDialog.show(ft, FavoRemoveDialog.class.getSimpleName());
        }
    }
    
	/**
	 * Sends one remove command per external id, all reporting to the same receiver. The progress
	 * state is set before the user-session check, and outside a user session no command is sent.
	 */
	protected void removeFavorite(IOmwContentItem item, boolean visible) {
		setProgressVisible(visible);
		if (UserPersisterHelper.getInstance().isUserSession() == true){
			
			if ((item.getExternalIds() != null) && (!item.getExternalIds().isEmpty())) {
				for (String externalId : item.getExternalIds()) {
					FavoManagementCommand.removeFromFavorites(externalId, receiver, getActivity(), item);
				}
			}
		}
	}

	/**
	 * Gated with no cancel action; opening the item happens only if the checks pass.
	 */
	public void navigateToItem(final IOmwContentItem item, final String from) {
		Runnable action = new Runnable() {
			
			@Override
			public void run() {
				((BaseFragmentActivity) getActivity()).openContentItem(item, from);
			}
		};
		checkAdultItemWithCancel(action, null, item);
	}
	
	/**
	 * The action is wrapped in UncoverAction so the uncover time is stamped on success; the dialog
	 * opens without the payment flag.
	 */
	public void requestParentalPass(Runnable action) {
		pendingAction = new UncoverAction(action);
		showParentalPassword(false);
	}
	
	/**
	 * The checks run in order. First comes a PIN prompt, only for user sessions whose settings
	 * hide adult content when a cover is required. Next is the over-18 warning, and last the
	 * action runs directly. Guests therefore never reach the PIN path.
	 */
	public void checkAdultCover(Runnable action, int ageLimit) {
		if (UserPersisterHelper.getInstance().isUserSession() && OTTClientApplication.parentalSettings != null && OTTClientApplication.parentalSettings.hideAdultContent && AdultFilter.isCoverRequired(ageLimit)) {
				requestParentalPass(action);
		} else if (AdultFilter.isOver18WarnRequired(ageLimit)) {
			checkOver18Warn(action);
		} else if (action != null) {
			action.run();
		}
	}
	
	/**
	 * Content adult by the user's own age limit needs the PIN. Otherwise, if payment checks are on
	 * and the price is above 0, content adult by limit 4 first gets the warn dialog and then the
	 * PIN, while anything else gets the PIN directly. Otherwise content adult by limit 4 gets only
	 * the warning, and the rest runs at once.
	 */
	public <T extends Object> void checkAdultPayment(final Runnable action, int ageLimit, int inputPrice) {
		if (OTTClientApplication.parentalSettings != null && AdultFilter.isAdultContent(ageLimit, OTTClientApplication.parentalSettings.ageLimit)) {
			pendingAction = action;
			showParentalPassword(false);
		} else if (OTTClientApplication.parentalSettings != null && OTTClientApplication.parentalSettings.checkPayment && inputPrice > 0) {
			if (AdultFilter.isAdultContent(ageLimit, 4)) {
				final DialogFragment warnDialog = new AdultWarnDialog();
				// The over-18 button runs this, which replaces pendingAction with the real action
				// and opens the PIN dialog; no over-18 time is stamped on this path.
				pendingAction = new Runnable() {
					
					@Override
					public void run() {
						showParentalPasswordFor(action);
					}
				};
				warnDialog.show(getFragmentManager(), "18+");
			} else {
				showParentalPasswordFor(action);
			}
		} else if (AdultFilter.isAdultContent(ageLimit, 4)) {
			checkOver18Warn(action);
		} else if (action != null) {
			action.run();
		}
	}

	
	/**
	 * A PIN prompt is used only for a non-null, subscribed input in a user session that is adult
	 * by the stored age limit. Otherwise an input adult by limit 4 gets the over-18 warning. A
	 * null input runs the action directly.
	 */
	public <T extends Object> void checkAdultItem(Runnable action, T input, boolean isSubscribed) {
		UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();
		if (input != null &&
				isSubscribed
				&& userPersisterHelper.isUserSession()
				&& OTTClientApplication.parentalSettings != null
				&& AdultFilter.isAdultContent(input, OTTClientApplication.parentalSettings.ageLimit)) {
			pendingAction = action;
			showParentalPassword(false);
		} else if (input != null && AdultFilter.isAdultContent(input, 4)) {
			checkOver18Warn(action);
		} else if (action != null) {
			action.run();
		}
	}
	
	/**
	 * Shows the age dialog, with the action wrapped so the warn time is stamped when the user
	 * confirms; the cancel action replaces any earlier one, null included.
	 */
	public void showAdultWarn(final Runnable action, Runnable cancelAction) {
		DialogFragment warnDialog = new AdultWarnDialog();
		pendingAction = new Over18WarnAction(action);
		pendingCancelAction = cancelAction;
		warnDialog.show(getFragmentManager(), "18+");
	}
		
	/**
	 * A null input runs nothing, neither action nor cancel. The cancel action is kept only on the
	 * PIN path, while the over-18 path resets pendingCancelAction to null.
	 */
	public void checkAdultItemWithCancel(final Runnable action, Runnable cancelAction, IOmwContentItem input) {
		if (input != null) {
			final UserPersisterHelper pp = UserPersisterHelper.getInstance();
			if (pp.isUserSession() && OTTClientApplication.parentalSettings != null && OTTClientApplication.parentalSettings.hideAdultContent && AdultFilter.isCoverRequired(input)) {
				pendingCancelAction = cancelAction;
				requestParentalPass(action);
			} else if (AdultFilter.isOver18WarnRequired(input)) {
				checkOver18Warn(action);
			} else if (action != null) {
				action.run();
			}
		}
	}
	
	public void checkOver18Warn(Runnable action) {
		showAdultWarn(action, null);
	}
	
	public void openPage(String link, Class<? extends OmwPageActivity> c) {
		openPageWithAB(link, c, null);
	}
	
	/**
	 * abClass may be null; it is handed on to BaseFragmentActivity.startScreenOrIntent with the
	 * page intent.
	 */
	public void openPageWithAB(String link, Class<? extends OmwPageActivity> c, Class abClass) {
		startIntentInActivity(abClass, buildPageIntent(link, c));
	}

	public <T> void openList(String link, String title, Class<T> c) {
		openListWithGroup(link, title, c, 0);
	}

	public <T> void openListWithGroup(String link, String title, Class<T> c, int maxGroupListSize) {
		openListActivity(link, title, c, maxGroupListSize, null);
	}
	
	/**
	 * Nothing starts if the fragment is detached or its activity is not a BaseFragmentActivity.
	 */
	private void startIntentInActivity(Class abClass, Intent intent) {
		FragmentActivity a = getActivity();
		if (a instanceof BaseFragmentActivity) {
			((BaseFragmentActivity) a).startScreenOrIntent(abClass, intent);
		}
	}

	/**
	 * A null link opens nothing.
	 */
	public <T> void openListActivity(String link, String title, Class<T> c, int maxGroupListSize, Class abClass) {
		if (link != null) {
			startIntentInActivity(abClass, buildListIntent(link, title, c, maxGroupListSize));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	/**
	 * An item counts as subscribed if any of its external ids matches a myContents id or, failing
	 * that, a nonBusinessContents id. It counts as favorite if an id matches favoContents. Both
	 * flags are always overwritten with 1 or 0. For example, ids ["a","b"] with "b" in myContents
	 * and null favorites give subscribed 1 and favorite 0.
	 */
	public void updateItemFlags(List<QueryMyContent> myContents, List<GetFavoResp.Content> favoContents, IOmwContentItem input) {
		boolean isMyContent = false;
		if (myContents != null && input != null) {
			for (QueryMyContent myContent : myContents) {
				if (input.getExternalIds() != null && input.getExternalIds().contains(myContent.id)) {
					isMyContent = true;
				}
			}
		}
		boolean isFavo = false;
		if (favoContents != null && input != null) {
			for (GetFavoResp.Content favoContent : favoContents) {
				if (input.getExternalIds() != null && input.getExternalIds().contains(favoContent.id)) {
					isFavo = true;
				}
			}
		}
		// The non-business list is scanned only when no owned match was found, since one match is
		// enough.
		if (nonBusinessContents != null && input != null && !isMyContent) {
			for (QueryMyContent nonBusinessContent : nonBusinessContents) {
				if (input.getExternalIds() != null && input.getExternalIds().contains(nonBusinessContent.id)) {
					isMyContent = true;
				}
			}
		}
		if (input != null) {
			if (isMyContent) {
				input.setSubscribed(1);
			} else {
				input.setSubscribed(0);
			}
			if (isFavo) {
				input.setFavorite(1);
			} else {
				input.setFavorite(0);
			}
		}
	}
	
	/**
	 * Items are updated only when myContents is non-null; a null favorites list is allowed and
	 * sets every favorite flag to 0.
	 */
	public void updateItemsFlags(List<QueryMyContent> myContents, List<GetFavoResp.Content> favoContents, List<? extends IOmwContentItem> items) {
		if (myContents != null && items != null) {
            for (IOmwContentItem item : items) {
                updateItemFlags(myContents, favoContents, item);
            }
		}
	}

	public void showParentalPassword(boolean checkPayment) {
		showParentalPasswordMode(checkPayment, 0);
	}
	
	/**
	 * mode is always put into the arguments, checkPayment only when true. The dialog's target is
	 * this fragment, which implements ParentalTestListener.
	 */
	public void showParentalPasswordMode(boolean checkPayment, int mode) {
		parentalDialog = new TestParentalPasswordDialog();
		Bundle args = new Bundle();
		if (checkPayment) {
			args.putBoolean("checkPayment", true);
		}
		args.putInt("mode", mode);
		parentalDialog.setArguments(args);
		parentalDialog.setTargetFragment(this, 0);
		parentalDialog.show(getFragmentManager(), "TestParentalPasswordDialog");
	}
    
	/**
	 * True when the list is non-empty and index is below its size. For example, index 2 with three
	 * names gives true, and index 3 gives false.
	 */
	public boolean isIndexValid(int index, List<String> tagNames) {
		boolean valid = false;
		if (tagNames != null && !tagNames.isEmpty() && index < tagNames.size()) {
			valid = true;
		}
		return valid;
	}
	
	public abstract String getPageName();

	/**
	 * The answer of a screen the host started for a result (request 999): success or not. The
	 * fragments that wait for one override this.
	 */
	public void handleCallbackResult(boolean success) {
	}

	/**
	 * The errorcode is passed through OTTAbstractService.stripLeadingNonDigits and parsed. If it
	 * parses, an extra or plain warning dialog with the server message is shown, chosen by
	 * AccountActions.isExtraWarningCode, and the dialog calls back onClose or onDetails. A null or
	 * unparsable code falls through to showCommandError.
	 */
	protected void handleErrorResponse(final int command, Bundle resultData) {
		String msg = null;
		final String errCode = resultData.getString("errorcode");
		msg = resultData.getString("msg");
		if (errCode != null) {
			String shortErrorCode = OTTAbstractService.stripLeadingNonDigits(errCode);
			try {
				int code = Integer.parseInt(shortErrorCode);
				if (AccountActions.isExtraWarningCode(code)) {
					IpWarningExtraDialog.showExtraWarningWithTarget(msg, getFragmentManager(), this);
					return;
				} else {
					IpWarningDialog.showWarningWithTarget(msg, getFragmentManager(), this);
					return;
				}
			} catch (NumberFormatException e) {
			}
		}
		showCommandError(command, resultData);
	}
	
	/**
	 * Parks the receiver in the static map and writes its key into the saved state, so
	 * setupReceiver on the recreated fragment can take it back.
	 */
	protected void saveReceiverKey(Bundle outState) {
		if (receiver != null) {
			if (receiverMap == null) {
				receiverMap = new HashMap<String, OTTResultReceiver>();
			}
			receiverMap.put(buildReceiverKey(), receiver);
		}
		outState.putString("receiverKey", buildReceiverKey());
	}

	public Intent buildPageIntent(String link, Class<? extends OmwPageActivity> c) {
		Intent intent = new Intent(getActivity(), c);
		intent.putExtra("href", link);
		return intent;
	}

	/**
	 * Links containing "csomag" also get the more-buttons flag and the maximum group size.
	 */
	public <T> Intent buildListIntent(String link, String title, Class<T> c, int maxGroupListSize) {
		Intent intent = new Intent(getActivity(), c);
		intent.putExtra("isfinallist", true);
		intent.putExtra("href", link);
		intent.putExtra("title", title);
		if (link.contains("csomag")) {
			intent.putExtra("use_more_buttons", true);
			intent.putExtra("max_group_size", maxGroupListSize);
		}
		return intent;
	}
	
	public void setProgressVisible(boolean visible) {
		if (progressBar != null) {
			if (visible) {
				progressBar.showProgress();
				progressBar.setVisibility(View.VISIBLE);
			} else {
				progressBar.hideAll();
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	public void onCommandStarted(int id, Bundle resultData) {
	}

	/**
	 * The response id says which counter to set: "fav" and "mycontents" are the tags that
	 * loadFavoriteContents and loadMyContents pass with their requests. Any other id or a null
	 * response changes nothing.
	 */
	public void handleCountResult(Bundle resultData) {
		ContentResponseType response = resultData.getParcelable("result");
		int itemCount = countContents(response);
		if (response != null) {
			if ("fav".equals(response.id)) {
				favoCount = itemCount;
			} else if ("mycontents".equals(response.id)) {
				myContentCount = itemCount ;
			}
		}
	}
	
	public boolean shouldReloadOnResume() {return false;}
	
	/**
	 * The PIN dialog opens with the payment flag only when payment checks are enabled; otherwise
	 * the action runs at once.
	 */
	public <T extends Object> void checkPaymentThen(final Runnable action) {
		if (OTTClientApplication.parentalSettings != null && OTTClientApplication.parentalSettings.checkPayment) {
			showParentalPasswordFor(action);
		} else if (action != null) {
			action.run();
		}
	}
	
	/**
	 * A new fix is requested only when the location has expired and a location client exists.
	 * Otherwise onLocationUpdate is called at once with null, so subclasses proceed without a
	 * location.
	 */
	public void refreshLocation(boolean locationExpired) {
		if (getLocationHelper() != null) {
			if (locationExpired && getLocationHelper().getLocationClient() != null) {
				getLocationHelper().requestLocation(getActivity());
			} else {
				onLocationUpdate(null);
			}
		}
	}
	
	/**
	 * Joins the two hash codes as decimal text; for example, 12 and 34 give "1234". The key is
	 * stable as long as the fragment and its receiver stay the same objects.
	 */
	protected String buildReceiverKey() {
		return String.valueOf(this.hashCode()) + receiver.hashCode();
	}
	
	public void handleCommandResult(final int id, Bundle resultData) {
		String command = resultData.getString("command");
		if ("FavoriteListCommand".equals(command)) {
			final GetFavoResp result = (GetFavoResp) resultData.getParcelable("result");
			if (result != null) {
				// The reference is replaced, not merged, so readers see the latest list.
				favoriteList = result.favolist;
			}
		} else if ("QueryMyContentCommand".equals(command)){
			final QueryMyContentResp result = (QueryMyContentResp) resultData.getParcelable("result");
			if (result != null) {
				boolean videoChannelFound = false;
				// The shared lists are cleared and refilled in place rather than replaced, so
				// anyone holding a reference sees the new contents.
				if (rentalContents == null) {
					rentalContents = new ArrayList<QueryMyContent>();
				} else {
					rentalContents.clear();
				}
				if (videoVodContents == null) {
					videoVodContents = new ArrayList<QueryMyContent>();
				} else {
					videoVodContents.clear();
				}
				if (nonBusinessContents == null) {
					nonBusinessContents = new ArrayList<QueryMyContent>();
				} else {
					nonBusinessContents.clear();
				}
				// Entries whose time left is 0 or less are dropped. Entries with businesstype -1
				// go to nonBusinessContents, where a VIDEO_CHANNEL type marks the channel flag.
				// All other entries go to rentalContents, and VOD or VIDEO_VOD types also go to
				// videoVodContents.
				for (QueryMyContent myContent : result.contentlist) {
					long timeLeft = ActivityRouter.getTimeLeft(myContent.serendtime);
					if (timeLeft > 0) {
						if (myContent.businesstype != -1) {
							if (rentalContents != null) {
								rentalContents.add(myContent);
							}
							if (myContent.type.equals("VOD") || myContent.type.equals("VIDEO_VOD")) {
								videoVodContents.add(myContent);
							}
						} else {
							if (nonBusinessContents != null) {
								nonBusinessContents.add(myContent);
								if (myContent.type.equals("VIDEO_CHANNEL")) {
									hasVideoChannel = true;
									videoChannelFound = true;
								}
							}
						}
					}
				}
				// Assigned after the loop, so a response with no valid channel sets the flag back
				// to false.
				hasVideoChannel = videoChannelFound;
				if (rentalContents != null) {
					AnalyticsTracker.trackValue(AnalyticsCategory.RENTAL_COUNTER, String.valueOf(rentalContents.size()));
				}
			}
		} else if ("FavoManagementCommand".equals(command)) {
			FavoMgmtResp result = (FavoMgmtResp) resultData.getParcelable("result");
			// A retcode of 0 means the removal succeeded and the favorites list is fetched again;
			// the progress bar is hidden whatever the outcome.
			if (result != null && result.retcode.intValue() == 0) {
				//update favolist by new content list
				FavoriteListCommand.getFavorites(null, receiver, getActivity());
				refreshFavorites();
			}
			setProgressVisible(false);
		} else if ("CheckPinCommand".equals(command)) {
			final CheckPinResponse result = (CheckPinResponse) resultData.getParcelable("result");
			// The PIN counts as valid only when resultCode is 0 and isValidPin is true; any other
			// reply reopens the PIN dialog.
			if (result != null && result.resultCode.intValue() == 0 && result.isValidPin != null && result.isValidPin) {
				onParentalTestSuccess();
			} else {
				onParentalTestFailed();
			}
		} else if ("SendForgottenPinCommand".equals(command)) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// Confirms that the forgotten-PIN mail was sent, using a fixed title and no debug
			// text.
			AlertDialogFragment.newInstance(getActivity().getString(R.string.forgotten_pin_mail_sent_valid_48hrs), null, false, false, "ÉRTESÍTÉS").show(getFragmentManager(), "pin_info_sent_dialog");
		}
	}

	@Override
	public void onClose() {

	}

	/**
	 * Opens the configured article link and then finishes the hosting activity; nothing happens if
	 * the fragment is detached, the link is null or no content type matches it.
	 */
	@Override
	public void onDetails() {
		String link = OTTClientApplication.getSettings().euArticleHref;
		BaseFragmentActivity.ContentType type = BaseFragmentActivity.ContentType.fromHref(link);
		if (getActivity() != null && link != null && type != null) {
			((BaseFragmentActivity) getActivity()).openLink(type, link, "EU Info");
			getActivity().finish();
		}
	}
	
	/**
	 * Only favorite-able entries are requested. The request is tagged "fav" so its count lands in
	 * favoCount, and no request is sent when no ids remain.
	 */
	protected void loadFavoriteContents() {
		ArrayList<String> favoContentIds = new ArrayList<String>();
		if (favoriteList != null) {
			for (GetFavoResp.Content content : favoriteList) {
				if (content.isFavoriteAble()) {
					favoContentIds.add(content.id);
				}
			}
			if (!favoContentIds.isEmpty()) {
				ContentListByExternalIdsCommand.getContents(receiver, getActivity(), favoContentIds, "fav");
			}
		}
	}

	/**
	 * The progress dialog cannot be cancelled by the user; it closes only when the
	 * SendForgottenPinCommand result or error arrives.
	 */
	@Override
	public void getNewPin() {
		UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();
		Context context = getActivity();
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(context.getString(R.string.send_progress));
			progressDialog.setCancelable(false);
			progressDialog.setMessage(context.getString(R.string.please_wait));
		}

		progressDialog.show();
		SendForgottenPinCommand.sendForgottenPin(receiver, context, userPersisterHelper.getUserName());
    }

	/**
	 * Only rentalContents ids are requested, tagged "mycontents"; non-business contents are not
	 * included.
	 */
	protected void loadMyContents() {
		if (rentalContents != null) {
			ArrayList<String> myContentIds = new ArrayList<String>();
			for (QueryMyContent content : rentalContents) {
				myContentIds.add(content.id);
			}
			if (!myContentIds.isEmpty()) {
				ContentListByExternalIdsCommand.getContents(receiver, getActivity(), myContentIds, "mycontents");
			}
		}
	}
	
	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing splash instance and closes the activities above
	 * it instead of stacking a new one.
	 */
	protected void goToSplash() {
		Intent intent = new Intent(getActivity(), SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * The receiver is set up here, before any command can be sent from this fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		setupReceiver(savedInstanceState);
		locationHelper = new LocationHelper(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Going back from the new-PIN dialog reopens the PIN dialog with the same payment flag.
	 */
	@Override
	public void onNewPinCanceled(boolean checkPayment) {
		showParentalPassword(checkPayment);
	}

	/**
	 * Drops the gated action and runs the cancel action once, if one is set.
	 */
	@Override
	public void onParentalTestCanceled() {
		pendingAction = null;
		if (pendingCancelAction != null) {
			pendingCancelAction.run();
		}
		pendingCancelAction = null;
	}

	/**
	 * Reuses the same dialog instance, resetting its input, so parentalDialog must be non-null
	 * here.
	 */
	@Override
	public void onParentalTestFailed() {
		parentalDialog.reset();
		parentalDialog.show(getFragmentManager(), "TestParentalPasswordDialog");
	}

	/**
	 * Both pending actions are cleared after the action runs, so the next gating starts clean.
	 */
	@Override
	public void onParentalTestSuccess() {
		if (pendingAction != null) {
			pendingAction.run();
		}
		pendingCancelAction = null;
		pendingAction = null;
	}
	
	/**
	 * The receiver's listener is detached while paused; onResume attaches it again.
	 */
	@Override
	public void onPause() {
		if (getLocationHelper() != null) {
			getLocationHelper().stop();
		}
		if (receiver != null) {
			receiver.setReceiver(null);
		}
		super.onPause();
	}
	
	/**
	 * Status id 0 means started, 1 means a result, 2 means a command error and 3 means an error
	 * response. Every branch except the session-recovery ones needs an attached activity.
	 */
	@Override
	public void onReceiveCommandResult(int id, Bundle resultData) {
		String command = resultData.getString("command");
		switch (id) {
		case 2: {
			String code2 = resultData.getString("errorcode");
			// These four codes mark a lost session unless they come from a login command itself.
			// On the first one, a user with stored credentials gets the failed intent queued and a
			// login sent. The session is then invalidated and recovery starts. Further such errors
			// during recovery only queue their intents.
			if (("-2".equals(code2) || "H-2".equals(code2) || "21".equals(code2) || "M21".equals(code2))
					&& !command.equals("LoginCommand")
					&& !command.equals("GuestLoginCommand")) {
				UserPersisterHelper pp = UserPersisterHelper.getInstance();
				if (!sessionRecovering) {
					if (pp.isUserSession() && pp.hasUserCredentials()) {
						if (pendingIntents == null) {
							pendingIntents = new ArrayList<Intent>();
						}
						pendingIntents.add((Intent) resultData.getParcelable("intent"));
						LoginCommand.login(pp.getUserName(), pp.getPassword(), receiver, getActivity());
					}
					pp.invalidateSession();
					sessionRecovering = true;
				} else {
					if (pendingIntents == null) {
						pendingIntents = new ArrayList<Intent>();
					}
					pendingIntents.add((Intent) resultData.getParcelable("intent"));
				}
				break;
			}
			// Any other error during recovery, including a failed login, drops the queue, ends
			// recovery and shows the session-timeout dialog.
			if (sessionRecovering) {
				pendingIntents = null;
				sessionRecovering = false;
				SessionTimeoutDialogFragment.newInstance().show(getFragmentManager(), "dialog");
			} else {
				if (getActivity() != null) {
					showCommandError(id, resultData);
				}
			}
		}
		break;
		
		case 1:
			// A successful login during recovery restarts each queued intent as a service. That
			// login result is not passed to handleCommandResult.
			if (("GuestLoginCommand".equals(command) || "LoginCommand".equals(command))
					&& sessionRecovering) {
				sessionRecovering = false;
				if (pendingIntents != null && !pendingIntents.isEmpty()) {
					for (Intent i : pendingIntents) {
						getActivity().startService(i);
					}
				}
				pendingIntents = null;
			} else {
				if (getActivity() != null) {
					handleCommandResult(id, resultData);
				}
			}
			break;
			
		case 3:
			if (getActivity() != null) {
				handleErrorResponse(id, resultData);
			}
			break;
			
		case 0:
			if (getActivity() != null) {
				onCommandStarted(id, resultData);
			}
			break;
		}
	}	

	protected LocationHelper getLocationHelper() {
		return locationHelper;
	}
	
	/**
	 * Once the location permission answer arrives, a location request is made again.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == LocationUpdater.REQUEST_LOCATION_PERMISSION) {
			if (getLocationHelper() != null) {
				getLocationHelper().requestLocation(getActivity());
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The receiver is attached again for a valid session, or for a guest with no stored
		// credentials. Stored credentials without a valid session send the user to the splash
		// screen.
		if (UserPersisterHelper.getInstance().hasValidSession() || !UserPersisterHelper.getInstance().hasUserCredentials()) {
			if (receiver != null) {
				receiver.setReceiver(this);
			}
		} else {
			goToSplash();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The receiver key is written before the superclass saves state, so it is part of the
		// saved bundle.
		saveReceiverKey(outState);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The default typeface is applied to the whole view tree before the subclass hook sees the
		// view.
		FontHelper.applyTypeface(view, FontHelper.defaultTypeface);
		onViewReady(view);
	}

	/**
	 * After recreation the field is null, so the open PIN dialog is found again by its tag.
	 */
	private void restoreParentalDialog() {
		if (parentalDialog == null) {
			Fragment fragment = getFragmentManager().findFragmentByTag("TestParentalPasswordDialog");
			if (fragment instanceof TestParentalPasswordDialog) {
				parentalDialog = (TestParentalPasswordDialog) fragment;
			}
		}
	}

	/**
	 * Closes any open PIN dialog, restored by tag if needed, and opens the new-PIN dialog with the
	 * same payment flag; cancelling it returns to the PIN dialog through onNewPinCanceled.
	 */
	@Override
	public void openNewPinDialog(boolean checkPayment) {
		restoreParentalDialog();
		if (parentalDialog != null) {
			parentalDialog.dismiss();
		}
		NewPinDialog d = new NewPinDialog();
		if (checkPayment) {
			Bundle b = new Bundle();
			b.putBoolean("checkPayment", true);
			d.setArguments(b);
		}
		d.setTargetFragment(this, 0);
		d.show(getFragmentManager(), "NewPinDialog");
	}

	@Override
	public void testParentalPass(String pin) {
		// Restoring the dialog reference first means a failed check can reset and show the same
		// dialog again.
		restoreParentalDialog();
		UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();
		// The answer comes back as a CheckPinCommand result or error and ends in
		// onParentalTestSuccess or onParentalTestFailed.
		CheckPinCommand.checkPin(receiver, this.getActivity(), userPersisterHelper.getUserName(), pin);
	}
	
	/**
	 * Fetches both favorites and owned contents, and only in a user session; the results refill
	 * the static caches in handleCommandResult.
	 */
	public void refreshUserLists() {
		if (UserPersisterHelper.getInstance().isUserSession()) {
			FavoriteListCommand.getFavorites(null, receiver, getActivity());
			QueryMyContentCommand.getMyContents(receiver, getActivity());
		}
	}
	
	public void refreshFavorites() {
		if (UserPersisterHelper.getInstance().isUserSession()) {
			FavoriteListCommand.getFavorites(null, receiver, getActivity());
		}
	}

	/**
	 * Returns the runtime subclass name, which FavoRemoveDialog sends as the analytics source.
	 */
	public String getFragmentClassName() {
		return getClass().getName();
	}

}
