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
import app.network2.ApiClient;
import a.a.b.b.a.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the home screen requests and hands each one to a callback. apiService and ipService come
 * from two different client singletons.
 */
public class HomePresenter extends BaseRepository {
    public final String tag = HomePresenter.class.getSimpleName();
    public HomeCallback fragment;

    public int offset = 0;
    public int pageSize = 20;

    public d.e.c.q gson = new d.e.c.q();
    public ServerService apiService;
    public ServerService ipService;


    public HomePresenter(HomeCallback fragment) {
        this.fragment = fragment;
        this.apiService = BaseService.getInstance().retrofit.a(ServerService.class);
        this.ipService = ApiClient.getInstance().retrofit.a(ServerService.class);
    }

    public void requestServers(boolean isMainView,int location_option) {
        // pageSize is set to 120 before each use, so requests never carry the initial 20. A
        // non-main view advances offset by one page: 0, 120, 240.
        pageSize = 120;
        ItemBaseRequest request = new ItemBaseRequest();
        request.setType(location_option);
        fragment.showLoading(true);
        if (isMainView) {
            offset = 0;
        }
        else {
            offset += pageSize;
        }
        request.setLimit(pageSize);
        request.setOffset(offset);


        apiService.getListServer(request)
                .a(new ServerListCallback2(this, isMainView,request));

    }

    public void requestDomains() {
        ItemBaseRequest request = new ItemBaseRequest();
        apiService.getListDomain(request)
                .a(new DomainCallback(this,request));

    }

    /**
     * Callbacks check this before showing results. It assumes fragment is not null.
     */
    public boolean isAttached(){
        return fragment.isAdded();
    }

    /**
     * An empty cache still shows an empty list. Only servers in selectedServer's group whose
     * isPremium equals isFreeServer are kept. A null selectedServer keeps none.
     */
    public void loadCachedServers(ServerModel selectedServer, boolean isFreeServer) {
        String listCacheStr = o.c("LIST_SERVER", "");
        List<ServerModel> result = new ArrayList<>();
        if (!listCacheStr.isEmpty()) {
            ItemResponseServer itemResponse = gson.a(listCacheStr, ItemResponseServer.class);
            for(ServerModel server : itemResponse.getData()){
                if(selectedServer != null  && server.getGroup().equalsIgnoreCase(selectedServer.getGroup()) && server.isPremium() == isFreeServer){
                    result.add(server);
                }
            }
        }
        if(isAttached()){
            fragment.showServers(true, result);
        }
    }

    public void loadServerDetail(ServerModel model) {
        final RetrierModel retrier = new RetrierModel();
        fragment.showLoading(true);
        apiService.getListServerDetail(model)
                .a(new ServerInfoCallback(this,retrier));
    }


    /**
     * The cached value is used only when it is non-empty and getPing is non-zero. Otherwise
     * ipService is asked. A cached value that fails to parse is ignored, and no request follows.
     */
    public void loadIpLocal() {
        String cached = o.c("PREF_IP_LOCAL","");
        if(!cached.isEmpty() && ItemAppSetting.getInstance().getPing() != 0)
        {
            try {
                IpLocalModel itemIp = (new d.e.c.q()).a(cached,IpLocalModel.class);
                fragment.showIpLocal(itemIp);
            }catch (Exception ignored)
            {

            }

        }
        else {
            ipService.getIpLocal(new ItemBaseRequest())
                    .a(new IpLocalCallback(this));
        }
    }


    public void insertSession(SessionModel session) {
        // Session insertion builds its RetrierModel with 5, app settings with 0, and server detail
        // with the no-argument constructor.
        final RetrierModel retrier = new RetrierModel(5);
        apiService.insertSession(session)
                .a(new SessionRetryCallback(this,retrier));

    }

    public void submitIpList(List<IpLocalModel> listIpLocal) {
        fragment.showLoading(true);
        ipService.getListIpLocal(listIpLocal)
                .a(new IpListCallback(this));
    }


    public void requestAppSetting(ItemAppSettingRequest itemAppSettingRequest) {
        final RetrierModel retrier = new RetrierModel(0);
        fragment.showLoading(true);
        apiService.getAppSetting(itemAppSettingRequest)
                .a(new AppSettingCallback(this,retrier));
    }
}
