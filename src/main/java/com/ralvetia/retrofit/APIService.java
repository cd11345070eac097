/*
 * Retrofit interface for the app's HTTP endpoints, bound to a base URL by ApiUtils. The
 * form-encoded POST calls send a device id (and, for some, a voucher or profile id) and have their
 * JSON mapped into model classes, while the GET calls return the raw ResponseBody.
 */
package com.ralvetia.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIService {
    /**
     * Retrofit URL-encodes the path value, so a slash inside it is escaped rather than adding a
     * path segment; the fixed User-Agent header is sent with every call.
     */
    @GET("{path}")
    @Headers("User-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X 10.12; rv:50.0) Gecko/20100101 Firefox/50.0")
    Call<ResponseBody> initRequestWithPath(@Path("path") String path);

    /**
     * A leading slash resolves the path from the host root of the base URL, replacing any path the
     * base URL carries.
     */
    @FormUrlEncoded
    @POST("/production/user")
    Call<GetDeviceIDModel> getDeviceId(@Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("/production/connect")
    Call<GetProfileModel> getProfile(@Field("device_id") String deviceId);

    @GET("/usr.php?")
    Call<ResponseBody> getDetails(@Query("usr") String username);

    /**
     * This call sends the device id under the form key deviceId, not device_id as the other calls
     * do.
     */
    @FormUrlEncoded
    @POST("/production/disconnect")
    Call<ResponseBody> disconnectStatus(@Field("deviceId") String deviceId,@Field("profile_id") String profile_id);

    @FormUrlEncoded
    @POST("/production/voucher")
    Call<GetVoucherModel> sendVoucher(@Field("voucher") String voucher,@Field("device_id") String device_id);
}
