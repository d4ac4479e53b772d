/*
 * Queries the prices of a list of products for one content item through MEMService. init reads the
 * product ids, content id and content type from the intent. validate requires at least one product
 * id. execute posts all three values to the server address plus "QueryPrices". A response with a
 * non-zero retcode becomes a CommandException carrying that code and the server message. A null
 * response is returned as it is.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.entity.QueryPricesReq;
import hu.meldalio.moziarena.entity.QueryPricesResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

import java.util.ArrayList;

public class QueryPricesCommand implements ICommand {

    @SuppressWarnings("unused")
    private final static String TAG = "QueryPricesCommand";

    private final static String PATH = "QueryPrices";

    private final static String P_PRODUCT_IDS = "productIds";

    private final static String P_CONTENT_ID = "contentId";

    private final static String P_CONTENT_TYPE = "contentType";

    private String memAddress;

    private Context ctx;

    private ArrayList<String> productIds;

    private String contentId;

    private String contentType;

    /**
     * Use this method to execute this Command Service in the background asynchronously.
     */
    public static void getPrices(ArrayList<String> productIds, String contentId, String contentType, ResultReceiver receiver, Context ctx) {
        if (ctx != null) {
            final Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", QueryPricesCommand.class.getSimpleName());
            intent.putExtra(P_CONTENT_ID, contentId);
            intent.putExtra(P_CONTENT_TYPE, contentType);
            // Stored as a string array-list extra, and read back in init with the matching getter.
            intent.putStringArrayListExtra(P_PRODUCT_IDS, productIds);
            ctx.startService(intent);
        }
    }

    @Override
    public void init(String memAddress, Context ctx, Intent intent) {
        this.memAddress = memAddress;
        this.ctx = ctx;
        productIds = intent.getStringArrayListExtra(P_PRODUCT_IDS);
        // Content id and type may be null: only the product list is checked by validate.
        contentId = intent.getStringExtra(P_CONTENT_ID);
        contentType = intent.getStringExtra(P_CONTENT_TYPE);
    }

    @Override
    public boolean validate() {
        // A missing list or a list of zero ids fails validation, so no request is sent.
        return productIds != null && productIds.size() > 0;
    }

    @Override
    public Parcelable execute() throws CommandException {
        QueryPricesReq request = new QueryPricesReq(contentId, contentType, productIds);
        QueryPricesResp response = OTTHelper.executeMemMoveReq(QueryPricesResp.class, null, ctx, request, memAddress + PATH, isRetryAllowed());
        // For example, retcode 0 returns the response, while retcode 5 throws
        // CommandException("5", retmsg). A null response skips this check entirely.
        if (response != null && response.retcode != 0) {
            throw new CommandException(String.valueOf(response.retcode), response.retmsg);
        }
        return response;
    }

    @Override
    public boolean isRetryAllowed() {
        return true;
    }

    @Override
    public String getCommandName() {
        return QueryPricesCommand.class.getSimpleName();
    }
}
