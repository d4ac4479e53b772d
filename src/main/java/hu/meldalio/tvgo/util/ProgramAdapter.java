package hu.meldalio.tvgo.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hu.meldalio.tvgo.EpgActionHandler;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.widget.EPGProgramListItemView;
import hu.meldalio.tvgo.widget.RecoItemView;
import hu.meldalio.tvgo.widget.RecoItemViewLive;

import java.util.ArrayList;
import java.util.List;

/**
 * The mobile EPG's list: a row per channel with its programme on now (its progress kept up to
 * date), and the recommendations panel as one row of tiles among them.
 */
public class ProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The recommendations panel's place in the list, with the icon of its title. */
    public static class RecoItemRow {
        public final PanelType panel;
        public final int icon;

        public RecoItemRow(PanelType panel, int icon) {
            this.panel = panel;
            this.icon = icon;
        }
    }

    private static final int PROGRAM = 0;
    private static final int RECO = 1;

    private List<Object> items;
    private final Context context;
    private final EpgActionHandler actionHandler;
    private final ProgressCalculator progressCalculator;
    private final RecoItemView.RecoItemListener recoListener;
    private final List<EPGProgramListItemView> programViews = new ArrayList<>();
    /** The row a tap opened to its bar, or -1. */
    private int openRow = -1;

    public ProgramAdapter(List<Object> items, Context context, EpgActionHandler actionHandler,
            ProgressCalculator progressCalculator, RecoItemView.RecoItemListener recoListener) {
        this.items = items;
        this.context = context;
        this.actionHandler = actionHandler;
        this.progressCalculator = progressCalculator;
        this.recoListener = recoListener;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    /** True while a row's channel / info / play bar is open (Back closes it first). */
    public boolean hasContent() {
        return openRow >= 0;
    }

    /** Closes the open row's bar: the rows show their programme again. */
    public void refreshItems() {
        openRow = -1;
        notifyDataSetChanged();
    }

    /** Moves the programmes' progress on. */
    public void updateProgress() {
        for (EPGProgramListItemView view : programViews) {
            view.updateProgress(progressCalculator);
        }
    }

    /** Lets go of the rows kept for the progress updates, when the screen closes. */
    public void release() {
        programViews.clear();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof RecoItemRow ? RECO : PROGRAM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == RECO) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(new TextView(context));
            HorizontalScrollView scroller = new HorizontalScrollView(context);
            LinearLayout tiles = new LinearLayout(context);
            scroller.addView(tiles);
            row.addView(scroller);
            view = row;
        } else {
            EPGProgramListItemView programView = new EPGProgramListItemView(actionHandler, context);
            programViews.add(programView);
            view = programView;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof RecoItemRow) {
            RecoItemRow reco = (RecoItemRow) item;
            LinearLayout row = (LinearLayout) holder.itemView;
            TextView title = (TextView) row.getChildAt(0);
            title.setText(reco.panel.title);
            title.setCompoundDrawablesWithIntrinsicBounds(reco.icon, 0, 0, 0);
            LinearLayout tiles = (LinearLayout) ((HorizontalScrollView) row.getChildAt(1)).getChildAt(0);
            tiles.removeAllViews();
            for (Object box : reco.panel.boxes.movieOrTrailerOrSeries) {
                if (box instanceof LiveTvType) {
                    RecoItemViewLive tile = new RecoItemViewLive(context);
                    tile.setItem((LiveTvType) box);
                    tile.setListener(recoListener);
                    tile.updateTimeline(progressCalculator);
                    tiles.addView(tile);
                } else if (box instanceof IOmwContentItem) {
                    RecoItemView tile = new RecoItemView(context);
                    tile.setItem((IOmwContentItem) box);
                    tile.setListener(recoListener);
                    tiles.addView(tile);
                }
            }
        } else if (item instanceof LiveTvType) {
            final EPGProgramListItemView programView = (EPGProgramListItemView) holder.itemView;
            programView.setItem((LiveTvType) item, position == openRow);
            programView.updateProgress(progressCalculator);
            // A tap opens the row's bar (and closes another row's); a tap on the open row closes it.
            programView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int row = holder.getAdapterPosition();
                    openRow = row == openRow ? -1 : row;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
