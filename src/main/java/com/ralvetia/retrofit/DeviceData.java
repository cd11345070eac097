package com.ralvetia.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding user_id and a nested voucher object.
 */
public class DeviceData {
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Parsing matches the JSON key "voucher", not the field's spelling.
     */
    @SerializedName("voucher")
    @Expose
    private VoucherDetails vocuher;

    public VoucherDetails getVocuher() {
        return vocuher;
    }

    public void setVocuher(VoucherDetails vocuher) {
        this.vocuher = vocuher;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
