/*
 * Fragment screen that inflates the my-info layout, fills two text views with the stored voucher
 * and its expiry date from CustomPreferences, and requests a banner ad. Each read-and-set is
 * wrapped on its own, so a NullPointerException in one leaves that text view as the layout defines
 * it and does not stop the other or the ad.
 */
package com.ralvetia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralvetia.CustomPreferences;
import com.ralvetia.R;

public class MyinfoJumbo extends Fragment {
    private AdView mAdView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_info,
                container, false);
        mAdView = view.findViewById(R.id.adView);
        TextView txt_voucher = view.findViewById(R.id.txt_voucher);
        TextView txt_expire = view.findViewById(R.id.txt_expire);
        // Built from getActivity(), the host activity this fragment is attached to when its view
        // is created.
        CustomPreferences customPreferences = new CustomPreferences(getActivity());
        try {
            txt_voucher.setText(customPreferences.getVoucher());
        }catch (NullPointerException f){
        }
            try {
                // The expiry date is read twice: once for this log line and once for the text
                // view.
                Log.e("VoucherExpire","VoucherExpire--"+customPreferences.getVoucherExpireDate());
                txt_expire.setText(customPreferences.getVoucherExpireDate());
            }catch (NullPointerException f){
            }



        // A default request with no extra targeting; the ad loads after the view has already been
        // returned.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }
}
