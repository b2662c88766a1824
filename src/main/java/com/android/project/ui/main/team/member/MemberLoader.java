package com.android.project.ui.main.team.member;

import android.text.TextUtils;

import com.android.project.api.ApiUrls;
import com.android.project.net.callback.RequestCallback;
import com.android.project.api2.ApiClient;
import com.android.project.pro.bean.team.MemberBean;
import com.android.project.ui.main.team.manage.current.CurrentTeam;
import com.android.project.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Process-wide cache of the team members list, kept per team: the first successful load for the
 * current team is kept until clear() is called or another team is current.
 */
public class MemberLoader {

    // 单例模式
    private static final MemberLoader INSTANCE = new MemberLoader();
    private MemberLoader() {}
    public static MemberLoader getInstance() {
        return INSTANCE;
    }

    // 成员列表缓存
    private List<MemberBean.Member> members;
    // 缓存所属的团队
    private String teamId;

    // 加载成员列表
    public void loadMembers(MembersCallback callback) {
        // 如果已有缓存，直接返回
        final String currentTeamId = CurrentTeam.getInstance().content.id;
        if (members != null && currentTeamId.equals(teamId)) {
            if (callback != null) {
                callback.onMembersLoaded(members);
            }
            return;
        }

        // Reached only when nothing is cached. On error, a null response or a failed check,
        // members stays null and the callback is never called, so the next call retries.
        HashMap<String, String> map = new HashMap<>();
        map.put("teamId", currentTeamId);
        ApiClient.get(ApiUrls.teamUsersUrl, map, MemberBean.class, new RequestCallback() {
            @Override
            public void onComplete(Object response, int code, String msg) {
                if (response != null) {
                    MemberBean bean = (MemberBean) response;
                    if (isSuccessCode(bean.success)) {
                        members = bean.content;
                        teamId = currentTeamId;
                        if (callback != null) {
                            callback.onMembersLoaded(members);
                        }
                    } else {
                        ToastUtil.show(bean.message);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * True only for a non-empty string of at most two characters. "ab" gives true; "abc", "" and
     * null give false.
     */
    public boolean isSuccessCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.length() <= 2;
    }


    // 清空缓存
    public void clear() {
        members = null;
        teamId = null;
    }

    // 回调接口
    public interface MembersCallback {
        void onMembersLoaded(List<MemberBean.Member> members);
    }
}
