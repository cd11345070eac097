package com.ralvetia.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A voucher's code and its expiry date.
 */
public class VoucherDetails {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("expire_date")
    @Expose
    private String expireDate;

    public String getCode() {
        return code;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
