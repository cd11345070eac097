package com.ralvetia.retrofit;

/**
 * Response of APIService.getProfile: the same shape as a voucher's answer, with the profile in its
 * data.
 */
public class GetProfileModel extends GetVoucherModel {
}
