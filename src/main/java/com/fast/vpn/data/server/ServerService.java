/*
 * Declares the backend's HTTP calls for Retrofit: each method is a POST whose argument becomes the
 * JSON body and whose reply is parsed into the declared type. Paths are relative, so each one
 * resolves against the base URL of the Retrofit instance that creates the interface. Each method
 * returns a Call that does nothing until it is executed or enqueued.
 */
package com.fast.vpn.data.server;

import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.PingModel;
import com.fast.vpn.model.ServerModel;
import com.fast.vpn.model.SessionModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServerService {

    /**
     * Sends and receives a list of IP lookups in one call.
     */
    @POST("batch")
    Call<List<IpLocalModel>> getListIpLocal(@Body List<IpLocalModel> listIpLocal);

    @POST("json")
    Call<IpLocalModel> getIpLocal(@Body ItemBaseRequest request);

    @POST("server/getListServerV2")
    Call<ItemResponseServer> getListServer(@Body ItemBaseRequest request);

    @POST("server/getServerDetailV1")
    Call<ItemBaseResponse<ServerModel>> getListServerDetail(@Body ServerModel itemRequest);

    @POST("appsetting/getListDomain")
    Call<ItemResponseDomain> getListDomain(@Body ItemBaseRequest itemRequest);

    /**
     * The reply wraps the same ItemAppSetting type that ItemAppSetting.getInstance parses from
     * preferences.
     */
    @POST("appsetting/getAppSettingVpn")
    Call<ItemBaseResponse<ItemAppSetting>> getAppSetting(@Body ItemAppSettingRequest itemRequest);

    @POST("server/insertPing")
    Call<ItemBaseResponse<PingModel>> insertPing(@Body PingModel pingModel);

    @POST("server/insertSession")
    Call<ItemBaseResponse<SessionModel>> insertSession(@Body SessionModel sessionModel);

    /**
     * Like the session and last-experience calls, this reuses SessionModel for both the request
     * and the reply.
     */
    @POST("server/insertFeedBack")
    Call<ItemBaseResponse<SessionModel>> insertFeedBack(@Body SessionModel sessionModel);

    @POST("server/insertLastExperience")
    Call<ItemBaseResponse<SessionModel>> insertLastExperience(@Body SessionModel sessionModel);
}
