/*
 * Holds a single, eagerly created instance that carries the selected team's content and a
 * screenshot path as public mutable fields. MemberAdapter reads content on mode-0 row taps, so it
 * must be set before then.
 */
package com.android.project.ui.main.team.manage.current;

import com.android.project.pro.bean.team.TeamBean;

public class CurrentTeam {

    private static final CurrentTeam instance = new CurrentTeam();

    public TeamBean.Content content;
    public String screenshotPath;

    private CurrentTeam() {

    }

    public static CurrentTeam getInstance() {
        return instance;
    }
}
