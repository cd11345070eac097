package com.ralvetia.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app of a profile's app list, by its package name.
 */
public class AppList {
    @SerializedName("package_name")
    @Expose
    private String packageName;

    public AppList(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
