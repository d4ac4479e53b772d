/*
 * Lists the user's bills for one month, picked from every month between the start year in
 * initMonthNames and the current month. onCreate builds the parallel month label and value arrays.
 * onCreateView restores the saved selection and either redraws cached bills or sends a
 * QueryBillCommand for the selected month. handleCommandResult stores the returned bills and
 * redraws the list, while showCommandError shows an empty-list or retry message. Tapping the
 * header title opens the category selector, and its result changes the selected month and reloads.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.command.QueryBillCommand;
import hu.meldalio.moziarena.entity.QueryBillResp;
import hu.meldalio.moziarena.util.BillAdapter;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.widget.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RentHistoryFragment extends DynamicClientFragment {

	@BindView(R.id.rentHistoryProgress)
	ErrorHandlerProgressBar errorProgress;

	@BindView(R.id.rentHistoryList)
	ListView list;

    private Header header;;
	
	private BillAdapter adapter;
	
	private List<QueryBillResp.Bill> bills;

	/**
	 * Index into monthLabels and monthValues of the month on screen; 0 is the current month.
	 */
	private int currentCategory = 0;
	/**
	 * Index of the month whose bills are held in bills, or -1 before any load; onCreateView
	 * compares it with currentCategory to decide whether a reload is needed.
	 */
	private int lastLoadedCategory = -1;
	/**
	 * Parallel arrays built by initMonthNames, newest month first: the label shown in the selector
	 * and the year-month value sent with the bill query.
	 */
	String[] monthLabels;
	String[] monthValues;
	 
    /**
     * Header row for the list: it inflates the same row layout as the bills and overwrites its
     * four cells with column titles and header colors, so the columns line up with the bill rows.
     */
    private class ColumnHeaderView extends LinearLayout {
        private TextView dateView;
        private TextView nameView;
        private TextView typeView;
        private TextView priceView;
        private Context context;

        public ColumnHeaderView(Context context) {
            super(context);
            setupViews(context);
        }

        private void setupViews(Context context) {
            this.context = context;
            String inflater = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater li = (LayoutInflater)this.context.getSystemService(inflater);
            li.inflate(R.layout.bill_item, this, true);
            nameView = (TextView)this.findViewById(R.id.tvRentVODName);
            dateView = (TextView)this.findViewById(R.id.tvRentStart);
            typeView = (TextView)this.findViewById(R.id.tvRentType);
            priceView = (TextView)this.findViewById(R.id.tvRentPrice);

            nameView.setTextColor(getResources().getColor(R.color.color_6E6C6F));
            typeView.setTextColor(getResources().getColor(R.color.color_6E6C6F));
            priceView.setTextColor(getResources().getColor(R.color.color_6E6C6F));
            dateView.setTextColor(getResources().getColor(R.color.color_6E6C6F));

            nameView.setBackgroundColor(getResources().getColor(R.color.color_1E1C1F));
            typeView.setBackgroundColor(getResources().getColor(R.color.color_1E1C1F));
            priceView.setBackgroundColor(getResources().getColor(R.color.color_1E1C1F));
            dateView.setBackgroundColor(getResources().getColor(R.color.color_1E1C1F));

            nameView.setText(getString(R.string.rent_history_header_title));
            typeView.setText(getString(R.string.rent_history_header_type));
            priceView.setText(getString(R.string.rent_history_header_price));
            dateView.setText(getString(R.string.rent_history_header_date));
        }
    }

    /**
     * Sends the query for the selected month and shows the progress indicator; its outcome is
     * picked out by command name in handleCommandResult or showCommandError.
     */
    private void loadBills() {
		QueryBillCommand.getBill(receiver, getActivity(), monthValues[currentCategory]);
		errorProgress.showProgress();
		errorProgress.setVisibility(View.VISIBLE);
	}

    @Override
	public String getFragmentName() {
    	return "RentHistoryFragment"; 
    }

	/**
	 * Only QueryBillCommand errors are handled here; others go to the superclass. Earlier bills
	 * are cleared so the previous month's rows are not shown under the error.
	 */
	@Override
	public void showCommandError(int resultCode, Bundle data) {
		if ("QueryBillCommand".equals(data.getString("command"))) {
			if(bills != null && adapter != null) {
				bills.clear();
				adapter.notifyDataSetChanged();
			}
			String errorMessage = data.getString("msg");
			String errorCode = data.getString("errorcode");
			// these error codes mean there are no bills for the selected month
			if (errorCode != null && (errorCode.contains("117899265") 
					|| errorCode.contains("0x07070001"))) {
				errorProgress.showError(getString(R.string.list_empty), null, null);
			} else {
				// Any other error shows the server message, or empty text when it is null, with a
				// retry button that queries the same month again.
				errorProgress.showError(errorMessage == null ? "" : errorMessage, getString(R.string.again), new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						loadBills();
						errorProgress.showProgress();
					}
				});
			}
		} else {
			super.showCommandError(resultCode, data);
		}
	}
	
	/**
	 * Stores the bills and marks them as loaded for currentCategory, which lets a recreated view
	 * skip the reload.
	 */
	@Override
	public void handleCommandResult(int responseCode, Bundle data) {
		super.handleCommandResult(responseCode, data);
		if ("QueryBillCommand".equals(data.getString("command"))) {
			QueryBillResp response = data.getParcelable("result");
			bills = response.billlist;
			lastLoadedCategory = currentCategory;
			updateList();
		}
	}

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// In portrait-only layouts the right button shows a calendar icon with no listener;
		// otherwise it closes the screen.
		if (getResources().getBoolean(R.bool.portrait_only)) {
			header.setRightButton(R.drawable.calendar,null); 
		} else {
			header.setRightButton(R.drawable.close_icon,new BackClickListener(getActivity()));
		}
        // The clickable title opens the category selector with all month labels and the current
        // index; request code 0 is what onActivityResult checks for.
        this.header.setTitle(getString(R.string.rent_items), currentCategory, "icon_clickeable", new View.OnClickListener() {

 			@Override
 			public void onClick(View v) {
 				Intent intent = new Intent();
 				Bundle mBundle = new Bundle();
 				mBundle.putString("currentSelectedId",String.valueOf(currentCategory));
 				mBundle.putString("currentSelectedCategory", monthLabels[currentCategory]);
 				mBundle.putStringArray("categories", monthLabels);
 				mBundle.putBoolean("is_A_Z_page", true);
 				intent.putExtras(mBundle);
 				intent.setClass(getActivity(), ActivityRouter.getCategorySelectorClass());
 				startActivityForResult(intent, 0);
 			}
 		});
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// selectedId must parse to an index into monthValues.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			// The "selected" extra only gates the update; the index itself comes from
			// "selectedId", and the new month is tracked for analytics before its bills are
			// requested.
			if (data.getStringExtra("selected") != null && !data.getStringExtra("selected").equals("")) {
				currentCategory = Integer.parseInt(data.getStringExtra("selectedId"));
				AnalyticsParams params = AnalyticsParams.create()
						.put(AnalyticsParams.ParamKey.SELECTED, monthValues[currentCategory]);
				AnalyticsTracker.track(AnalyticsEvents.ActionEvent.SELECT_INVOICE_MONTH, params);
				loadBills();
			}
		}
	}
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMonthNames();
	}
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.renthistory_fragment, null);
		ButterKnife.bind(this, rootView);
		
		// The header has no @BindView, so it is looked up by id here after binding.
		header = (Header) rootView.findViewById(R.id.rentHistoryHeader);
		header.setLeftButtonVisible(true);
		header.setRightButtonVisible(true);
		
		// The header row sits above the bills, and the footer is an empty view that draws a
		// closing divider line under the last row.
		list.addHeaderView(new ColumnHeaderView(getActivity()));
		
		list.setDivider(getResources().getDrawable(R.drawable.black_divider_line));

		View lastview = new View(getActivity());
        lastview.setBackgroundResource(R.drawable.black_divider_line);

        list.addFooterView(lastview);
        
		if (savedInstanceState != null) {
			currentCategory = savedInstanceState.getInt("currentCategory",0);
			lastLoadedCategory = savedInstanceState.getInt("lastLoadedCategory", -1);
			bills = savedInstanceState.getParcelableArrayList("billList");
		}

		// Cached bills are reused only when they belong to the selected month and are non-empty;
		// an empty or mismatched cache triggers a new query.
		if (lastLoadedCategory != -1 && lastLoadedCategory == currentCategory && bills != null && !bills.isEmpty()) {
			updateList();
		} else {
			loadBills();
		}

		return rootView;
	}
	
    @Override
	public void onSaveInstanceState(Bundle savedBundle) {
    	// The bills go into the bundle together with both indexes, so the check in onCreateView
    	// can reuse them after recreation.
    	savedBundle.putParcelableArrayList("billList", (ArrayList)bills);
    	savedBundle.putInt("currentCategory",currentCategory);
    	savedBundle.putInt("lastLoadedCategory", lastLoadedCategory);
    	super.onSaveInstanceState(savedBundle);
	}
    
	/**
	 * With no bills the progress widget shows the empty-list message in place of the list;
	 * otherwise a new adapter replaces the old one and the widget is hidden.
	 */
	public void updateList() {
		if (bills != null && !bills.isEmpty()) {
			adapter = new BillAdapter(getActivity(), bills);
			list.setAdapter(adapter);
			errorProgress.setVisibility(View.GONE);
		} else {
			errorProgress.showError(getActivity().getString(R.string.list_empty), null, null);
		}
	}
	
	public void initMonthNames() {
		Calendar cal = Calendar.getInstance();
		String[] monthTitles = {"január", "február", "március", "április", "május", "június", "július", "augusztus", "szeptember", "október", "november", "december"};
		int yearstart = 2008;
		int yearCount = cal.get(Calendar.YEAR)-yearstart;
		// Calendar.MONTH is zero-based, so in March of year Y the size is (Y-2008)*12+2+1: every
		// full year since the start year plus three months of the current year.
		int monthsSize = yearCount*12+cal.get(Calendar.MONTH)+1;
		monthLabels = new String[monthsSize];
		monthValues = new String[monthsSize];
		int monthCount = 0;
		//current year listed by names 
		for(int i=cal.get(Calendar.MONTH)+1;i>0;i--) {
			monthLabels[monthCount] = cal.get(Calendar.YEAR)+". "+monthTitles[i-1];
			monthValues[monthCount] = cal.get(Calendar.YEAR)+""+(i<10?"0"+i:i);
			monthCount++;
		}
		for(int j=cal.get(Calendar.YEAR)-1;j>=yearstart;j--) {
			for(int i=12;i>0;i--) {
				monthLabels[monthCount] = j+". "+monthTitles[i-1];
				monthValues[monthCount] = j+""+(i<10?"0"+i:i);
				monthCount++;
			}
		}
	}
}
