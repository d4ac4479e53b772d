/*
 * Settings screen listing bills for a chosen month range. The header spinners call
 * onPeriodChanged, which asks BillViewModel to load bills, logs the chosen period to analytics and
 * shows progress. Results arrive through the view model's LiveData in reloadBills, which hides
 * progress and passes the result to QueryBillCallback. As that callback's listener, the fragment
 * fills the adapter in onBills and hides progress in onError.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.memapi.callback.QueryBillCallback;
import hu.meldalio.tvgo.memapi.entity.QueryBillResp;
import hu.meldalio.tvgo.memapi.query.BillViewModel;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BillsFragment extends BaseFragment implements QueryBillCallback.Listener, BillsViewHolderHeader.OnPeriodSelectedListener {

    @BindView(R.id.billsRecycler)
    RecyclerView billsRecycler;

    /**
     * Not set anywhere in this class. billsPresenter and billsRepository are left to
     * AndroidSupportInjection.inject, which runs in onReady.
     */
    QueryBillCallback billsPresenter;

    BillViewModel billsRepository;

    private BillsAdapter adapter;

    @Override
    protected void onReady() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_bills, container, false);
        ButterKnife.bind(this, root);
        billsRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        billsRecycler.setLayoutManager(layoutManager);

        // Observing only when there is no observer yet keeps a recreated view from adding a second
        // observer, which would make reloadBills run twice for each result. A null LiveData means
        // nothing is observed.
        if (billsRepository.getLiveData() != null && !billsRepository.getLiveData().hasObservers()) {
            billsRepository.getLiveData().observe(this, this::reloadBills);
        }

        // The fragment itself is the period listener. The adapter holds it only weakly, while the
        // fragment keeps the adapter in a field.
        adapter = new BillsAdapter(this);
        billsRecycler.setAdapter(adapter);
        return root;
    }

    private void reloadBills(ApiResult result) {
        // Both a result and an error call hideProgress, matching the showProgress done when
        // a period is picked.
        hideProgress();
        billsPresenter.handleResult(result);
    }

    @Override
    public void onPeriodChanged(Date from, Date to) {
        // Progress is shown after the load request. reloadBills or onError hides it.
        billsRepository.loadBills(from, to);
        EventParams params = EventParams.create().addParam(EventParam.SELECTED, formatPeriod(from, to));
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.SELECT_INVOICE_MONTH, params);
        showProgress();
    }

    @Override
    public void onBills(List<QueryBillResp.Bill> bills) {
        adapter.setBills(bills);
    }

    private String formatPeriod(Date from, Date to) {
        // Formats to year and month only, joined by a dash. A null end leaves that side empty, so
        // the result has a bare leading or trailing dash. The default locale is used here.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        String fromString = from != null ? format.format(from) : "";
        String toString = to != null ? format.format(to) : "";
        return fromString + "-" + toString;
    }

    @Override
    public String getScreenName() {
        return "Bills";
    }

    @Override
    public void onError(ApiError error) {
        // Progress is hidden before the base class handles the error, so a failed load does not
        // leave the spinner showing.
        hideProgress();
        super.onError(error);
    }
}
