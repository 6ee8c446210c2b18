package com.norveto.cloudp.navibar;

/**
 * One crumb of the NavigatorBarView: the id of the page it leads back to and its label.
 */
public class NavEntity {
    /**
     * An Object so that any id type fits; the tap callback hands it back unchanged.
     */
    public Object dataId;
    public String name;

    public NavEntity(Object dataId, String name) {
        this.dataId = dataId;
        this.name = name;
    }
}
