/*
 * Shows package rows with name and status from each item, and turns a row tap into one of the two
 * callbacks, chosen by the item's OTT-only flag and whether UserPersisterHelper reports the
 * current user as OTT.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hu.meldalio.moziarena.regportal.entity.IPackageListItem;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of TV and SVOD packages: each row shows the package's name and state. A tap opens the
 * package's page, or, for a package only OTT users can order here, its description on the web.
 */
public class PackageListAdapter extends BaseAdapter {

    /** The screen that opens what a row leads to. */
    public interface PackageListCallbacks {
        void onExternalPackageSelected(IPackageListItem packageItem);

        void showPackageDetails(String svodIds, String liveTvIds, String purchaseButtonText);
    }

    private Context context;
    private List<? extends IPackageListItem> items = new ArrayList<>();
    private PackageListCallbacks callbacks;

    /**
     * Goes through setData so the constructor and later updates apply the same null handling.
     */
    public PackageListAdapter(Context context, List<? extends IPackageListItem> items, PackageListCallbacks callbacks) {
        setData(context, items, callbacks);
    }

    /**
     * Does not notify the list; a list already on screen shows the new data only after
     * notifyDataSetChanged.
     */
    public void setData(Context context, List<? extends IPackageListItem> items, PackageListCallbacks callbacks) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 rather than failing.
        this.items = items != null ? items : new ArrayList<IPackageListItem>();
        this.callbacks = callbacks;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IPackageListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.package_list_item, parent, false);
        // Final so the listener captures this row's item; the listener is replaced on every bind,
        // so a recycled row never opens the item it showed before.
        final IPackageListItem item = getItem(position);
        ((TextView) row.findViewById(R.id.package_list_item_name)).setText(item.getPkgName());
        ((TextView) row.findViewById(R.id.package_list_item_status)).setText(item.getPkgStatus());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callbacks set, a tap does nothing.
                if (callbacks == null) {
                    return;
                }
                // An OTT-only item for a non-OTT user goes to onExternalPackageSelected; every
                // other case opens the details with the SVOD and TV hrefs and no purchase button
                // text.
                if (item.isOttOnlyItem() && !UserPersisterHelper.getInstance().isOtt()) {
                    callbacks.onExternalPackageSelected(item);
                } else {
                    callbacks.showPackageDetails(item.getPkgSvodDetailHref(), item.getPkgTVDetailHref(), null);
                }
            }
        });
        return row;
    }
}
