/*
 * Wraps a jsbridge BridgeWebView in a LinearLayout that loads a detail page and turns messages
 * from the page into native actions. Callers set the activity, the hzID and, optionally, a
 * send-complete listener, then call initWebViewData. That method builds the URL and, unless from
 * is 5, registers the handleJSCall handler. The handler stores each parsed message in the shared
 * bean field, and the dialog callbacks read its article id and edit text later. Native code
 * answers the page by loading javascript: URLs that call functions on the page's vm object.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.JSReturnBean;
import com.bribevan.qiaob.network.TipOffNetWork;
import com.bribevan.qiaob.utils.UrlConstants;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

public class WebViewInHelpAndArt extends LinearLayout
{
    /**
     * Set to true when the page reports its last page and never set back to false here; being
     * static, it is shared by every instance.
     */
    public static boolean isWebLastPage;
    private Context mContext;
    private BridgeWebView wvCenterItem;
    private String hzID;
    /**
     * Holds the last message parsed from the page. The delete and comment dialogs read articleId
     * and editCon from it when they run, so a message must have arrived before they are opened
     * from the page path.
     */
    private JSReturnBean bean;
    /**
     * Used for dialogs, toasts, starting activities and the fragment manager, so it must be set
     * before the page sends a message or a comment dialog is shown.
     */
    private Activity activity;
    private OnCommentSendComplete onCommentSendComplete;

    public WebViewInHelpAndArt(Context context)
    {
        this(context, null);
    }

    public WebViewInHelpAndArt(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public WebViewInHelpAndArt(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView()
    {
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this layout and the web view is looked up inside it.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_web_view_in_help_and_art, this);

        wvCenterItem = (BridgeWebView) convertView.findViewById(R.id.wb_center_item);
    }

    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    public void setOnCommentSendComplete(OnCommentSendComplete onCommentSendComplete)
    {
        this.onCommentSendComplete = onCommentSendComplete;
    }

    public void setHzID(String hzID)
    {
        this.hzID = hzID;
    }

    /**
     * When from is 5, the contact page keyed by qmyid is loaded; any other value loads the detail
     * page with the stored uid and hzId. For example, from 1 with hzID 42 gives
     * HZHX_XIANGQING?uid=<uid>&hzId=42&version=...&OS=.... If hzID was never set, the text null is
     * appended.
     */
    public void initWebViewData(int from)
    {
        String url;
        if (from == 5)
        {
            url = UrlConstants.qmyContactUrl + "?qmyid=" + hzID;
        } else
        {
            url = UrlConstants.HZHX_XIANGQING + "?uid=" + SharedPreferencesUtils.getInstance().getUid();
            url = url + "&hzId=" + hzID;
        }
        // 添加app版本号和系统平台
        url += "&version=" + App.APP_VERSION_CODE;
        url += "&OS=" + App.OS;
        // 访问网络
        wvCenterItem.setDefaultHandler(new DefaultHandler());
        wvCenterItem.setWebViewClient(new MyWebViewClient(wvCenterItem));
        wvCenterItem.loadUrl(url);
        // Only the detail page gets the handleJSCall handler; the contact page has just the
        // default handler.
        if (from != 5)
        {
            wvCenterItem.registerHandler("handleJSCall", new BridgeHandler()
            {
                @Override
                public void handler(String s, CallBackFunction callBackFunction)
                {
                    // Every call overwrites the shared bean, and the dialogs opened below read
                    // this value later.
                    bean = JSON.parseObject(s, JSReturnBean.class);
                    // An empty type becomes a single space, so it matches none of the branches,
                    // but the showCheckInfo checks still run.
                    if (TextUtils.isEmpty(bean.type))
                    {
                        bean.type = " ";
                    }
                    if ("remove".equals(bean.type))
                    {
                        showCustomDialog();
                    } else if ("edit".equals(bean.type))
                    {
                        // Edit and reply both open the comment dialog prefilled with editCon and
                        // send the result through replyFromApp.
                        initCommentDialog(false);
                    } else if ("reply".equals(bean.type))
                    {
                        initCommentDialog(false);
                    } else if ("page".equals(bean.type))
                    {
                        // Only the exact string true sets the flag; any other value leaves it as
                        // it was.
                        if (!TextUtils.isEmpty(bean.isLastPage))
                        {
                            if ("true".equals(bean.isLastPage))
                            {
                                isWebLastPage = true;
                            }
                        }
                    } else if ("userInfo".equals(bean.type))
                    {
                        if (!TextUtils.isEmpty(bean.userId))
                        {
                            App.safeLoginHandle(activity, new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    FriendDetailFragment.start(activity, App.getQbNumberByUID(bean.userId));
                                }
                            });
                        }
                    } else if ("downlode".equals(bean.type))
                    {
                        // The guide link is opened only for the http or https scheme. An empty
                        // guide gives a null scheme, and any other scheme is ignored as well.
                        Uri content_url = TextUtils.isEmpty(bean.guide) ? null : Uri.parse(bean.guide);
                        String scheme = content_url == null ? null : content_url.getScheme();
                        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                        {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(content_url);
                            activity.startActivity(intent);
                        }
                    } else if ("jubao".equals(bean.type))
                    {
                        TipOffDialog dialog = new TipOffDialog(activity, TipOffNetWork.TYPE_COMMENT, bean.id);
                        dialog.show();
                    }
                    // This check runs after every message type: 1 and 0 each show their own toast,
                    // and any other value shows none.
                    if (TextUtils.isEmpty(bean.showCheckInfo))
                    {
                        bean.showCheckInfo = " ";
                    }
                    if ("1".equals(bean.showCheckInfo))
                    {
                        ToastUtil.showToast(activity, "问题已提交成功");
                    } else if ("0".equals(bean.showCheckInfo))
                    {
                        ToastUtil.showToast(activity, "问题提交成功，请等待审核");
                    }
                }
            });
        }
    }

    /**
     * With isFromNative true, the dialog starts empty and sends through vm.submit. With false, it
     * is prefilled with bean.editCon and sends through vm.replyFromApp with bean.articleId, so
     * bean must already be set.
     */
    public void initCommentDialog(final boolean isFromNative)
    {
        final CommentDialogFragment dialog = CommentDialogFragment.getFragment(500);
        if (!isFromNative)
        {
            dialog.setCommentContent(bean.editCon);
        }
        dialog.setISendInterface(new CommentDialogFragment.ISendInterface()
        {
            @Override
            public void onSend(String content)
            {
                // Newlines become <br> first, and then backslashes, double quotes and carriage
                // returns are escaped so the text fits inside the double-quoted JS argument. For
                // example, say "hi", a newline, then ok becomes say \"hi\"<br>ok.
                content = content.replace("\n", "<br>");
                // escape for use inside a JS string literal
                String jsContent = content.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r");
                if (!isFromNative)
                {
                    wvCenterItem.loadUrl("javascript:vm.replyFromApp(\"" + bean.articleId + "\",\"" + jsContent + "\")");
                } else
                {
                    wvCenterItem.loadUrl("javascript:vm.submit(\"" + jsContent + "\")");
                }
                dialog.dismiss();
                // Toggles the soft keyboard with HIDE_NOT_ALWAYS after the dialog is dismissed.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // The listener receives the text in its <br> form, before the JS escaping.
                if (onCommentSendComplete != null)
                {
                    onCommentSendComplete.onCommentSendCom(content);
                }
            }
        });
        dialog.show(activity.getFragmentManager(), "commentDialog");
    }

    /**
     * Asks the page for its next batch through vm.getCustomers; isWebLastPage shows whether the
     * page has already reported its last page.
     */
    public void getMoreWebData()
    {
        wvCenterItem.loadUrl("javascript:vm.getCustomers()");
    }

    /**
     * Asks for confirmation first; only the positive button calls vm.removeFromApp, using the
     * articleId of the last message.
     */
    private void showCustomDialog()
    {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确认删除这条问答？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                wvCenterItem.loadUrl("javascript:vm.removeFromApp(\"" + bean.articleId + "\")");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Keeps BridgeWebViewClient's behaviour but hides the whole web view when a load error is
     * reported; onPageFinished only passes on to the base class.
     */
    class MyWebViewClient extends BridgeWebViewClient
    {
        public MyWebViewClient(BridgeWebView webView)
        {
            super(webView);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            wvCenterItem.setVisibility(GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Called after a comment has been sent to the page, with the text in its <br> form.
     */
    public interface OnCommentSendComplete
    {
        void onCommentSendCom(String content);
    }
}
