package hu.meldalio.tvgo;

import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;

/**
 * The EPG screen that the programme rows and the channel pages report to. The row actions that the
 * screen has no own method for are handed to the nearest one it has.
 */
public interface EpgActionHandler {

    boolean isUserSession();

    boolean isOtt();

    void onLiveTvSelected(LiveTvType channel);

    boolean onChannelFavoriteChanged(Integer userChannelId);

    void onProgramClicked(LiveTvType program);

    void openChannel(String channelNumber);

    default void onChannelLogoClick(LiveTvType item) {
        openChannel(item.channel.id);
    }

    /** Opens the programme's details. */
    default void showProgramInfo(LiveTvType item, String from) {
        navigateToItem(item, from);
    }

    void navigateToItem(IOmwContentItem item, String from);

    default void play(LiveTvType item) {
        onLiveTvSelected(item);
    }

    /** The rows check no channel rights themselves; playing asks the server for authorization. */
    default boolean isRightsCheckEnabled() {
        return false;
    }

    default boolean hasChannelRights(Integer channelExternalId) {
        return false;
    }

    default boolean isMtOnlyRestricted() {
        return !isOtt();
    }
}
