/*
 * Builds the request entities for the memory API. Each static method creates one request object,
 * copies its arguments into the object's fields and adds fixed values such as play types, content
 * type strings or a product type. Nothing is sent from here; callers pass the returned object on.
 * The only shared state is one date formatter, used to turn Dates into eight-digit year-month-day
 * strings for bill queries. A helper joins id lists into one comma-separated string for the
 * content detail requests.
 */
package hu.meldalio.tvgo.memapi;

import android.text.TextUtils;

import hu.meldalio.moziarena.command.PlayCommand;
import hu.meldalio.tvgo.memapi.entity.AddBookmarkReq;
import hu.meldalio.tvgo.memapi.entity.AllChannelReq;
import hu.meldalio.tvgo.memapi.entity.AuthorizeAndPlayReq;
import hu.meldalio.tvgo.memapi.entity.Channel;
import hu.meldalio.tvgo.memapi.entity.ContentDetailReq;
import hu.meldalio.tvgo.memapi.entity.ContenttypeType;
import hu.meldalio.tvgo.memapi.entity.DeleteBookmarkReq;
import hu.meldalio.tvgo.memapi.entity.FavoMgmtReq;
import hu.meldalio.tvgo.memapi.entity.GetDeviceReq;
import hu.meldalio.tvgo.memapi.entity.GetFavoReq;
import hu.meldalio.tvgo.memapi.entity.GetMinimumPriceReq;
import hu.meldalio.tvgo.memapi.entity.ModifyDeviceNameReq;
import hu.meldalio.tvgo.memapi.entity.PlayBill;
import hu.meldalio.tvgo.memapi.entity.PlayRecordReq;
import hu.meldalio.tvgo.memapi.entity.PlayReq;
import hu.meldalio.tvgo.memapi.entity.QueryBillReq;
import hu.meldalio.tvgo.memapi.entity.QueryBookmarkReq;
import hu.meldalio.tvgo.memapi.entity.QueryMyContentReq;
import hu.meldalio.tvgo.memapi.entity.QueryPricesReq;
import hu.meldalio.tvgo.memapi.entity.ReplaceDeviceReq;
import hu.meldalio.tvgo.memapi.entity.UserBookmark;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Factory class which generate request entities.
 */
public class RequestFactory {

    /**
     * The pattern gives year, month and day as eight digits with no separators, and the fixed
     * locale keeps the output independent of the device's default locale.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    /**
     * Wraps a single bookmark in a new one-element list, and sends rangeTime as its decimal
     * string, so 125 becomes "125".
     */
    public static AddBookmarkReq addBookmarkRequest(int rangeTime, String contentId, int bookmarkType) {
        AddBookmarkReq request = new AddBookmarkReq();
        UserBookmark bookmark = new UserBookmark();
        bookmark.rangeTime = String.valueOf(rangeTime);
        bookmark.bookmarkType = bookmarkType;
        bookmark.contentId = contentId;
        request.bookmarkList = new ArrayList<>();
        request.bookmarkList.add(bookmark);
        return request;
    }

    public static AllChannelReq allChannelRequest() {
        return new AllChannelReq();
    }

    /**
     * Fields are copied unchanged, so the caller must supply the content type string and media id
     * in the form the server expects.
     */
    public static AuthorizeAndPlayReq authorizeAndPlayRequest(String contentId, String contentType, String mediaId, int businessType) {
        AuthorizeAndPlayReq request = new AuthorizeAndPlayReq();
        request.contentId = contentId;
        request.contentType = contentType;
        request.businessType = businessType;
        request.mediaId = mediaId;
        return request;
    }

    /**
     * Only the vod field is set, and the ids go through joinIds, so a null or empty list sends an
     * empty string, not null.
     */
    public static ContentDetailReq contentDetailRequest(List<String> vods) {
        ContentDetailReq request = new ContentDetailReq();
        request.vod = joinIds(vods);
        return request;
    }

    /**
     * Unlike addBookmarkRequest there is no list here: one content id and bookmark type name one
     * bookmark.
     */
    public static DeleteBookmarkReq deleteBookmarkRequest(String contentId, int bookmarkType) {
        DeleteBookmarkReq request = new DeleteBookmarkReq();
        request.contentId = contentId;
        request.bookmarkType = bookmarkType;
        return request;
    }

    /**
     * The contenttype text must match a ContenttypeType constant name exactly, because
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null.
     */
    public static FavoMgmtReq addFavoriteRequest(String contentid, String contenttype) {
        FavoMgmtReq request = new FavoMgmtReq("ADD");
        request.contentid = contentid;
        request.contenttype = ContenttypeType.valueOf(contenttype);
        return request;
    }

