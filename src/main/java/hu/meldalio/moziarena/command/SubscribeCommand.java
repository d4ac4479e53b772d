/*
 * Places a paid order for a VOD rental or an archive item through the registration portal. The two
 * static starters differ only in business type, 1 or 5. Both put the product, content, price,
 * portal address and an SMS check code (stored as media id) into an intent for MEMService. execute
 * first refuses rooted devices, and refuses priced orders when no payment method is set. It then
 * sends an archive or VOD order filled by fillOrderParams and maps server error codes to
 * user-facing messages. Finally it tags the response with the whole-number price and a product
 * type.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.entity.Product;
import hu.meldalio.moziarena.regportal.command.RegPortalBaseCommand;
import hu.meldalio.moziarena.regportal.entity.OrderArchiveRequest;
import hu.meldalio.moziarena.regportal.entity.OrderArchiveResponse;
import hu.meldalio.moziarena.regportal.entity.OrderVodRequest;
import hu.meldalio.moziarena.regportal.entity.OrderVodResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.EventLogger;
import hu.meldalio.tvgo.util.AccountActions;
import hu.meldalio.tvgo.util.LocationHelper;

public class SubscribeCommand extends RegPortalBaseCommand {

    private final static String TAG = "SubscribeCommand";
    
    /**
     * Error code reported when the stored rooted-device count is positive; also part of the logged
     * event name.
     */
    public static final String ROOTED_DEVICE = "-4";

    public final static String VOD_OFFERING_FAILED = "117571601";
    public final static String VOD_OFFERING_FAILED_HEX = "0x07020011";

    public final static String MISSING_PRODUCTS = "117571585";

    public final static String MISSING_PRODUCTS_HEX = "0x07020001";

    public final static String MISSING_PRODUCTS_TO_SUBSCRIBE = "117571586";

    public final static String MISSING_PRODUCTS_TO_SUBSCRIBE_HEX = "0x07020002";
    
    private final static String R_SUSPEND_NO_PAYMENT_RETCODE = "10054";
    
    private final static String R_VOD_SUSPEND_RETCODE = "10049";
    
    private final static int B_TYPE_ARCHIVE = 5;
    
    private final static int B_TYPE_DEFAULT = 1;

    private final static String PATH_ARCHIVE = "TVODService/orderArchive";

    private int bookMode;

    private String contentId;

    private String mediaId;

    private String contentType;
    
    private int continueType; 
    
    private int businessType; // 1 - Buy VOD Content; 5 - Archive content
    
    private Context ctx;
    
    private String price;

    private String productId;
    
    private static final String INSUFFICIENT_BALANCE_HEX = "0x7030304";
    
    private static final String INSUFFICIENT_BALANCE = "117637892";
    
    private static final String PATH_VOD = "TVODService/orderVod";
    
    private static final String ROOTED_DEVICE_WARN = "-4_W";
    
    private static final String P_BOOKMODE = "bookmode";
    
    private static final String P_CONTENTID = "contentid";
    
    private static final String P_CONTENTTYPE = "contenttype";
    
    private static final String P_BUSINESSTYPE = "businesstype";
    
    private static final String P_CONTINUETYPE = "continuetype";  
    
    private static final String P_MEDIAID = "mediaId";
    
    private static final String P_PRODUCTID = "productid";
    
    private static final String P_SERVICEID = "serviceid";
    
    private static final String P_PRICE = "price";

    /**
     * Use this method to execute this Command Service in the background
     * asynchronously.
     */
    public static void orderContent(Product product, ResultReceiver receiver, Context ctx, String smsCheckCode) {
        if (ctx != null) {
            final Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", SubscribeCommand.class.getSimpleName());
            intent.putExtra(P_PRODUCTID, product.id);
            intent.putExtra(P_SERVICEID, product.servicecode);
            intent.putExtra(P_CONTINUETYPE, 0);
            intent.putExtra(P_CONTENTID, product.contentid);
            intent.putExtra(P_CONTENTTYPE, product.contenttype);
            intent.putExtra(P_BUSINESSTYPE, B_TYPE_DEFAULT);
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            // The SMS check code travels as the media id, and validate requires it.
            intent.putExtra(P_MEDIAID, smsCheckCode);
            intent.putExtra(P_PRICE, product.price);
            ctx.startService(intent);
        }
    }

    /**
     * Use this method to execute this Command Service in the background
     * asynchronously.
     */
    public static void orderArchiveContent(Product product, ResultReceiver receiver, Context ctx, String smsCheckCode) {
        if (ctx != null) {
            final Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", SubscribeCommand.class.getSimpleName());
            intent.putExtra(P_PRODUCTID, product.id);
            intent.putExtra(P_SERVICEID, product.servicecode);
            intent.putExtra(P_CONTINUETYPE, 0);
            intent.putExtra(P_CONTENTID, product.contentid);
            intent.putExtra(P_CONTENTTYPE, product.contenttype);
            intent.putExtra(P_BUSINESSTYPE, B_TYPE_ARCHIVE);
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            intent.putExtra(P_MEDIAID, smsCheckCode);
            intent.putExtra(P_PRICE, product.price);
            ctx.startService(intent);
        }
    }
    
    @Override
    public void init(String memAddress, Context ctx, Intent intent) {
        super.init(memAddress, ctx, intent);
        this.ctx = ctx;
        productId = intent.getStringExtra(P_PRODUCTID);
        // Defaults when an extra is absent: bookMode 1, continueType 0 and businessType 1, so an
        // intent without a business type places a VOD order.
        bookMode = intent.getIntExtra(P_BOOKMODE, 1);
        contentId = intent.getStringExtra(P_CONTENTID);
        contentType = intent.getStringExtra(P_CONTENTTYPE);
        continueType = intent.getIntExtra(P_CONTINUETYPE, 0);
        businessType = intent.getIntExtra(P_BUSINESSTYPE, 1);
        price = intent.getStringExtra(P_PRICE);
        mediaId = intent.getStringExtra(P_MEDIAID);
    }

    @Override
    public boolean validate() {
        // Adds to the base checks that the check code, product id and content id are all non-null
        // and non-empty.
        return super.validate() && !TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(contentId);
    }

    @Override
    public Parcelable execute() throws CommandException {
        UserPersisterHelper helper = UserPersisterHelper.getInstance();
        // Any positive rooted count stops the order before price parsing or network work, because
        // onDeviceRooted always throws.
        if (helper.getDeviceRootedCount() > 1 || helper.getDeviceRootedCount() > 0) {
            onDeviceRooted(ROOTED_DEVICE);
        }

        // -1 means no price was given, and it is also the value the response carries in that case.
        int priceInt = -1;

        if (!TextUtils.isEmpty(price)) {
            // Only the integer part is kept, and the field itself is overwritten. For example,
            // "1990.00" becomes "1990" and then 1990, and "0.5" becomes 0. A non-numeric price
            // makes parseInt throw NumberFormatException out of execute.
            if (price.contains(".")) {
                price = price.split("\\.")[0];
            }

            priceInt = Integer.parseInt(price);
        }

        // Free items, with priceInt 0 or -1, go through without a payment method. Only a positive
        // price requires one.
        if (helper.isNoPayment() && priceInt > 0) {
            throw new CommandException("ups_error_3", ctx.getString(R.string.set_payment_no_payment_type_yet));
        }

        OrderVodResponse response = null;
        try {
            // The archive request and response types are subtypes of the VOD ones. This lets one
            // filler method and one response variable serve both branches.
            if (businessType == B_TYPE_ARCHIVE) {
                OrderArchiveRequest request = new OrderArchiveRequest(senderId, authId);
                fillOrderParams(helper, request);
                // senderId, authId and regApiUrl are inherited from the base command.
                response = OTTHelper.executeMemMoveReq(OrderArchiveResponse.class, getMOVESerializer(), ctx, request, regApiUrl + PATH_ARCHIVE, isRetryAllowed());
            }
            else {
                OrderVodRequest request = new OrderVodRequest(senderId, authId);
                fillOrderParams(helper, request);
                response = OTTHelper.executeMemMoveReq(OrderVodResponse.class, getMOVESerializer(), ctx, request, regApiUrl + PATH_VOD, isRetryAllowed());
            }
        }
        catch (CommandException e) {
            try {
                // Without an error code, only the generic message can be given.
                if (e.getErrorCode() == null) {
                    throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
                }
                // Any NumberFormatException from turning the code into a number lands in the inner
                // catch below, which gives the default message.
                Integer errorCode = e.getIntErrorCode();
                // Messages are chosen in this order: a message from AccountActions, then the
                // suspend codes 10049 and 10054, then the default. For example, code "10049" with
                // no AccountActions message yields the VOD-suspend text.
                String customMsg = (errorCode != null) ? AccountActions.getErrorMessage(errorCode, ctx) : null;
                if (customMsg != null) {
                    // This exception carries the numeric code and the custom message but not the
                    // original exception.
                    throw new IpCommandException(String.valueOf(errorCode), customMsg);
                }
                else if (R_VOD_SUSPEND_RETCODE.equals(e.getErrorCode())) {
                    throw new CommandException(e.getErrorCode(), ctx.getString(R.string.notify_vod_suspend), e);
                }
                else if (R_SUSPEND_NO_PAYMENT_RETCODE.equals(e.getErrorCode())) {
                    throw new CommandException(e.getErrorCode(), ctx.getString(R.string.notify_suspend_by_payment), e);
                }
                throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
            }
            catch (NumberFormatException nfe) {
                throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
            }
        }
        // The local price and the product type are added to the server's response. Business type 5
        // gives "Archive"; anything else gives "Rental".
        response.price = priceInt;
        response.productType = businessType == B_TYPE_ARCHIVE ? "Archive" : "Rental";
        return response;
    }

    /**
     * Copies the content, product and media ids, plus the stored platform address and session ids,
     * into the request. City and country are set only when the location lookup returns a result;
     * otherwise they keep the request's defaults.
     */
    private void fillOrderParams(UserPersisterHelper helper, OrderVodRequest request) {
        request.contentID = contentId;
        request.productID = productId;
        request.platformUrl = helper.getMEMAddress();
        request.huaweiSessionID = helper.getSessionId();
        request.huaweiCSessionID = helper.getCSessionId();
        request.mediaID = mediaId;
        LocationHelper.CityCountry cityCountry = LocationHelper.getCityCountry(ctx);

        if (cityCountry != null) {
            request.city = cityCountry.city;
            request.country = cityCountry.country;
        }

    }

    /**
     * Logs an event named "ROOT_DEVICE" plus the warning, for example "ROOT_DEVICE-4". It then
     * throws an exception prefixed "V" with the security message, so it never returns normally.
     */
    private void onDeviceRooted(String warning) throws CommandException {
        EventLogger.logEvent(ctx, "ROOT_DEVICE" + warning);
        CommandException ce = new CommandException(warning, ctx.getString(R.string.subscribe_security_exception));
        ce.prefix = "V";
        throw ce;
    }

    @Override
    public String getCommandName() {
        return SubscribeCommand.class.getSimpleName();
    }

    @Override
    public String getDefaultErrorMsg() {
        // Two localised strings joined by a newline. Used for every error that has no specific
        // message.
        return ctx.getResources().getString(R.string.order_failed) + "\n" + ctx.getResources().getString(R.string.try_again);
    }
    
    @Override
    public boolean isRetryAllowed() {
        // Orders are placed without retries.
        return false;
    }

}
