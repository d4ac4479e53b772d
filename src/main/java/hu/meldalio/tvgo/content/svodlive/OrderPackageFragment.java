/*
 * Base order screen that builds an expandable list from the package passed in the arguments. It
 * has a purchase section and, when the package has a campaign, a coupon section. Selecting a
 * product calls the subclass's orderPackage. Errors from order commands are mapped to payment
 * dialogs by error code, and a coupon order reply calls onOrderComplete when resultCode is 0.
 * Subclasses supply orderPackage, onOrderComplete and getOrderMessage, and show results through
 * the success dialogs here, which target this fragment.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.dialog.NotificationDialog;
import hu.meldalio.moziarena.dialog.SetPaymentTypeDialogFragment;
import hu.meldalio.moziarena.regportal.entity.IPackageItemDetail;
import hu.meldalio.moziarena.regportal.entity.OrderPackageVoucherResponse;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.CouponCheckFragment;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.OrderProductAdapter;
import hu.meldalio.tvgo.widget.Header;

/**
 * Base fragment implementation for ordering packages.
 */
abstract public class OrderPackageFragment extends OrderDisclaimPackageBaseFragment implements OrderProductAdapter.OrderAdapterListener {
    /**
     * Returns true for an expanded group, consuming the click so an open section cannot be
     * collapsed. For a collapsed group it returns false and the default handling expands it.
     */
    private static class KeepExpandedGroupListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return parent.isGroupExpanded(groupPosition);
        }
    }

    /**
     * These three fields are filled by OrderPackageFragment_ViewBinding when onCreateView binds
     * the root view.
     */
    @BindView(R.id.purchase_items_header)
    protected Header header;
    @BindView(R.id.purchase_items_progress)
    protected ProgressBar progress;

    @BindView(R.id.purchase_items_content_layout)
    protected ExpandableListView list;

    /**
     * Set in onCreateView; subclasses read the user name from it.
     */
    protected UserPersisterHelper userPersister;

    protected OrderProductAdapter productAdapter;

    /**
     * Opens the coupon check screen; the adapter gets it through getCouponClickListener.
     */
    protected View.OnClickListener couponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigator.showFragment(new CouponCheckFragment());
        }
    };

    @Override
    public String getFragmentName() {
        return "OrderPackageFragment";
    }

    @Override
    public void collapseGroup(int groupPosition) {
        list.collapseGroup(groupPosition);
    }

    @Override
    public void showCommandError(int command_code, Bundle resultData) {
        // The error code is matched by substring, in this order: ups_error_3 asks to set a payment
        // mode, ups_error_1 opens the payment-type dialog, and ups_error_2 shows the card error.
        // Each match returns before the parent's generic error.
        final String errorCode = resultData.getString("errorcode");
        String command = resultData.getString("command");

        if ("OrderTvForUserCommand".equals(command) || "OrderSvodForUserCommand".equals(command)) {
            if (errorCode.contains("ups_error_3")) {
                SetPaymentTypeDialogFragment.create(getString(R.string.payment_error), getString(R.string.payment_mode_not_set_ask_now), true).show(getFragmentManager(), "paymentErrorDialog");
                return;
            } else if (errorCode.contains("ups_error_1")) {
                showPaymentTypeDialog();
                return;
            } else if (errorCode.contains("ups_error_2")) {
                showCardError();
                return;
            }
        } else if ("OrderPackageWithCouponCommand".equals(command)) {
            // A failed coupon order only closes the dialog here; the parent then shows the error.
            hideProgressDialog();
        }

        super.showCommandError(command_code, resultData);
    }

    /**
     * Orders the package; each kind runs the payment check before it sends its order.
     */
    @Override
    public void onProductSelected(String groupName) {
        orderPackage();
    }

    /** Sends the order of this kind of package, after the payment check. */
    public abstract void orderPackage();

    public void showSwitchUpSuccess(String newPrice, String actDate) {
        // Dashes in actDate become dots before it is formatted with newPrice, so "x-y" shows as
        // "x.y". A null actDate is passed through unchanged.
        if (actDate != null)
            actDate = actDate.replace("-", ".");
        NotificationDialog.showWithTarget(String.format(getActivity().getString(R.string.switch_pkg_up_success), newPrice, actDate), getFragmentManager(), this);
    }

    public void showOrderSuccess(String pkgName) {
        NotificationDialog.showWithTarget(String.format(getActivity().getString(R.string.order_pkg_success_msg_ott), pkgName), getFragmentManager(), this);
    }

    public void showSwitchDownSuccess(String newPrice, String actDate) {
        if (actDate != null)
            actDate = actDate.replace("-", ".");
        NotificationDialog.showWithTarget(String.format(getActivity().getString(R.string.switch_pkg_down_success), newPrice, actDate), getFragmentManager(), this);
    }

    /**
     * Same dialog pattern with the order_pkg_success_msg_mt text.
     */
    public void showMtOrderSuccess(String pkgName) {
        NotificationDialog.showWithTarget(String.format(getActivity().getString(R.string.order_pkg_success_msg_mt), pkgName), getFragmentManager(), this);
    }

    @Override
    public void handleCommandResult(int command_code, Bundle resultData) {
        String command = resultData.getString("command");
        // A coupon order reply closes the dialog and calls onOrderComplete only when resultCode is
        // 0. Every other command goes to the parent.
        if("OrderPackageWithCouponCommand".equals(command)){
            hideProgressDialog();

            OrderPackageVoucherResponse taskResponse = (OrderPackageVoucherResponse) resultData.get("result");
            if (taskResponse != null && taskResponse.resultCode == 0) {
                onOrderComplete();
            }
        }else {
            super.handleCommandResult(command_code, resultData);}
    }

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        header.setRightButtonVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding must come after inflation, because the fields are looked up in
        // rootView.
        rootView = inflater.inflate(R.layout.purchase_items_fragment, container, false);
        userPersister = UserPersisterHelper.getInstance();

        ButterKnife.bind(this, rootView);

        header.setTitle("Csomag vásárlás");
        progress.setVisibility(View.GONE);

        productAdapter = new OrderProductAdapter(getActivity(), this);

        final Bundle args = getArguments();
        // Without a package_to_order argument, the screen closes itself and the list stays empty.
        if (args.containsKey("package_to_order")) {
            packageDetail = (IPackageItemDetail) args.getParcelable("package_to_order");

            // Section names also serve as the keys for addProduct, so each pair of strings must
            // match.
            productAdapter.addSection("Vásárlás");

            final DummyOrderProduct dummyOrderProduct = new DummyOrderProduct();
            // getOrderMessage is called here, after packageDetail is set, so subclasses may read
            // the package.
            dummyOrderProduct.message = getOrderMessage();
            productAdapter.addProduct("Vásárlás", dummyOrderProduct);

            if (packageDetail.getCampaign() != null) {
                productAdapter.addSection("Kupon beváltás");

                final DummyOrderProduct couponOrderProduct = new DummyOrderProduct();
                couponOrderProduct.type = "_type_coupon";
                couponOrderProduct.leadTitle = packageDetail.getCampaign().campaignLeadTitle;
                couponOrderProduct.leadName = packageDetail.getCampaign().campaignLeadName;
                productAdapter.addProduct("Kupon beváltás", couponOrderProduct);
            }

            list.setAdapter(productAdapter);
            // Expands the group at package_order_init_page, which defaults to 0, the purchase
            // section. Index 1 is the coupon section when that section exists.
            list.expandGroup(getArguments().getInt("package_order_init_page", 0));
            list.setOnGroupClickListener(new KeepExpandedGroupListener());
        } else {
            navigator.onCloseRequested();
        }

        return rootView;
    }

    protected abstract void onOrderComplete();

    @Override
    public void onCloseRequested() {
        navigator.onCloseRequested();
    }

    @Override
    public View.OnClickListener getCouponClickListener() {
        return couponClickListener;
    }

    public abstract String getOrderMessage();
}
