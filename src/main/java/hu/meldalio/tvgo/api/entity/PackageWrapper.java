package hu.meldalio.tvgo.api.entity;

import android.content.Context;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.SVODLiveTvPackage;
import ixraRa.swagger.client.model.WhatIf;
import ixraRa.swagger.client.model.WhatIfPackage;

public class PackageWrapper {

    private final SVODLiveTvPackage item;

    public PackageWrapper(SVODLiveTvPackage item) {
        this.item = item;
    }

    /**
     * True when there is no what-if, no from-package, or a from-package whose four fields are all
     * null. Such a package counts as no change.
     */
    private boolean isPkgFromNull() {
        WhatIf whatif = item.getPkgWhatIf();
        WhatIfPackage pkg = (whatif != null) ? whatif.getPackageFrom() : null;

        return pkg == null || (pkg.getDescriptionUrl() == null && pkg.getName() == null &&
                pkg.getPackageId() == null && pkg.getPrice() == null);
    }

    /**
     * Get the confirmation message for ordering or switching to this package.
     *
     * @param context the context for loading the string resources
     * @return the message for ordering or switching to this package
     */
    public String getOrderMessage(Context context) {
        if (UserPersisterHelper.getInstance().isOtt()) {
            String actDate = "";
            // If we have the what-if data, use its activation date, otherwise use the empty
            // string
            if (item.getPkgWhatIf() != null && item.getPkgWhatIf().getActDate() != null) {
                // Each '-' becomes '.', so "a-b-c" shows as "a.b.c". Without a what-if the date
                // stays empty.
                actDate = item.getPkgWhatIf().getActDate().replace("-", ".");
            }

            // If there is no change in the package, just display the normal message
            if (!isChangeUp() && !isChangeDown()) {
                return String.format(context.getString(R.string.order_pkg_info_ott), item.getPkgName(),
                        getRepeatTimePrice());
            } else {
                // If there is a change, display the change message
                return String.format(context.getString(R.string.switch_pkg_info), actDate, getRepeatTimePrice());
            }
        } else {
            return String.format(context.getString(R.string.order_pkg_info_mt), item.getPkgName(), getRepeatTimePrice());
        }
    }

    /**
     * Prefers the target price of a pending change. Otherwise it gives the repeat price as text,
     * or null when that is missing too.
     */
    public String getRepeatTimePrice() {
        //Get price for change or sub
        WhatIf pkgWhatIf = item.getPkgWhatIf();
        if (pkgWhatIf != null && pkgWhatIf.getPackageTo() != null) {
            return pkgWhatIf.getPackageTo().getPrice();
        } else {
            return item.getPkgRepeatTimePrice() == null ? null :
                    item.getPkgRepeatTimePrice().toString();
        }
    }

    /**
     * Needs both a what-if and a non-empty from-package; the direction alone is not enough.
     */
    public boolean isChangeDown() {
        return item.getPkgWhatIf() != null && !isPkgFromNull() &&
                item.getPkgWhatIf().getDirection() == WhatIf.DirectionEnum.DOWNGRADE;
    }

    public boolean isChangeUp() {
        return item.getPkgWhatIf() != null && !isPkgFromNull() &&
                item.getPkgWhatIf().getDirection() == WhatIf.DirectionEnum.UPGRADE;
    }

    /**
     * Matches the scheme anywhere in the URL, not only at the start.
     */
    public boolean isExternalItem() {
        return item.getPkgDescriptionUrl() != null && (item.getPkgDescriptionUrl().contains("http://")
                || item.getPkgDescriptionUrl().contains("https://" ));
    }
}
