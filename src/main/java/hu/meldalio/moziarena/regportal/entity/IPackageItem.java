/*
 * Parcelable view of a package as shown to the user: its name, status, description sections and
 * list image, plus flags for whether it is active or has an order or cancellation in progress.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcelable;

public interface IPackageItem extends Parcelable {
    String getPkgDescSectionC();

    String getPkgDescSectionB();

    String getPkgDescSectionA();

    String getPkgDescHighlight();

    String getPkgListBgrdPic();

    String getPkgDescHtmlDescription();

    String getPkgName();

    String getPkgStatus();

    String getDescriptionUrl();

    boolean isActive();

    boolean isOrderInProgress();

    boolean isCancelInProgress();

    String getShortPackageName();
}
