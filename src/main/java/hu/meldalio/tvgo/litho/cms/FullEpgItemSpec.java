package hu.meldalio.tvgo.litho.cms;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.dn;
import com.facebook.litho.dw;
import com.facebook.litho.h_2;
import com.facebook.litho.widget.at;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;
import hu.meldalio.tvgo.util.UserPersisterHelper;

/**
 * Layout and click logic for FullEpgItemComponent. Only flagged items get a visible layout.
 */
public class FullEpgItemSpec {

    private static final UserPersisterHelper userPersister = UserPersisterHelper.getInstance();

    // share of the item taken by the channel part; the info part gets the rest
    private static int getSessionOffset() {
        return userPersister.hasValidSession() ? 43 : 33;
    }

    private static dn.a_2 buildChannelRow(com.facebook.litho.p c, com.facebook.drawee.h.a_2 iconController,
            WidgetItemWrapper item, CmsEpgListFragment listener) {
        // With a session the children are sized 24 (favorite) + 52 (channel icon) + 24 (archive
        // slot) = 100. The archive slot is kept even when the item is not archived. Without a
        // session it is 67 (icon) + 33 (archive icon) = 100.
        if (userPersister.hasValidSession()) {
            // build here with the favorite column
            return dn.a(c)
                    .c((float) getSessionOffset())
                    .d(YogaEdge.ALL, R.dimen.def_half_padding)
                    .a(buildFavoriteButton(c, item, listener))
                    .a(dn.a(c)
                            .c(52.0F)
                            .d(YogaEdge.LEFT, R.dimen.def_small_padding)
                            .a(com.facebook.litho.g.b_2.a(c)
                                    .a(iconController)
                                    .e(100.0F)
                                    .a(com.facebook.drawee.e.q.b_2.c)
                                    .a((CharSequence) (c.a(R.string.sq_channel_prefix) + item.getChannelTitle()))
                                    .a(FullEpgItemComponent.onArchiveClick(c, item, listener))))
                    .a(dn.a(c)
                            .c(24.0F)
                            .d(YogaEdge.LEFT, R.dimen.def_small_padding)
                            .a(item.isArchive() ? com.facebook.litho.widget.n.a(c).g(R.drawable.archive) : null)
                    );

        } else {
            // return based on not logged in
            return dn.a(c)
                    .c((float) getSessionOffset())
                    .a(com.facebook.litho.g.b_2.a(c)
                            .a(iconController)
                            .c(67.0F)
                            .e(100.0F)
                            .a(com.facebook.drawee.e.q.b_2.c)
                            .a((CharSequence) (c.a(R.string.sq_channel_prefix) + item.getChannelTitle()))
                            .a(FullEpgItemComponent.onArchiveClick(c, item, listener)))
                    .a(item.isArchive() ?
                            com.facebook.litho.widget.n.a(c)
                                    .g(R.drawable.archive)
                                    .c(33.0F)
                                    : null
                    );
        }
    }

    /**
     * Writes the new offset into the holder that the state update reads back.
     */
    static void storeFloat(dw<Float> out, float offset) {
        out.a(Float.valueOf(offset));
    }

