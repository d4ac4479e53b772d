/*
 * Sends a partial update of the user's account settings to the portal's updateUser endpoint. Three
 * static helpers each fill a different subset of extras on an intent for MEMService: general
 * settings, notifications, or parental control. init copies into boxed fields only the extras that
 * are present, leaving the rest null, and execute copies every field onto one UpdateUserRequest.
 * One command class therefore serves all three cases, and settings a helper did not put stay null
 * in the request rather than being sent as false or 0. Failures and nonzero result codes surface
 * as a CommandException carrying a generic error message.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.UpdateUserRequest;
import hu.meldalio.moziarena.regportal.entity.UpdateUserResponse;
import hu.meldalio.moziarena.regportal.entity.UserStatus;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class UpdateUserCommand extends RegPortalBaseCommand {

    public static final String TAG = "UpdateUserCommand";

    private static final String PATH = "UserService/updateUser";

    public static final String P_MTID = "mtid";

    public static final String P_PIN = "pin";

    public static final String P_NEWSLETTER = "newsletter";

    public static final String P_BLOCKED_CATEGORY = "blockedcategory";

    public static final String P_PAYMENT_PIN = "paymentpint";

    public static final String P_HIDE_ADULT = "hideadult";

    public static final String P_HAS_LOAN_NOTIFICATION = "hasloannotification";

    public static final String P_HAS_FAVO_NOTIFICATION = "hasfavonotification";

    public static final String P_USER_STATUS = "userstatus";

    public static final String P_HAS_RECO = "has_reco";

    private String mtid;

    private String pin;

    /**
     * Boxed so that null can mean the intent did not supply the value, as distinct from an
     * explicit false or 0.
     */
    private Boolean isNewsLetterSubscription;

    private Integer blockedCategory;

    private Boolean paymentPinNeeded;

    private Boolean hideAdultContent;

    private Boolean hasLoanNotification;

    private Boolean hasFavoritesNotification;

    private Boolean hasReco;

    private UserStatus status;

    /**
     * Each Boolean is put only when non-null, so passing null leaves that setting out of the
     * request; for example, (r, ctx, id, null, true, null) puts only the newsletter extra.
     */
    public static void updateUserSettings(ResultReceiver receiver, Context ctx, String mtid, Boolean hasLoanNotification, Boolean isNewsLetterSubscription, Boolean hasReco) {

        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", "UpdateUserCommand");
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);

            if (hasLoanNotification != null)
                intent.putExtra(P_HAS_LOAN_NOTIFICATION, hasLoanNotification);
            if (isNewsLetterSubscription != null)
                intent.putExtra(P_NEWSLETTER, isNewsLetterSubscription);
            if (hasReco != null)
                intent.putExtra(P_HAS_RECO, hasReco);

            ctx.startService(intent);
        }
    }

    /**
     * Puts only the loan and favorites flags that are non-null; for example, (r, ctx, id, false,
     * null) puts just the loan extra, set to false.
     */
    public static void updateUserNotificationStatus(ResultReceiver receiver, Context ctx, String mtid, Boolean hasLoanNotification, Boolean hasFavoritesNotification) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", "UpdateUserCommand");
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);

            if (hasLoanNotification != null)
                intent.putExtra(P_HAS_LOAN_NOTIFICATION, hasLoanNotification);
            if (hasFavoritesNotification != null)
                intent.putExtra(P_HAS_FAVO_NOTIFICATION, hasFavoritesNotification);

            ctx.startService(intent);
        }
    }

    /**
     * Unlike the other helpers, these values are primitives and all three are always put, so each
     * call sends blocked category, payment PIN and hide-adult together.
     */
    public static void updateUserParentalControl(ResultReceiver receiver, Context ctx, String mtid, int blockedCategory, boolean needPin, boolean hideAdult) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", "UpdateUserCommand");
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);

            intent.putExtra(P_BLOCKED_CATEGORY, blockedCategory);
            intent.putExtra(P_PAYMENT_PIN, needPin);
            intent.putExtra(P_HIDE_ADULT, hideAdult);


            ctx.startService(intent);
        }
    }

    @Override
    public String getCommandName() {
        return "UpdateUserCommand";
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);

        mtid = intent.getStringExtra(P_MTID);
        pin = intent.getStringExtra(P_PIN);

        // The hasExtra guards keep a field null when its key is absent; getBooleanExtra alone
        // would turn every missing flag into false.
        if (intent.hasExtra(P_NEWSLETTER))
            isNewsLetterSubscription = intent.getBooleanExtra(P_NEWSLETTER, false);

        if (intent.hasExtra(P_BLOCKED_CATEGORY))
            blockedCategory = intent.getIntExtra(P_BLOCKED_CATEGORY, 0);

        if (intent.hasExtra(P_PAYMENT_PIN))
            paymentPinNeeded = intent.getBooleanExtra(P_PAYMENT_PIN, false);

        if (intent.hasExtra(P_HIDE_ADULT))
            hideAdultContent = intent.getBooleanExtra(P_HIDE_ADULT, false);

        if (intent.hasExtra(P_HAS_LOAN_NOTIFICATION))
            hasLoanNotification = intent.getBooleanExtra(P_HAS_LOAN_NOTIFICATION, false);

        if (intent.hasExtra(P_HAS_FAVO_NOTIFICATION))
            hasFavoritesNotification = intent.getBooleanExtra(P_HAS_FAVO_NOTIFICATION, false);

        if (intent.hasExtra(P_USER_STATUS)) {
            status = UserStatus.fromValue(intent.getStringExtra(P_USER_STATUS));
        }

        if (intent.hasExtra(P_HAS_RECO))
            hasReco = intent.getBooleanExtra(P_HAS_RECO, false);
    }

    @Override
    public boolean validate() {
        return super.validate();
    }

    @Override
    public Parcelable execute() throws CommandException {

        final UpdateUserRequest request = new UpdateUserRequest(senderId, authId);

        request.blockedCategory = blockedCategory;
        // The hide-adult setting is sent in the request's coverPinNeeded field.
        request.coverPinNeeded = hideAdultContent;
        request.hasFavoritesNotification = hasFavoritesNotification;
        request.hasLoanNotification = hasLoanNotification;
        request.isNewsLetterSubscription = isNewsLetterSubscription;
        request.mtid = mtid;
        request.paymentPinNeeded = paymentPinNeeded;
        request.pin = pin;
        request.status = status;

        // The recommendation flag, read from the "has_reco" key, is sent as hasRecommendation.
        request.hasRecommendation = hasReco;

        UpdateUserResponse response = null;
        // As in the other settings commands, the caught error keeps its code but takes the generic
        // message defined below.
        try {
            response = OTTHelper.executeMemMoveReq(UpdateUserResponse.class, null, ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg());
        }

        // Zero means success; for example, resultCode 7 throws with code "7", and a null response
        // is returned as null.
        if (response != null && response.resultCode != 0)
            throw new CommandException(String.valueOf(response.resultCode), getDefaultErrorMsg());

        return response;
    }

    @Override
    public String getDefaultErrorMsg() {
        return "Hiba történt a művelet során!";
    }
}
