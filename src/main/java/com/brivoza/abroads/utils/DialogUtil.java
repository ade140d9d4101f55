/*
 * Builds the app's modal prompts and bottom action sheets. showCenterDialog is the single builder
 * for centered dialogs: it inflates one layout, fills the message and up to two buttons, shows the
 * dialog and returns it, while the other center helpers only pass it fixed text and, for most, a
 * right-button listener. showBottomDialog builds a full-width PopupWindow with confirm and cancel
 * entries but leaves placing it on screen to the caller, which showDeleteAppriseDialog does after
 * highlighting the view being acted on.
 */
package com.brivoza.abroads.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.WidgetUtils;

public class DialogUtil {

    /**
     * Holds the root view of the most recently built bottom popup; each showBottomDialog call
     * overwrites it.
     */
    private static View view;

    /**
     * @method showCenterDialog
     * @description 显示中间的dialog
     */
    public static Dialog showCenterDialog(Context context, String msg, String left, String right, final View.OnClickListener leftClickListener, final View.OnClickListener rightClickListener) {
        // The back key and outside touches are turned off below, so a button tap or a caller
        // dismissing the returned Dialog is the only way to close it.
        final Dialog dialog = new Dialog(context, R.style.commentDialog);

        dialog.setContentView(R.layout.im_main_dialog);

        TextView mdMsg = (TextView) dialog.findViewById(R.id.md_msg);
        TextView mdLeft = (TextView) dialog.findViewById(R.id.md_left);//左边的Text
        TextView mdRight = (TextView) dialog.findViewById(R.id.md_right);//右边的Text
        View divider = dialog.findViewById(R.id.md_divider);
        View divider2 = dialog.findViewById(R.id.divider);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        mdMsg.setText(msg);
        // A null label hides that button; a null listener still leaves a button that just
        // dismisses the dialog.
        if (left != null) {
            mdLeft.setText(left);
            mdLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftClickListener != null) {
                        leftClickListener.onClick(v);
                    }
                    // The caller's listener runs first, so it still sees the dialog open when it
                    // executes.
                    dialog.dismiss();
                }
            });
        } else {
            // md_divider is hidden whenever either button is missing, so it only shows when both
            // are present.
            mdLeft.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        if (right != null) {
            mdRight.setText(right);
            mdRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        rightClickListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            mdRight.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            // With no buttons at all the second divider goes too, leaving only the message.
            if (left == null) {
                divider2.setVisibility(View.GONE);
            }
        }

        // Already on screen when returned; the Dialog is handed back so callers can dismiss it or
        // check its state.
        dialog.show();
        return dialog;
    }

    /**
     * @method showNoBtnMessage
     * @description 显示没有按钮的消息提示框
     */
    public static Dialog showNoBtnMessage(Context context, String message) {
        // Both labels null gives no buttons and no cancel, so the caller has to keep the returned
        // Dialog and dismiss it.
        return showCenterDialog(context, message, null, null, null, null);
    }

    /**
     * @method showSingBtnMessage
     * @description 显示只有确认按钮的消息提示框
     */
    public static Dialog showSingBtnMessage(Context context, String message) {
        // Only the left button is shown, and it only dismisses.
        return showCenterDialog(context, message, "确定", null, null, null);
    }

    /**
     * @method showDeleteDialog
     * @description 显示确认删除的对话框
     */
    public static Dialog showDeleteDialog(Context context, View.OnClickListener rightClickListener) {
        // Left cancels; the right listener runs on confirm and the dialog then closes itself.
        return showCenterDialog(context, "确认删除吗？", "取消", "确定", null, rightClickListener);
    }

    /**
     * @method showClearDialog
     * @description 显示清空聊天记录的对话框
     */
    public static Dialog showClearDialog(Context context, View.OnClickListener rightClickListener) {
        return showCenterDialog(context, "清空聊天记录将不可恢复，确定清空吗？", "取消", "确定", null, rightClickListener);
    }

    /**
     * @method showLoginOffDialog
     * @description 显示注销账户的对话框
     */
    public static Dialog showLoginOffDialog(Context context, View.OnClickListener rightClickListener) {
        return showCenterDialog(context, "注销账户后所有与此账户相关的信息将无法使用，是否确认注销？", "取消", "确定", null, rightClickListener);
    }

    /**
     * @method showModifyOwn
     * @description 显示修改群群主的对话框
     */
    public static Dialog showModifyOwn(Context context, View.OnClickListener rightClickListener, String nickName) {
        // nickName is concatenated as given, so null appears as the text "null".
        return showCenterDialog(context, "确认选择" + nickName + "为新群主？\n你将放弃群主身份", "取消", "确定", null, rightClickListener);
    }

    /**
     * @method showRemove
     * @description 显示确认移除成员的对话框
     */
    public static Dialog showRemove(Context context, View.OnClickListener rightClickListener, String nickName) {
        return showCenterDialog(context, "确认移除" + nickName + "？", "取消", "确定", null, rightClickListener);
    }

    /**
     * @method showExit
     * @description 显示退出客户端的对话框
     */
    public static Dialog showExit(Context context, View.OnClickListener rightClickListener) {
        return showCenterDialog(context, "真的要退出客户端吗？", "取消", "确定", null, rightClickListener);
    }

    /**
     * @method showExitDialog
     * @description 显示退出群组的对话框
     */
    public static Dialog showExitDialog(Context context, View.OnClickListener rightClickListener) {
        return showCenterDialog(context, "确定要退出该群吗？", "取消", "确定", null, rightClickListener);
    }

    /**
     * @method showLoginOut
     * @description 显示退出当前账号的对话框
     */
    public static Dialog showLoginOut(Context context, View.OnClickListener rightClickListener) {
        return showCenterDialog(context, "确定要退出当前账号吗？", "取消", "确定", null, rightClickListener);
    }

    /**
     * @method showNetWorkDialog
     * @description 显示无网络时的提示框
     */
    public static Dialog showNetWorkDialog(final Context context) {
        // The right button starts the system settings screen through this action string; the
        // dialog dismisses itself afterwards.
        return showCenterDialog(context, "无网络连接！", "取消", "立即设置", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.settings.SETTINGS");
                context.startActivity(intent);
            }
        });
    }

    public static PopupWindow showBottomDialog(Context context, String enterString, String cancelString, final View.OnClickListener rightClickListener, PopupWindow.OnDismissListener dismissListener) {
        // The context has to be an Activity or this cast throws; its inflater and window manager
        // are used below.
        Activity mActivity = (Activity) context;
        final PopupWindow popupWindow;
        View rootView = mActivity.getLayoutInflater().inflate(R.layout.dialog_bottom, null);
        final TextView mEnterTv = (TextView) rootView.findViewById(R.id.tv_dialog_enter);
        TextView mCancelTv = (TextView) rootView.findViewById(R.id.tv_dialog_cancel);

        mEnterTv.setText(enterString);
        mCancelTv.setText(cancelString);

        // Width is the full default display width in pixels; height wraps the inflated layout.
        popupWindow = new PopupWindow(rootView, mActivity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable and outside-touchable together with a background drawable let a back press or
        // a touch outside close the popup, which also fires dismissListener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.setOnDismissListener(dismissListener);

        // Tapping the sheet's root area dismisses it too.
        view = rootView.findViewById(R.id.root);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        mEnterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rightClickListener is invoked without a null check, so callers must pass one;
                // the popup closes after it returns.
                rightClickListener.onClick(v);
                popupWindow.dismiss();
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Returned without being shown; the caller places it, for example with showAtLocation.
        return popupWindow;
    }

    public static PopupWindow showDeleteAppriseDialog(final Activity activity, final View appriseView, View.OnClickListener rightClickListener) {

        // Highlights the row being acted on; the dismiss listener resets its background however
        // the popup closes, by confirm, cancel or outside tap.
        appriseView.setBackgroundColor(Color.parseColor("#ecf4f9"));
        PopupWindow popupWindow = DialogUtil.showBottomDialog(activity, "删除", "取消", rightClickListener, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                appriseView.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });
        // Anchored to the decor view at the bottom center, offset from the bottom edge by the y
        // value from WidgetUtils.getNavigationBarSize.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, WidgetUtils.getNavigationBarSize(activity).y);
        return popupWindow;
    }

}
