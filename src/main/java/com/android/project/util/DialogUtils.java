/*
 * Builds AlertDialogs in code: fixed-text wrappers call a private input, confirm or message
 * builder, and button listeners pass the results to InputCallback or ConfirmCallback. Input and
 * confirm dialogs are not cancelable, so a button is the only way out and the callback fires
 * exactly once. Message dialogs have no callback and can be dismissed freely.
 */
package com.android.project.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 应用里的各种对话框（代码里建的 AlertDialog）
 */
public class DialogUtils {

    /**
     * 输入框的结果：ok 为点了确定，text 为输入的文字（已去掉首尾空格；取消时为空串）
     */
    public interface InputCallback {
        void onResult(boolean ok, String text);
    }

    /**
     * 确认框的结果：confirm 为点了确认
     */
    public interface ConfirmCallback {
        void onConfirm(boolean confirm);
    }

    /**
     * 自定义作品文件名
     */
    public static void showWorksNameDialog(Activity activity, InputCallback callback) {
        showInputDialog(activity, "作品文件名", "请输入作品文件名", callback);
    }

    /**
     * 在工作路径下新建文件夹
     */
    public static void showCreateFileDialog(Activity activity, InputCallback callback) {
        showInputDialog(activity, "新建文件夹", "请输入文件夹名称", callback);
    }

    private static void showInputDialog(Activity activity, String title, String hint, final InputCallback callback) {
        final EditText editText = new EditText(activity);
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The EditText is wrapped in a FrameLayout so the padding gives it margins inside the
        // dialog: 20 dp at the sides and 10 dp on top.
        FrameLayout container = new FrameLayout(activity);
        int padding = ScreenUtil.dp2px(20);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(editText);

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(container)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed text can be empty, so ok is true with "" when the user
                        // confirms a blank or all-space field.
                        callback.onResult(true, editText.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel always reports "", ignoring anything typed.
                        callback.onResult(false, "");
                    }
                })
                .show();
    }

    /**
     * 不同意隐私政策时再确认一次：确认则退出
     */
    public static void showRejectConfirmDialog(Activity activity, ConfirmCallback callback) {
        // Here true means the user chose to quit.
        showConfirmDialog(activity, "温馨提示", "不同意《用户协议与隐私政策》将无法使用本应用，确定退出吗？",
                "退出", "再看看", callback);
    }

    /**
     * 删除确认（打卡照片、团队成员）
     */
    public static void showDeleteDialog(Activity activity, ConfirmCallback callback) {
        showConfirmDialog(activity, "提示", "确定删除吗？删除后无法恢复", "删除", "取消", callback);
    }

    /**
     * 发现新版本。type 1 为强制更新：只有“立即更新”，不能取消
     */
    public static void showVersionUpdateDialog(Activity activity, int type, final ConfirmCallback callback) {
        // The dialog is not cancelable in either mode, so with type 1 the only way out is "立即更新"
        // and the callback only ever gets true.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(type == 1 ? "当前版本已停止使用，请更新到最新版本" : "有新版本可以更新，是否立即更新？")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm(true);
                    }
                });
        // Any value other than 1 counts as an optional update.
        if (type != 1) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onConfirm(false);
                }
            });
        }
        builder.show();
    }

    /**
     * 按团队号没有找到团队，并告知今天还能查几次
     */
    public static void showTeamNotFoundDialog(Activity activity, int remainingTimes) {
        // The count is shown exactly as passed.
        showMessageDialog(activity, "未找到该团队", "请确认团队号是否正确。今天还可以查找 " + remainingTimes + " 次");
    }

    /**
     * 查找团队次数已用完
     */
    public static void showErrorLimitDialog(Activity activity) {
        showMessageDialog(activity, "查找次数已用完", "今天查找团队的次数已用完，请明天再试");
    }

    private static void showMessageDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }

    private static void showConfirmDialog(Activity activity, String title, String message, String confirmText,
                                          String cancelText, final ConfirmCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm(true);
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm(false);
                    }
                })
                .show();
    }
}
