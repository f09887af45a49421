package com.fast.vpn.data.server;

import com.fast.vpn.model.ItemDomain;

import java.util.List;

/**
 * Response of appsetting/getListDomain; stored as JSON under PREF_LIST_DOMAIN.
 */
public class ItemResponseDomain extends ItemBaseResponse<List<ItemDomain>> {
}
