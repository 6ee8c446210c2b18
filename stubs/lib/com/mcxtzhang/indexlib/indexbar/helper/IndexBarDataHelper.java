// Stand-in for the data helper of mcxtzhang's IndexBar (com.mcxtzhang.indexlib.indexbar.helper):
// converts targets to pinyin (through pinyin4j), fills the index tags and sorts the rows.
package com.mcxtzhang.indexlib.indexbar.helper;

import com.mcxtzhang.indexlib.indexbar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBarDataHelper {

    /** Tag of rows whose pinyin doesn't start with a letter; sorted last. */
    public static final String INDEX_STRING_OTHER = "#";

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** Upper-case pinyin of each Chinese character, other characters upper-cased as they are. */
    static String toPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        if (text == null) return "";
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached with the fixed format above
            }
            if (readings != null && readings.length > 0) {
                builder.append(readings[0]);
            } else {
                builder.append(Character.toUpperCase(c));
            }
        }
        return builder.toString();
    }

    /** Fills pinyin and index tag of the rows that need pinyin. */
    public IndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return this;
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) continue;
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            String first = pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
            bean.setBaseIndexTag(first.matches("[A-Z]") ? first : INDEX_STRING_OTHER);
        }
        return this;
    }

    private static int rank(String tag) {
        if (INDEX_STRING_OTHER.equals(tag)) return 2;
        if (tag != null && tag.matches("[A-Z]")) return 1;
        return 0;
    }

    /**
     * Converts and sorts in place: rows with a tag of their own (not a letter, not "#", e.g. "↑")
     * first, then A to Z (by pinyin within a letter), then "#"; otherwise the order is kept.
     */
    public IndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return this;
        convert(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                int ra = rank(a.getBaseIndexTag());
                int rb = rank(b.getBaseIndexTag());
                if (ra != rb) return ra - rb;
                if (ra != 1) return 0;
                int byTag = a.getBaseIndexTag().compareTo(b.getBaseIndexTag());
                if (byTag != 0) return byTag;
                String pa = a.getBaseIndexPinyin() == null ? "" : a.getBaseIndexPinyin();
                String pb = b.getBaseIndexPinyin() == null ? "" : b.getBaseIndexPinyin();
                return pa.compareTo(pb);
            }
        });
        return this;
    }

    /** The distinct tags of the rows in their order. */
    public List<String> getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas) {
        List<String> tags = new ArrayList<>();
        if (datas == null) return tags;
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !tags.contains(tag)) tags.add(tag);
        }
        return tags;
    }
}
