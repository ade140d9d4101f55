package com.cydarex.playsdk;

import android.os.Handler;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;

public class ProLoadUrl {
    private static ConcurrentHashMap<String,String> hostCacheMap = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String,String> connectStateMap = new ConcurrentHashMap<>();
    /**
     * The Handler is created at class load with no Looper argument, so the class must first be
     * used on a thread that has a Looper. The timer then runs on that thread.
     */
    private static final Handler handler = new Handler();
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for (String mapKey : hostCacheMap.keySet()) {
                QLog.d("updata key:string=%s",mapKey);
                ChinaCenterUrl url = new ChinaCenterUrl();
                url.parse(mapKey);
                getInetAddress(url, true);
                QLog.d("updata value:hostCacheMap.get(mapKey)=%s ",hostCacheMap.get(mapKey));
            }
            QLog.d("update hostCacheMap");
            // Re-posting itself keeps the 600000 ms cycle going. Each setTimer call starts its own
            // chain, and removeTimer cancels every pending post of this runnable.
            handler.postDelayed(this, 1_000*60*10);
        }
    };

    public static void setTimer(){
        handler.postDelayed(runnable, 1_000*60*10);
    }
    public static   void removeTimer(){
        handler.removeCallbacks(runnable);
    }

    public static boolean setProLoadUrl(String originAddr,boolean isForceGain)
    {
        ChinaCenterUrl url = new ChinaCenterUrl();
        if(!url.parse(originAddr))
        {
            QLog.w("url %s not match chinacenter url", originAddr);
            return false;
        }
        QLog.d(url);
        String urlKey = url.getUrlKey();

        // A key that is already being resolved is reported as success without starting another
        // thread.
        if(connectStateMap.containsKey(urlKey)) {
            // 已经在连接中
            QLog.d("connecting");
            return true;
        }

        getInetAddress(url, isForceGain);
        return true;
    }

    public static String getProLoadUrl(String originAddr)
    {
        ChinaCenterUrl url = new ChinaCenterUrl();
        if(url.parse(originAddr)) {
            String urlKey = url.getUrlKey();
            String urlValue = hostCacheMap.get(urlKey);
            // On a cache miss the original address is returned now and a lookup is started, so
            // only later calls get the rewritten form.
            if(urlValue == null || urlValue.isEmpty()) {
                // 从未连接过
                getInetAddress(url, false);
                return originAddr;
            } else {
                // 已经连接过
                String newUrl = originAddr.replace(urlKey, urlValue);
                QLog.d("newUrl=%s", newUrl);
                return newUrl;
            }
        } else {
            // 不支持的取流地址
            QLog.d("url %s not match chinacenter url", originAddr);
            return originAddr;
        }
    }

    private static void getInetAddress(final ChinaCenterUrl url, final boolean isForceGain)
    {
        QLog.d("getInetAddress() -> url=%s", url);

        final String urlKey = url.getUrlKey();

        if(!isForceGain && hostCacheMap.containsKey(urlKey)) {
            // 已经解析过
            QLog.d("already cache IP: url=%s,isForceGain=%b",url,isForceGain);
            return;
        }

        connectStateMap.put(urlKey, "connecting");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket = null;
                try {
                    socket = new Socket(url.getHost(), url.getPort());
                    socket.setSoTimeout(3000);
                    if(socket.isConnected()) {
                        String ipAddr = socket.getInetAddress().getHostAddress();
                        socket.close();
                        String urlValue = url.toUrlValue(ipAddr);
                        connectStateMap.remove(urlKey);
                        hostCacheMap.put(urlKey, urlValue);
                        QLog.d("urlKey=%s, urlValue=%s", urlKey, urlValue);
                    }
                } catch (IOException e) {
                    QLog.e(e);
                    connectStateMap.remove(urlKey);
                    PlaySdkUtils.closeSocket(socket);
                }
            }
        }).start();
    }
}
