/*
 * Shows the given channel list as is, with no copy, one epg_favorites_channel_item row per
 * channel. Recycled rows get their title, check state and tag set again on every getView call.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.ChannelType;

import java.util.List;

/** The channels to mark as favourite: a row per channel with its name and a box checked for a favourite; the channel is the row's tag. */
public class FavoriteChannelListAdapter extends BaseAdapter {

    private final List<ChannelType> channels;
    private final Context context;

    public FavoriteChannelListAdapter(List<ChannelType> channels, Context context) {
        this.channels = channels;
        this.context = context;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ChannelType getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.epg_favorites_channel_item, parent, false);
        ChannelType channel = getItem(position);
        ((TextView) row.findViewById(R.id.epgFavoritesChannelItemTitle)).setText(channel.title);
        ((CheckBox) row.findViewById(R.id.epgFavoritesChannelItemCheckbox)).setChecked(channel.isFavorite == 1);
        // The click handler reads the ChannelType back from the row's tag.
        row.setTag(channel);
        return row;
    }
}
