/*
 * Gson model of the sendVoucher response: a status flag, a data payload and an error object, each
 * read from its JSON key. Status is a boxed Boolean, so it is null when the key is absent, and
 * unboxing it directly would then throw.
 */
package com.ralvetia.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVoucherModel {
    @SerializedName("data")
    @Expose
    private VoucherData data;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("error")
    @Expose
    private JumboError error;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public VoucherData getData() {
        return data;
    }

    public void setData(VoucherData data) {
        this.data = data;
    }

    public JumboError getError() {
        return error;
    }

    public void setError(JumboError error) {
        this.error = error;
    }

}
