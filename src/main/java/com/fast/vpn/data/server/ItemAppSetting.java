/*
 * Holds the remote app settings as one process-wide object. getInstance builds it on first use
 * from the JSON stored under PREF_APP_SETTING, or from constructor defaults when nothing is
 * stored, and resetValues reloads it from that same preference each time it is called. Callers
 * read flags and thresholds through the getters, and BaseService checks the ping flag to decide
 * whether to rebuild its HTTP client. The three per-screen ad maps answer keyed lookups with a
 * fallback chosen by the caller. Setters change only the in-memory object; nothing in this class
 * writes the preference back.
 */
package com.fast.vpn.data.server;

import app.common.AppPrefs;

import com.fast.vpn.model.AppBlockModel;

import app.ads.AppLogger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemAppSetting {
    /**
     * Cached shared instance; it is null until getInstance or resetValues first runs.
     */
    public static ItemAppSetting itemAppSetting;
    /**
     * A value of 1 makes BaseService.restartIfPingEnabled rebuild the HTTP clients.
     */
    public int ping;
    public String pingAddress;
    public int beforePacketTotal;
    public int afterPacketTotal;
    public int afterPingInterval;
    public int showFullAdsAfterConnected;
    public int showMyServerWhenAnchorError;
    public int allowBypass;
    /**
     * Set here and again in the constructor to 60 * 1000 = 60000.
     */
    public int intervalShowFullAds = 60 * 1000;
    public int loadFullAdsAdmob;
    public int loadFullAdsFan;
    public int numberShowPremium;
    public int showFullAdsStartup;
    public int save1Year;
    public int save1Month;
    public int save3Month;
    public int save6Month;
    public int saveLifeTime;
    public int showDisconnectDialog;
    public int androidVersion;
    public int androidForceUpdate;
    public String androidMsgUpdate;
    public String androidMsgWarring;
    public int androidMsgWarringEnable;
    public String androidMsg;
    public String androidMarket;
    public String premiumUrl;
    public int maxAdmobClickAds;
    /**
     * Values keyed by screen name, read through getMapRewardAds(key, defaultValue).
     */
    public HashMap<String,Integer> mapRewardAds;
    public String voucherCode;
    public int logLevel;
    public int redirectAnchor;
    public List<AppBlockModel> listAppBlock;
    public HashMap<String,Integer> mapBannerAds;
    public HashMap<String,Integer> mapFullScreeAds;


    /**
     * These defaults apply only when nothing is stored. When the JSON is parsed, what happens to
     * fields missing from it depends on the Gson parser, not on this constructor.
     */
    public ItemAppSetting() {
        ping = 0;
        pingAddress = "8.8.8.8";
        beforePacketTotal = 2;
        afterPacketTotal = 5;
        // 20 * 1000 = 20000.
        afterPingInterval = 20 * 1000;
        showFullAdsAfterConnected = 0;
        showMyServerWhenAnchorError = 0;
        allowBypass = 1;
        intervalShowFullAds = 60 * 1000;
        loadFullAdsAdmob = 1;
        loadFullAdsFan = 0;
        numberShowPremium = 5;
        showFullAdsStartup = 0;
        save1Year = 17;
        save1Month = 67;
        save3Month = 11;
        save6Month = 17;
        saveLifeTime = 40;
        showDisconnectDialog = 1;
        androidVersion = 0;
        androidForceUpdate = 0;
        androidMsgUpdate = "This version of VPN has expired.\nPlease go to the Google Play to update it.";
        androidMsgWarring ="";
        androidMsgWarringEnable = 0;
        androidMsg ="";
        androidMarket = "leafvpn.freevpn.ipchanger.unblocksites";
        maxAdmobClickAds = 6;
        // The maps and the list start empty rather than null, so keyed lookups on a default
        // instance return the caller's fallback instead of throwing.
        mapRewardAds = new HashMap<>();
        voucherCode = "";
        // premiumUrl is not set here and stays null; logLevel and redirectAnchor stay 0.
        listAppBlock = new ArrayList<>();

        mapBannerAds = new HashMap<>();
        mapFullScreeAds = new HashMap<>();
    }
    /**
     * Loads only once, so later changes to the stored JSON go unseen until resetValues runs. If
     * the JSON fails to parse, Gson throws out of this call and the cache stays null, so the next
     * call tries again.
     */
    public static ItemAppSetting getInstance() {
        if (itemAppSetting == null) {
            String json = AppPrefs.getString("PREF_APP_SETTING", "");
            if (!json.isEmpty()) {
                itemAppSetting = new Gson().fromJson(json, ItemAppSetting.class);
            } else {
                itemAppSetting = new ItemAppSetting();
            }
        }
        return itemAppSetting;
    }
    /**
     * Always replaces the cached instance, so references taken earlier keep the old values.
     */
    public static void resetValues(){
        String json = AppPrefs.getString("PREF_APP_SETTING", "");
        if (!json.isEmpty()) {
            itemAppSetting = new Gson().fromJson(json, ItemAppSetting.class);
        } else {
            itemAppSetting = new ItemAppSetting();
        }
    }
    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public String getPingAddress() {
        return pingAddress;
    }

    public void setPingAddress(String pingAddress) {
        this.pingAddress = pingAddress;
    }

    public int getBeforePacketTotal() {
        return beforePacketTotal;
    }

    public void setBeforePacketTotal(int beforePacketTotal) {
        this.beforePacketTotal = beforePacketTotal;
    }

    public int getAfterPacketTotal() {
        return afterPacketTotal;
    }

    public void setAfterPacketTotal(int afterPacketTotal) {
        this.afterPacketTotal = afterPacketTotal;
    }

    public int getAfterPingInterval() {
        return afterPingInterval;
    }

    public void setAfterPingInterval(int afterPingInterval) {
        this.afterPingInterval = afterPingInterval;
    }

    public int getShowFullAdsAfterConnected() {
        return showFullAdsAfterConnected;
    }

    public void setShowFullAdsAfterConnected(int showFullAdsAfterConnected) {
        this.showFullAdsAfterConnected = showFullAdsAfterConnected;
    }

    public int getShowMyServerWhenAnchorError() {
        return showMyServerWhenAnchorError;
    }

    public void setShowMyServerWhenAnchorError(int showMyServerWhenAnchorError) {
        this.showMyServerWhenAnchorError = showMyServerWhenAnchorError;
    }

    public int getAllowBypass() {
        return allowBypass;
    }

    public void setAllowBypass(int allowBypass) {
        this.allowBypass = allowBypass;
    }

    public int getIntervalShowFullAds() {
        return intervalShowFullAds;
    }

    public void setIntervalShowFullAds(int intervalShowFullAds) {
        this.intervalShowFullAds = intervalShowFullAds;
    }

    public int getLoadFullAdsAdmob() {
        return loadFullAdsAdmob;
    }

    public void setLoadFullAdsAdmob(int loadFullAdsAdmob) {
        this.loadFullAdsAdmob = loadFullAdsAdmob;
    }

    public int getLoadFullAdsFan() {
        return loadFullAdsFan;
    }

    public void setLoadFullAdsFan(int loadFullAdsFan) {
        this.loadFullAdsFan = loadFullAdsFan;
    }

    public int getNumberShowPremium() {
        return numberShowPremium;
    }

    public void setNumberShowPremium(int numberShowPremium) {
        this.numberShowPremium = numberShowPremium;
    }

    public int getShowFullAdsStartup() {
        return showFullAdsStartup;
    }

    public void setShowFullAdsStartup(int showFullAdsStartup) {
        this.showFullAdsStartup = showFullAdsStartup;
    }

    public int getSave1Year() {
        return save1Year;
    }

    public void setSave1Year(int save1Year) {
        this.save1Year = save1Year;
    }

    public int getSave1Month() {
        return save1Month;
    }

    public void setSave1Month(int save1Month) {
        this.save1Month = save1Month;
    }

    public int getSave3Month() {
        return save3Month;
    }

    public void setSave3Month(int save3Month) {
        this.save3Month = save3Month;
    }

    public int getSave6Month() {
        return save6Month;
    }

    public void setSave6Month(int save6Month) {
        this.save6Month = save6Month;
    }

    public int getSaveLifeTime() {
        return saveLifeTime;
    }

    public void setSaveLifeTime(int saveLifeTime) {
        this.saveLifeTime = saveLifeTime;
    }

    public int getShowDisconnectDialog() {
        return showDisconnectDialog;
    }

    public void setShowDisconnectDialog(int showDisconnectDialog) {
        this.showDisconnectDialog = showDisconnectDialog;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getAndroidForceUpdate() {
        return androidForceUpdate;
    }

    public void setAndroidForceUpdate(int androidForceUpdate) {
        this.androidForceUpdate = androidForceUpdate;
    }

    /**
     * Defaults to the app's own package id.
     */
    public String getAndroidMarket() {
        return androidMarket;
    }

    public void setAndroidMarket(String androidMarket) {
        this.androidMarket = androidMarket;
    }

    public String getAndroidMsgUpdate() {
        return androidMsgUpdate;
    }

    public void setAndroidMsgUpdate(String androidMsgUpdate) {
        this.androidMsgUpdate = androidMsgUpdate;
    }

    public String getAndroidMsgWarring() {
        return androidMsgWarring;
    }

    public void setAndroidMsgWarring(String androidMsgWarring) {
        this.androidMsgWarring = androidMsgWarring;
    }

    public int getAndroidMsgWarringEnable() {
        return androidMsgWarringEnable;
    }

    public void setAndroidMsgWarringEnable(int androidMsgWarringEnable) {
        this.androidMsgWarringEnable = androidMsgWarringEnable;
    }

    public String getAndroidMsg() {
        return androidMsg;
    }

    public void setAndroidMsg(String androidMsg) {
        this.androidMsg = androidMsg;
    }


    /**
     * Null unless the stored JSON supplies it.
     */
    public String getPremiumUrl() {
        return premiumUrl;
    }

    public void setPremiumUrl(String premiumUrl) {
        this.premiumUrl = premiumUrl;
    }

    public int getMaxAdmobClickAds() {
        return maxAdmobClickAds;
    }

    public void setMaxAdmobClickAds(int maxAdmobClickAds) {
        this.maxAdmobClickAds = maxAdmobClickAds;
    }

    /**
     * Returns the live map, so changes made through it affect later keyed lookups.
     */
    public HashMap<String, Integer> getMapRewardAds() {
        return mapRewardAds;
    }

    /**
     * Logs the key, then tests for it in the shared instance's map but reads the value from this
     * object's map; the two are the same when called on the shared instance. Example: with
     * {"home": 3}, key "home" and default 0 give 3, and key "exit" gives 0. A key present with a
     * null value throws on unboxing.
     */
    public int getMapRewardAds(String key,int defaultValue) {
        AppLogger.logCaller("ads reward screen "+key);
        if(getInstance().getMapRewardAds().containsKey(key)){
            return getMapRewardAds().get(key);
        }
        return  defaultValue;
    }

    public void setMapRewardAds(HashMap<String, Integer> mapRewardAds) {
        this.mapRewardAds = mapRewardAds;
    }


    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }


    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }


    public int getRedirectAnchor() {
        return redirectAnchor;
    }

    public void setRedirectAnchor(int redirectAnchor) {
        this.redirectAnchor = redirectAnchor;
    }

    /**
     * Returns the live list, which is empty by default.
     */
    public List<AppBlockModel> getListAppBlock() {
        return listAppBlock;
    }

    public void setListAppBlock(List<AppBlockModel> listAppBlock) {
        this.listAppBlock = listAppBlock;
    }

    public HashMap<String, Integer> getMapBannerAds() {
        return mapBannerAds;
    }

    /**
     * Same lookup as the reward version but on the banner map: with {"main": 1} and default 0, key
     * "main" gives 1 and any other key gives 0.
     */
    public int getMapBannerAds(String key,int defaultValue) {
        AppLogger.logCaller("ads banner screen "+key);
        if(getInstance().getMapBannerAds().containsKey(key)){
            return getMapBannerAds().get(key);
        }
        return  defaultValue;
    }

    public void setMapBannerAds(HashMap<String, Integer> mapBannerAds) {
        this.mapBannerAds = mapBannerAds;
    }

    public HashMap<String, Integer> getMapFullScreeAds() {
        return mapFullScreeAds;
    }

    /**
     * Same pattern again for full-screen ads, logging the key before the lookup.
     */
    public int getMapFullScreeAds(String key,int defaultValue) {
        AppLogger.logCaller("ads Full screen "+key);
        if(getInstance().getMapFullScreeAds().containsKey(key)){
            return getMapFullScreeAds().get(key);
        }
        return  defaultValue;
    }

    /**
     * Setting null here makes the keyed lookup throw a NullPointerException on its presence check.
     */
    public void setMapFullScreeAds(HashMap<String, Integer> mapFullScreeAds) {
        this.mapFullScreeAds = mapFullScreeAds;
    }
}
