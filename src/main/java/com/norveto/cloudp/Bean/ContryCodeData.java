package com.norveto.cloudp.Bean;

/**
 * A country and its calling code (such as "+44"). pinyin is the lower-case pinyin of the name;
 * "{" marks the frequently used countries shown first.
 */
public class ContryCodeData implements BaseBean {
    private String name;
    private String code;
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * The list section: the pinyin's first letter, "{" for the frequently used group, and "#" for
     * anything else.
     */
    public String getSortKey() {
        // Missing or empty pinyin goes to "#" instead of failing in substring.
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        String key = pinyin.substring(0, 1);
        // Only a lower-case letter or "{" passes, so an upper-case letter, a digit or any other
        // start falls into "#".
        if (key.matches("[a-z{]")) {
            return key;
        }
        return "#";
    }
}
