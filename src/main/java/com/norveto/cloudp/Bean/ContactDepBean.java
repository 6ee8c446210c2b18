/*
 * Holds one node of the department tree as it moves between the backend, the Departments table and
 * the UI. The constructor from a stored row and convertToDBBean copy the same seven scalar fields
 * in opposite directions, while children lives only on the bean. Every field has a setter, so
 * callers may assemble or rewrite a node after loading it.
 */
package com.norveto.cloudp.Bean;

import com.norveto.cloudp.database.Departments;

import java.util.List;

/**
 * A department of the organisation's tree: count is its number of contacts, time the server's
 * timestamp of its last change, children its sub-departments. The root has id "0".
 */
public class ContactDepBean implements BaseBean {
    private String id;
    private String orgId;
    private String name;
    private String parentId;
    private int count;
    private long time;
    private int sortIndex;
    private List<ContactDepBean> children;

    public ContactDepBean() {
    }

    /**
     * Children are not stored in the table; the caller loads them by parent id.
     */
    public ContactDepBean(Departments departments) {
        this.id = departments.getDepartmentId();
        this.orgId = departments.getOrgId();
        this.name = departments.getName();
        this.parentId = departments.getParentId();
        this.count = departments.getCount();
        this.time = departments.getTime();
        this.sortIndex = departments.getSortIndex();
    }

    public Departments convertToDBBean() {
        // Passes null first and then the seven scalar fields; children is not written, so only the
        // parentId links reach the table.
        return new Departments(null, id, orgId, name, parentId, count, time, sortIndex);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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

    public List<ContactDepBean> getChildren() {
        // Null until setChildren is called, because neither constructor fills it.
        return children;
    }

    public void setChildren(List<ContactDepBean> children) {
        this.children = children;
    }
}
