package com.norveto.cloudp.database;

/**
 * One department of an organisation's tree, flattened: parentId points at the parent's
 * departmentId ("-1" for the top level). departmentId is unique within an organisation, so a
 * department written again replaces its old row.
 */
public class Departments {
    private Long id;
    private String departmentId;
    private String orgId;
    private String name;
    /**
     * "-1" marks a top-level department; any other value is the parent's departmentId in the same
     * organisation.
     */
    private String parentId;
    /**
     * Contacts in the department, stored as received.
     */
    private int count;
    private long time;
    private int sortIndex;

    /**
     * count comes before time. The arguments int count and long time would still compile in the
     * other order.
     */
    public Departments(Long id, String departmentId, String orgId, String name, String parentId, int count, long time, int sortIndex) {
        this.id = id;
        this.departmentId = departmentId;
        this.orgId = orgId;
        this.name = name;
        this.parentId = parentId;
        this.count = count;
        this.time = time;
        this.sortIndex = sortIndex;
    }

    public Departments() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Number of contacts in the department.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Server timestamp of the department's last change.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
