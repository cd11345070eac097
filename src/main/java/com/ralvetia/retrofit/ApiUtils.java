/*
 * Creates an APIService proxy on the Retrofit instance that JumboUtils builds for the given base
 * URL.
 */
package com.ralvetia.retrofit;

import com.ralvetia.JumboUtils;

public class ApiUtils {

    public static APIService getAPIService(String baseUrl) {
        return JumboUtils.getRetrofitObject(baseUrl).create(APIService.class);

    }
}
