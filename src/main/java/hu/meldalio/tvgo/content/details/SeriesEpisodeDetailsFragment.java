/*
 * Renders an episode details screen from panels. An episode or trailer panel is bound into the
 * root view and reveals the all-seasons area. A list panel fills the episode grid with its EPISODE
 * entries and stores its more link in seasonHref, which the all-seasons button later uses to
 * navigate to the series.
 */
package hu.meldalio.tvgo.content.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.omw.entity.SerieTypeType;
import hu.meldalio.tvgo.omw.entity.SeriesType;
import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.tvgo.widget.PosterView;

import java.util.ArrayList;

public class SeriesEpisodeDetailsFragment extends ContentDetailsFragment {

    /**
     * Set only by a SERIES_LIST panel that has a more link; null until then.
     */
    private String seasonHref;

    @Override
    public void resetItemLists() {
        super.resetItemLists();
        // A new list of episode views is made on each reset, so views from an earlier render are
        // not reused.
        seriesItemViews = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.movie_details_fragment, container, false);
        ButterKnife.bind(this, view);
        rootView = view;

        PosterView posterView = (PosterView) view.findViewById(R.id.content_details_poster);
        posterView.setOnClickListener(new PosterClickListener(receiver, (BaseFragmentActivity) getActivity(), this));

        contentRoot = view.findViewById(R.id.related_episodes);
        contentRoot.setVisibility(View.VISIBLE);

        rootLayout = (RelativeLayout) view.findViewById(R.id.all_episodes_layout);
        actionButton = (Button) rootLayout.findViewById(R.id.all_seasons_button);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // seasonHref is read at click time, so the button uses the link from the latest
                // list panel.
                navigateWithAction(BaseFragmentActivity.ContentType.SERIES, seasonHref, 0, "ContentDetails");
            }
        });

        contentHolderView = (LinearLayout) view.findViewById(R.id.episode_container);

        detailsHeader = (Header) view.findViewById(R.id.seasonsHeader);
        // Unlike on the series screen, the seasons header is hidden entirely here.
        detailsHeader.setVisibility(View.GONE);

        header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));
        header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));

        initScrollHandling();

        return view;
    }

    @Override
    void renderPanel(PanelType pt) {
        if (pt != null) {
            ArrayList<Object> boxes = null;

            if (pt.boxes != null) {
                boxes = pt.boxes.movieOrTrailerOrSeries;
            }

            // Only the first box is used. A SeriesType item also updates the subtitle before it is
            // bound.
            if (pt.type.equals(PanelTypeType.SERIES_EPISODE.value()) || (pt.type.equals(PanelTypeType.TRAILER.value()))) {

                if (boxes != null && !boxes.isEmpty()) {
                    Object item = boxes.get(0);
                    if (item instanceof IOmwContentItem) {
                        View rootView = getRootView();
                        IOmwContentItem ci = (IOmwContentItem) item;

                        if (ci instanceof SeriesType)
                            updateSeriesSubtitle((SeriesType) ci);

                        bindContent(ci, rootView);
                        // The all-episodes area becomes visible only after a content item has been
                        // bound.
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (pt.type.equals(PanelTypeType.SERIES_LIST.value())) {
                // seriesList is replaced for each list panel. With no boxes, the grid is still
                // populated, just with an empty list.
                seriesList = new ArrayList<>();

                if (pt.more != null)
                    seasonHref = pt.more.href;

                if (boxes != null && !boxes.isEmpty()) {
                    for (Object item : boxes) {
                        if (item instanceof SeriesType) {
                            SeriesType series = (SeriesType) item;
                            // Series entries that are not episodes are left out of the grid.
                            if (series.type == SerieTypeType.EPISODE)
                                seriesList.add(series);
                        }
                    }
                }

                populateItemGrid(seriesList, contentHolderView, seriesItemViews, BaseFragmentActivity.ContentType.SERIES_EPISODE);
            }
        }
    }


    @Override
    protected View getRootView() {
        return rootView;
    }
}
