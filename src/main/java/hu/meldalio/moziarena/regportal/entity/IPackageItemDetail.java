/*
 * Extends the package view with the fields for a detail page: intro, content and offer texts,
 * offer price items, a channel list, up/down change flags, campaign, promotion and what-if data,
 * and price strings. getOrderMessage takes an Android Context to build its text.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.content.Context;

import java.util.List;

public interface IPackageItemDetail extends IPackageItem {
    String getPkgIntroTitle();

    String getPkgIntroText();

    String getPkgImportantText();

    String getPkgContentTitle();

    String getPkgContentText();

    String getPkgOfferTitle();

    /**
     * Multiple packages to offer.
     */
    List<? extends IPackageOfferItem> getPkgOfferItem();

    String getPkgMoreDetails();

    String getPkgChannelsTitle();

    List<TVChannelsListItemDataType> getPkgChannelsList();

    boolean isChangeDown();

    boolean isChangeUp();

    Campaign getCampaign();

    Promotion getPromotion();

    WhatIfDataType getWhatIfResponse();

    String getRepeatTimePrice();

    int getRepeatTimePriceInt();

    String getPkgPrepaidEndDate();

    String getOrderMessage(Context context);

    String getNewPrice();

    String getCsavarId();
}
