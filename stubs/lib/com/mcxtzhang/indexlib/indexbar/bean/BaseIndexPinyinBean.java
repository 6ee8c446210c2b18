// Stand-in for com.mcxtzhang.indexlib.indexbar.bean.BaseIndexPinyinBean (mcxtzhang IndexBar /
// SuspensionIndexBar): a list row indexed by the pinyin of getTarget(). Its index tag (the section
// letter) is filled in by IndexBarDataHelper unless isNeedToPinyin() is false, in which case the
// tag set with setBaseIndexTag is kept.
package com.mcxtzhang.indexlib.indexbar.bean;

public abstract class BaseIndexPinyinBean {

    private transient String baseIndexTag;
    private transient String baseIndexPinyin;

    /** The text to index, e.g. a name. */
    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    /** Whether the row takes part in the section headers of SuspensionDecoration. */
    public boolean isShowSuspension() {
        return true;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }
}
