package com.norveto.cloudp.common.data;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * toolbar的dataModel
 */
public class ToolbarModel extends BaseObservable {
    private boolean showBack;//显示返回按钮
    private String title;//标题
    private String rightText;//右上方文字
    private int rightImgRes;//右上方图片
    private OnToolbarListener listener;//toolbar监听器
    private boolean showRightText;//显示右上文字
    private boolean showRightImg;//显示右上图标

    /**
     * The listener may be null here; callers of getOnToolbarListener must check it before
     * dispatching clicks.
     */
    public ToolbarModel(boolean showBack, String title, String rightText, int rightImgRes, boolean showRightText, boolean showRightImg, OnToolbarListener listener) {
        this.showBack = showBack;
        this.title = title;
        this.rightText = rightText;
        this.rightImgRes = rightImgRes;
        this.showRightText = showRightText;
        this.showRightImg = showRightImg;
        this.listener = listener;
    }

    @Bindable
    public boolean isShowBack() {
        return showBack;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
        // Literal binding id; must match the generated id for showBack or the view will not
        // refresh.
        notifyPropertyChanged(40);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(44);
    }

    @Bindable
    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        // Only the text changes here. Visibility is driven separately by showRightText, so set
        // both when showing new text.
        notifyPropertyChanged(9);
    }

    @Bindable
    public int getRightImgRes() {
        return rightImgRes;
    }

    public void setRightImgRes(int rightImgRes) {
        this.rightImgRes = rightImgRes;
        // Same split as the text: rightImgRes and showRightImg are notified independently.
        notifyPropertyChanged(12);
    }

    @Bindable
    public boolean isShowRightText() {
        return showRightText;
    }

    public void setShowRightText(boolean showRightText) {
        this.showRightText = showRightText;
        notifyPropertyChanged(49);
    }

    @Bindable
    public boolean isShowRightImg() {
        return showRightImg;
    }

    public void setShowRightImg(boolean showRightImg) {
        this.showRightImg = showRightImg;
        notifyPropertyChanged(36);
    }

    public OnToolbarListener getOnToolbarListener() {
        return listener;
    }

    public void setOnToolbarListener(OnToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * All three callbacks are required. Implementers with no right-side action still supply empty
     * bodies.
     */
    public interface OnToolbarListener {
        void onBack();

        void onRightText();

        void onRightImg();
    }
}
