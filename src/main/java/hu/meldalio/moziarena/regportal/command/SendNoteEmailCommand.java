/*
 * Sends a user's note as an e-mail through the registration API. sendNoteEmail puts the name,
 * e-mail, topic, note, mtid and phone into the intent. init reads these back and adds values
 * gathered on the device: IP address, session status, the e-mail to report, a client id and the
 * HTTP user agent. validate requires all of these except mtid and phone, which execute sets on the
 * request only when they are non-empty. Transport failures, a missing response and non-zero result
 * codes all become CommandException with the send_mail_failed message.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.AbstractLoginCommand;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.SendNoteEmailRequest;
import hu.meldalio.moziarena.regportal.entity.SendNoteEmailResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.HttpConnector;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;

/**
 * Uzenet kuldese mail formaban
 */
public class SendNoteEmailCommand extends RegPortalBaseCommand {
    /**
     * Intent keys; sendNoteEmail fills only the name, email, topic, note, mtid and phone keys, and
     * init derives the rest itself.
     */
    public static final String P_CLIENT_ID = "clientId";
    public static final String P_STATUS = "status";
    public static final String P_USER_EMAIL = "userEmail";
    public static final String P_NAME = "name";
    public static final String P_IP = "ip";
    public static final String P_USER_AGENT = "userAgent";
    public static final String P_EMAIL = "email";
    public static final String P_SELECTED_TOPIC = "selectedTopic";
    public static final String P_USER_NOTE = "userNote";
    public static final String P_MTID = "mtid";
    public static final String P_PHONE = "phone";


    private static final String TAG = "SendNoteEmailCommand";
    private static final String PATH = "EmailService/SendNoteEmail";

    /**
     * SendNoteEmailCommand command inditasa a MEMService-en keresztul.
     */
    public static void sendNoteEmail(ResultReceiver rec, Context ctx, String name, String email, String selectedTopic, String userNote, String mtid, String phone) {
        // With a null context no service is started and the receiver gets no result.
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);

            intent.putExtra("receiver", rec);
            intent.putExtra("command", TAG);
            intent.putExtra("customcommandpackage", RegPortalBaseCommand.COMMAND_PACKAGE);
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            intent.putExtra(P_NAME, name);
            intent.putExtra(P_EMAIL, email);
            intent.putExtra(P_SELECTED_TOPIC, selectedTopic);
            intent.putExtra(P_USER_NOTE, userNote);
            intent.putExtra(P_MTID, mtid);
            intent.putExtra(P_PHONE, phone);

            ctx.startService(intent);
        }
    }

    private String name;
    private String email;
    private String ip;
    private String status;
    private String userEmail;
    private String clientId;
    private String userAgent;
    private String selectedTopic;
    private String userNote;
    private String mtid;
    private String phone;

    /**
     * A service ezt a metodust hivja amikor a command lefut.
     */
    @Override
    public Parcelable execute() throws CommandException {
        SendNoteEmailRequest snr = new SendNoteEmailRequest(this.senderId, this.name, this.email, this.ip, this.status, this.userEmail,
                this.clientId, this.userAgent, this.selectedTopic, this.userNote);
        // Optional fields are set only when non-empty, so an empty or null value leaves the
        // request's own default.
        if (!TextUtils.isEmpty(this.phone)) {
            snr.phone = this.phone;
        }
        if (!TextUtils.isEmpty(this.mtid)) {
            snr.mtid = this.mtid;
        }

        SendNoteEmailResponse resp = null;
        try {
            resp = OTTHelper.executeMemMoveReq(SendNoteEmailResponse.class, null, this.ctx, snr, this.regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            // Keeps the transport error code and the original exception as the cause, with the
            // localized message.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
        }
        // Unlike some sibling commands, a null response counts as a failure and is reported with
        // MISSING_RESPONSE.
        if (resp == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        } else {
            if (resp.resultCode != 0) {
                throw new CommandException(String.valueOf(resp.resultCode), getDefaultErrorMsg());
            }
        }

        return resp;
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent requestIntent) {
        super.init(regApiUrl, ctx, requestIntent);

        this.name = requestIntent.getStringExtra(P_NAME);
        this.email = requestIntent.getStringExtra(P_EMAIL);

        // If no address can be resolved and this is null, validate fails and the note is not sent.
        this.ip = OTTClientApplication.resolveIpAddress(ctx, false, TAG);

        UserPersisterHelper ph = UserPersisterHelper.getInstance();
        // The status text is "Belepett" during a user session and "Vendeg" otherwise.
        this.status = ph.isUserSession() ? "Belepett" : "Vendeg";
        // A logged-in user is reported by the stored user name; a guest is reported by the e-mail
        // typed into the form.
        this.userEmail = ph.isUserSession() ? ph.getUserName() : this.email;
        // The client id comes from AbstractLoginCommand.getUid and the user agent from
        // HttpConnector, both read from the given context.
        this.clientId = AbstractLoginCommand.getUid(ctx);
        this.userAgent = HttpConnector.getUserAgent(ctx);

        this.selectedTopic = requestIntent.getStringExtra(P_SELECTED_TOPIC);
        this.userNote = requestIntent.getStringExtra(P_USER_NOTE);
        this.mtid = requestIntent.getStringExtra(P_MTID);
        this.phone = requestIntent.getStringExtra(P_PHONE);
    }

    @Override
    public String getDefaultErrorMsg() {
        return this.ctx.getString(R.string.send_mail_failed);
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public boolean validate() {
        // The base validate is not called, so the auth id is not checked and guest sessions can
        // pass. mtid and phone are optional, and every other field must be non-null.
        return this.regApiUrl != null && this.senderId != null && this.name != null && this.email != null && this.ip != null && this.status != null && this.userEmail != null
                && this.clientId != null && this.userAgent != null && this.selectedTopic != null && this.userNote != null;
    }
}
