/*
 * fastjson fills the nested public fields; any key missing from the JSON leaves its field null.
 */
package com.android.project.pro.bean;

import java.util.List;

/**
 * 行业列表：常用行业，以及按大类分组的行业
 */
public class IndustryBean extends BaseBean {

    public Content content;

    public static class Content {
        public List<String> common;
        public List<Industry> industry;
    }

    public static class Industry {
        public String first;
        public List<String> second;
    }
}
