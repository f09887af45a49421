package com.fast.vpn.data.server;

import com.fast.vpn.model.ItemDomain;

import java.util.List;

/**
 * The API domain list: the answer of appsetting/getListDomain (stored as JSON under
 * PREF_LIST_DOMAIN) and the remote config value "domain".
 */
public class ItemResponseDomain extends ItemBaseResponse<List<ItemDomain>> {
}
