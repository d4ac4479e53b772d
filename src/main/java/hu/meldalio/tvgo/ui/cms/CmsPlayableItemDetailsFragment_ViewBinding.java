/*
 * Binds the playable-item detail views to the fragment's fields and wires the watch, rent and
 * replay buttons, on top of the views its parent binding already set. The constructor first lets
 * the parent bind its views, then looks up each view here by resource id. It keeps the three
 * clickable views so that unbind() can detach their listeners. Because each listener holds the
 * fragment, unbind() must run before the view hierarchy is dropped, and it may run only once.
 * After unbind() every field bound here is null again.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class CmsPlayableItemDetailsFragment_ViewBinding extends CmsItemDetailsFragment_ViewBinding {
    /**
     * Non-null from construction until unbind(), which uses it as the "already cleared" marker.
     */
    private CmsPlayableItemDetailsFragment target;

    /**
     * The raw clickable views are kept apart from the typed fields so unbind() can remove their
     * listeners even after the fragment fields are nulled.
     */
    private View playButtonView;
    private View rentButtonView;
    private View replayButtonView;

    public CmsPlayableItemDetailsFragment_ViewBinding(final CmsPlayableItemDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        // The required lookups throw an IllegalStateException naming the field when the layout
        // lacks the id. Any layout inflated for this fragment must therefore contain all of these
        // ids.
        target.contentTitleTv = Utils.findRequiredViewAsType(source, R.id.content_detail_title, "field 'contentTitleTv'", TextView.class);
        target.contentDetailBaseInfoTV = Utils.findRequiredViewAsType(source, R.id.content_detail_info, "field 'contentDetailBaseInfoTV'", TextView.class);
        target.contentTrailerTv = Utils.findRequiredViewAsType(source, R.id.content_detail_trailer_button, "field 'contentTrailerTv'", TextView.class);
        target.contentFavoritePin = Utils.findRequiredViewAsType(source, R.id.content_detail_pin_button, "field 'contentFavoritePin'", ImageButton.class);
        target.contentFavoritePinWide = Utils.findRequiredViewAsType(source, R.id.content_detail_mark_favorite_button, "field 'contentFavoritePinWide'", TextView.class);
        // One lookup serves both the typed field and the click handler, so the description names
        // both; castView then checks that the view really is a TextView.
        View contentWatchNow = Utils.findRequiredView(source, R.id.content_detail_watch_button, "field 'contentPlayButton' and method 'onPlayClicked'");
        target.contentPlayButton = Utils.castView(contentWatchNow, R.id.content_detail_watch_button, "field 'contentPlayButton'", TextView.class);
        playButtonView = contentWatchNow;
        // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
        // quick double tap calls onPlayClicked once.
        contentWatchNow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onPlayClicked();
            }
        });
        View contentRentButton = Utils.findRequiredView(source, R.id.content_detail_rent_button, "field 'contentRentButton' and method 'onRentClicked'");
        target.contentRentButton = Utils.castView(contentRentButton, R.id.content_detail_rent_button, "field 'contentRentButton'", TextView.class);
        rentButtonView = contentRentButton;
        contentRentButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRentClicked();
            }
        });

        // The replay button calls the same onRentClicked handler as the rent button, so any change
        // to that handler affects both buttons.
        View contentReplayButton = Utils.findRequiredView(source, R.id.content_detail_replay_button, "field 'contentReplayButton' and method 'onRentClicked'");
        target.contentReplayButton = Utils.castView(contentReplayButton, R.id.content_detail_replay_button, "field 'contentReplayButton'", TextView.class);
        replayButtonView = contentReplayButton;
        contentReplayButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onRentClicked();
            }
        });
        target.contentPriceText = Utils.findRequiredViewAsType(source, R.id.content_detail_rental_cost, "field 'contentPriceText'", TextView.class);
        target.contentPriceValue = Utils.findRequiredViewAsType(source, R.id.content_detail_rental_cost_val, "field 'contentPriceValue'", TextView.class);
        target.contentSvodIcon = Utils.findRequiredViewAsType(source, R.id.content_detail_exclamation_m, "field 'contentSvodIcon'", ImageView.class);
        target.contentSvodText = Utils.findRequiredViewAsType(source, R.id.content_detail_user_warning, "field 'contentSvodText'", TextView.class);
        target.contentDescription = Utils.findRequiredViewAsType(source, R.id.content_detail_story, "field 'contentDescription'", TextView.class);
        target.contentReadMoreLink = Utils.findRequiredViewAsType(source, R.id.content_detail_read_more, "field 'contentReadMoreLink'", TextView.class);

        target.contentCategoryText = Utils.findRequiredViewAsType(source, R.id.content_detail_category, "field 'contentCategoryText'", TextView.class);
        target.contentCategoryValue = Utils.findRequiredViewAsType(source, R.id.content_detail_category_val, "field 'contentCategoryValue'", TextView.class);
        // These two lookups are optional and leave the fields null when the layout has no such
        // ids, so code in the fragment that uses contentInfoText or contentInfoValue must check
        // for null.
        target.contentInfoText = Utils.findOptionalViewAsType(source, R.id.content_detail_infos, "field 'contentInfoText'", TextView.class);
        target.contentInfoValue = Utils.findOptionalViewAsType(source, R.id.content_detail_infos_val, "field 'contentInfoValue'", TextView.class);
        target.contentAgeratText = Utils.findRequiredViewAsType(source, R.id.content_detail_classification, "field 'contentAgeratText'", TextView.class);
        target.contentAgerateValue = Utils.findRequiredViewAsType(source, R.id.content_detail_classification_val, "field 'contentAgerateValue'", TextView.class);
        target.contentDirectorText = Utils.findRequiredViewAsType(source, R.id.content_detail_director, "field 'contentDirectorText'", TextView.class);
        target.contentDirectorValue = Utils.findRequiredViewAsType(source, R.id.content_detail_director_val, "field 'contentDirectorValue'", TextView.class);
        target.contentActorsText = Utils.findRequiredViewAsType(source, R.id.content_detail_actors, "field 'contentActorsText'", TextView.class);
        target.contentActorsValue = Utils.findRequiredViewAsType(source, R.id.content_detail_actors_val, "field 'contentActorsValue'", TextView.class);
        target.contentDurationText = Utils.findRequiredViewAsType(source, R.id.content_detail_duration, "field 'contentDurationText'", TextView.class);
        target.contentDurationValue = Utils.findRequiredViewAsType(source, R.id.content_detail_duration_val, "field 'contentDurationValue'", TextView.class);
        target.contentYearText = Utils.findRequiredViewAsType(source, R.id.content_detail_year, "field 'contentYearText'", TextView.class);
        target.contentYearValue = Utils.findRequiredViewAsType(source, R.id.content_detail_year_val, "field 'contentYearValue'", TextView.class);
        target.relatedContentsLayout = Utils.findRequiredViewAsType(source, R.id.content_detail_related_contents, "field 'relatedContentsLayout'", LinearLayout.class);
        target.ageIcon = Utils.findRequiredViewAsType(source, R.id.content_detail_age_icon, "field 'ageIcon'", ImageView.class);
        target.contentDetailSerendTitle = Utils.findRequiredViewAsType(source, R.id.content_detail_serend_time_title, "field 'contentDetailSerendTitle'", TextView.class);
        target.contentDetailSerendValue = Utils.findRequiredViewAsType(source, R.id.content_detail_serend_time_value, "field 'contentDetailSerendValue'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local and the field is cleared before anything else, so a
        // second unbind() fails fast with the exception instead of nulling twice.
        CmsPlayableItemDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTitleTv = null;
        target.contentDetailBaseInfoTV = null;
        target.contentTrailerTv = null;
        target.contentFavoritePin = null;
        target.contentFavoritePinWide = null;
        target.contentPlayButton = null;
        target.contentRentButton = null;
        target.contentReplayButton = null;
        target.contentPriceText = null;
        target.contentPriceValue = null;
        target.contentSvodIcon = null;
        target.contentSvodText = null;
        target.contentDescription = null;
        target.contentReadMoreLink = null;
        target.contentCategoryText = null;
        target.contentCategoryValue = null;
        target.contentInfoText = null;
        target.contentInfoValue = null;
        target.contentAgeratText = null;
        target.contentAgerateValue = null;
        target.contentDirectorText = null;
        target.contentDirectorValue = null;
        target.contentActorsText = null;
        target.contentActorsValue = null;
        target.contentDurationText = null;
        target.contentDurationValue = null;
        target.contentYearText = null;
        target.contentYearValue = null;
        target.relatedContentsLayout = null;
        target.ageIcon = null;
        target.contentDetailSerendTitle = null;
        target.contentDetailSerendValue = null;

        // The click listeners capture the fragment, so they are removed before the views are
        // released. Otherwise a view that outlives the fragment would keep it reachable.
        playButtonView.setOnClickListener(null);
        playButtonView = null;
        rentButtonView.setOnClickListener(null);
        rentButtonView = null;
        replayButtonView.setOnClickListener(null);
        replayButtonView = null;

        // The parent is unbound last, so the parent's own fields stay set while this class clears
        // its fields.
        super.unbind();
    }
}
