package com.android.project.ui.main.team.manage;

import static com.android.project.ui.main.team.manage.Team2Fixture.click;
import static com.android.project.ui.main.team.manage.Team2Fixture.row;
import static com.android.project.ui.main.team.manage.Team2Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.AppTest;
import com.android.project.R;
import com.android.project.StubBackend;
import com.android.project.api.ApiUrls;
import com.android.project.pro.bean.BaseBean;
import com.android.project.ui.main.team.manage.detail.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class PrivacyTeam2Test extends AppTest {

    /**
     * In a private team a plain member sees only their own check-ins and attendance, no
     * week/month tabs, and only their own profile; made an admin, they see the whole team.
     */
    @Test
    public void privateTeamLimitsPlainMember() {
        Team2Fixture team = new Team2Fixture("张队", "李工", "王工");
        team.as("李工");
        Team2Fixture.photo(LocalDate.now().atTime(8, 0), "一号桥");
        team.as("王工");
        Team2Fixture.photo(LocalDate.now().atTime(9, 0), "二号桥");
        team.as("张队");
        StubBackend.call(ApiUrls.teamPublicUrl, Team2Fixture.params("teamId", team.teamId, "isPublic", "NO"), BaseBean.class, true);

        team.as("李工");
        TeamManagerActivity activity = team.open();
        RecyclerView feed = activity.findViewById(R.id.fragment_dakacircle_recycleView);
        StubBackend.await(() -> feed.getAdapter().getItemCount() == 1);
        assertEquals("李工", text(row(feed, 0), R.id.item_dakacircle_name));
        View header = activity.findViewById(R.id.fragment_dakacircle_teamWorkHeader);
        assertEquals(View.VISIBLE, header.findViewById(R.id.view_teamworkheader_manageText).getVisibility());

        click(activity.findViewById(R.id.activity_teammanager_bottomText2));
        RecyclerView day = activity.findViewById(R.id.fragment_daywork_recycle);
        StubBackend.await(() -> day.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_checkwork_titleRel).getVisibility());

        click(activity.findViewById(R.id.activity_teammanager_bottomText1));
        RecyclerView members = activity.findViewById(R.id.fragment_member_recycleView);
        StubBackend.await(() -> members.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_member_tipsRel).getVisibility());
        click(activity.findViewById(R.id.view_title2_rightText));
        assertEquals("你不是管理员，暂无管理权限", ShadowToast.getTextOfLatestToast());
        click(row(members, 2).findViewById(R.id.item_member_rootRel));
        assertEquals("仅管理员可以查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(row(members, 1).findViewById(R.id.item_member_rootRel));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        team.as("张队");
        StubBackend.call(ApiUrls.teamAdminUrl, Team2Fixture.params("teamId", team.teamId, "userId", team.id("李工")), BaseBean.class, true);
        team.as("李工");
        TeamManagerActivity admin = team.open();
        RecyclerView all = admin.findViewById(R.id.fragment_dakacircle_recycleView);
        StubBackend.await(() -> all.getAdapter().getItemCount() == 2);
        click(admin.findViewById(R.id.activity_teammanager_bottomText2));
        assertEquals(View.VISIBLE, admin.findViewById(R.id.fragment_checkwork_titleRel).getVisibility());
    }
}
