/*
 * Caps the total length of an editable text field. Each edit is measured against the room left
 * once the replaced range is gone, and the inserted text is then accepted whole, cut down or
 * dropped. An optional listener hears about any edit that does not fully fit.
 */
package com.norveto.cloudp.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * <pre>
 * 输入框最大字符限制器
 * 1.设置最大字数限制
 * 2.当输入超出最大字符的时候，回调监听
 * </pre>
 */

public class MaxTextLengthFilter implements InputFilter {


    private int mMaxLength;

    private OnTextLengthListener listener;


    /**
     * 初始化
     */
    public MaxTextLengthFilter(int max, OnTextLengthListener listener) {
        // Stores max, so with max 10 the field accepts at most 10 characters in total.
        mMaxLength = max;
        this.listener = listener;
    }


    /**
     * 当对 EditText 实行 setFilters(InputFilter[] filters) 方法
     * 的时候，文本输入框输入文字的时候，就会调用这个方法的回调
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        /**
         *  当前字符长度
         */
        int sourceLength = dest.length();

        /**
         * 新输入的字符数是否超过剩余可输入的长度
         */
        if (mMaxLength - (sourceLength - (dend - dstart)) < (end - start)) {


            // Fires whenever the new text is longer than the room left, even if part of it is then
            // kept. For example, with max 10, 8 characters present, nothing selected and 5 pasted,
            // the room is 10 - (8 - 0) = 2, which is less than 5, so the listener fires and only
            // the first 2 characters are kept.
            if (listener != null) {
                listener.onMaxLength();
            }

        }

        /**
         * 最大字符长度，减去当前字符串长度，没有剩余空间，就返回空字符串
         */
        if (mMaxLength - (sourceLength - (dend - dstart)) <= 0) {

            // An empty replacement drops the inserted text, while the replaced range of dest is
            // still removed.
            return "";

        }
        /**
         * 剩余长度足够容纳新输入的字符，就直接全部显示
         */
        else if (mMaxLength - (sourceLength - (dend - dstart)) >= (end - start)) {
            // Null tells the framework to accept the source text unchanged.
            return null;
        }
        /**
         * 除此之外就截取能容纳的部分
         */
        else {
            /**
             * 剩下的可以显示的字符数
             */
            int keep = mMaxLength - (sourceLength - (dend - dstart));
            /**
             * 截取字符
             */
            return source.subSequence(start, keep + start);
        }

    }

    public interface OnTextLengthListener {

        void onMaxLength();
    }
}
