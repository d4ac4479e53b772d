/*
 * Asks the registration API for the labels of one content item and returns the parsed response.
 * init first runs the base setup and then reads the content id from the request intent, and
 * validate adds a non-empty content id to the base checks. execute builds the request from
 * senderId and contentId. Transport errors and non-zero result codes become CommandException with
 * the generic load-failure message.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.QueryLabelsRequest;
import hu.meldalio.moziarena.regportal.entity.QueryLabelsResponse;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class QueryLabelsCommand extends RegPortalBaseCommand {

    public static final String P_CONTENT_ID = "contentId";

    private static final String TAG = "QueryLabelsCommand";

    private static final String PATH = "VoucherService/queryLabels";


    public static void queryLabels(ResultReceiver rec, Context ctx, String contextPath) {
        // No-op.
    }

    private String contentId;

    @Override
    public Parcelable execute() throws CommandException {
        QueryLabelsRequest req = new QueryLabelsRequest(this.senderId, this.contentId);
        QueryLabelsResponse resp = null;
        try {
            // The endpoint is regApiUrl with PATH appended directly, so any separator has to be
            // part of regApiUrl already; retries follow the base, which allows them.
            resp = OTTHelper.executeMemMoveReq(QueryLabelsResponse.class, null, ctx, req, this.regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            // Keeps the error code from the transport layer but swaps its message for the
            // localized default.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg());
        }
        // A null response is not an error here; it is returned to the caller as null.
        if (resp != null) {
            if (resp.resultCode != 0) {
                throw new CommandException(String.valueOf(resp.resultCode), getDefaultErrorMsg());
            }
        }
        return resp;
    }

    @Override
    public String getCommandName() {
        return this.TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return this.ctx.getString(R.string.data_load_failed);
    }

    @Override
    public void init(String regApiUrl, Context ctx1, Intent requestIntent) {
        super.init(regApiUrl, ctx1, requestIntent);
        this.contentId = requestIntent.getStringExtra(P_CONTENT_ID);
    }

    @Override
    public boolean validate() {
        return super.validate() && !TextUtils.isEmpty(this.contentId);
    }

}
