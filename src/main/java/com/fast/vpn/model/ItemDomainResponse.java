package com.fast.vpn.model;

import com.fast.vpn.data.server.ItemBaseResponse;

import java.util.List;

/**
 * A list of API domains in the response envelope, as read from the remote config value "domain".
 */
public class ItemDomainResponse extends ItemBaseResponse<List<ItemDomain>> {
}
