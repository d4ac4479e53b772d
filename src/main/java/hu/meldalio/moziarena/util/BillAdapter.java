/*
 * Supplies ListView rows for QueryBillResp.Bill items, showing each bill's start date, name,
 * product type label and fee. getView inflates bill_item only when no recycled view is passed in
 * and keeps its four TextViews in a ViewHolder stored as the view tag, so recycled rows skip the
 * lookups. The product type code is turned into a label by the nested enum.
 */
package hu.meldalio.moziarena.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hu.meldalio.moziarena.entity.QueryBillResp;
import hu.meldalio.tvgo.R;

import java.util.List;

public class BillAdapter extends BaseAdapter {
	
	private static final class ViewHolder {
		public TextView time;
		public TextView title;
		public TextView type;
		public TextView price;
	}
	
	/**
	 * Must be non-null: getCount, getItem and getView index it directly.
	 */
	public List<QueryBillResp.Bill> items;
	private  LayoutInflater mInflater;
	
	private enum ProductType {
		DURATION_BASED("0", "Előfizetés"),
		TIMES_BASED("1", "Eseti");
		
		private String type;
        private String value;

        ProductType(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public static String getValueByType(String type) {
            for (ProductType rateType : values()) {
                if (rateType.type.equals(type)) {
                    return rateType.value;
                }
            }
            // Any code other than "0" or "1", including null, throws, and the exception propagates
            // out of getView.
            throw new IllegalArgumentException(type);
        }
	}
	
	public BillAdapter(Context context, List<QueryBillResp.Bill> items) {
		this.items = items;		
		mInflater = LayoutInflater.from(context);
	}		

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row can be recycled, so a new one is inflated and its holder
		// attached; otherwise the holder comes back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bill_item, parent, false);
			
			holder = new ViewHolder();
			holder.time = (TextView)convertView.findViewById(R.id.tvRentStart);
			holder.title  = (TextView)convertView.findViewById(R.id.tvRentVODName);
			holder.type = (TextView)convertView.findViewById(R.id.tvRentType);
			holder.price = (TextView)convertView.findViewById(R.id.tvRentPrice);		
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String time = items.get(position).time;		
		if(time != null) {
			// Strings longer than 8 characters keep characters 4 to 7 as "MM.DD.":
			// "20110215202356" becomes "02.15."; shorter ones are shown as given.
			if(time.length() > 8) {
				time = time.substring(4,6)+"."+time.substring(6,8) + ".";
			}			
			holder.time.setText(time);
		}
		
		holder.title.setText(items.get(position).name);
		
		String fee = items.get(position).fee;
		if(fee != null) {
			// The fee gets a " Ft" suffix, e.g. "990" shows as "990 Ft".
			holder.price.setText(fee + " Ft");
		}		
		
		String type = ProductType.getValueByType(items.get(position).producttype);
		holder.type.setText(type);
		
		return convertView;
	}
}
