/*
 * Renders a notice in a WebView from the zw1.html asset template and sends image taps to an image
 * gallery. setWebDetail must be called first: it configures the WebView, installs the page client
 * and registers the JavaScript bridge. refreshView then fills the template from a
 * NotifyDetailEntity and loads it. When the page finishes loading, the client injects a script
 * whose image click handlers call JavascriptImageInterface.openImage. The noticeId set through
 * setNoticeId is used both by the open record in refreshView and by the gallery launch.
 */
package com.bribevan.qiaob.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bribevan.qiaob.entity.NotifyDetailEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotifyDetailUtils {
    private Activity activity;
    private WebView webDetail;
    private String noticeId;
    //字体大小
    private String fontSize = "正常";
    /**
     * Written directly as the title's pixel font size. fontSize is a label that Utils.getFontSize
     * converts before use.
     */
    private String titleSize = "22";

    public NotifyDetailUtils(Activity activity) {
        this.activity = activity;
    }


    /**
     * Every other method that touches the WebView relies on webDetail, and addImageClickListener
     * dereferences it without a null check, so this call has to come first.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebDetail(WebView webDetail) {
        this.webDetail = webDetail;
        webDetail.setHorizontalScrollBarEnabled(false);
        webDetail.setVerticalScrollBarEnabled(false);
        WebSettings settings = webDetail.getSettings();

        // 如果访问的页面中有Javascript，则WebView必须设置支持Javascript。
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置内置的缩放控制
        settings.setBuiltInZoomControls(false);
        // 自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // 设置缓存模式 自适应缓存机制
        settings.setCacheMode(-1);
        // 启用DOM storage API功能
        settings.setDomStorageEnabled(true);
        // 启用数据库
        settings.setDatabaseEnabled(true);
        // 启用Application Caches功能
        settings.setAppCacheEnabled(true);
        // 启用保存表单数据功能
        settings.setSaveFormData(true);

        // 允许访问文件
        settings.setAllowFileAccess(true);

        // The client must be in place before content loads, because its onPageFinished is what
        // attaches the image click handlers.
        webDetail.setWebViewClient(new MyWebViewClient());
        // The bridge name "imagelistner" must match window.imagelistner in the script injected by
        // addImageClickListener, or image taps do nothing.
        webDetail.addJavascriptInterface(new JavascriptImageInterface(activity), "imagelistner");
    }

    /**
     * Only affects pages built by later refreshView calls; a page that is already loaded keeps its
     * sizes.
     */
    public void setSize(String titleSize, String fontSize) {
        this.fontSize = fontSize;
        this.titleSize = titleSize;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    /**
     * Reads the template, replaces its empty placeholders with styled title, time, source, content
     * and editor markup, then loads the result.
     */
    public void refreshView(NotifyDetailEntity notifyDetailEntity) {


        StringBuilder sb = new StringBuilder();
        BufferedReader bufRead = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(activity.getResources().getAssets().open("zw1.html"));
            bufRead = new BufferedReader(inputStreamReader);

            String s = "";

            // readLine drops line breaks, so the whole template is concatenated into a single
            // line.
            while ((s = bufRead.readLine()) != null) {
                sb.append(s);
            }
            inputStreamReader.close();

            String noticContent = notifyDetailEntity.getContent(); //文章内容
            // Content defaults to "" and is inserted without escaping, as HTML. Source also
            // defaults to "", but title and time are not defaulted, so htmlText turns a null title
            // or time into the text "null".
            if (TextUtils.isEmpty(noticContent)) noticContent = "";

            String noticTitle = notifyDetailEntity.getTitle(); //标题
            String noticSource = notifyDetailEntity.getSource(); //发布机构
            if (TextUtils.isEmpty(noticSource)) noticSource = "";

            String PubTime = notifyDetailEntity.getCreateTime();     //发布时间

            String editor = notifyDetailEntity.getNickName();     //发布人

            String text = sb.toString();

            // Records an open with action code "5" before the page is built; this happens even
            // when webDetail is null.
            OperationUtil.open("5", noticeId, noticTitle, PubTime);
            // Each replace needs the exact placeholder markup found in zw1.html; any difference
            // leaves that placeholder unchanged without error. Text values are HTML-encoded, so a
            // title "A<B" is written as "A&lt;B".
            String content = text.replace("<div class=\"title\" id=\"title\" ></div>", "<div class=\"title\" id=\"title\"  style='padding-left:14px;padding-top:16px;padding-bottom:8px;font-size:"
                            + titleSize + "px; font-weight:bold; text-align:left;color:#000;word-break:break-all'>"
                            + htmlText(noticTitle) + "</div>").
                    replace("<div class=\"time\" ><span id=\"pubtime\"></span><span id=\"source\"></span></div>",
                            "<div class=\"time\" " + "style='padding-left:14px;padding-right:14px;font-size:14px;text-align:left;color:#888888;'" + "><span id=\"pubtime\">" + htmlText(PubTime) + "</span>"
                                    + "&nbsp;&nbsp;&nbsp;&nbsp;"
                                    + "<span id=\"source\">" + htmlText(noticSource) + "</span></div>").
                    replace("<div class=\"content\" id=\"contents\"><p id=\"content\"></p></div>",
                            "<div class=\"content\" id=\"contents\" style='font-size:" + Utils.getFontSize(fontSize) + "px;" + "'> <p id=\"content\">"
                                    + noticContent + "</p></div>");

            // With an editor name, the placeholder becomes a 发布人 line; without one, the
            // placeholder is removed entirely.
            if (!TextUtils.isEmpty(editor)) {
                content = content.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>",
                        "<div class=\"editor\"" + "style='padding-top:16px;padding-bottom:18px;font-size:14px;color:#888888;'>发布人：" + htmlText(editor) + "</div>");
            } else {
                content = content.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>", "");
            }


            if (webDetail != null) {
                // The asset base URL makes relative references in the template resolve against the
                // app's assets folder.
                webDetail.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset or a null entity, is only printed, and nothing
            // is loaded.
            e.printStackTrace();
        } finally {
            try {
                if (bufRead != null) {
                    bufRead.close();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * String.valueOf turns null into "null" before encoding, so this never receives a null.
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * The script keeps each image whose parent is not tagged 'a', or whose parent is an 'a' with
     * an href containing jpg or png. It collects those sources into one array and makes a click on
     * any of them call openImage with its own src and title plus the full array.
     */
    public void addImageClickListener() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，在点击的时候调用本地接口传递url过去
        webDetail.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "var objAry = new Array();" + "var j = 0;" +
                "for(var i=0;i<objs.length;i++){" + "var par = objs[i].parentNode;" + "if((par.tagName=='a' && (par.href.indexOf('jpg')>-1 || par.href.indexOf('png')>-1))||par.tagName!='a'){" +
                "objAry[j]=objs[i];" + "j++;" + "}}" + "var images=new Array();" + "for(var i=0;i<objAry.length;i++){" + "images[i]=objAry[i].src;" + "}" +
                "for(var i=0;i<objAry.length;i++){" + "objAry[i].onclick=function(){" + "window.imagelistner.openImage(this.src,this.title,images); " + " }  }})()");
    }


    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 如果是图片点击进入图集则不显示跳转页面
            if (url.endsWith("jpg") || url.endsWith("png") || url.endsWith("jpeg") || url.endsWith("gif") ||
                    url.endsWith("JPG") || url.endsWith("PNG") || url.endsWith("JPEG")) {
                // Returning true stops the WebView from navigating to links that end in these
                // suffixes, so a linked image is handled by the injected click handler instead.
                // The suffix checks are case-sensitive against the listed spellings only.
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        /**
         * Runs after every page load, so each page that is loaded gets its handlers attached
         * again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListener();
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * 注入js函数监听
     */
    public class JavascriptImageInterface {
        private Context context;
        /**
         * Asset path that is filtered out of the gallery list in openImage.
         */
        private String playButton = "file:///android_asset/videoplay.png";

        public JavascriptImageInterface(Context context) {
            this.context = context;
        }

        /**
         * WebView calls bridge methods off the UI thread, which is why the work is posted with
         * runOnUiThread.
         */
        @JavascriptInterface
        public void openImage(final String img, final String title, final String[] objs) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Nothing opens when the tapped source is empty or the image title is "my".
                    if (!TextUtils.isEmpty(img) && !"my".equals(title)) {
                        String[] detailImages;
                        List imags = Arrays.asList(objs);
                        ArrayList arrayList;
                        // The list is copied because Arrays.asList is fixed-size and remove would
                        // throw on it. remove drops only the first occurrence, so [a, play, b]
                        // becomes [a, b].
                        arrayList = new ArrayList(imags);
                        if (arrayList.contains(playButton)) {
                            arrayList.remove(playButton);
                            detailImages = new String[arrayList.size()];
                            for (int i = 0; i < arrayList.size(); ++i) {
                                String s = (String) arrayList.get(i);
                                detailImages[i] = s;
                            }
                        } else {
                            detailImages = objs;
                        }

                        // The gallery receives the tapped image, the filtered list and this
                        // notice's id.
                        ClickEventUtils.goToImageGallery(img, detailImages, context, noticeId, true);
                    }
                }
            });

        }
    }
}
