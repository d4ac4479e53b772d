/*
 * Builds the movie details view and draws the panels handed to renderPanel. onCreateView inflates
 * the layout, wires the poster click and the header's menu and back buttons, and starts scroll
 * handling. renderPanel then either shows related content or binds the first movie or trailer item
 * into the root view kept from onCreateView.
 */
package hu.meldalio.tvgo.content.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.widget.PosterView;

import java.util.ArrayList;

public class MovieDetailsFragment extends ContentDetailsFragment {

    @Override
    protected String getSort() {
        // The sort value comes from the application-wide recoEnvironment setting, not from
        // anything this fragment holds.
        return OTTClientApplication.recoEnvironment.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.movie_details_fragment, container, false);
        ButterKnife.bind(this, view);
        // rootView is kept so that getRootView returns this same inflated view when renderPanel
        // binds content later.
        rootView = view;

        // promoContainer is taken from the coupon container of this layout.
        promoContainer = (LinearLayout)view.findViewById(R.id.movie_coupon_container);

        PosterView posterView = (PosterView) view.findViewById(R.id.content_details_poster);
        posterView.setOnClickListener(new PosterClickListener(receiver, (BaseFragmentActivity) getActivity(), this));

        header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));
        header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));

        initScrollHandling();

        return view;
    }

    /**
     * A fixed source label, returned unchanged on every call.
     */
    protected String getDefaultPlaybackSource() {
        return "Order_vod_login_error";
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    void renderPanel(PanelType pt) {
        if (pt != null) {
            ArrayList<Object> boxes = null;

            if (pt.boxes != null) {
                boxes = pt.boxes.movieOrTrailerOrSeries;
            }

            // RECO_LIST panels go to renderRelatedPanel whether or not boxes were found. Types
            // other than RECO_LIST, MOVIE and TRAILER are ignored.
            if (pt.type.equals(PanelTypeType.RECO_LIST.value())) {
                renderRelatedPanel(pt);
            } else if (pt.type.equals(PanelTypeType.MOVIE.value()) || pt.type.equals(PanelTypeType.TRAILER.value())) {
                if (boxes != null && !boxes.isEmpty()) {
                    // Only the first box is used. Later boxes, and a first box that is not a
                    // content item, are ignored.
                    Object item = boxes.get(0);
                    if (item instanceof IOmwContentItem) {
                        View rootView = getRootView();
                        IOmwContentItem ci = (IOmwContentItem) item;
                        bindContent(ci, rootView);
                        // clearTrailers runs after bindContent, against the same root view and
                        // item.
                        clearTrailers(rootView, ci);
                    }
                }
            }
        }
    }
}
