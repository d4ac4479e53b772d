/*
 * Builds the Litho layout for one EPG entry. A channel part with the icon, an archive marker and,
 * for a logged-in user, a favorite toggle sits beside an info column with the title, time range,
 * status icon and a progress bar. The split between the two parts follows getSessionOffset, read
 * from the shared UserPersisterHelper instance. Click handlers come from FullEpgItemComponent's
 * factories, so taps return through that component's dispatcher into the notify methods here,
 * which forward to the fragment only when it is non-null. Entries that are not flagged collapse to
 * an empty zero-height row.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.fresco.FrescoImage;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.litho.widget.Image;
import com.facebook.drawee.drawable.ScalingUtils;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.Row;
import com.facebook.litho.Output;
import com.facebook.litho.Column;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class FullEpgItemSpec {

    /**
     * Fetched once when the class loads. Every session check below calls hasValidSession on it
     * again at build time, so one layout can read it several times.
     */
    private static final UserPersisterHelper userPersister = UserPersisterHelper.getInstance();

    // share of the item taken by the channel part; the info part gets the rest
    private static int getSessionOffset() {
        // Logged in gives 43 percent to the channel part and 57 to the info column; logged out
        // gives 33 and 67. Both uses must stay in step so the widths add up to 100.
        return userPersister.hasValidSession() ? 43 : 33;
    }

    /**
     * Returns a builder, not a built row, so the caller adds it as a child. Widths inside are
     * percentages of this channel row. Logged in splits it 24 favorite, 52 icon, 24 archive;
     * logged out splits it 67 icon, 33 archive.
     */
    private static Row.Builder buildChannelRow(ComponentContext c, DraweeController iconController,
            WidgetItemWrapper item, CmsEpgListFragment listener) {
        // In the logged-in branch the 24 percent archive row is always added, empty when the item
        // is not archived, so the icon keeps its place. In the logged-out branch the archive child
        // is null when the item is not archived. In both branches, tapping the icon sends the item
        // through onArchiveClick to playItem. The icon's content description joins the localized
        // prefix with the channel title.
        if (userPersister.hasValidSession()) {
            // build here with the favorite column
            return Row.create(c)
                    .widthPercent(getSessionOffset())
                    .paddingRes(YogaEdge.ALL, R.dimen.def_half_padding)
                    .child(buildFavoriteButton(c, item, listener))
                    .child(Row.create(c)
                            .widthPercent(52.0F)
                            .paddingRes(YogaEdge.LEFT, R.dimen.def_small_padding)
                            .child(FrescoImage.create(c)
                                    .controller(iconController)
                                    .heightPercent(100.0F)
                                    .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                                    .contentDescription(c.getString(R.string.sq_channel_prefix) + item.getChannelTitle())
                                    .clickHandler(FullEpgItemComponent.onArchiveClick(c, item, listener))))
                    .child(Row.create(c)
                            .widthPercent(24.0F)
                            .paddingRes(YogaEdge.LEFT, R.dimen.def_small_padding)
                            .child(item.isArchive() ? Image.create(c).drawableRes(R.drawable.archive) : null)
                    );

        } else {
            // return based on not logged in
            return Row.create(c)
                    .widthPercent(getSessionOffset())
                    .child(FrescoImage.create(c)
                            .controller(iconController)
                            .widthPercent(67.0F)
                            .heightPercent(100.0F)
                            .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                            .contentDescription(c.getString(R.string.sq_channel_prefix) + item.getChannelTitle())
                            .clickHandler(FullEpgItemComponent.onArchiveClick(c, item, listener)))
                    .child(item.isArchive() ?
                            Image.create(c)
                                    .drawableRes(R.drawable.archive)
                                    .widthPercent(33.0F)
                                    : null
                    );
        }
    }

    /**
     * Writes offset into out, and applyStateUpdate reads it back as the new state.
     */
    static void storeFloat(Output<Float> out, float offset) {
        out.set(Float.valueOf(offset));
    }

    static Component buildItemLayout(ComponentContext c, WidgetItemWrapper item, float offset,
            CmsEpgListFragment listener) {

        // Only flagged items get content. isFlagged is called without a null check, so item must
        // be non-null. Other items fall through to the zero-height row at the end.
        if (item.isFlagged()) {
            // One controller per layout, built from the item's icon URL and passed to the channel
            // row's FrescoImage.
            AbstractDraweeController iconController = Fresco.newDraweeControllerBuilder()
                    .setUri(item.getIconUrl())
                    .build();
            // Tapping the entry goes through onItemClick to handleWidgetClick, and testKey holds
            // the channel title only while the item is live. The title is gray for blackout, else
            // white when subscribed, else gray. The status slot shows the information icon, which
            // calls openDetail via onInfoClick, for blackout or a logged-in unsubscribed user.
            // Otherwise it shows the archive icon if archived, else nothing. So a logged-out,
            // unsubscribed, archived item shows the archive icon, because the unsubscribed check
            // needs a session. Below this, a 2 dp row holds the progress bar.
            return Row.create(c)
                    .widthPercent(100.0F)
                    .testKey(item.isLiveNow() ? item.getChannelTitle() : "")
                    .clickHandler(FullEpgItemComponent.onItemClick(c, item, listener))
                    .contentDescription(item.getTitle())
                    .paddingRes(YogaEdge.ALL, R.dimen.def_half_padding)
                    .child(buildChannelRow(c, iconController, item, listener))
                    .child(Column.create(c)
                            .widthPercent(100 - getSessionOffset())
                            .paddingRes(YogaEdge.ALL, R.dimen.def_small_padding)
                            .justifyContent(YogaJustify.SPACE_BETWEEN)
                            .child(Column.create(c)
                                    .child(Text.create(c, 0, item.isBlackout() ? R.style.textGrayNormalSize2 :
                                                                        item.isSubscribed() ?
                                                                        R.style.textWhiteNormalSize2 : R.style.textGrayNormalSize2)
                                            .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                            .text(item.getItem().title)
                                            .paddingRes(YogaEdge.BOTTOM, R.dimen.def_small_padding)
                                    )
                                    .child(Row.create(c)
                                            .justifyContent(YogaJustify.SPACE_BETWEEN)
                                            .child(Text.create(c, 0, R.style.textGrayNormalSize6)
                                                    .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                                    .text(item.getTimeRangeText())
                                            )
                                            .child(item.isBlackout() || (!item.isSubscribed() && userPersister.hasValidSession())
                                                    ?
                                                        Image.create(c)
                                                        .drawableRes(R.drawable.information)
                                                        .heightPercent(100.0F)
                                                        .clickHandler(FullEpgItemComponent.onInfoClick(c, listener, item))
                                                    : (item.isArchive() ?
                                                        Image.create(c)
                                                        .drawableRes(R.drawable.archive)
                                                        .heightPercent(100.0F)
                                                        : null))
                                            .paddingRes(YogaEdge.BOTTOM, R.dimen.def_small_padding)
                                    )
                            )
                            .child(Row.create(c)
                                    .heightDip(2.0F)
                                    .widthPercent(100.0F)
                                    .child(EpgItemProgressComponent
                                            .newBuilder(c)
                                            .setItemWrapper(item)
                                            .heightPercent(100.0F)
                                            .widthPercent(100.0F)
                                    )
                            )
                    )
                    .build();
        }
        // Unflagged items still return a built component, a zero-height row, so the list slot
        // takes no visible space.
        return Row.create(c).heightPx(0).build();
    }

    /**
     * All four notify methods drop the click when listener is null. This one maps a tap on the
     * whole entry to handleWidgetClick.
     */
    static void notifyItemClick(ComponentContext c, WidgetItemWrapper wrapper, CmsEpgListFragment listener) {
        if(listener != null)
            listener.handleWidgetClick(wrapper);
    }

    /**
     * Info icon tap. The listener-first order matches the params packed by onInfoClick.
     */
    static void notifyInfoClick(ComponentContext c, CmsEpgListFragment listener, WidgetItemWrapper item) {
        if(listener != null)
            listener.openDetail(item);
    }

    /**
     * A favorite toggle tap goes to openChannel.
     */
    static void notifyFavoriteClick(ComponentContext c, WidgetItemWrapper item, CmsEpgListFragment listener) {
        if(listener != null)
            listener.openChannel(item);
    }


    /**
     * A channel icon tap goes to playItem.
     */
    static void notifyArchiveClick(ComponentContext c, WidgetItemWrapper item, CmsEpgListFragment listener) {
        if(listener != null)
            listener.playItem(item);
    }

    /**
     * Takes 24 percent of the channel row. The icon is favorite_on or favorite_off from
     * isFavorited at build time, so it changes only when the layout is rebuilt.
     */
    private static Row.Builder buildFavoriteButton(ComponentContext context, WidgetItemWrapper item, CmsEpgListFragment listener){
        return Row.create(context)
                .widthPercent(24.0F)
                .child(Image.create(context)
                            .drawableRes(item.isFavorited()? R.drawable.favorite_on : R.drawable.favorite_off)
                            .clickHandler(FullEpgItemComponent.onFavoriteClick(context, item, listener))
                );
    }
}
