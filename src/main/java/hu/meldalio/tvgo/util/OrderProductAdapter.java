/*
 * Keeps sections as an ordered map from name to its products, so group positions follow the order
 * in which addSection or addProduct first named them. Expanding one group asks the listener to
 * collapse each other group. Child rows report back through the listener: the order button with
 * its section name, the coupon button through the listener's own click listener, the cancel button
 * as a close request.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.content.svodlive.DummyOrderProduct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ways to order a package, one section each ("Vásárlás", "Kupon beváltás"): only one section
 * is open at a time. A purchase shows its message with the order button, a coupon
 * ("_type_coupon") its campaign with the coupon button; each has a cancel button.
 */
public class OrderProductAdapter extends BaseExpandableListAdapter {

    /** The order screen. */
    public interface OrderAdapterListener {
        void collapseGroup(int groupPosition);

        void onProductSelected(String groupName);

        void onCloseRequested();

        View.OnClickListener getCouponClickListener();
    }

    /**
     * The product type that marks a coupon row.
     */
    private static final String COUPON = "_type_coupon";

    private final Context context;
    private final OrderAdapterListener listener;
    /**
     * Insertion order matters: getGroup turns a position into a name by this order, so a hash map
     * would shuffle the groups.
     */
    private final Map<String, List<DummyOrderProduct>> sections = new LinkedHashMap<>();

    public OrderProductAdapter(Context context, OrderAdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A name already present keeps its products, which lets addProduct call this on every add.
     */
    public void addSection(String name) {
        if (!sections.containsKey(name)) {
            sections.put(name, new ArrayList<DummyOrderProduct>());
        }
    }

    public void addProduct(String section, DummyOrderProduct product) {
        addSection(section);
        // Example: two products added to "Vásárlás", then one to "Kupon beváltás", give group 0
        // with 2 children and group 1 with 1.
        sections.get(section).add(product);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // Example: with 2 groups, expanding group 1 calls collapseGroup(0).
        for (int i = 0; i < getGroupCount(); i++) {
            if (i != groupPosition) {
                listener.collapseGroup(i);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int group) {
        return sections.get(getGroup(group)).size();
    }

    @Override
    public String getGroup(int group) {
        // Copies the keys on each call, so each lookup costs time in proportion to the section
        // count; a position out of range throws IndexOutOfBoundsException.
        return new ArrayList<>(sections.keySet()).get(group);
    }

    @Override
    public DummyOrderProduct getChild(int group, int child) {
        return sections.get(getGroup(group)).get(child);
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    @Override
    public View getGroupView(int group, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.content_list_panel_header, parent, false);
        ((TextView) view.findViewById(R.id.content_list_panel_title)).setText(getGroup(group));
        // The shared panel header's "more" view is hidden for these sections.
        view.findViewById(R.id.content_list_panel_more).setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated every time, convertView is not reused, so the click listeners set
        // below belong to this row alone.
        View view = LayoutInflater.from(context).inflate(R.layout.order_product_item, parent, false);
        // Final so the order button's listener can capture it; that button reports the section
        // name, not the product.
        final String groupName = getGroup(group);
        DummyOrderProduct product = getChild(group, child);
        TextView text = (TextView) view.findViewById(R.id.order_product_text);
        Button action = (Button) view.findViewById(R.id.order_product_action);
        // Called on the constant, so a product with a null type takes the order branch instead of
        // failing.
        if (COUPON.equals(product.type)) {
            text.setText(product.leadTitle + "\n" + product.leadName);
            action.setText(R.string.order_product_coupon);
            action.setOnClickListener(listener.getCouponClickListener());
        } else {
            text.setText(product.message);
            action.setText(R.string.order_product_order);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onProductSelected(groupName);
                }
            });
        }
        view.findViewById(R.id.order_product_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseRequested();
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        // Rows are not selectable; all actions go through their buttons.
        return false;
    }
}