    static com.facebook.litho.m buildItemLayout(com.facebook.litho.p c, WidgetItemWrapper item, float offset,
            CmsEpgListFragment listener) {

        // The item's flag decides between the full layout and an empty row.
        if (item.isFlagged()) {
            // A new image controller is built from the item's icon URL on every layout.
            com.facebook.drawee.c.a_2 iconController = com.facebook.drawee.a.a.c_2.a()
                    .a(item.getIconUrl())
                    .i();
            // The channel title is passed only while the item is live, otherwise an empty string.
            // The title is white only when the item is subscribed and not blacked out, otherwise
            // gray. The info icon opens the detail view and wins over the archive icon, which has
            // no click handler. The info part is sized 100 minus the session offset: 57 with a
            // session, 67 without.
            return dn.a(c)
                    .c(100.0F)
                    .a(item.isLiveNow() ? item.getChannelTitle() : "")
                    .a(FullEpgItemComponent.onItemClick(c, item, listener))
                    .a((CharSequence) item.getTitle())
                    .d(YogaEdge.ALL, R.dimen.def_half_padding)
                    .a(buildChannelRow(c, iconController, item, listener))
                    .a(h_2.a(c)
                            .c((float) (100 - getSessionOffset()))
                            .d(YogaEdge.ALL, R.dimen.def_small_padding)
                            .a(YogaJustify.SPACE_BETWEEN)
                            .a(h_2.a(c)
                                    .a(at.e(c, 0, item.isBlackout() ? R.style.textGrayNormalSize2 :
                                                                        item.isSubscribed() ?
                                                                        R.style.textWhiteNormalSize2 : R.style.textGrayNormalSize2)
                                            .a(ResourcesCompat.getFont(c.c(), R.font.telegrotesknext_reg))
                                            .b(item.getItem().title)
                                            .d(YogaEdge.BOTTOM, R.dimen.def_small_padding)
                                    )
                                    .a(dn.a(c)
                                            .a(YogaJustify.SPACE_BETWEEN)
                                            .a(at.e(c, 0, R.style.textGrayNormalSize6)
                                                    .a(ResourcesCompat.getFont(c.c(), R.font.telegrotesknext_reg))
                                                    .b(item.getTimeRangeText())
                                            )
                                            .a(item.isBlackout() || (!item.isSubscribed() && userPersister.hasValidSession())
                                                    ?
                                                        com.facebook.litho.widget.n.a(c)
                                                        .g(R.drawable.information)
                                                        .e(100.0F)
                                                        .a(FullEpgItemComponent.onInfoClick(c, listener, item))
                                                    : (item.isArchive() ?
                                                        com.facebook.litho.widget.n.a(c)
                                                        .g(R.drawable.archive)
                                                        .e(100.0F)
                                                        : null))
                                            .d(YogaEdge.BOTTOM, R.dimen.def_small_padding)
                                    )
                            )
                            .a(dn.a(c)
                                    .f(2.0F)
                                    .c(100.0F)
                                    .a(EpgItemProgressComponent
                                            .newBuilder(c)
                                            .setItemWrapper(item)
                                            .e(100.0F)
                                            .c(100.0F)
                                    )
                            )
                    )
                    .b();
        }
        // Unflagged items get a row sized 0, so they take no space.
        return dn.a(c).c(0).b();
    }

    /**
     * All four notify methods do nothing when the listener is null.
     */
    static void notifyItemClick(com.facebook.litho.p c, WidgetItemWrapper wrapper, CmsEpgListFragment listener) {
        if(listener != null)
            listener.openItem(wrapper);
    }

    static void notifyInfoClick(com.facebook.litho.p c, CmsEpgListFragment listener, WidgetItemWrapper item) {
        if(listener != null)
            listener.openDetail(item);
    }

    static void notifyFavoriteClick(com.facebook.litho.p c, WidgetItemWrapper item, CmsEpgListFragment listener) {
        if(listener != null)
            listener.openChannel(item);
    }


    static void notifyArchiveClick(com.facebook.litho.p c, WidgetItemWrapper item, CmsEpgListFragment listener) {
        if(listener != null)
            listener.playItem(item);
    }

    /**
     * The icon reflects the favorited flag at build time. Nothing here toggles the flag; the click
     * only notifies the listener.
     */
    private static dn.a_2 buildFavoriteButton(com.facebook.litho.p context, WidgetItemWrapper item, CmsEpgListFragment listener){
        return dn.a(context)
                .c(24.0F)
                .a(com.facebook.litho.widget.n.a(context)
                            .g(item.isFavorited()? R.drawable.favorite_on : R.drawable.favorite_off)
                            .a(FullEpgItemComponent.onFavoriteClick(context, item, listener))
                );
    }
}
