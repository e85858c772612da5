package com.syrotec.timekiller.dialog;

import java.util.ArrayList;

/**
 * One header of the statistic list: a label and its child entries. The children stay null until
 * setChildren is called.
 */
public final class StatisticGroup {
    private String name;
    private ArrayList children;

    public StatisticGroup(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setChildren(ArrayList children) {
        this.children = children;
    }

    public final ArrayList getChildren() {
        return children;
    }
}
