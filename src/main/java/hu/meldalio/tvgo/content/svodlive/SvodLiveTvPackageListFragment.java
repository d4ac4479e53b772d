/*
 * Shows a list of subscription packages in one of two categories, chosen by index: 0 lists SVOD
 * packages and 1 lists TV packages. loadPackages sends the request that fits the category. The
 * answer arrives in handleCommandResult, which tells the two kinds apart by the "command" string,
 * stores the items and pushes them into the list adapter. Only SVOD results fill the list's header
 * with a page title and promo text; TV results hide that header. Tapping the screen header opens a
 * category selector, and its answer in onActivityResult resets the list and reloads it. The
 * category, items, page texts and session type survive recreation through the saved-state bundle.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.regportal.command.GetSvodListForUserCommand;
import hu.meldalio.moziarena.regportal.command.GetTVListForUserCommand;
import hu.meldalio.moziarena.regportal.entity.GetSVODListForUserResponse;
import hu.meldalio.moziarena.regportal.entity.GetTVListForUserResponse;
import hu.meldalio.moziarena.regportal.entity.IPackageListItem;
import hu.meldalio.moziarena.regportal.entity.SVODListDataType;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.DynamicClientFragment;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.PackageListAdapter;
import hu.meldalio.tvgo.widget.Header;

import java.util.ArrayList;
import java.util.Locale;

public class SvodLiveTvPackageListFragment extends DynamicClientFragment {

    /**
     * Stays null until onCreateView fills it from saved state or arguments, with 0 as the
     * fallback. It is unboxed and used as an index into categoryNames, so it must hold 0 or 1 once
     * the view exists.
     */
    public Integer currentCategory;
    /**
     * Built in onCreateView with exactly two entries. Index 0 holds the SVOD title and index 1
     * holds the TV title.
     */
    protected ArrayList<String> categoryNames;
    public String pageTitle;
    public String pagePromo;
    /**
     * Null means nothing is loaded yet. A non-null value is shown directly and is saved across
     * recreation.
     */
    public ArrayList<? extends IPackageListItem> packageItems;
    public PackageListAdapter packageAdapter;

    private TextView titleView;
    private TextView promoView;
    /**
     * The user session type at the time packageItems was loaded. onCreateView compares it with the
     * current value to decide whether the cached items can be reused.
     */
    public int sessionType;

    private UserPersisterHelper userPersister;

    @BindView(R.id.svod_live_tv_product_list_header) Header header;
    @BindView(R.id.svod_live_tv_product_list) ListView packagesList;
    @BindView(R.id.svod_live_tv_product_list_progress) ProgressBar progress;

    @Override
    public String getFragmentName() {
        return "SvodLiveTvPackageListFragment";
    }

    /**
     * A null data object leaves every field and view unchanged. The title is upper-cased with the
     * default locale, so "Packages" becomes "PACKAGES". This touches titleView, so onCreateView
     * must have run first.
     */
    private void applyPageData(SVODListDataType data) {
        if (data != null) {
            if (data.pageTitle != null) {
                pageTitle = data.pageTitle.toUpperCase(Locale.getDefault());
            }
            else {
                pageTitle = null;
            }

            if (data.pagePromo != null) {
                pagePromo = data.pagePromo;
            }
            else {
                pagePromo = null;
            }
            refreshHeaderViews();
        }
    }

    /**
     * A null title or promo shows as empty text. Both views are still made visible, even when both
     * texts are null.
     */
    private void refreshHeaderViews() {
        if (pageTitle != null) {
            titleView.setText(pageTitle);
        }
        else {
            titleView.setText("");
        }
        if (pagePromo != null) {
            promoView.setText(pagePromo);
        }
        else {
            promoView.setText("");
        }
        titleView.setVisibility(View.VISIBLE);
        promoView.setVisibility(View.VISIBLE);
    }

    /**
     * Used when no page texts apply, as for the TV list or a reset. Unlike refreshHeaderViews, it
     * hides both header views.
     */
    private void clearPageData() {
        pageTitle = null;
        pagePromo = null;
        titleView.setText("");
        promoView.setText("");
        titleView.setVisibility(View.GONE);
        promoView.setVisibility(View.GONE);
    }

    @Override
    public void showCommandError(int commandId, Bundle arguments) {
        this.progress.setVisibility(View.GONE);
        super.showCommandError(commandId, arguments);
    }

    /**
     * Throws if currentCategory is null, because it is unboxed, or if it lies outside 0..1.
     */
    public String getCurrentCategoryName() {
        return categoryNames.get(currentCategory);
    }

    @Override
    public void handleCommandResult(int commandId, Bundle arguments) {
        // The "command" string, not commandId, decides which response type the "result" entry
        // holds.
        String command = arguments.getString("command");

        // The spinner is hidden first, even for results that are dropped below.
        this.progress.setVisibility(View.GONE);

        ArrayList<? extends IPackageListItem> items;
        if ("GetSvodListForUserCommand".equals(command)) {
            // Drops SVOD results that arrive after the user switched to the TV category. A null
            // category is treated as the SVOD category and accepted.
            if (currentCategory != null && currentCategory != 0) {
                return;
            }
            // Reread on every accepted result, so the saved session type always matches the items
            // now held.
            sessionType = userPersister.getSessionType();
            GetSVODListForUserResponse svodListResponse = (GetSVODListForUserResponse)arguments.get("result");
            if (svodListResponse == null ||
                    svodListResponse.svodList == null ||
                    svodListResponse.svodList.pageSVODList == null) {
                return;
            }
            applyPageData(svodListResponse.svodList);
            // The response list is copied into a new ArrayList before it is stored and saved.
            items = new ArrayList<>(svodListResponse.svodList.pageSVODList);
        }
        else if ("GetTVListForUserCommand".equals(command)) {
            // Mirror of the SVOD check. A TV result is dropped while category 0 is selected.
            if (currentCategory != null && currentCategory == 0) {
                return;
            }
            sessionType = userPersister.getSessionType();
            GetTVListForUserResponse tvListResponse =
                    (GetTVListForUserResponse)arguments.get("result");
            if (tvListResponse == null ||
                    tvListResponse.tvList == null ||
                    tvListResponse.tvList.pageTVList == null) {
                return;
            }
            // TV responses carry no page title or promo, so the list header is hidden.
            clearPageData();
            items = new ArrayList<>(tvListResponse.tvList.pageTVList);
        }
        else {
            // Any other command goes to the base class unchanged, without touching packageItems.
            super.handleCommandResult(commandId, arguments);
            return;
        }
        packageItems = items;
        updatePackageAdapter();
    }

    /**
     * Unboxes currentCategory, so it must already be set. The response arrives later through
     * receiver and handleCommandResult.
     */
    public void loadPackages(boolean showProgress) {
        if (showProgress) {
            this.progress.setVisibility(View.VISIBLE);
        }
        // Category 0 lists the SVOD packages, any other the TV packages
        if (currentCategory == 0) {
            GetSvodListForUserCommand.getSvodListForUser(receiver, getActivity(), userPersister.getUserName());
        }
        else {
            GetTVListForUserCommand.getTVListForUser(receiver, getActivity(), userPersister.getUserName());
        }
    }

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the selector started in updateHeaderTitle.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            int oldCategory = currentCategory;
            // The selector returns the index as a string. For example, "1" switches to the TV
            // category; a value that is not a number makes parseInt throw.
            currentCategory = Integer.parseInt(data.getStringExtra("selectedId"));
            header.setTitle(getCurrentCategoryName(), currentCategory);
            // The old list is cleared before the reload, so items from the previous category are
            // never shown while the new request is in flight.
            resetPackages();
            loadPackages(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is restored only if its key was saved, and a missing key leaves the field at
        // its default. onSaveInstanceState writes the category, items and texts only when they are
        // non-null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("currentCategory")) {
                currentCategory = savedInstanceState.getInt("currentCategory", 0);
            }
            if (savedInstanceState.containsKey("items")) {
                packageItems = savedInstanceState.getParcelableArrayList("items");
            }
            if (savedInstanceState.containsKey("pageTitle")) {
                pageTitle = savedInstanceState.getString("pageTitle");
            }
            if (savedInstanceState.containsKey("pagePromo")) {
                pagePromo = savedInstanceState.getString("pagePromo");
            }
            if (savedInstanceState.containsKey("sessionType")) {
                sessionType = savedInstanceState.getInt("sessionType");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.svod_live_tv_product_list_fragment, null);

        ButterKnife.bind(this, rootView);

        // Both loadPackages and handleCommandResult use userPersister, so neither can run before
        // this line.
        userPersister = UserPersisterHelper.getInstance();

        // Adding a header view makes the ListView wrap any adapter later given to it.
        // updatePackageAdapter relies on this when it unwraps.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.svod_live_tv_product_list_header_layout, null);
        titleView = (TextView)headerView.findViewById(R.id.svod_live_tv_product_list_header_title);
        promoView = (TextView)headerView.findViewById(R.id.svod_live_tv_product_list_header_promo);
        packagesList.addHeaderView(headerView);

        // Colour 0 is fully transparent, so neither scrolling nor pressing rows paints a
        // background.
        packagesList.setCacheColorHint(0);
        packagesList.setSelector(new ColorDrawable(0));

        // Arguments are consulted only when no saved category exists. The fragment must have an
        // arguments bundle, or containsKey fails on null.
        if (currentCategory == null) {
            Bundle args = getArguments();
            if (args.containsKey("svodTvCategory")) {
                currentCategory = args.getInt("svodTvCategory");
            }
        }

        if (packagesList.getAdapter() != null)
            packageAdapter = (PackageListAdapter)packagesList.getAdapter();

        // Cached items are kept only if the session type has not changed. Otherwise the list is
        // cleared and the request that follows reloads it.
        if (packageItems != null) {
            if (userPersister.getSessionType() !=  sessionType) {
                resetPackages();
            }
            else {
                updatePackageAdapter();
            }
        }

        // Recorded only after the comparison above, which needs the old value.
        sessionType = userPersister.getSessionType();

        // Restored page texts are shown again; with none, the header stays hidden.
        if (pagePromo != null || pageTitle != null) {
            refreshHeaderViews();
        }
        else {
            clearPageData();
        }

        if (currentCategory == null) {
            currentCategory = 0;
        }

        // A fresh request is always sent. The spinner appears only when there is nothing to show
        // in the meantime.
        loadPackages(packageItems == null);

        // The names must exist before updateHeaderTitle indexes them with currentCategory.
        categoryNames = new ArrayList<>();
        categoryNames.add(getActivity().getString(R.string.svod_packages_title));
        categoryNames.add(getActivity().getString(R.string.tv_packages_title));

        updateHeaderTitle();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (currentCategory != null) {
            outState.putInt("currentCategory", currentCategory);
        }
        if (packageItems != null) {
            outState.putParcelableArrayList("items", packageItems);
        }
        if (pageTitle != null) {
            outState.putString("pageTitle", pageTitle);
        }
        if (pagePromo != null) {
            outState.putString("pagePromo", pagePromo);
        }
        // Saved on every call, unlike the optional values above, so a restored fragment always has
        // a session type to compare against.
        outState.putInt("sessionType", sessionType);

        super.onSaveInstanceState(outState);
    }

    public void updateHeaderTitle() {

        // The category names are copied into an array when the listener is created, to be passed
        // to the selector as extras.
        final String[] categories = new String[categoryNames.size()];
        categoryNames.toArray(categories);

        header.setTitle(getCurrentCategoryName(), currentCategory, "header_clickeable", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector opens only when isIndexValid allows it. Its answer comes back
                // through onActivityResult with request code 0.
                if (isIndexValid(currentCategory, categoryNames)) {

                    Intent intent = new Intent();
                    Bundle extras = new Bundle();

                    // The current selection is passed only for a non-negative index, since
                    // categoryNames cannot be indexed with a negative one.
                    if (currentCategory >= 0) {
                        extras.putString("currentSelectedId", String.valueOf(currentCategory));
                        extras.putString("currentSelectedCategory", categoryNames.get(currentCategory));
                    }
                    extras.putStringArray("categories", categories);
                    extras.putBoolean("is_A_Z_page", true);

                    extras.putString("withoutLine","true");

                    intent.putExtras(extras);
                    intent.setClass(getActivity(), ActivityRouter.getCategorySelectorClass());
                    // Request code 0 routes the selector's answer to the matching check in
                    // onActivityResult.
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    /**
     * After this, packageAdapter is null, so the next updatePackageAdapter builds a new adapter
     * instead of reusing the old one.
     */
    public void resetPackages() {
        clearPageData();
        packagesList.setAdapter(null);
        packageAdapter = null;
        packageItems = null;
    }

    /**
     * The hosting activity must implement PackageListAdapter.PackageListCallbacks, or the cast throws. An
     * existing adapter is reused by swapping its data, and it is reattached if the list no longer
     * holds it.
     */
    public void updatePackageAdapter() {
        if (packageAdapter == null) {
            packageAdapter = new PackageListAdapter(getActivity(), packageItems, (PackageListAdapter.PackageListCallbacks)getActivity());
            packagesList.setAdapter(packageAdapter);
        }
        else {
            packageAdapter.setData(getActivity(), packageItems, (PackageListAdapter.PackageListCallbacks)getActivity());

            // Because a header view was added, the list returns a HeaderViewListAdapter wrapper.
            // It must be unwrapped before comparing it with packageAdapter by identity.
            ListAdapter currentAdapter = packagesList.getAdapter();
            if (currentAdapter instanceof HeaderViewListAdapter) {
                currentAdapter = ((HeaderViewListAdapter)currentAdapter).getWrappedAdapter();
            }
            if (currentAdapter == null || currentAdapter != packageAdapter) {
                packagesList.setAdapter(packageAdapter);
            }
        }

        // Runs in both branches, so the rows always redraw with the new packageItems.
        packageAdapter.notifyDataSetChanged();
    }

}
