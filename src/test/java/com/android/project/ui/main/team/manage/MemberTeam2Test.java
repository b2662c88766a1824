package com.android.project.ui.main.team.manage;

import static com.android.project.ui.main.team.manage.Team2Fixture.click;
import static com.android.project.ui.main.team.manage.Team2Fixture.row;
import static com.android.project.ui.main.team.manage.Team2Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.AppTest;
import com.android.project.R;
import com.android.project.StubBackend;
import com.android.project.ui.main.team.manage.detail.UserInfoActivity;
import com.android.project.ui.main.team.search.SearchMemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

public class MemberTeam2Test extends AppTest {

    /** J34: the members tab lists the team, creator first, and the search filters it by name. */
    @Test
    public void memberListAndSearch() {
        Team2Fixture team = new Team2Fixture("张队", "李工", "王工");
        TeamManagerActivity activity = team.open();
        click(activity.findViewById(R.id.activity_teammanager_bottomText1));
        RecyclerView list = activity.findViewById(R.id.fragment_member_recycleView);
        StubBackend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("团队成员(3人)", activity.title.getText().toString());
        assertEquals("张队", text(row(list, 0), R.id.item_member_name));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_member_tipsImg).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.item_member_tipsImg).getVisibility());

        click(activity.findViewById(R.id.fragment_member_searchRel));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchMemberActivity.class.getName(), intent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchMemberActivity.class, intent).setup().get();
        RecyclerView found = search.findViewById(R.id.activity_search_recycle);
        ((EditText) search.findViewById(R.id.activity_search_searchEdit)).setText("王");
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("王工", text(row(found, 0), R.id.item_member_name));
        ((EditText) search.findViewById(R.id.activity_search_searchEdit)).setText("赵");
        assertEquals(0, found.getAdapter().getItemCount());
    }

    /** J33: tapping a member opens their photo history, grouped by day and place, newest first. */
    @Test
    public void memberPhotoHistory() {
        Team2Fixture team = new Team2Fixture("张队", "李工");
        LocalDate day = LocalDate.of(2026, 3, 4);
        team.as("李工");
        Team2Fixture.photo(day.atTime(8, 0), "一号桥");
        Team2Fixture.photo(day.atTime(9, 0), "一号桥");
        Team2Fixture.photo(day.plusDays(1).atTime(8, 0), "二号桥");
        team.as("张队");
        TeamManagerActivity activity = team.open();
        click(activity.findViewById(R.id.activity_teammanager_bottomText1));
        RecyclerView list = activity.findViewById(R.id.fragment_member_recycleView);
        StubBackend.await(() -> list.getAdapter().getItemCount() == 2);
        click(row(list, 1).findViewById(R.id.item_member_rootRel));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        RecyclerView history = info.findViewById(R.id.activity_userinfo_recycleView);
        StubBackend.await(() -> history.getAdapter().getItemCount() == 2);
        assertEquals("3月5日", text(row(history, 0), R.id.item_userinfo_timeText));
        assertEquals("二号桥", text(row(history, 0), R.id.item_userinfo_address));
        assertEquals("3月4日", text(row(history, 1), R.id.item_userinfo_timeText));
        assertEquals("2张", text(row(history, 1), R.id.item_userinfo_numText));
        assertEquals(View.GONE, info.findViewById(R.id.activity_userinfo_empty).getVisibility());
    }
}
