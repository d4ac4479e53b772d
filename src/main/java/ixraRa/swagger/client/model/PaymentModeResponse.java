/*
 * Extends BaseResponse with a payment mode enum and two nested objects, PostPaymentData and
 * UPSCustomerRegistration; Gson fills each from its own JSON key and leaves it null when that key
 * is absent.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class PaymentModeResponse extends BaseResponse {

    /**
     * Gson matches these constants by name, so the JSON must send OTT, MT or NONE exactly; an
     * unrecognised string deserializes to null, not NONE.
     */
    public enum PaymentModeEnum {
        OTT, MT, NONE
    }

    @SerializedName("paymentMode")
    private PaymentModeEnum paymentMode = null;

    @SerializedName("postPaymentData")
    private PostPaymentData postPaymentData = null;

    @SerializedName("upsData")
    private UPSCustomerRegistration upsData = null;

    public PaymentModeEnum getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(PaymentModeEnum paymentMode) {
        this.paymentMode = paymentMode;
    }

    public PostPaymentData getPostPaymentData() {
        return postPaymentData;
    }

    public void setPostPaymentData(PostPaymentData postPaymentData) {
        this.postPaymentData = postPaymentData;
    }

    public UPSCustomerRegistration getUpsData() {
        return upsData;
    }

    public void setUpsData(UPSCustomerRegistration upsData) {
        this.upsData = upsData;
    }
}
