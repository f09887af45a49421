/*
 * Presenter that sends the home screen's server requests through two Retrofit ServerService
 * instances, apiService on BaseService's client and ipService on ApiClient's. Each result goes to
 * a callback class that reports back to the HomeCallback fragment. Several request methods switch
 * on the fragment's loading indicator first, and the shown callbacks switch it off again. Paging
 * state lives in offset and pageSize and is advanced by requestServers; isAttached lets callbacks
 * skip work once the fragment is gone.
 */
package app.server;

import com.fast.vpn.data.BaseService;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.data.server.ItemAppSettingRequest;
import com.fast.vpn.data.server.ItemBaseRequest;
import com.fast.vpn.data.server.ItemResponseServer;
import com.fast.vpn.data.server.ServerService;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.RetrierModel;
import com.fast.vpn.model.ServerModel;
import com.fast.vpn.model.SessionModel;

import app.ads.loader.BaseRepository;
import app.network.ApiClient;
import app.common.AppPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BaseRepository {
    public final String tag = HomePresenter.class.getSimpleName();
    public HomeCallback fragment;

    /**
     * Start offset of the next server page; reset to 0 for the main view and advanced by pageSize
     * otherwise.
     */
    public int offset = 0;
    /**
     * The initial 20 is replaced with 120 by every requestServers call before it is used.
     */
    public int pageSize = 20;

    public Gson gson = new Gson();
    public ServerService apiService;
    public ServerService ipService;


    public HomePresenter(HomeCallback fragment) {
        this.fragment = fragment;
        this.apiService = BaseService.getInstance().retrofit.create(ServerService.class);
        this.ipService = ApiClient.getInstance().retrofit.create(ServerService.class);
    }

    public void requestServers(boolean isMainView, int locationOption) {
        // Example: a main-view call sends offset 0 with limit 120; the next two non-main calls
        // send offsets 120 and 240.
        pageSize = 120;
        ItemBaseRequest request = new ItemBaseRequest();
        request.setType(locationOption);
        fragment.showLoading(true);
        if (isMainView) {
            offset = 0;
        }
        else {
            offset += pageSize;
        }
        request.setLimit(pageSize);
        request.setOffset(offset);


        // The request object and isMainView are passed to ServerListCallback.
        apiService.getListServer(request)
                .enqueue(new ServerListCallback(this, isMainView,request));

    }

    public void requestDomains() {
        ItemBaseRequest request = new ItemBaseRequest();
        apiService.getListDomain(request)
                .enqueue(new DomainCallback(this,request));

    }

    /**
     * True while fragment.isAdded() is true; callbacks check it before working with the fragment.
     */
    public boolean isAttached(){
        return fragment.isAdded();
    }

    public void loadCachedServers(ServerModel selectedServer, boolean isFreeServer) {
        String listCacheStr = AppPrefs.getString("LIST_SERVER", "");
        List<ServerModel> result = new ArrayList<>();
        // Keeps cached servers whose group matches selectedServer's group, ignoring case, and
        // whose isPremium() equals isFreeServer. With no cache or a null selectedServer, the list
        // stays empty.
        if (!listCacheStr.isEmpty()) {
            ItemResponseServer itemResponse = gson.fromJson(listCacheStr, ItemResponseServer.class);
            for(ServerModel server : itemResponse.getData()){
                if(selectedServer != null  && server.getGroup().equalsIgnoreCase(selectedServer.getGroup()) && server.isPremium() == isFreeServer){
                    result.add(server);
                }
            }
        }
        // The result, even when empty, is shown only if the fragment is still attached.
        if(isAttached()){
            fragment.showServers(true, result);
        }
    }

    public void loadServerDetail(ServerModel model) {
        final RetrierModel retrier = new RetrierModel();
        fragment.showLoading(true);
        apiService.getListServerDetail(model)
                .enqueue(new ServerInfoCallback(this,retrier));
    }


    public void loadIpLocal() {
        String cached = AppPrefs.getString("PREF_IP_LOCAL","");
        // The cache is used only when it is non-empty and the app setting's ping is non-zero;
        // otherwise the IP is fetched. A cached value that fails to parse is ignored and no
        // request is made.
        if(!cached.isEmpty() && ItemAppSetting.getInstance().getPing() != 0)
        {
            try {
                IpLocalModel itemIp = (new Gson()).fromJson(cached,IpLocalModel.class);
                fragment.showIpLocal(itemIp);
            }catch (Exception ignored)
            {

            }

        }
        else {
            ipService.getIpLocal(new ItemBaseRequest())
                    .enqueue(new IpLocalCallback(this));
        }
    }


    public void insertSession(SessionModel session) {
        // Built with 5 and handed to SessionRetryCallback.
        final RetrierModel retrier = new RetrierModel(5);
        apiService.insertSession(session)
                .enqueue(new SessionRetryCallback(this,retrier));

    }

    public void submitIpList(List<IpLocalModel> listIpLocal) {
        fragment.showLoading(true);
        ipService.getListIpLocal(listIpLocal)
                .enqueue(new IpListCallback(this));
    }


    public void requestAppSetting(ItemAppSettingRequest itemAppSettingRequest) {
        // AppSettingCallback compares this RetrierModel's retry count with getMaxRetry before
        // cloning the call.
        final RetrierModel retrier = new RetrierModel(0);
        fragment.showLoading(true);
        apiService.getAppSetting(itemAppSettingRequest)
                .enqueue(new AppSettingCallback(this,retrier));
    }
}
