package com.ralvetia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvetia.retrofit.APIService;
import com.ralvetia.retrofit.ApiUtils;
import com.ralvetia.retrofit.AppList;
import com.ralvetia.retrofit.GetProfileModel;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.activities.DisconnectVPN;
import de.blinkt.openvpn.activities.LogOutDisconnectVPN;
import de.blinkt.openvpn.activities.RepeatStopVpn;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ControlPage extends Activity implements VpnStatus.StateListener, VpnStatus.LogListener {
    private final static String PREF_SORT_BY_LRU = "sortProfilesByLRU";
    private static final int START_VPN_PROFILE = 70;
    ImageView imgStatus;
    VpnProfile profile;
    TextView txt_Detail;
    private ImageView imgLogOut;
    private AdView mAdView;
    private AsyncTask<Void, Void, Integer> mImportTask;
    private static ControlPage instance;
    LibConfigConverter configConverter;
    @Nullable
    public static ControlPage instance() {
        if (instance == null) {
            instance = new ControlPage();
            return instance;

        } else {
            return instance;
        }
    }

    Button btnStatus;

    InterstitialAd mInterstitialAd;
    /**
     * Static and public, so it can be reached without a ControlPage instance.
     */
    public static InterstitialAd mInterstitialDisconnectAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_page);
        instance = this;
        // setStatusBarColor exists only from API 21. Older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatus));
        }
        btnStatus = findViewById(R.id.btn_VpnStatus);
        txt_Detail = findViewById(R.id.txt_Detail);
        imgLogOut = findViewById(R.id.image_logout);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(ControlPage.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // A new interstitial is requested as soon as one closes, so the next disconnect has one
        // ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialDisconnectAd = new InterstitialAd(ControlPage.this);
        mInterstitialDisconnectAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialDisconnectAd.loadAd(new AdRequest.Builder().build());
        mInterstitialDisconnectAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialDisconnectAd.loadAd(new AdRequest.Builder().build());
            }
        });

        imgStatus = findViewById(R.id.image_top);
        final ControlPage activity = this;
        imgLogOut.setOnClickListener(v -> {
            activity.settings(activity);
        });
        btnStatus.setOnClickListener(v -> {
            Log.e("btnStatus===", "btnStatus----" + btnStatus.getText().toString());
            // The button text doubles as the connection state. setText writes "Connect" or
            // "Disconnect", and the match ignores case. The button stays disabled until a state
            // callback or setDisconnect enables it again, which blocks repeated taps.
            if (btnStatus.getText().toString().equalsIgnoreCase("CONNECT")) {
                btnStatus.setEnabled(false);
                imgStatus.setImageResource(R.drawable.image_color_load);
                myAnimationDrawable = (AnimationDrawable) imgStatus.getDrawable();
                // Starting the frame animation is posted to the view's queue so it runs after the
                // new drawable is in place.
                imgStatus.post(() -> {
                    myAnimationDrawable.start();
                });

                IdPreferences idPreferences = new IdPreferences(activity);
                // A null or blank stored IMEI falls back to Build.SERIAL as the id sent to the
                // profile API.
                if (idPreferences.getDeviceIdImei() == null || idPreferences.getDeviceIdImei().trim().isEmpty()) {
                    getApiProfile(Build.SERIAL, activity);
                } else {
                    getApiProfile(idPreferences.getDeviceIdImei(), activity);
                }

                txt_Detail.setVisibility(View.VISIBLE);
                txt_Detail.setText("connecting...");

            } else {
                btnStatus.setEnabled(false);
                Intent in = new Intent(activity, DisconnectVPN.class);
                startActivity(in);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            updateDynamicShortcuts();
        }
        // The state listener is registered only while the activity is in the foreground and
        // removed in onPause.
        VpnStatus.addStateListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VpnStatus.removeStateListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The log listener is added on each connect and kept until the activity is gone.
        VpnStatus.removeLogListener(this);
    }

    static class VpnProfileNameComparator implements Comparator<VpnProfile>
    {
        @Override
        public int compare(VpnProfile vpnProfile, VpnProfile t1) {
            // Nulls sort first, then profiles with a null name, then the rest by name.
            if(vpnProfile==t1)
                return 0;
            if(vpnProfile==null)
                return -1;

            if(t1==null)
                return +1;

            if(vpnProfile.mName==null)
                return -1;

            if(t1.mName==null)
                return 1;

            return vpnProfile.mName.compareTo(t1.mName);
        }
    }

    static class VpnProfileLRUComparator implements Comparator<VpnProfile>
    {
        VpnProfileNameComparator nameComparator = new VpnProfileNameComparator();

        @Override
        public int compare(VpnProfile vpnProfile, VpnProfile t1) {
            if(vpnProfile==t1)
                return 0;
            if(vpnProfile==null)
                return -1;

            if(t1==null)
                return 1;

            // A larger mLastUsed sorts earlier, so recent profiles come first. Equal times fall
            // back to the name order.
            if(vpnProfile.mLastUsed > t1.mLastUsed)
                return -1;

            if(vpnProfile.mLastUsed < t1.mLastUsed)
                return 1;

            return nameComparator.compare(vpnProfile,t1);
        }
    }
    /**
     * Written into each shortcut's extras and compared on every refresh. A mismatch forces the
     * shortcut to be rebuilt.
     */
    static final int SHORTCUT_VERSION = 1;
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    void updateDynamicShortcuts() {


        PersistableBundle shortcutExtras = new PersistableBundle();
        shortcutExtras.putInt("version", SHORTCUT_VERSION);

        ShortcutManager shortcutManager = this.getSystemService(ShortcutManager.class);
        // Nothing is changed while the system is rate-limiting shortcut updates. The next onResume
        // tries again.
        if (shortcutManager.isRateLimitingActive())
            return;

        List<ShortcutInfo> shortcutInfos = shortcutManager.getDynamicShortcuts();

        // One slot is held back for the disconnect shortcut, so with a limit of 5 per activity at
        // most 4 profile shortcuts are kept.
        int maxProfiles = shortcutManager.getMaxShortcutCountPerActivity() - 1;

        // The id "disconnectVPN" must match the check in the loop below. Otherwise a second
        // disconnect shortcut is added on every refresh.
        ShortcutInfo disconnect = new ShortcutInfo.Builder(this, "disconnectVPN")
                .setShortLabel("Disconnect")
                .setLongLabel("Disconnect VPN")
                .setIntent(new Intent(this, DisconnectVPN.class)
                        .setAction("de.blinkt.openvpn.DISCONNECT_VPN"))

                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_cancel))
                .setExtras(shortcutExtras)
                .build();

        List<ShortcutInfo> newShortCuts = new LinkedList<>();
        List<ShortcutInfo> updateShortcuts = new LinkedList<>();
        List<String> deleteShortcuts = new LinkedList<>();
        List<String> deactivateShortcuts = new LinkedList<>();
        // Make sure disconnect is always visible
        boolean addDisconnectShortcut = true;

        // Ordered most recently used first. Two profiles with the same mLastUsed and the same name
        // compare as 0, and the TreeSet keeps only one of them.
        TreeSet<VpnProfile> sortedProfiles = new TreeSet<>(new VpnProfileLRUComparator());
        sortedProfiles.addAll(ProfileManager.getInstance(this).getProfiles());
        List<VpnProfile> profilesForShortCuts = new LinkedList<VpnProfile>();

        // count never exceeds the set size, so pollFirst below never returns null. It takes the
        // profiles from the front of the order, which are the most recently used.
        int count = Math.min(maxProfiles, sortedProfiles.size());
        for (int i = 0; i < count; i++)
            profilesForShortCuts.add(sortedProfiles.pollFirst());

        // Profiles that already have a shortcut are taken out of profilesForShortCuts so they are
        // not added twice. A live profile that has dropped out of the top maxProfiles loses its
        // shortcut.
        for (ShortcutInfo sci : shortcutInfos) {
            if (sci.getId().equals("disconnectVPN")) {
                if (sci.getExtras() == null || sci.getExtras().getInt("version") != SHORTCUT_VERSION)
                    updateShortcuts.add(disconnect);
                addDisconnectShortcut = false;
            } else {
                VpnProfile vpnProfile = ProfileManager.get(this, sci.getId());
                // The shortcut id is the profile UUID, so a failed lookup means the profile is
                // gone. Enabled shortcuts are disabled and removed. Unpinned ones are removed as
                // well.
                if (vpnProfile == null || vpnProfile.profileDeleted) {
                    if (sci.isEnabled()) {
                        deactivateShortcuts.add(sci.getId());
                        deleteShortcuts.add(sci.getId());
                    }
                    if (!sci.isPinned()) {
                        deleteShortcuts.add(sci.getId());
                    }
                } else {

                    if (profilesForShortCuts.contains(vpnProfile))
                        profilesForShortCuts.remove(vpnProfile);
                    else
                        deleteShortcuts.add(vpnProfile.getUUIDString());

                    // A shortcut is rebuilt when its label no longer matches the profile name, or
                    // when its extras lack the current SHORTCUT_VERSION. Raising SHORTCUT_VERSION
                    // therefore refreshes every shortcut on the next resume.
                    if (!vpnProfile.getName().equals(sci.getShortLabel()) || sci.getExtras() == null || sci.getExtras().getInt("version") != SHORTCUT_VERSION) {
                        ShortcutInfo si = createShortcut(vpnProfile);
                        updateShortcuts.add(si);
                    }
                }

            }
        }
        if (addDisconnectShortcut)
            newShortCuts.add(disconnect);


        for (VpnProfile vpnProfile : profilesForShortCuts) {
            ShortcutInfo newlyAdded = createShortcut(vpnProfile);
            newShortCuts.add(newlyAdded);
        }
        // Updates and removals run before additions. This frees slots under the per-activity limit
        // that addDynamicShortcuts enforces.
        if (updateShortcuts.size() > 0)
            shortcutManager.updateShortcuts(updateShortcuts);

        if (deleteShortcuts.size() > 0)
            shortcutManager.removeDynamicShortcuts(deleteShortcuts);

        if (newShortCuts.size() > 0)
            shortcutManager.addDynamicShortcuts(newShortCuts);

        if (deactivateShortcuts.size() > 0)
            shortcutManager.disableShortcuts(deactivateShortcuts,
                    "VpnProfile does not exist anymore.");
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    ShortcutInfo createShortcut(VpnProfile vpnProfile) {
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClass(this, LaunchVPN.class);
        shortcutIntent.putExtra(LaunchVPN.EXTRA_KEY, vpnProfile.getUUID().toString());
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.putExtra("EXTRA_HIDELOG", true);


        PersistableBundle shortcutExtras = new PersistableBundle();
        shortcutExtras.putInt("version", SHORTCUT_VERSION);

        // The shortcut id is the profile UUID string. updateDynamicShortcuts relies on this to map
        // shortcuts back to profiles through ProfileManager.get.
        return new ShortcutInfo.Builder(this, vpnProfile.getUUIDString())
                .setShortLabel(vpnProfile.getName())
                .setLongLabel(getString(R.string.qs_connect, vpnProfile.getName()))
                .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_vpn_key))
                .setIntent(shortcutIntent)
                .setExtras(shortcutExtras)
                .build();
    }

    private void startOrStopVPN(VpnProfile vpnProfile)
    {
        // Check if we need to disconnect before starting new VPN connection
        if (VpnStatus.isVPNActive() && vpnProfile.getUUIDString().equals(VpnStatus.getLastConnectedVPNProfile()))
        {
            Intent intent = new Intent(this, DisconnectVPN.class);
            startActivity(intent);
        }
        else
        {
            setProfile(ControlPage.this);
        }
    }
    /**
     * The profile is saved before LaunchVPN starts, so the stored copy under this UUID is current
     * when it is looked up.
     */
    private void startVPN(VpnProfile profile)  {
        getPM().saveProfile(this, profile);

        Intent intent = new Intent(this, LaunchVPN.class);
        intent.putExtra(LaunchVPN.EXTRA_KEY, profile.getUUID().toString());
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);

    }
    private void populateVpnList()
    {
        boolean sortByLRU = Preferences.getDefaultSharedPreferences(this).getBoolean(PREF_SORT_BY_LRU, false);

        Collection<VpnProfile> allvpn = getPM().getProfiles();

        // Sort the profiles
        TreeSet<VpnProfile> vpnlist;
        if (sortByLRU)
            vpnlist = new TreeSet<>(new VpnProfileLRUComparator());
        else
            vpnlist = new TreeSet<>(new VpnProfileNameComparator());
        vpnlist.addAll(allvpn);
        try {
            // The profile comes from the unsorted collection, not vpnlist. With no profiles,
            // next() throws, and the catch leaves profile unchanged.
            profile = allvpn.iterator().next();
        }catch (Exception e){

        }

    }
    private ProfileManager getPM() {
        return ProfileManager.getInstance(this);
    }
    @Override
    public void setConnectedVPN(String uuid) {

    }
    @Override
    public void newLog(LogItem logItem) {



    }
    String mLastStatusMessage , strStatus;

    private void setText(final TextView text, final String data, final String status, Button btnStatus) {
        Log.e("****", "****" + data);
        // State callbacks can arrive off the UI thread, so every view change is posted to it. Only
        // CONNECTED, DISCONNECTED and NOPROCESS change the views. Every other state leaves them as
        // they are, including a disabled button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("****", "****" + data);
                if (status.equals("CONNECTED")) {
                    btnStatus.setText("Disconnect");
                    btnStatus.setEnabled(true);
                    if (myAnimationDrawable != null && myAnimationDrawable.isRunning()) {
                        myAnimationDrawable.stop();
                        imgStatus.setImageResource(R.drawable.ic_jumbo_connect);
                    } else {
                        imgStatus.setImageResource(R.drawable.ic_jumbo_connect);
                    }


                    Animation myAnim = AnimationUtils.loadAnimation(ControlPage.this, R.anim.anim_bounce);
                    // Use bounce interpolator with amplitude 0.2 and frequency 20
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20.0);
                    myAnim.setInterpolator(interpolator);
                    imgStatus.startAnimation(myAnim);
                    text.setText("connected");
                    sendLineNumber(ControlPage.this);
                } else if (status.equals("DISCONNECTED")) {
                    btnStatus.setText("Connect");
                    btnStatus.setEnabled(true);
                    imgStatus.setImageResource(R.drawable.ic_jumbo_disconnect);
                    // The interstitial is shown only if it has finished loading. Otherwise the
                    // disconnect goes ahead without it.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                    text.setVisibility(View.GONE);
                } else if (status.equals("NOPROCESS")) {
                    btnStatus.setText("Connect");
                    btnStatus.setEnabled(true);
                    imgStatus.setImageResource(R.drawable.ic_jumbo_disconnect);
                    text.setVisibility(View.GONE);
                }

            }
        });


    }
    /**
     * Every stored profile is removed before the import, so only the freshly imported one remains.
     * An empty list goes straight to the import.
     */
    private void setProfile(Activity activity){
        ProfileManager vpl = ProfileManager.getInstance(activity);
        if (vpl.getProfiles().size() == 0) {
            startConfigImport(activity);
        } else {
            for (VpnProfile vpnProfile : vpl.getProfiles()) {
                vpl.removeProfile(activity, vpnProfile);
            }
            startConfigImport(activity);

        }
    }

    private void startConfigImport(Activity activity) {
        configConverter = new LibConfigConverter(activity);
        final CustomPreferences customPreferences = new CustomPreferences(activity);
        // The app list saved from the server is used when present and non-empty. Otherwise the
        // built-in Constant.appList is used.
        if (customPreferences.getAppList() != null && !customPreferences.getAppList().isEmpty()) {
            startImportTask(customPreferences.getUserProfile(), customPreferences.getAppList());
        } else {
            startImportTask(customPreferences.getUserProfile(), Constant.appList);
        }

    }

    private void startImportTask(String profile,List<AppList>  appList) {
        // Import and save run as two chained background tasks. The save starts only in
        // onPostExecute of the import, and the VPN check starts only after the save. mImportTask
        // holds only the most recent task.
        mImportTask = new AsyncTask<Void, Void, Integer>() {
            private ProgressBar mProgress;

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Integer doInBackground(Void... none) {
                configConverter.doImport(profile);
                return 0;
            }

            @Override
            protected void onPostExecute(Integer id) {
                startVpnTask("", appList);
            }

        }.execute();
    }

    private void startVpnTask(String nativeCode ,List<AppList> appList) {

        mImportTask = new AsyncTask<Void, Void, Integer>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Integer doInBackground(Void... none) {
                configConverter.userActionSaveProfile(appList);
                return 0;
            }

            @Override
            protected void onPostExecute(Integer id) {
                // Constant.mSelectedProfile is read only after userActionSaveProfile has run on
                // the background thread.
                startCheckVPN(Constant.mSelectedProfile);
            }

        }.execute();

    }
    /**
     * If this profile is already the active connection, the disconnect screen opens instead of
     * starting it again. Log and state listeners are registered in both cases.
     */
    private void startCheckVPN(VpnProfile profile ) {
        // Check if we need to disconnect before starting new VPN connection
        if (VpnStatus.isVPNActive() && profile.getUUIDString().equals(VpnStatus.getLastConnectedVPNProfile()))
        {
            Intent intent = new Intent(this, DisconnectVPN.class);
            startActivity(intent);
        }
        else
        {
            startVPN(profile);
        }

        VpnStatus.addLogListener(this);
        VpnStatus.addStateListener(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the VPN start request registers the state listener again.
        if (requestCode == START_VPN_PROFILE) {
            VpnStatus.addStateListener(this);

        }
    }
    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        Log.e("state", "--------" + state);
        strStatus = state;
        Log.e("strStatus", "--------" + state);
        // The latest log message is passed along, but setText only uses the state to update the
        // views.
        mLastStatusMessage = VpnStatus.getLastCleanLogMessage(ControlPage.this);
        Log.e("strStatus", "--------" + state);
        setText(txt_Detail, mLastStatusMessage, state, btnStatus);
    }
    private void settings(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.settings_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Same API 21 guard as the activity's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(context,R.color.colorStatus));
        }
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.dialog_bg));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        RelativeLayout menuLayout = dialog.findViewById(R.id.linear_main);

        // Slides the panel in from 1000 px to the right over one second. setFillAfter keeps it at
        // its final position.
        TranslateAnimation animate = new TranslateAnimation(1000  ,0,      0   ,  0);
        animate.setDuration(1000);
        animate.setFillAfter(true);
        menuLayout.startAnimation(animate);

        LinearLayout linearGraph = dialog.findViewById(R.id.linear_graph);
        LinearLayout linearMyInfo = dialog.findViewById(R.id.linear_my_info);
        LinearLayout linearAbout = dialog.findViewById(R.id.linear_about);
        LinearLayout linearLogout = dialog.findViewById(R.id.linear_logout);
        linearGraph.setOnClickListener(view -> {
            Intent intent = new Intent(ControlPage.this, SettingsActivity.class);
            intent.putExtra("goto", 1);
            startActivity(intent);
            goOut(menuLayout, dialog);
        });
        linearMyInfo.setOnClickListener(view -> {
            Intent intent = new Intent(ControlPage.this, SettingsActivity.class);
            intent.putExtra("goto", 2);
            startActivity(intent);
            goOut(menuLayout, dialog);

        });
        linearAbout.setOnClickListener(view -> {
            Intent intent = new Intent(ControlPage.this, SettingsActivity.class);
            intent.putExtra("goto", 3);
            startActivity(intent);
            goOut(menuLayout, dialog);
        });
        linearLogout.setOnClickListener(view -> {
            Intent intent = new Intent(ControlPage.this, LogOutDisconnectVPN.class);
            startActivity(intent);
            goOut(menuLayout, dialog);
        });

        // Returning false leaves the touch unconsumed, so it still propagates after the slide-out
        // starts.
        menuLayout.setOnTouchListener((view, motionEvent) -> {
            goOut(menuLayout, dialog);
            return false;
        });

        dialog.show();
    }
    private void goOut(RelativeLayout menuLayout, Dialog dialog) {

        // Mirror of the slide-in. The dialog is dismissed only when the animation ends, so the
        // slide-out stays visible.
        TranslateAnimation animate = new TranslateAnimation(0,
                1000,
                0,
                0);
        animate.setDuration(1000);
        animate.setFillAfter(true);
        menuLayout.startAnimation(animate);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private Timer timer;
    private TimerTask hourlyStop;
    private RepeatStopVpn hourlyStopBinding;
    private void runTimer(){
        // A new connection calls off the previous connection's stop and ends its timer thread. Its
        // binding is released here unless that stop has already run and released it.
        if (timer != null) {
            timer.cancel();
            if (hourlyStop.cancel())
                hourlyStopBinding.unbindService(ControlPage.this);
        }
        timer = new Timer();
        Log.e("runtimer", "....log.......");
        // Bound now, so that the binding is live when the hour is up.
        RepeatStopVpn repeatStopVpn = new RepeatStopVpn();
        repeatStopVpn.serviceOpen(ControlPage.this);
        hourlyStopBinding = repeatStopVpn;

        // Stops the VPN service after one hour
        timer.schedule(hourlyStop = new TimerTask() {
            @Override
            public void run() {
                Log.e("runtimer", "....10000000.......");
                repeatStopVpn.stopService(ControlPage.this);
                repeatStopVpn.unbindService(ControlPage.this);
            }
        }, 3600000L);
    }

    AnimationDrawable myAnimationDrawable;
    private void getApiProfile(String deviceId, Context context) {
        if (JumboUtils.isConnectingToInternet(context)) {

            final CustomPreferences customPreferences = new CustomPreferences(context);
            APIService mAPIService = ApiUtils.getAPIService(customPreferences.getAPIDomain());
            Log.e("deviceId==", "deviceId" + deviceId);
            mAPIService.getProfile(deviceId).enqueue(new Callback<GetProfileModel>() {
                @Override
                public void onResponse(Call<GetProfileModel> call, Response<GetProfileModel> response) {
                    // Every failure path ends in setDisconnect, which re-enables the button and
                    // hides the status text.
                    if (response.isSuccessful()) {
                        if (response != null) {
                            if (response.body() != null) {

                                if (response.body().getStatus()) {
                                    if (response.body().getData() != null) {
                                        if (response.body().getData().getProfile() != null) {
                                            customPreferences.setUserProfile(response.body().getData().getProfile().getSettings());
                                            customPreferences.setUserName(response.body().getData().getProfile().getUsername());
                                            customPreferences.setUserPassword(response.body().getData().getProfile().getPassword());
                                            customPreferences.setLzo(response.body().getData().getProfile().getLzo());
                                            customPreferences.setUserProfileId(response.body().getData().getProfile().getId());
                                            // An empty app list from the server is replaced by
                                            // Constant.appList, so the stored list is never empty
                                            // after a successful fetch.
                                            if (!response.body().getData().getProfile().getAppList().isEmpty()) {
                                                customPreferences.setAppList(response.body().getData().getProfile().getAppList());
                                            } else {
                                                customPreferences.setAppList(Constant.appList);
                                            }
                                            // The one-hour stop timer is armed before the profile
                                            // import starts.
                                            runTimer();
                                            setProfile(ControlPage.this);
                                            Log.e("setVoucher------", "setVoucher");

                                        } else {
                                            setDisconnect();
                                        }
                                    } else {
                                        setDisconnect();
                                    }

                                } else {
                                    Toast.makeText(ControlPage.this, "" + response.body().getError().getMessage(), Toast.LENGTH_SHORT).show();
                                    setDisconnect();
                                }
                            } else {
                                setDisconnect();
                            }
                        }

                    } else {
                        setDisconnect();
                    }
                }

                @Override
                public void onFailure(Call<GetProfileModel> call, Throwable t) {
                    setDisconnect();
                }
            });
        } else {
            Toast.makeText(context, "please connect to internet", Toast.LENGTH_SHORT).show();
            setDisconnect();
        }

    }

    /**
     * Restores the idle look after a failed connect attempt. The button is enabled, but its text
     * is not changed.
     */
    private void setDisconnect() {
        btnStatus.setEnabled(true);
        imgStatus.setImageResource(R.drawable.ic_jumbo_disconnect);
        txt_Detail.setVisibility(View.GONE);
    }
    private void sendLineNumber(Context context) {
        if (JumboUtils.isConnectingToInternet(context)) {

            IdPreferences idPreferences = new IdPreferences(context);
            final String phoneId = idPreferences.getDeviceIdPhone();

            // A stored empty string counts as "already looked up", so no request is sent and the
            // line number is not read again. null means no lookup has happened yet.
            if (phoneId != null) {
                if (!phoneId.trim().isEmpty()) {
                    APIService mAPIUrlService = ApiUtils.getAPIService(Constant.DOMAIN_DATA);
                    mAPIUrlService.getDetails(phoneId).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        }
                    });
                }
            } else {
                Log.e("getLine1Number", "getLine1Number");
                try {
                    // Both the service lookup and getLine1Number can throw. Any failure leaves the
                    // stored phone id unchanged.
                    TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String mPhoneNumber = "";
                    try {
                        mPhoneNumber = tMgr.getLine1Number();
                    }catch (Exception e){

                    }

                    // A null line number is stored as "". Later calls then take the non-null
                    // branch instead of querying the TelephonyManager again.
                    idPreferences.setDeviceIdPhone(mPhoneNumber == null ? "" : mPhoneNumber);
                } catch (Exception e) {

                }
            }

        }
    }
}
