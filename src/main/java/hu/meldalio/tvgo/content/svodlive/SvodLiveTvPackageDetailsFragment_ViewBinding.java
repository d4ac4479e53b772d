/*
 * Connects a SvodLiveTvPackageDetailsFragment to the views of an inflated layout. The constructor
 * looks up 27 views by resource id inside the given source view and stores each one in a field of
 * the fragment, and unbind later sets those same fields back to null. The two calls must come in
 * that order, and unbind may run only once, because it clears the stored target and a second call
 * then throws. Between the two calls the fragment's fields point at views that belong to the
 * source hierarchy.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.widget.Header;

public class SvodLiveTvPackageDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private SvodLiveTvPackageDetailsFragment target;

  /**
   * Each view is searched for under source, so source must be the root of the inflated details
   * layout. A required view that is missing, or whose type differs from the requested class, makes
   * the lookup throw. The quoted field text only names the field in that error message.
   */
  public SvodLiveTvPackageDetailsFragment_ViewBinding(SvodLiveTvPackageDetailsFragment target, View source) {
    this.target = target;

    // Every field after this line is bound in the same way. The only difference is the view class
    // that the found view must match.
    target.header = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_header, "field 'header'", Header.class);
    target.pkgBgImage = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_image, "field 'pkgBgImage'", ImageView.class);
    target.pkgName = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_name, "field 'pkgName'", TextView.class);
    target.pkgLead = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_main_offer, "field 'pkgLead'", TextView.class);
    target.pkgHighlight = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_highlight_offer, "field 'pkgHighlight'", TextView.class);
    target.pkgOffer1stLine = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_offer_1st_line, "field 'pkgOffer1stLine'", TextView.class);
    target.pkgOffer2ndLine = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_offer_2nd_line, "field 'pkgOffer2ndLine'", TextView.class);
    target.pkgDescTitle1 = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_description_title_1, "field 'pkgDescTitle1'", TextView.class);
    target.pkgDesc1 = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_description_1, "field 'pkgDesc1'", TextView.class);
    target.pkgDescTitle2 = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_description_title_2, "field 'pkgDescTitle2'", TextView.class);
    target.pkgDesc2 = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_description_2, "field 'pkgDesc2'", TextView.class);
    target.pkgPricesTitle = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_prices_title, "field 'pkgPricesTitle'", TextView.class);
    target.pkgPricesLayout = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_prices_layout, "field 'pkgPricesLayout'", LinearLayout.class);
    target.pkgBottomInfo = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_bottom_info, "field 'pkgBottomInfo'", TextView.class);
    target.pkgMoreInfoTitle = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_more_info_title, "field 'pkgMoreInfoTitle'", TextView.class);
    target.pkgMoreInfo = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_more_info, "field 'pkgMoreInfo'", TextView.class);
    target.pkgBottomLightBox = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_light_info_box, "field 'pkgBottomLightBox'", TextView.class);
    target.pkgActionButton = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_action_button, "field 'pkgActionButton'", Button.class);
    target.pkgOffer3rdLine = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_offer_3rd_line, "field 'pkgOffer3rdLine'", TextView.class);
    target.channelsTitle = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_channels_title, "field 'channelsTitle'", TextView.class);
    target.channelsLayout = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_channels_grid, "field 'channelsLayout'", LinearLayout.class);
    target.channelsLayoutHidden = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_channels_grid_hidden, "field 'channelsLayoutHidden'", LinearLayout.class);
    target.allChannelsButton = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_all_channels, "field 'allChannelsButton'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_progress, "field 'progress'", ProgressBar.class);
    // This lookup uses findRequiredView, not the typed variant, so magentaLayout is held as a
    // plain View. Only its presence is checked, not its class.
    target.magentaLayout = Utils.findRequiredView(source, R.id.svod_live_tv_product_details_magenta_layout, "field 'magentaLayout'");
    target.promoContainer = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_promo_container, "field 'promoContainer'", FrameLayout.class);
    target.couponContainer = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_details_coupon_container, "field 'couponContainer'", FrameLayout.class);
  }

  /**
   * Releases the fragment's references to the layout's views so that the fragment no longer holds
   * them once they are discarded.
   */
  @Override
  public void unbind() {
    SvodLiveTvPackageDetailsFragment target = this.target;
    // Guards against a second unbind, or an unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields. Any later call therefore fails at the guard above
    // instead of nulling the fields twice.
    this.target = null;

    // Every field assigned in the constructor is reset here, one for one. A field added to the
    // constructor needs a matching line in this list, or the fragment keeps holding that view.
    target.header = null;
    target.pkgBgImage = null;
    target.pkgName = null;
    target.pkgLead = null;
    target.pkgHighlight = null;
    target.pkgOffer1stLine = null;
    target.pkgOffer2ndLine = null;
    target.pkgDescTitle1 = null;
    target.pkgDesc1 = null;
    target.pkgDescTitle2 = null;
    target.pkgDesc2 = null;
    target.pkgPricesTitle = null;
    target.pkgPricesLayout = null;
    target.pkgBottomInfo = null;
    target.pkgMoreInfoTitle = null;
    target.pkgMoreInfo = null;
    target.pkgBottomLightBox = null;
    target.pkgActionButton = null;
    target.pkgOffer3rdLine = null;
    target.channelsTitle = null;
    target.channelsLayout = null;
    target.channelsLayoutHidden = null;
    target.allChannelsButton = null;
    target.progress = null;
    target.magentaLayout = null;
    target.promoContainer = null;
    target.couponContainer = null;
  }
}
