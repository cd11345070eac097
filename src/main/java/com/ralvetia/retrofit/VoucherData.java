package com.ralvetia.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object under "data" in GetVoucherModel: profile, voucher details and user id.
 */
public class VoucherData {

    @SerializedName("profile")
    @Expose
    private JumboProfile profile;
    /**
     * Gson reads this from the key "voucher". Renaming the field does not affect parsing.
     */
    @SerializedName("voucher")
    @Expose
    private VoucherDetails vocuher;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public JumboProfile getProfile() {
        return profile;
    }

    public void setProfile(JumboProfile profile) {
        this.profile = profile;
    }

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
