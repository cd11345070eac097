/*
 * Gson model of a device record, holding the user_id string and a nested voucher object, each read
 * from its JSON key. A key missing from the JSON leaves its field null.
 */
package com.ralvetia.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceData {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("voucher")
    @Expose
    private VoucherDetails voucher;

    public VoucherDetails getVoucher() {
        return voucher;
    }

    public void setVoucher(VoucherDetails voucher) {
        this.voucher = voucher;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
