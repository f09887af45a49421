package com.fast.vpn.data.server;

import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.PingModel;
import com.fast.vpn.model.ServerModel;
import com.fast.vpn.model.SessionModel;

import java.util.List;

import m.b.a_2;
import m.b.l_2;
import m.d_2;

/**
 * Each endpoint is a path relative to the base URL set in BaseService. That base is
 * PREF_DOMAIN_LAST or its default, and every call sends BaseService's fixed headers.
 */
public interface ServerService {

    /**
     * Takes and returns a list of IpLocalModel, so one call can look up several entries at once.
     */
    @l_2("batch")
    d_2<List<IpLocalModel>> getListIpLocal(@a_2 List<IpLocalModel> listIpLocal);

    @l_2("json")
    d_2<IpLocalModel> getIpLocal(@a_2 ItemBaseRequest request);

    @l_2("server/getListServerV2")
    d_2<ItemResponseServer> getListServer(@a_2 ItemBaseRequest request);

    /**
     * The request body is a ServerModel, and the response wraps one ServerModel.
     */
    @l_2("server/getServerDetailV1")
    d_2<ItemBaseResponse<ServerModel>> getListServerDetail(@a_2 ServerModel itemRequest);

    @l_2("appsetting/getListDomain")
    d_2<ItemResponseDomain> getListDomain(@a_2 ItemBaseRequest itemRequest);

    @l_2("appsetting/getAppSettingVpn")
    d_2<ItemBaseResponse<ItemAppSetting>> getAppSetting(@a_2 ItemAppSettingRequest itemRequest);

    @l_2("server/insertPing")
    d_2<ItemBaseResponse<PingModel>> insertPing(@a_2 PingModel sessionModel);

    @l_2("server/insertSession")
    d_2<ItemBaseResponse<SessionModel>> insertSession(@a_2 SessionModel sessionModel);

    @l_2("server/insertFeedBack")
    d_2<ItemBaseResponse<SessionModel>> insertFeedBack(@a_2 SessionModel sessionModel);

    @l_2("server/insertLastExperience")
    d_2<ItemBaseResponse<SessionModel>> insertLastExperience(@a_2 SessionModel sessionModel);
}
