/*
 * Gson model of the data object in a voucher response, holding the profile, the voucher details
 * and the user id under their JSON keys. It shares the user_id and voucher keys with DeviceData
 * and adds the profile; any key missing from the JSON leaves its field null.
 */
package com.ralvetia.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherData {

    @SerializedName("profile")
    @Expose
    private JumboProfile profile;
    @SerializedName("voucher")
    @Expose
    private VoucherDetails voucher;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public JumboProfile getProfile() {
        return profile;
    }

    public void setProfile(JumboProfile profile) {
        this.profile = profile;
    }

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
