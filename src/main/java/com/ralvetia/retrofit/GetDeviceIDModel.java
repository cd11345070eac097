package com.ralvetia.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of APIService.getDeviceId. Any field missing from the JSON stays null.
 */
public class GetDeviceIDModel {
    @SerializedName("data")
    @Expose
    private DeviceData data;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public DeviceData getData() {
        return data;
    }
}
