/*
 * Backs the bills RecyclerView. Position 0 is always a header row holding the period spinners, and
 * each later position is one bill. setBills swaps out the bill rows while keeping the header.
 * onBindViewHolder formats each bill's payment mode, time and fee into its row. The period
 * listener is held weakly and passed to the header holder, which reports spinner choices back to
 * it.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.memapi.entity.QueryBillResp;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every BillItem constructor shares it. It parses fourteen-digit API timestamps,
     * from year down to second, into a Date.
     */
    private static DateFormat apiDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

    /**
     * Display format with the Hungarian locale, showing year.month.day followed by hour:minute.
     */
    private DateFormat displayDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", new Locale("hu"));

    private List<ListItem> items = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the listener alive. The header checks get() for
     * null before each call.
     */
    private WeakReference<BillsViewHolderHeader.OnPeriodSelectedListener> listener;

    public BillsAdapter(BillsViewHolderHeader.OnPeriodSelectedListener listener) {
        items.add(new HeaderItem());
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on position: 0 is the header, any other position a bill. This
        // matches items only while the single header stays at index 0.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bills_list_item, parent, false);
            return new ViewHolderItem(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bills_list_header, parent, false);
            return new BillsViewHolderHeader(v, listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are not rebound here, because the header holder sets up its spinners in its
        // own constructor.
        if (holder.getItemViewType() == 1) {
            ViewHolderItem itemHolder = (ViewHolderItem) holder;
            BillItem item = (BillItem) items.get(position);

            itemHolder.title.setText(item.name);
            // An unknown product type code gives a null mode, which is shown as an empty label.
            itemHolder.paymentModeValue.setText(item.mode != null ? OTTClientApplication.getInstance().getString(item.mode.getResId()) : "");
            // A time that failed to parse was stored as null and is shown as empty.
            itemHolder.paymentDateValue.setText(item.time != null ? displayDateFormat.format(item.time) : "");
            // The fee string is passed unchanged as the format argument of the price resource.
            itemHolder.paymentPriceValue.setText(OTTClientApplication.getInstance().getString(R.string.bills_item_payment_price_value, item.fee));
        }
    }

    public void setBills(List<QueryBillResp.Bill> bills) {
        // Keep the header row, replace all bill rows
        items.subList(1, items.size()).clear();
        // subList(1, size) is empty when only the header exists, so the clear then removes
        // nothing. Null bills leave just the header row.
        if (bills != null) {
            for (QueryBillResp.Bill bill : bills) {
                items.add(new BillItem(bill));
            }
        }
        // A full refresh, which also redraws the header row.
        notifyDataSetChanged();
    }

    private static class HeaderItem extends ListItem {
        private HeaderItem() {

        }
    }

    /**
     * Snapshot of one bill whose mode and time are resolved once at construction rather than on
     * every bind.
     */
    public static class BillItem extends ListItem {
        public String name;
        public PaymentMode mode;
        public Date time;
        public String fee;

        public BillItem(QueryBillResp.Bill bill) {
            name = bill.name;
            mode = PaymentMode.fromCode(bill.producttype);
            try {
                // A malformed time string leaves time null instead of failing the whole list.
                time = apiDateFormat.parse(bill.time);
            } catch (ParseException e) {
                time = null;
            }
            fee = bill.fee;
        }
    }

    /**
     * Common base type so the header and the bills can share one item list.
     */
    private static class ListItem {

    }

    static class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.billItemTitle)
        TextView title;

        @BindView(R.id.paymentModeValue)
        TextView paymentModeValue;

        @BindView(R.id.paymentDateValue)
        TextView paymentDateValue;

        @BindView(R.id.paymentPriceValue)
        TextView paymentPriceValue;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps the API product type code to a label resource: "0" means duration and "1" means times.
     */
    private enum PaymentMode {
        DURATION("0", R.string.bills_duration),
        TIMES("1", R.string.bills_times);

        private final String mode;
        private final int resId;

        PaymentMode(String mode, int resId) {
            this.mode = mode;
            this.resId = resId;
        }

        /**
         * Linear search over the values. A null or unmatched code returns null, and the bind step
         * shows that as empty text.
         */
        public static PaymentMode fromCode(String mode) {
            for (PaymentMode pm : PaymentMode.values()) {
                if (pm.mode.equals(mode)) {
                    return pm;
                }
            }
            return null;
        }

        public int getResId() {
            return resId;
        }
    }

}