    public static GetDeviceReq getDeviceRequest(String userid) {
        GetDeviceReq request = new GetDeviceReq();
        request.userid = userid;
        return request;
    }

    public static GetFavoReq getFavoriteRequest(ContenttypeType contenttype) {
        GetFavoReq request = new GetFavoReq();
        request.contenttype = contenttype;
        return request;
    }

    public static PlayRecordReq playRecordRequest(int recordType, String channel, String playtype, String nextchannel) {
        PlayRecordReq request = new PlayRecordReq();
        request.recordtype = recordType;
        request.channel = channel;
        request.playtype = playtype;
        request.nextchannel = nextchannel;
        return request;
    }

    /**
     * The channel's id becomes the content id and the live TV play type is used; channel must not
     * be null because its id is read directly.
     */
    public static PlayReq playChannelRequest(Channel channel, String mediaId) {
        return new PlayReq(channel.id, mediaId, PlayCommand.PLAYTYPE_LIVETV);
    }

    /**
     * Archive playback is addressed by the bill's channel id, turned into text by concatenation,
     * plus the bill's own id; the media id is set to an empty string rather than left null.
     */
    public static PlayReq playBillRequest(PlayBill bill) {
        PlayReq request = new PlayReq();
        request.contentid = bill.channelid + "";
        request.playbillid = bill.id;
        request.playtype = PlayCommand.PLAYTYPE_ARCHIVE;
        request.mediaid = "";
        return request;
    }

    /**
     * Both Dates go through the shared year-month-day pattern, so any time of day is dropped: a
     * start and end on the same calendar day give equal strings.
     */
    public static QueryBillReq queryBillRequest(Date csdate, Date cedate) {
        QueryBillReq request = new QueryBillReq(dateFormat.format(csdate), dateFormat.format(cedate));
        request.productType = 1;
        return request;
    }

    public static QueryPricesReq queryPricesRequest(String contentId, String contentType, ArrayList<String> productIds) {
        return new QueryPricesReq(contentId, contentType, productIds);
    }

    public static FavoMgmtReq deleteFavoriteRequest(String contentid, String contenttype) {
        FavoMgmtReq request = new FavoMgmtReq("DELETE");
        request.contentid = contentid;
        request.contenttype = ContenttypeType.valueOf(contenttype);
        return request;
    }

    /**
     * The content type is fixed to "VIDEO_VOD" whatever content id is passed.
     */
    public static GetMinimumPriceReq getMinimumPriceRequest(String contentId) {
        GetMinimumPriceReq request = new GetMinimumPriceReq();
        request.contentId = contentId;
        request.contentType = "VIDEO_VOD";
        return request;
    }

    public static QueryBookmarkReq queryBookmarkRequest() {
        return new QueryBookmarkReq();
    }

    /**
     * Joins with commas, so ["a", "b", "c"] gives "a,b,c". A null or empty list gives "", so
     * fields filled from it are never null.
     */
    protected static String joinIds(List<String> ids) {
        if (ids != null && ids.size() > 0) {
            return TextUtils.join(",", ids);
        } else {
            return "";
        }
    }

    /**
     * Same as contentDetailRequest, but it fills the playbill field instead of vod.
     */
    public static ContentDetailReq contentDetailByPlaybillRequest(List<String> playbills) {
        ContentDetailReq request = new ContentDetailReq();
        request.playbill = joinIds(playbills);
        return request;
    }

    public static ModifyDeviceNameReq modifyDeviceNameRequest(String deviceid, String deviceName) {
        ModifyDeviceNameReq request = new ModifyDeviceNameReq();
        request.deviceid = deviceid;
        request.deviceName = deviceName;
        return request;
    }

    /**
     * Takes no arguments: three content types are sent as one comma-joined string, and the
     * constructor's -1 and 0, order "1" and product type 1 are fixed values.
     */
    public static QueryMyContentReq queryMyContentRequest() {
        QueryMyContentReq request = new QueryMyContentReq("VIDEO_VOD,VOD,PROGRAM", -1, 0);
        request.order = "1";
        request.productType = 1;
        return request;
    }

    /**
     * Plays by a plain id with the VOD play type; compare playChannelRequest, which takes its id
     * from a Channel and uses the live TV type.
     */
    public static PlayReq playByIdRequest(String id, String mediaId) {
        return new PlayReq(id, mediaId, PlayCommand.PLAYTYPE_VOD);
    }

    public static ReplaceDeviceReq replaceDeviceRequest(String userId, String orgDeviceId) {
        return new ReplaceDeviceReq(userId, orgDeviceId);
    }
}
