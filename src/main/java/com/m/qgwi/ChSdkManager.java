/*
 * Connects a game's ChannelInterface calls to the vivo union SDK. appInit reads the app keys from
 * string resources and starts the SDK. activityInit logs the player in and loads pending orders,
 * and mcpay builds and launches a payment. Each payment is first saved as a comma-separated entry
 * in an in-memory set mirrored in SharedPreferences, and is dropped when PayResultCallback, the
 * missed-order handler or a server check settles it. Direct results go to payListener, while
 * recovered orders grant goods through paysif. activityInit must run before mcpay, exit or any
 * cache method, because they rely on context, exitHandler and the cache set.
 */
package com.m.qgwi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.m.RequestPermActivity;
import com.m.paydemo.VivoSign;
import com.m.paydemo.bean.OrderBean;
import com.m.paydemo.bean.RoleInfoBean;
import com.m.paydemo.util.VivoUnionHelper;
import com.m.rkzbwhdw.ChannelInterface;
import com.m.rkzbwhdw.ExitListener;
import com.m.rkzbwhdw.PayListener;
import com.m.rkzbwhdw.ReturnCallback;
import com.m.util.VivoGameCenterManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChSdkManager implements ChannelInterface{
    public static boolean initOnce;
    public static ChSdkManager instance = null;

	public Context context;
    boolean hasApplicationInit;
    int hour;
    boolean isShowDialog = false;

    /**
     * Creates the instance lazily; since the constructor also assigns instance, the most recently
     * constructed object replaces any earlier one.
     */
    public static ChSdkManager getInstance() {
        if (instance == null) {
            instance = new ChSdkManager();
        }
        return instance;
    }

    public ChSdkManager () {
        instance = this;
    }

    /**
     * Looks the resource up by name in the application package, so appInit must set
     * applicationContext first; getIdentifier returns 0 when nothing matches.
     */
    public int getResId(String name, String defType) {
        System.out.println("applicationContext" + applicationContext);
        return applicationContext.getResources().getIdentifier(name, defType, applicationContext.getPackageName());
    }

    /**
     * Builds yyyyMMddHHmmss by left-padding each field below 10 with a zero, e.g. month 3 becomes
     * "03", so the result has 14 digits for a four-digit year.
     */
    public static String getDate() {
        Calendar c = Calendar.getInstance();
        int yyyy = c.get(Calendar.YEAR);
        int mm = c.get(Calendar.MONTH) + 1;
        int dd = c.get(Calendar.DAY_OF_MONTH);
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        String mms = mm < 10 ? "0" + mm : mm + "";
        String dds = dd < 10 ? "0" + dd : dd + "";
        String hour = hours < 10 ? "0" + hours : hours + "";
        String minute = minutes < 10 ? "0" + minutes : minutes + "";
        String sencond = second < 10 ? "0" + second : second + "";
        return yyyy + mms + dds + hour + minute + sencond;
    }
    public String getTime(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }
    
    /**
     * Formats the current time with the given SimpleDateFormat pattern; an invalid pattern makes
     * the constructor throw IllegalArgumentException.
     */
    private String getNowDateTime(String strFormat) {
        String tFormat = strFormat;
        if (tFormat == "") {
            tFormat = "yyyy-MM-dd HH:mm:ss";
        }
        Date time = new Date();
        SimpleDateFormat df = new SimpleDateFormat(tFormat);
        return df.format(time);
    }
    
    /**
     * The ChannelInterface lifecycle hooks from here on need no work; the SDK calls are made in
     * appInit and activityInit instead.
     */
    @Override
    public void onStart() {
    	
    }

    @Override
    public void onResume() {
    	
    }

    @Override
    public void onPause() {
    	
    }

    @Override
    public void onStop() {

    }
    
    @Override
    public void onRestart() {
    	
    }

    @Override
    public void onNewIntentInvoked(Intent intent) {
    	
    }

    @Override
    public void onDestroy() {
    	
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    	
    }

    /**
     * Expects comma-separated key:value pairs and treats the value of the second pair as the
     * command, e.g. "a:1,cmd:haoping,x:y" opens the store review page. A third pair with a value
     * must exist or the split throws, and the catch swallows that like any other error.
     */
    @Override
    public void getMessage(String str , ReturnCallback callback){
    	            try {
            String[] cont = str.split(",");
            String msg = cont[1].split(":")[1];
            String s1 = cont[2].split(":")[1];

            // jumpApp casts context, so activityInit must already have stored an Activity.
            if (msg.equals("haoping")){
                jumpApp((Activity) context);
            }
            System.out.println(" msg ="+str);
            if (msg.equals("getChannelInfo")) {
                // The channel info reaches callback only through this asynchronous SDK callback,
                // after getMessage has already returned.
                VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
                    @Override
                    public void onReadResult(String s) {
                        System.out.println(" result ="+s );
                       callback.uiCallBack(s);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    
    }
    
    public String AppID = "";
    public String StoreID = "";
    public String AppKey = "";
    private String TID = "";
    String version = "1.0.0";
    String signMethod = "MD5";

    String storeId = "";
    String appId = "";

    String storeOrder = "";
    String notifyUrl = "http://127.0.0.1:8080/vivopay/vivoPay/testNotify";
    String signature;
    /**
     * Price from mcpay; doOrder turns it into hundredths by multiplying by 100 and rounding.
     */
    float price = 0;
    public Context applicationContext;
    
    /**
     * A resource name that is missing yields id 0, and getString then throws
     * Resources.NotFoundException, which stops appInit before the SDK is initialised.
     */
    @Override
    public void appInit(Application application) {
    	applicationContext = application;
    	System.out.println(applicationContext);
    	System.out.println(applicationContext.getResources());
    	
        AppID = applicationContext.getResources().getString(getResId("VIVO_APPID","string"));
        StoreID = applicationContext.getResources().getString(getResId("VIVO_STOREID","string"));
        AppKey = applicationContext.getResources().getString(getResId("VIVO_APPKEY","string"));
        
        appId = AppID;
	    storeId = StoreID;

        System.out.println("===========AppID======"+AppID);
        System.out.println("===========StoreID======"+StoreID);
        // The key is printed only as a mask, or as empty when it is blank.
        System.out.println("=============AppKey======"+("".equals(AppKey) ? "" : "******"));

        VivoUnionHelper.initSdk(application, false);
        // Missed orders that the SDK reports are routed to checkOrder through
        // mMissOrderEventHandler.
        VivoUnionHelper.registerMissOrderEventHandler(application, mMissOrderEventHandler);
    }

    /**
     * Receives orders the SDK still reports as unsettled and passes the raw List on to checkOrder
     * as a list of OrderResultInfo.
     */
    private MissOrderEventHandler mMissOrderEventHandler = new MissOrderEventHandler() {
        @Override
        public void process(List orderResultInfos) {
            Log.i(TAG, "registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
            /**
             * 接入方在这里可以弹出提示框获取用户 回调成功之后。调用补单完成接口 进行补单完成的上报。
             */
            checkOrder(orderResultInfos);
        }
    };
    
    private static final String TAG = "PayDemoApplication";
    private static final String UNCHECKPAYREQUESTID_CODE = "UN_CHECK_PAY_REQUEST_CODE";
    /**
     * For each reported order, a cached entry with the same cp order number grants the item, and
     * its transaction number is collected for one batch report. Orders without a match go to
     * sendProp, which checks the cache again and reports singly. A null or empty list returns
     * before anything is reported.
     */
    public void checkOrder(List<OrderResultInfo> list) {
        if ((list == null) || (list.isEmpty())) {
            return;
        }
        List<String> orderList = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            boolean isSucc = vivoPayTest(list.get(i).getCpOrderNumber());
            if (isSucc) {
                orderList.add(list.get(i).getTransNo());
            } else {
                sendProp(list.get(i));
            }
        }
        // Reports completion for the orders matched above in one call; the list may be empty.
        VivoUnionHelper.reportOrderComplete(orderList);
    }
    
    /**
     * Searches the pending set for an entry whose first field equals cporder. On a match it grants
     * the product through paysif, removes the entry from the set and from storage, and returns
     * true; otherwise it returns false, including when the set is empty.
     */
    private boolean vivoPayTest(String cporder){
        System.out.println("订单查询checkPay:" + cporder);
        if (unCheckPayRequestId_code.isEmpty()) {
            showLog("订单查询game checkPay: no pay to check");
            return false;
        }
        System.out.println("订单查询");
        for (String reqId0 : unCheckPayRequestId_code) {
            // Entries are requestId,billingIndex,productName,orderNumber,amount; fields 3 and 4
            // are read, so an entry with fewer than five fields throws here.
            String[] reqIdarr = reqId0.split(",");
            String reqId = reqIdarr[0];
            // Undoes getBillingIndex: the stored index holds the product id plus one, e.g. index
            // "005" parses to 5 and gives id 4.
            int paid = Integer.parseInt(reqIdarr[1]) - 1;
            String s = reqIdarr[3];
            String s1 = reqIdarr[4];
            System.out.println("订单查询："+reqId0);
            if (reqId.equals(cporder)){
                paysif.onSuccess(paid);
                showLog("发放对应商品:" + reqIdarr[2] + "," + reqIdarr[1]);
                removeCacheRequestId(reqId);
                // the set was just modified, so iteration cannot continue
                return true;
            }
        }
        return false;
    }

    /**
     * Repeats the cache lookup for one order and, on a match, reports that single transaction
     * complete.
     */
    private void sendProp(OrderResultInfo orderResultInfo) {
        boolean isSucc = vivoPayTest(orderResultInfo.getCpOrderNumber());

        if (isSucc) {
            VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo(), true);
        }
    }
    
    /**
     * Bound to the looper of the thread that constructs it in activityInit. Message 1 finishes the
     * activity and then kills the process, so nothing runs after killProcess.
     */
    class ExitHandler extends Handler{
    	@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                System.out.println("vivo== exit");
                ((Activity) context).finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }
    
    /**
     * Created in activityInit and used by exit, so exit needs activityInit to have run first.
     */
    ExitHandler exitHandler;

    /**
     * A successful login stores uid for payments and order queries, reports fixed placeholder role
     * info, and asks the SDK for missed orders when a pay listener is already set. Cancelling
     * login starts login again, so the prompt returns until the user signs in.
     */
    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String username, String uid, String authtoke) {
            System.out.println("登录成功" + username + ","+ authtoke);
            mUid = uid;   
            VivoUnionHelper.reportRoleInfo(new VivoRoleInfo("角色ID", "角色等级", "角色名称","区服ID", "区服名称"));
            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
            if(paysif != null)
            {
              VivoUnionSDK.queryMissOrderResult(uid);
            }
        }

        @Override
        public void onVivoAccountLogout(int arg0) {
        }

        @Override
        public void onVivoAccountLoginCancel() {
            System.out.println("取消登录");
            VivoUnionSDK.login((Activity) context);
        }

    };

    
    /**
     * Order matters: context is needed by the login callbacks and the cache, the account callback
     * is registered before login so that the result reaches it, and initOrder loads pending orders
     * before any payment adds to the set.
     */
    @Override
    public void activityInit(Activity actContext) {
        this.context = actContext;
        VivoUnionSDK.onPrivacyAgreed(actContext);
        
        exitHandler = new ExitHandler();
        VivoUnionSDK.registerAccountCallback((Activity) context, mAccountCallback);
        VivoUnionSDK.login((Activity) context);
        initOrder();
    }
    
    public void requestActivityOncreate(Activity actContext){
    	System.out.println("==initSdk==");
    	VivoGameCenterManager.getInstance().lanchActivityOncreate(actContext);
    }
    public boolean isGetAward(){
        return VivoGameCenterManager.getInstance().isGetAward();
	}
    
    public void enterGameCenter(Activity actContext){
    	VivoGameCenterManager.getInstance().enterGameCenter(actContext);
    }

    /**
     * Accumulates every line written by showLog.
     */
    StringBuffer sbLog = new StringBuffer();
    /**
     * Pending orders, one comma-separated entry each; null until initOrder runs, and mirrored in
     * SharedPreferences as entries that each end in ';'.
     */
    Set<String> unCheckPayRequestId_code = null;

    HashMap<String, String> freeItem = null;

    /**
     * Rebuilds the set from the stored string split on ';' and skips empty pieces, such as the
     * lone "" produced when nothing is stored; freeItem is reset at the same time.
     */
    public void initOrder() {
    	SharedPreferences sp = context.getSharedPreferences("pay_request_requestids", Context.MODE_PRIVATE);
        String getspString = sp.getString(UNCHECKPAYREQUESTID_CODE, "");
        String[] item = getspString.split(";");
        System.out.println("init============="+getspString);
      unCheckPayRequestId_code = new HashSet<String>();
      for (int i =0;i<item.length;i++){
          System.out.println(item[i]);
          if(!item[i].equals("")){
              unCheckPayRequestId_code.add(item[i]);
          }

      }
        freeItem = new HashMap<String, String>();
    }

    /**
     * Appends a timestamped line (12-hour hh clock, milliseconds last) and prints the whole
     * accumulated log, so the output grows with every call.
     */
    private void showLog(String logLine) {
        DateFormat format = new SimpleDateFormat("MMddhhmmssSSS");
        String time = format.format(new Date());
        sbLog.append(time + ":" + logLine);
        sbLog.append('\n');
        System.out.println(sbLog.toString());
    }

    /**
     * Starts one background thread per pending entry, and each asks the order server about its cp
     * order number with 8-second connect and read timeouts. Only a body of exactly "200" grants
     * the product and removes the entry; any error is printed and leaves the entry in place.
     */
    private void checkPay() {
        System.out.println("订单查询checkPay");
        if (unCheckPayRequestId_code.isEmpty()) {
            showLog("订单查询game checkPay: no pay to check");
            return;
        }
        System.out.println("订单查询");
        for (final String reqId0 : unCheckPayRequestId_code) {
            final String[] reqIdarr = reqId0.split(",");
            final String reqId = reqIdarr[0];
            String s1 = reqIdarr[3];
            String s2 = reqIdarr[4];
            System.out.println("订单查询："+reqId0);
            final String address= "http://203.0.113.10:8080/aaavivoservice/bs?cpOrderNumber="+reqId;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection connection = null;
                    try {
                        URL url = new URL(address);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("GET");
                        connection.setConnectTimeout(8000);
                        connection.setReadTimeout(8000);
                        InputStream in = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        System.out.println("取得数据："+response.toString());
                        if (response.toString().equals("200")){
                            paysif.onSuccess(Integer.parseInt(reqIdarr[1]) - 1);
                            showLog("发放对应商品:" + reqIdarr[2] + "," + reqIdarr[1]);
                            removeCacheRequestId(reqId);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }).start();
        }
    }

    String orderTitle;
    String orderDesc;
    String orderAmount;
    String cpPayOrderNumber;
    String orderTime;
    private String cpOrderAmount;
    public PayListener paysif;
    /**
     * Sets the listener used for goods granted outside PayResultCallback, namely by missed-order
     * recovery and checkPay; the login callback queries missed orders only when this listener is
     * set.
     */
    public void setPaySuccess(PayListener psif){
        paysif = psif ;
        System.out.println("psif+++++++++++++++++++"+paysif);
    }
    /**
     * Stores the listener and queries missed orders only after login has stored a uid.
     */
    public   void orderQuery(PayListener psif){
        paysif = psif ;
        System.out.println("订单查询orderQuery");
        if (mUid!="") {
            VivoUnionHelper.queryMissOrderResult(mUid);
        }
    }
    /**
     * Listener from the latest mcpay call; PayResultCallback reports to it.
     */
    PayListener payListener;

    @Override
    public void mcpay(int id, float m,String goodItem, PayListener listener) {
        System.out.println("oppo=========pay");
        price = m;
        payListener =  listener;
        productName = goodItem;
        productId = id;
        doOrder();
    }

    /**
     * Converts price to hundredths, e.g. 6.0 becomes 600, and must set cpOrderAmount before
     * getOrderBean reads it. getOrderBean also sets cpPayOrderNumber, which the cache entry then
     * stores as both request id and order number.
     */
    void doOrder() {
        int amount = Math.round(price * 100.0F);
        cpOrderAmount = amount+"";
        VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(mUid,getOrderBean());
        VivoUnionHelper.payV2((Activity) context, vivoPayInfo, mVivoPayCallback);
        // The cached entry lets vivoPayTest or checkPay match this order later if its result never
        // reaches PayResultCallback.
        addRequestIdToCache(cpPayOrderNumber, getBillingIndex(productId),cpPayOrderNumber,amount);
    }

    private VivoPayInfo mVivoPayInfo;
    /**
     * A single shared callback reads the manager's current order fields when a result arrives.
     */
    private VivoPayCallback mVivoPayCallback = new PayResultCallback(this);

    String productName;

    /**
     * The cp order number is the current time in milliseconds and is kept in cpPayOrderNumber for
     * caching and result handling; the description repeats the product name.
     */
    public OrderBean getOrderBean() {
        long timeMillis = System.currentTimeMillis();
        String cporderNum = String.valueOf(timeMillis);
        cpPayOrderNumber = cporderNum;
        String extInfo = "扩展参数";
        String nodifyUrl = "https://notify.example/api/vivo/pay";
        String orderDesc = productName;
        return new OrderBean(cporderNum, extInfo, nodifyUrl,
                cpOrderAmount, productName, orderDesc, getRoleInfoBean());
    }

    /**
     * Every role field is fixed placeholder text.
     */
    public RoleInfoBean getRoleInfoBean() {
        String accountBalance = "用户余额";
        String accountUserLevel = "用户vip等级";
        String accountRoleLevel = "用户角色等级";
        String roleOrg = "工会";
        String rid = "角色ID";
        String roleNick = "角色名";
        String extInfo = "区服信息";
        return new RoleInfoBean(accountBalance, accountUserLevel, accountRoleLevel, roleOrg, rid, roleNick, extInfo);
    }

    /**
     * Empty until login succeeds.
     */
    String mUid = "";
    int productId;
    boolean isaward;
    int num = 3;

    /**
     * Adds the entry to the set and appends it plus ';' to the stored string. commit writes
     * synchronously, so the entry survives a restart even if no result callback arrives.
     */
    private void addRequestIdToCache(String requestId, String paycde, String ordernum, int amount) {
        SharedPreferences sp = context.getSharedPreferences("pay_request_requestids", Context.MODE_PRIVATE);
        // A comma or ';' inside productName would shift the fields that vivoPayTest and checkPay
        // read by position.
        String additme =requestId + "," + paycde+","+productName+","+ordernum+","+amount;
        unCheckPayRequestId_code.add(additme);
        String getStrig = sp.getString(UNCHECKPAYREQUESTID_CODE, "");
        sp.edit().putString(UNCHECKPAYREQUESTID_CODE,  getStrig+additme+";").commit();
        System.out.println("============addRequestIdToCache:"+additme);
        System.out.println("add============="+sp.getString(UNCHECKPAYREQUESTID_CODE, ""));
    }

    /**
     * Removes the first entry that contains reqId anywhere in its text, then rewrites storage from
     * the whole set, so the stored order follows HashSet iteration order rather than insertion
     * order.
     */
    final void removeCacheRequestId(String reqId) {
        SharedPreferences sp = context.getSharedPreferences("pay_request_requestids", Context.MODE_PRIVATE);
        for (String item :unCheckPayRequestId_code){
            if (item.indexOf(reqId)!=-1) {
                System.out.println("============remove:"+item);
                unCheckPayRequestId_code.remove(item);
                // Breaking right after remove ends the for-each before the changed set is iterated
                // again.
                break;
            }
        }
        String getStrig = "";
        for (String item :unCheckPayRequestId_code){
            getStrig+=item+";";
        }
        System.out.println("remove============="+getStrig);
        sp.edit().putString(UNCHECKPAYREQUESTID_CODE,  getStrig).commit();
    }

    /**
     * Appends i+1 to TID, zero-padded to three digits while i+1 stays below 100, e.g. i 4 gives
     * TID followed by "005" and i 12 gives TID followed by "013".
     */
    public String getBillingIndex(int i) {
        if (i < 9) {
            return TID + "00" + (i + 1);
        } else  {
            return TID + "0"  + (i + 1);
        }
    }
    
    /**
     * Opens this app's detail page, with a review parameter, in one specific store app; it returns
     * false when starting that activity throws, e.g. when that store is not installed.
     */
    private static boolean jumpApp(Activity context) {
        try {
            final String GAME_DETAIL_PAGE_MARKET_URL = "market://details?id=" + context.getPackageName() +"&th_name=need_comment";
            Uri uri = Uri.parse(GAME_DETAIL_PAGE_MARKET_URL);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.bbk.appstore");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }
    
    @Override
    public void more()
    {
        
    }

    /**
     * Shows the SDK exit dialog on the UI thread. Confirming notifies exitListener first, then a
     * background thread waits 500 ms before messaging exitHandler to finish the activity and kill
     * the process; cancelling only calls onCancel.
     */
    @Override
    public void exit(final ExitListener  exitListener) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                VivoUnionSDK.exit((Activity) context, new VivoExitCallback() {
                    @Override
                    public void onExitConfirm() {
                        exitListener.onExit();
                        System.out.println("vivo exit");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    exitHandler.sendEmptyMessage(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                        }).start();
                    }

                    @Override
                    public void onExitCancel() {
                        exitListener.onCancel();
                    }
                });
            }
        });
    }

    @Override
    public void doQuery(PayListener psif) {
          orderQuery(psif);
    }

    /**
     * Plain holder that gives the dialog listeners in this package a manager and an item id.
     */
    static class OrderPrompt {
        ChSdkManager manager;
        int id;
    }

    /**
     * Holder that pairs a pay listener with the item id the dialog listeners report.
     */
    static class PayResultPrompt {
        PayListener psif;
        int id;
    }

    static class PayResultCallback implements VivoPayCallback {
        final ChSdkManager outer;

        PayResultCallback(final ChSdkManager outer) {
            this.outer = outer;
        }

        /**
         * Maps SDK result codes: 0 is success, -1 is cancel, -100 is unknown and anything else is
         * failure. Every code except -100 removes the entry cached for the current
         * cpPayOrderNumber, while -100 keeps it and starts a missed-order query.
         */
        @Override
        public void onVivoPayResult(final int resultCode, final OrderResultInfo orderResultInfo) {
            Log.i(TAG, "onVivoPayResult: " + orderResultInfo.getTransNo());
            Log.i(TAG, "CpOrderNumber: " + this.outer.cpPayOrderNumber);
            if (resultCode == 0) {
                Toast.makeText(this.outer.context, "支付成功", Toast.LENGTH_SHORT).show();
                outer.payListener.onSuccess(outer.productId);
                this.outer.removeCacheRequestId(this.outer.cpPayOrderNumber);
                // Only the success path reports the transaction complete to the SDK.
                VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo());
            } else if (resultCode == -1) {
                Toast.makeText(this.outer.context, "取消支付", Toast.LENGTH_SHORT).show();
                outer.payListener.onCancel(outer.productId);
                this.outer.removeCacheRequestId(this.outer.cpPayOrderNumber);
            } else if (resultCode == -100) {
                Toast.makeText(this.outer.context, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                // The cache entry stays in place so that the missed-order query can still match
                // it.
                outer.doQuery(outer.payListener);
            } else {
                outer.payListener.onFalse(outer.productId);
                this.outer.removeCacheRequestId(this.outer.cpPayOrderNumber);
                Toast.makeText(this.outer.context, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    static class SuccessDialogListener implements DialogInterface.OnClickListener {
        final PayResultPrompt outer;

        SuccessDialogListener(final PayResultPrompt outer) {
            this.outer = outer;
        }

        public void onClick(final DialogInterface dialog, final int which) {
            this.outer.psif.onSuccess(outer.id);
        }
    }

    /**
     * Declining only clears isaward.
     */
    static class DeclineAwardListener implements DialogInterface.OnClickListener {
        final ChSdkManager outer;

        DeclineAwardListener(final ChSdkManager outer) {
            this.outer = outer;
        }

        public void onClick(final DialogInterface dialog, final int which) {
            this.outer.isaward = false;
        }
    }

    static class AcceptAwardListener implements DialogInterface.OnClickListener {
        final ChSdkManager outer;
        final Activity actContext;

        AcceptAwardListener(final ChSdkManager outer, final Activity actContext) {
            this.outer = outer;
            this.actContext = actContext;
        }

        /**
         * Accepting sets isaward and then opens RequestPermActivity from the stored activity.
         */
        public void onClick(final DialogInterface dialog, final int which) {
            this.outer.isaward = true;
            final Intent in = new Intent(this.actContext.getApplicationContext(), RequestPermActivity.class);
            this.actContext.startActivity(in);
        }
    }
}
