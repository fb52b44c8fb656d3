/*
 * Pairs an int project type code with its name, both set and read as given. The class holds no
 * table linking codes to names.
 */
package com.raldefen.bean;

/**
 * 自动投标 -- 项目类型（app首页  --  标筛选）
 */
public class AutoBidProjectType {

    private int ProjectType;
    private String ProjectTypeName;

    public int getProjectType() {
        return ProjectType;
    }

    public String getProjectTypeName() {
        return ProjectTypeName;
    }

    public void setProjectType(int projectType) {
        ProjectType = projectType;
    }

    public void setProjectTypeName(String projectTypeName) {
        ProjectTypeName = projectTypeName;
    }

}
