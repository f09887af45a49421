package com.fast.vpn.data.server;

import com.fast.vpn.model.ServerModel;

import java.util.List;

/**
 * Response of server/getListServerV2; also the JSON cached under LIST_SERVER.
 */
public class ItemResponseServer extends ItemBaseResponse<List<ServerModel>> {
}
